/*
 * Binds each sound item to tool_item_new_music with title, singer, a playing mark and a selected
 * state.
 */
package com.garrilix.gncdw.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.gncdw.R

/**
 * 歌曲列表：标题、歌手，播放中的行显示播放标记，选中的行高亮；更多按钮 ivMore 走子控件点击
 */
class ToolNewMusicAdapter :
    BaseQuickAdapter<SoundTypeListBean.Result.Data.SoundItem, BaseViewHolder>(R.layout.tool_item_new_music) {

    init {
        // Registers ivMore so that taps on it go to the adapter's child click listener instead of
        // the item click listener.
        addChildClickViewIds(R.id.ivMore)
    }

    override fun convert(holder: BaseViewHolder, item: SoundTypeListBean.Result.Data.SoundItem) {
        holder.setText(R.id.tvTitle, item.title)
            .setText(R.id.tvSinger, item.singer)
            .setGone(R.id.ivPlaying, !item.isPlay)
        // Setting the flag on every bind clears a highlight left over from the row's previous
        // item.
        holder.itemView.isSelected = item.isSelect
    }
}
