/*
 * Fills each menu row of item_tool_user with its title and hides the vLine divider when item.end
 * is true.
 */
package com.garrilix.gncdw.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.walk.ToolWalkUserModel
import com.garrilix.gncdw.R

/**
 * 我的页面菜单：每行一个标题，最后一行（end）不画分隔线
 */
class ToolUserAdapter : BaseQuickAdapter<ToolWalkUserModel.Result.MyList, BaseViewHolder>(R.layout.item_tool_user) {
    override fun convert(holder: BaseViewHolder, item: ToolWalkUserModel.Result.MyList) {
        holder.setText(R.id.tvTitle, item.title)
        // Set on every bind because recycled rows keep the previous item's visibility.
        holder.setGone(R.id.vLine, item.end)
    }
}
