/*
 * Requests the game task list and task rewards, and publishes each outcome through LiveData for
 * observers. The results are written with value =, which LiveData allows only on the main thread.
 */
package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.NetworkRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback

/**
 * 答题首页：闯关任务（两个分页，按分页缓存）与领取奖励
 */
class AnswerHomeViewModel : BaseViewModel() {
    val taskCache = mutableMapOf<Int?, MutableList<GameTaskBean.Result.TaskItemBean>?>()
    val taskListResult = MutableLiveData<ApiResponse<GameTaskBean.Result>>()
    val takeResult = MutableLiveData<GameTaskResultBean.Result?>()

    /** type 为分页 "1" / "2"；没有任务时交出 EMPTY */
    fun fetchTaskList(type: String) {
        // A null result and a null or empty taskList both publish empty, so the non-null assertion
        // is reached only when the list has items.
        NetworkRequest.of(this).requestGameTasks(type, ResultCallback({ result ->
            taskListResult.value = if (result?.taskList.isNullOrEmpty()) ApiResponse.empty() else ApiResponse.success(result!!)
        }, { taskListResult.value = ApiResponse.error(it) }))
    }

    fun takeTask(id: String) {
        // A failure only shows a toast; takeResult is not updated, so its observers hear nothing.
        NetworkRequest.of(this).takeGameTask(id, ResultCallback({ takeResult.value = it }, { ToastHelper.show("领取失败，请稍后再试") }))
    }
}
