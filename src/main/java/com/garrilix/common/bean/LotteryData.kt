package com.garrilix.common.bean

/** 九宫格的一格：title 为奖品名，isSelect 为抽奖动画走到此格 */
data class LotteryData(val title: String? = null, var isSelect: Boolean = false)
