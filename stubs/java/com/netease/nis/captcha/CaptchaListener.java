// Stand-in for the NetEase YiDun captcha SDK (not served; a remote verification service):
// receives the captcha's events on the main thread.
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onReady();

    void onValidate(String result, String validate, String msg);

    void onError(int code, String msg);

    void onClose(Captcha.CloseType closeType);
}
