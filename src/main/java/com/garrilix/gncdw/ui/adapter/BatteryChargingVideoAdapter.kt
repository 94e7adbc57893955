/*
 * Binds each charging video item to a cell of tool_item_battery_charging_video: the title goes
 * into tvTitle, and ImageLoader loads the img address into ivCover. It uses the adapter's context
 * for every item shown.
 */
package com.garrilix.gncdw.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.walk.BatteryChargingVideoBean
import com.garrilix.gncdw.R
import unnamed.ImageLoader

/**
 * 充电动画视频（两列）：封面与标题
 */
class BatteryChargingVideoAdapter :
    BaseQuickAdapter<BatteryChargingVideoBean.Result.MyList, BaseViewHolder>(R.layout.tool_item_battery_charging_video) {

    override fun convert(holder: BaseViewHolder, item: BatteryChargingVideoBean.Result.MyList) {
        holder.setText(R.id.tvTitle, item.title)
        ImageLoader.loadImage(context, item.img, holder.getView<ImageView>(R.id.ivCover))
    }
}
