package com.garrilix.common.bean.qcjb

/** 钱包提现的回应：结算时带到账金额与提示 */
data class WithdrawResp(
    val money: String? = null,
    val withdraw_tips_title: String? = null,
    val withdraw_tips: String? = null,
    /** 拒绝提现时的说明 */
    val msg: String? = null
)

/**
 * 钱包其余操作的回应：ok 是否成功，msg 失败说明；
 * 验证码校验另带 result、captcha_verify_out（验证次数用尽）与 captcha_verify_out_text
 */
data class WalletActionResp(
    val ok: Boolean = false,
    val msg: String? = null,
    val status: String? = null,
    val result: Boolean? = null,
    val captcha_verify_out: Boolean? = null,
    val captcha_verify_out_text: String? = null
)
