/*
 * A centred picker for a daily water amount from 50 to 200 in steps of 10. Scrolling only updates
 * waterAmount. Confirm writes it to SettingsStore under SELECT_DRINK_WATER and then calls
 * confirmCallback. Cancel closes without saving.
 */
package com.garrilix.gncdw.ui.dialog

import android.content.Context

import com.hjq.shape.view.ShapeTextView
import com.garrilix.gncdw.R
import com.lxj.xpopup.core.CenterPopupView

import me.simple.picker.widget.TextPickerView

import unnamed.SettingsStore

/**
 * 喝水量
 */
class SelectWaterDialog(
    context: Context,
    private val confirmCallback: () -> Unit
) : CenterPopupView(context) {

    /**
     * Starts as "50", the first list entry, so confirming without scrolling saves "50".
     */
    private var waterAmount: String="50"

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_water
    }

    override fun getPopupWidth(): Int {
        return 0
    }

    override fun getPopupHeight(): Int {
        return 0
    }

    override fun onCreate() {
        super.onCreate()

        // 最低喝水量，即列表的起始数值
        val min = 50

        val pickerView = findViewById<TextPickerView>(R.id.textPickerView)
        findViewById<ShapeTextView>(R.id.tvCancel).setOnClickListener { // 取消
            dismiss()
        }

        findViewById<ShapeTextView>(R.id.tvConfirm).setOnClickListener { //  确定
            // Saved before the callback runs, so the caller can read the new value from
            // SettingsStore.
            SettingsStore.putString("SELECT_DRINK_WATER",waterAmount)
            confirmCallback()
            dismiss()
        }

        val list = mutableListOf<String>()
        // Gives 50, 60, …, 200, which is 16 entries; 200 is included because 200 − 50 divides
        // evenly by 10.
        for (i in min..200 step 10) {
            list.add(i.toString())
        }

        pickerView.setData(list)

        // The picker reports an index, which is mapped back to its string in the same list.
        pickerView.addOnSelectedItemListener { index ->
            waterAmount = list[index].trim()
        }
    }



}
