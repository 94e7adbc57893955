/*
 * Loads each wallpaper's img into its cell through ImageLoader. When a recycled cell is rebound,
 * ImageLoader drops the earlier pending address for that view, so a late image does not land in
 * the wrong cell.
 */
package com.garrilix.walk.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.WallpaperListModel.Result.MyList
import com.garrilix.walk.R
import unnamed.ImageLoader

/** 壁纸列表的一格 */
class WallpaperListAdapter : BaseQuickAdapter<MyList, BaseViewHolder>(R.layout.item_wallpaper_list) {
    override fun convert(holder: BaseViewHolder, item: MyList) {
        ImageLoader.loadImage(context, item.img, holder.getView<ImageView>(R.id.ivWallpaper))
    }
}
