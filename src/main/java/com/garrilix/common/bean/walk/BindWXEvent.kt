package com.garrilix.common.bean.walk

/** 微信绑定回调（EventBus 事件）：授权码与发起绑定的位置 */
data class BindWXEvent(val code: String?, val position: String?)
