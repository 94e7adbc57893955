/*
 * Binds each wallpaper page: the image through ImageLoader, the download label from isDownload,
 * and download and report visibility from isShowAllScreen, so switching full screen means updating
 * the items and rebinding them.
 */
package com.garrilix.walk.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.WallpaperListModel.Result.MyList
import com.garrilix.walk.R
import unnamed.ImageLoader

/**
 * 壁纸详情的一页：图片（点按切换全屏）、下载与举报。全屏时隐藏下载与举报
 */
class WallpaperDetailAdapter : BaseQuickAdapter<MyList, BaseViewHolder>(R.layout.item_wallpaper_detail) {
    init {
        // Registering these ids sends taps on them to the adapter's child click listener, where
        // the host handles them.
        addChildClickViewIds(R.id.llDownload, R.id.ivWallpaperDetail, R.id.ivReport)
    }

    override fun convert(holder: BaseViewHolder, item: MyList) {
        ImageLoader.loadImage(context, item.img, holder.getView<ImageView>(R.id.ivWallpaperDetail))
        holder.setText(R.id.tvDownload, if (item.isDownload) "已下载" else "下载")
            .setGone(R.id.llDownload, item.isShowAllScreen)
            .setGone(R.id.ivReport, item.isShowAllScreen)
    }
}
