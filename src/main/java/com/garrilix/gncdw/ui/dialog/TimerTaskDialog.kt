/*
 * Bottom popup for choosing a timer length from six labels while showing any running countdown.
 * Label clicks only record selectedIndex, and onConfirmClick turns it into stored hour and minute
 * values before passing the index to confirmCallback. onCreate fills and wires the labels, then
 * starts a refresh that shows either the closed text or the remaining time.
 */
package com.garrilix.gncdw.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.donkingliang.labels.LabelsView
import com.garrilix.gncdw.R
import com.garrilix.gncdw.utils.CountDownUtils
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.SettingsStore

/**
 * @路径 gncdw.ui.dialog.TimerTaskDialog.kt
 * @Description 定时任务对话框
 */
class TimerTaskDialog(context: Context, private val confirmCallback: (Int) -> Unit) : BottomPopupView(context) {

    /**
     * Stays 0 if the user confirms without clicking a label.
     */
    private var selectedIndex = 0
    private val labels = arrayListOf<String>()

    private var labelsView: LabelsView? = null
    private var closeTimerText: TextView? = null
    private var openTimerLayout: LinearLayoutCompat? = null
    private var openTimerText: TextView? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_timer_task

    override fun onCreate() {
        super.onCreate()

        // Must run before setLabels so the view gets the filled list; because labels is a field,
        // every call appends six more entries.
        initLabels()
        labelsView = findViewById(R.id.labelsView)
        labelsView?.setLabels(labels)
        labelsView?.setOnLabelClickListener { _, _, position ->
            onLabelClick(position)
        }

        findViewById<TextView>(R.id.tvCancel).setOnClickListener { onCancelClick() }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener { onConfirmClick() }

        closeTimerText = findViewById(R.id.tvCloseTimer)
        openTimerLayout = findViewById(R.id.llOpenTimer)
        openTimerText = findViewById(R.id.tvOpenTimer)

        getCountDown()
    }

    private fun onConfirmClick() {
        // 时间小时默认为 0 手动设置
        SettingsStore.putInt("DIY_TIMER_HOUR", 0)
        // Positions 0 to 4 store 0, 10, 20, 30 and 60 minutes, e.g. position 3 stores 30; position
        // 5 matches no branch, so only the hour is written.
        when (selectedIndex) {
            0 -> SettingsStore.putInt("DIY_TIMER_MINUTE", 0)
            1 -> SettingsStore.putInt("DIY_TIMER_MINUTE", 10)
            2 -> SettingsStore.putInt("DIY_TIMER_MINUTE", 20)
            3 -> SettingsStore.putInt("DIY_TIMER_MINUTE", 30)
            4 -> SettingsStore.putInt("DIY_TIMER_MINUTE", 60)
        }

        // The callback receives the label position, not the minute count.
        confirmCallback.invoke(selectedIndex)
        dismiss()
    }

    private fun onCancelClick() {
        dismiss()
    }

    private fun onLabelClick(position: Int) {
        selectedIndex = position
    }

    // Refreshes the remaining time once per second until the timer ends or the dialog state stops it
    private fun getCountDown() {
        // Each pass launches a new main-thread coroutine that calls getCountDown again after the
        // one second delay. The chain ends only when formatTime gives null or empty text or the
        // popup is dismissed, and both end cases show the closed text.
        GlobalScope.launch(Dispatchers.Main) {
            val countDown = CountDownUtils.formatTime()
            when {
                TextUtils.isEmpty(countDown) -> {
                    cancel()
                    closeTimerText?.visibility = View.VISIBLE
                    openTimerLayout?.visibility = View.INVISIBLE
                }
                isDismiss -> {
                    cancel()
                    closeTimerText?.visibility = View.VISIBLE
                    openTimerLayout?.visibility = View.INVISIBLE
                }
                else -> {
                    closeTimerText?.visibility = View.INVISIBLE
                    openTimerLayout?.visibility = View.VISIBLE
                    openTimerText?.text = countDown
                    delay(1000)
                    getCountDown()
                }
            }
        }
    }

    private fun initLabels() {
        // This order must match the positions used in onConfirmClick.
        labels.add("关闭")
        labels.add("10分钟")
        labels.add("20分钟")
        labels.add("30分钟")
        labels.add("60分钟")
        labels.add("自定义")
    }
}
