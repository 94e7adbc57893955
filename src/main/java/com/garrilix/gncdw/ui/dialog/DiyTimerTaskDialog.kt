/*
 * A bottom popup lets the user pick a custom timer length from an hour picker (0 to 23) and a
 * minute picker (0 to 59). Each picker's selected-item listener copies the chosen value into a
 * field. Confirm saves both fields to SettingsStore and runs the caller's callback, unless both
 * are zero.
 */
package com.garrilix.gncdw.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.garrilix.common.utils.ToastUtils
import com.garrilix.gncdw.R
import com.lxj.xpopup.core.BottomPopupView
import me.simple.picker.widget.TextPickerView
import unnamed.SettingsStore

class DiyTimerTaskDialog(context: Context, private val confirmCallback: () -> Unit) : BottomPopupView(context) {

    /**
     * Both start at what the pickers first show (0 hours, 10 minutes) and follow the matching
     * picker's selected-item listener.
     */
    private var hour = 0
    private var minute = 10

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_diy_timer_task
    }

    /**
     * The label list and hourList are filled in step, so a picker position maps straight to its
     * hour, e.g. position 7 gives hour 7.
     */
    private fun initHourData(pickerView: TextPickerView) {
        val list = ArrayList<String>()
        val hourList = ArrayList<Int>()
        for (i in 0..23) {
            hourList.add(i)
            list.add("$i" + "小时")
        }
        pickerView.setData(list)
        pickerView.addOnSelectedItemListener { selectPosition ->
            hour = hourList[selectPosition]
        }
    }

    private fun initMinuteData(pickerView: TextPickerView) {
        val list = ArrayList<String>()
        val minuteList = ArrayList<Int>()
        // Minutes 0 to 59 give 60 entries, so position 10 is the 10分钟 label chosen below.
        for (i in 0..59) {
            minuteList.add(i)
            list.add("$i" + "分钟")
        }
        pickerView.setData(list)
        // The selected-item listener is attached after this call, so this call does not set minute through it.
        pickerView.selectedItem("10分钟")
        pickerView.addOnSelectedItemListener { selectPosition ->
            minute = minuteList[selectPosition]
        }
    }

    override fun onCreate() {
        super.onCreate()
        val hourPicker = findViewById<TextPickerView>(R.id.pickerHour)
        val minutePicker = findViewById<TextPickerView>(R.id.pickerMinute)
        val tvCancel = findViewById<TextView>(R.id.tvCancel)
        val tvConfirm = findViewById<TextView>(R.id.tvConfirm)
        tvCancel.setOnClickListener {
            onCancelClick(it)
        }
        tvConfirm.setOnClickListener {
            onConfirmClick(it)
        }
        initHourData(hourPicker)
        initMinuteData(minutePicker)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // A zero-length timer is rejected: 0 hours and 0 minutes shows a toast and leaves the
        // dialog open, while 0 hours and 10 minutes passes.
        if (hour == 0 && minute == 0) {
            ToastUtils.showToast("请选择正确的时间")
        } else {
            // Both values are saved before the callback runs, and only then does the dialog close.
            SettingsStore.putInt("DIY_TIMER_HOUR", hour)
            SettingsStore.putInt("DIY_TIMER_MINUTE", minute)
            confirmCallback.invoke()
            dismiss()
        }
    }
}
