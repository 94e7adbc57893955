/*
 * A bottom popup lets the user assign one sound item to any mix of three charging events: cable
 * connected, disconnected and battery full. Tapping an option toggles its selected state, and
 * confirm is enabled only while some option is selected. Confirm stores the item's audio URL under
 * a SettingsStore key for each selected event, combines the events into a bit mask saved
 * asynchronously through SoundRepository, and reports true. Cancel reports false.
 */
package com.garrilix.gncdw.ui.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.gncdw.R
import com.garrilix.gncdw.utils.HintToastUtils
import com.garrilix.gncdw.utils.SoundRepository
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.SettingsStore

/**
 * 音频 充电设置
 */
class MusicChargeSettingDialog(context: Context, private val data: SoundTypeListBean.Result.Data.SoundItem, private val confirmCallback: (Boolean) -> Unit) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_charge_music_setting
    }

    override fun getPopupWidth(): Int {
        return 0
    }

    override fun getPopupHeight(): Int {
        return 0
    }

    override fun onCreate() {
        super.onCreate()
        val connectTv: TextView = findViewById(R.id.connectTv)
        val disconnectTv: TextView = findViewById(R.id.disconnectTv)
        val fullTv: TextView = findViewById(R.id.fullTv)
        // The list order defines the indexes onConfirmClick maps to events: 0 connect, 1
        // disconnect, 2 full.
        val choiceList = ArrayList(listOf(connectTv, disconnectTv, fullTv))
        val tvCancel = findViewById<TextView>(R.id.tvCancel)
        val tvConfirm = findViewById<TextView>(R.id.tvConfirm)
        tvCancel.setOnClickListener {
            onCancelClick(it)
        }
        tvConfirm.setOnClickListener {
            onConfirmClick(choiceList, it)
        }
        choiceList.forEachIndexed { index, textView ->
            textView.setOnClickListener {
                onToggleSoundSelected(tvConfirm, choiceList, it)
            }
            // Initial colours follow each option's selected state as inflated, before any tap.
            if (textView.isSelected) {
                textView.setTextColor(Color.parseColor("#F4FFFB"))
            } else {
                textView.setTextColor(Color.parseColor("#ADADAD"))
            }
        }
    }

    private fun onToggleSoundSelected(tvConfirm: TextView, textViewList: MutableList<TextView>, view: View) {
        view.isSelected = !view.isSelected
        if (view is TextView) {
            if (view.isSelected) {
                view.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                view.setTextColor(Color.parseColor("#ADADAD"))
            }
        }
        // Confirm is enabled while at least one option is selected, e.g. deselecting the last
        // selected option disables it.
        tvConfirm.isEnabled = textViewList.any { it.isSelected }
    }

    private fun onCancelClick(view: View) {
        dismiss()
        confirmCallback.invoke(false)
    }

    private fun onConfirmClick(textViews: MutableList<TextView>, view: View) {
        dismiss()
        var effectKey = 0
        // Each selected event sets its own bit: connect 1, disconnect 0b10000 (16), full
        // 0b100000000 (256). Choosing connect and full gives 1 or 256 = 257, and nothing selected
        // leaves 0.
        textViews.forEachIndexed { index, textView ->
            if (textView.isSelected) {
                when (index) {
                    0 -> {
                        effectKey = effectKey or 1
                        SettingsStore.putString("BATTERY_CHARGING_CONNECT_VOICE", data.audiourl)
                    }
                    1 -> {
                        SettingsStore.putString("BATTERY_CHARGING_DISCONNECT_VOICE", data.audiourl)
                        effectKey = effectKey or 0b10000
                    }
                    2 -> {
                        SettingsStore.putString("BATTERY_CHARGING_FULL_VOICE", data.audiourl)
                        effectKey = effectKey or 0b100000000
                    }
                }
            }
        }
        // The save runs on GlobalScope, detached from the popup, so it may still be running when
        // the toast and callback below fire.
        GlobalScope.launch {
            SoundRepository.saveSoundFlags(data, effectKey)
        }
        // The success hint needs an Activity, so it is skipped for other contexts.
        if (context is Activity) {
            HintToastUtils.show((context as Activity), "已设置成功")
        }
        confirmCallback.invoke(true)
    }
}
