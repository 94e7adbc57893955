package com.garrilix.common.bean

/** 提现规则：金额（字段名与 WithdrawInfoBean 一致，经 Gson 复制） */
data class WithdrawInfoData(val money: String? = null)
