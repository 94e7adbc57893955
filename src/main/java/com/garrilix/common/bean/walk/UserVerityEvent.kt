package com.garrilix.common.bean.walk

/** 实名/手机验证结果（EventBus 事件） */
data class UserVerityEvent(val isSuccess: Boolean)
