/*
 * Parsed from the lottery info and ad reward replies; cxjdj_num is mutable, while every other
 * field is read-only.
 */
package com.garrilix.common.bean

/** 九宫格抽奖：剩余次数、领取广告、格子与跑马灯 */
data class NineLotteryBean(
    var cxjdj_num: Int? = null,
    val lingqu_ad_type: Int? = null,
    val lingqu_ad_num: Int? = null,
    val list: List<LotteryData>? = null,
    val lunbo: List<Lunbo>? = null
) {
    data class Lunbo(val text: String? = null)
}
