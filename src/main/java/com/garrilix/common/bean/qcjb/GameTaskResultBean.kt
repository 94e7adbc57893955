/*
 * Reward reply for a taken task; red is Any?, so its JSON form is kept.
 */
package com.garrilix.common.bean.qcjb

/** 领取任务奖励的结果：red 为奖励金额 */
class GameTaskResultBean {
    data class Result(val red: Any? = null)
}
