/*
 * Shape of the wallet info reply: the balance, withdraw tiers under level_withdraw.rule_list, and
 * the bind_wx and bind_zfb flags.
 */
package com.garrilix.common.bean.qcjb

/** 钱包：余额、提现档位与账户绑定状态 */
class AnswerWithdrawBean {
    /**
     * Every field defaults to null, so a key missing from the reply stays null; bmCgStatus and
     * both bind flags can be changed after parsing.
     */
    data class Result(
        val money: String? = null,
        val level_withdraw: LevelWithdraw? = null,
        var bmCgStatus: Int? = null,
        val lives: Int? = null,
        val video_day_num: Int? = null,
        val ctivity_rules_link: String? = null,
        var bind_wx: Boolean? = null,
        var bind_zfb: Boolean? = null
    ) {
        data class LevelWithdraw(val title: String? = null, val desc: String? = null, val rule_list: List<Rule_list>? = null)

        /**
         * withdraw_id is typed Any?, so Gson keeps whatever JSON form it has, and a number arrives
         * as a Double; jlsp_num and withdraw_status fall back to 0.
         */
        data class Rule_list(
            var is_verify_captcha: Boolean? = null,
            val withdraw_id: Any? = null,
            var jlsp_num: Int = 0,
            var is_verify_phone: Int? = null,
            val withdraw_status: Int = 0,
            val money: String? = null,
            val captcha_id: String? = null,
            val verify_mode: String? = null
        )
    }
}
