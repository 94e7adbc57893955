/*
 * Wraps each wallet request in NetworkRequest and turns its callback into a value on one LiveData
 * per action, for the wallet screen to observe. Most account actions share action(), which posts a
 * named form and hands the response, or null on failure, to a small lambda. Each lambda decides
 * what counts as success, usually the response's ok flag. Withdraw info and withdraw have
 * callbacks of their own.
 */
package com.garrilix.answer.mvvm.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.WalletActionResp
import com.garrilix.common.bean.qcjb.WithdrawResp
import com.garrilix.common.event.EventCodes
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.NetworkRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback
import unnamed.WxAuth

/**
 * 钱包：余额与提现档位、提现（预检与结算两步）、限时活动、体力、微信绑定、手机号与验证码校验
 */
class UserWalletViewModel : BaseViewModel() {
    val withdrawInfoResult = MutableLiveData<ApiResponse<AnswerWithdrawBean.Result>?>()
    val withdrawResult = MutableLiveData<WithdrawResp?>()
    val joinActivityResult = MutableLiveData<String?>()
    val takeLivesResult = MutableLiveData<WalletActionResp?>()
    val bindWxResult = MutableLiveData<Boolean>()
    val phoneVerifyResult = MutableLiveData<Boolean>()
    val captchaVerifyResult = MutableLiveData<WalletActionResp>()
    val captchaVerifyErrorResult = MutableLiveData<WalletActionResp?>()

    /**
     * This is a getter, so NetworkRequest.of(this) is called again on every access.
     */
    private val request get() = NetworkRequest.of(this)

    fun getWithdrawInfo() {
        request.requestWallet(ResultCallback({
            // A null wallet becomes empty rather than an error; only the failure path publishes
            // error.
            withdrawInfoResult.value = if (it == null) ApiResponse.empty() else ApiResponse.success(it)
        }, { withdrawInfoResult.value = ApiResponse.error(it) }))
    }

    /** 后端拒绝（如余额不足）时提示其说明，结果为 null */
    fun withdraw(dialogType: String, withdrawId: String, type: String) {
        request.walletWithdraw(dialogType, withdrawId, type, ResultCallback({
            it?.msg?.let { msg -> ToastHelper.show(msg) }
            // A message means the request was refused: the toast shows it and observers get null.
            // Only a response whose msg is null is published.
            withdrawResult.value = it?.takeIf { r -> r.msg == null }
        }, {
            ToastHelper.show("提现失败，请稍后再试")
            withdrawResult.value = null
        }))
    }

    fun joinLimitedActivity() = action("join") { joinActivityResult.value = it?.status }

    /**
     * A response whose ok is false publishes null, the same as a failed request.
     */
    fun takeLives() = action("lives") { takeLivesResult.value = it?.takeIf { r -> r.ok } }

    /** 拉起微信授权，授权码以 BindWXEvent 回到页面 */
    fun bindWx(activity: FragmentActivity) = WxAuth.authorize(activity, "${EventCodes.WX_BIND_POSITION}")

    /**
     * A null code is sent as an empty string. The result is true only when a response arrives and
     * its ok is true.
     */
    fun bindWxByCode(code: String?) = action("bind_wx", mapOf("code" to code.orEmpty())) { bindWxResult.value = it?.ok == true }

    fun verifyPhone(token: String, accessToken: String) =
        action("phone", mapOf("token" to token, "access_token" to accessToken)) { phoneVerifyResult.value = it?.ok == true }

    fun verifyCaptcha(validate: String, captchaId: String) =
        action("captcha", mapOf("validate" to validate, "captcha_id" to captchaId)) {
            // A null response goes to the error LiveData, so its observer must accept null.
            if (it?.result == true) captchaVerifyResult.value = it else captchaVerifyErrorResult.value = it
        }

    fun captchaVerifyFail() {
        captchaVerifyErrorResult.value = WalletActionResp(captcha_verify_out_text = "验证失败，请重试")
    }

    /** 失败时交出 null */
    private fun action(name: String, form: Map<String, String> = emptyMap(), done: (WalletActionResp?) -> Unit) =
        request.walletAction(name, form, ResultCallback(done) { done(null) })
}
