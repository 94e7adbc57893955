/*
 * Shows a loading text while it downloads the video passed in the intent, then closes on either
 * outcome. A missing extra, or one of another type, closes it before any download starts. On
 * success the file's absolute path is stored for other code to read; on failure only a toast
 * appears and no setting changes.
 */
package com.garrilix.gncdw.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.bean.walk.BatteryChargingVideoBean
import com.garrilix.common.utils.ToastUtils
import com.garrilix.gncdw.R
import java.io.File
import unnamed.DownloadListener
import unnamed.FileDownloader
import unnamed.FileStorage
import unnamed.SettingsStore

/**
 * 设置充电动画：下载传入的视频（"videoBean"），存为 KEY_BATTERY_CHARGE_ANIM_FILE 后关闭
 */
class ToolSetChargeAnimActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            setText(R.string.charge_anim_loading)
        })
        // The as? cast turns an extra of the wrong type into null, so it is handled like a missing
        // one.
        val video = intent.getSerializableExtra("videoBean") as? BatteryChargingVideoBean.Result.MyList
        if (video == null) {
            finish()
            return
        }
        // The name comes from the video id, e.g. id 12 gives charge_anim_12.mp4, so the same video
        // always maps to one file name.
        val fileName = "charge_anim_${video.id}.mp4"
        FileDownloader(this).download(video.videourl, fileName).setListener(object : DownloadListener {
            override fun onError() {
                ToastUtils.showMessage("下载失败")
                finish()
            }

            override fun onSuccess() {
                // The stored path joins FileStorage.getSaveDir with the same fileName that was
                // given to download.
                val file = File(FileStorage.getSaveDir(this@ToolSetChargeAnimActivity), fileName)
                SettingsStore.putString("KEY_BATTERY_CHARGE_ANIM_FILE", file.absolutePath)
                ToastUtils.showMessage("设置成功")
                finish()
            }
        })
    }
}
