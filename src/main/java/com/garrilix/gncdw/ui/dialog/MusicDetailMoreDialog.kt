/*
 * A bottom sheet that shows one sound item's cover, title, singer and liked state, and turns a tap
 * on one of four action rows into a numeric code passed to confirmCallback before it closes. Code
 * 1 comes from the set-ring row, 2 from llSetSound, 3 from the favourite row and 4 from download.
 * The set-ring row and its divider are hidden when the app config's is_show_set_ring is 0.
 */
package com.garrilix.gncdw.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.gncdw.R
import com.lxj.xpopup.core.BottomPopupView

import unnamed.AppConfig
import unnamed.ImageLoader

/**
 * The constructor needs the item and the callback, so the framework cannot build this view from
 * XML, and that lint warning is suppressed.
 */
@SuppressLint("ViewConstructor")
class MusicDetailMoreDialog(
    context: Context,
    private val data: SoundTypeListBean.Result.Data.SoundItem,
    private val confirmCallback: (Int) -> Unit
) :
    BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_music_detail_more
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        findViewById<TextView>(R.id.tvTitle).text = data.title
        findViewById<TextView>(R.id.tvContent).text = "${data.singer}-${data.title}"
        ImageLoader.loadImage(context, data.imgurl, findViewById(R.id.ivPic))
        findViewById<TextView>(R.id.tvSinger).text = "歌手： ${data.singer}"

        // 是否已经喜欢
        if (data.is_store == "1") {
            // Only the exact string "1" switches to the liked icon and text; any other value keeps
            // the layout's defaults.
            ImageLoader.loadResource(context, R.drawable.ic_icon_yxh_selected, findViewById(R.id.ivFavorite))
            findViewById<TextView>(R.id.tvFavorite).text = "已喜欢"
        }

        val llSetPhoneRing = findViewById<LinearLayout>(R.id.llSetPhoneRing)
        // Only 0 hides the row; any other value leaves it visible and clickable.
        if (AppConfig.config.is_show_set_ring == 0) {
            llSetPhoneRing.visibility = View.GONE
            // The divider is hidden together with the row so no stray line is left behind.
            findViewById<View>(R.id.view4).visibility = View.GONE
        }

        llSetPhoneRing.setOnClickListener { // 设置铃声
            confirmCallback(1)
            dismiss()
        }

        findViewById<LinearLayout>(R.id.llSetSound).setOnClickListener {
            confirmCallback(2)
            dismiss()
        }

        findViewById<LinearLayout>(R.id.llSetFavorite).setOnClickListener { // 喜欢
            confirmCallback(3)
            dismiss()
        }

        findViewById<LinearLayout>(R.id.llDownload).setOnClickListener { // 下载
            confirmCallback(4)
            dismiss()
        }

    }
}
