// Stand-in for the NetEase YiDun captcha SDK (not served; a remote verification service):
// validate() passes at once: through the main looper the listener gets onReady, then onValidate
// with a fresh validate token for the configured captcha id, then onClose(VERIFY_SUCCESS_CLOSE);
// with no captcha id it gets onError. destroy() drops the run and whatever it has not yet reported.
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class Captcha {
    public enum CloseType {
        USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE
    }

    private static final Captcha INSTANCE = new Captcha();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        CaptchaConfiguration config = configuration;
        if (config == null || config.listener == null) return;
        CaptchaListener listener = config.listener;
        if (config.captchaId == null || config.captchaId.isEmpty()) {
            mainHandler.post(() -> listener.onError(501, "captchaId is empty"));
            return;
        }
        String token = config.captchaId + ":" + UUID.randomUUID();
        mainHandler.post(() -> {
            listener.onReady();
            listener.onValidate("true", token, "");
            listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
        });
    }

    public void destroy() {
        configuration = null;
        mainHandler.removeCallbacksAndMessages(null);
    }
}
