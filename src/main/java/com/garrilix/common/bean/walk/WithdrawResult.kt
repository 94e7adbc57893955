package com.garrilix.common.bean.walk

/** 提现结果：payType 2 为支付宝 */
data class WithdrawResult(val payType: Int = 0, val money: Any? = null, val isShowCalendarRemind: Boolean = false)
