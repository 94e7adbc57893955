/*
 * Binds each featured category to tool_item_main_classify: its text goes into tvName, and its img
 * is loaded into ivPic with rounded corners through ImageLoader.loadRoundedImage.
 */
package com.garrilix.gncdw.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.ToolMainMusicModel
import com.garrilix.gncdw.R
import unnamed.ImageLoader

/**
 * 首页精选分类（三列）
 */
class ToolMainClassifyAdapter :
    BaseQuickAdapter<ToolMainMusicModel.JingXuan, BaseViewHolder>(R.layout.tool_item_main_classify) {

    override fun convert(holder: BaseViewHolder, item: ToolMainMusicModel.JingXuan) {
        holder.setText(R.id.tvName, item.text)
        ImageLoader.loadRoundedImage(context, item.img, holder.getView<ImageView>(R.id.ivPic), 16)
    }
}
