/*
 * Gson fills these from the draw and withdraw replies in NetworkRequest. A draw carries the
 * remaining count, the winning cell index and an optional result.
 */
package com.garrilix.common.bean

/** 一次抽奖的结果：type 1 金币，2 现金（tixian_gui_ze），3/4 幸运礼包 */
data class LotteryResult(val type: Int? = null, val gold: Any? = null, val tixian_gui_ze: WithdrawInfoData? = null)

/** 抽奖接口的回应：剩余次数、中奖格子与结果 */
data class LotteryDraw(val cxjdj_num: Int = 0, val index: Int = 0, val result: LotteryResult? = null)

/** 每日任务进度，xjdrwtx 为现金大奖提现任务 */
data class DailyTaskResult(val xjdrwtx: DailyTask? = null) {
    /** tx_status 1 表示该任务的奖励已提现 */
    data class DailyTask(val finish_num: Int = 0, val need_num: Int = 0, val tx_status: Int = 0) {
        /**
         * Only a tx_status of exactly 1 counts as withdrawn; the default 0 and any other value
         * give false.
         */
        fun is_tx(): Boolean = tx_status == 1
    }
}
