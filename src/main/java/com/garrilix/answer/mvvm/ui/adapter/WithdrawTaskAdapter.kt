/*
 * Binds one withdrawal tier to each row of item_withdraw_task.
 */
package com.garrilix.answer.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean.Result.Rule_list

/** 提现档位：金额与按钮（withdraw_status 1 去赚钱，2 提现） */
class WithdrawTaskAdapter : BaseQuickAdapter<Rule_list, BaseViewHolder>(R.layout.item_withdraw_task) {
    override fun convert(holder: BaseViewHolder, item: Rule_list) {
        holder.setText(R.id.tvRuleMoney, "${item.money}元")
        // Only withdraw_status 2 shows the withdraw label. Status 1 and every other value, 0
        // included, show the earn label.
        holder.setText(R.id.stv_status_btn, if (item.withdraw_status == 2) "提现" else "去赚钱")
    }
}
