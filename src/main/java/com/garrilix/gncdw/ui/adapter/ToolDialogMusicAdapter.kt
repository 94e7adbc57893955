/*
 * Binds each sound item's title and singer to one row of tool_item_dialog_music. Implementing
 * DraggableModule gives the adapter its drag and swipe module; convert itself only sets the two
 * texts.
 */
package com.garrilix.gncdw.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.gncdw.R

/**
 * 播放列表弹窗的歌曲列表，可拖动排序、侧滑删除
 */
class ToolDialogMusicAdapter :
    BaseQuickAdapter<SoundTypeListBean.Result.Data.SoundItem, BaseViewHolder>(R.layout.tool_item_dialog_music),
    DraggableModule {

    override fun convert(holder: BaseViewHolder, item: SoundTypeListBean.Result.Data.SoundItem) {
        holder.setText(R.id.tvTitle, item.title)
        holder.setText(R.id.tvSinger, item.singer)
    }
}
