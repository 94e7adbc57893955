package com.garrilix.common.bean

/** 九宫格的一格 */
class LotteryData
