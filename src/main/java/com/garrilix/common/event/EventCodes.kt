package com.garrilix.common.event

/** EventBus 事件码 */
object EventCodes {
    /** 提现前的激励视频看完 */
    const val WITHDRAW_EVENT = 1001

    /** 钱包页发起的微信绑定 / 短信验证 */
    const val WX_BIND_POSITION = 2001
}

/** 带事件码的 EventBus 事件 */
data class EventMessage(val code: Int)
