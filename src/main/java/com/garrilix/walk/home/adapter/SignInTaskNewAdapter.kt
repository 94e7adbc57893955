/*
 * Binds each DailyGold to one calendar cell, labels it as today or by its day number, and colors
 * its background.
 */
package com.garrilix.walk.home.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.walk.SignInDataHomeBean.DailyGold
import com.garrilix.walk.R

/**
 * 签到日历（四列网格）：今天及之前的已到天数高亮，最后一天（itemType 1）用特殊底色
 */
class SignInTaskNewAdapter : BaseQuickAdapter<DailyGold, BaseViewHolder>(R.layout.item_sign_in_task_new) {

    override fun convert(holder: BaseViewHolder, item: DailyGold) {
        holder.setText(R.id.tvDay, if (item.is_today) "今天" else "第${item.day}天")
        holder.itemView.setBackgroundColor(
            when {
                item.itemType == 1 -> Color.parseColor("#FFD54F")
                item.day <= item.today -> Color.parseColor("#FF8A65")
                else -> Color.parseColor("#EEEEEE")
            }
        )
    }
}
