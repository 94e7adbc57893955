/*
 * Task list of the answer mode; taskList is mutable and status is var, so rows can be changed in
 * place.
 */
package com.garrilix.common.bean.qcjb

/** 闯关任务列表 */
class GameTaskBean {
    data class Result(val taskList: MutableList<TaskItemBean>? = null) {
        /** status：0 去完成，1 可领取，其余已领取；type 决定去往的页面 */
        data class TaskItemBean(var status: Int = 0, val type: Int = 0, val id: Any? = null)
    }
}
