/*
 * Fills each row of item_game_task from one TaskItemBean, choosing the title and the button text
 * by value.
 */
package com.garrilix.answer.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.GameTaskBean.Result.TaskItemBean

/** 闯关任务：任务名按 type，按钮按 status（0 去完成，1 领取，其余已领取） */
class GameTaskAdapter : BaseQuickAdapter<TaskItemBean, BaseViewHolder>(R.layout.item_game_task) {
    override fun convert(holder: BaseViewHolder, item: TaskItemBean) {
        // Only types 1 and 8 have their own title; any other type, for example 3, gets the
        // challenge-pass title.
        holder.setText(R.id.tvTaskTitle, when (item.type) {
            1 -> "每日签到"
            8 -> "答题提现"
            else -> "完成答题闯关"
        })
        // Any status other than 0 or 1, for example 2, shows the claimed label.
        holder.setText(R.id.stv_btn, when (item.status) {
            0 -> "去完成"
            1 -> "领取"
            else -> "已领取"
        })
    }
}
