/*
 * Shows a centered cash-prize popup using the dialog_walk_reward layout, and fills its title,
 * amount and button text in onCreate. The confirm button and the close icon both go through close,
 * which reports 1 or 0 to the caller. The companion's show builds the popup and displays it in one
 * call.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.walk.R

/**
 * 抽中现金：显示金额，“立即提现”回调 1，关闭回调 0
 */
@SuppressLint("ViewConstructor")
class HomeRandomTxDialog(activity: Activity, private val money: String, private val callback: (Int) -> Unit) :
    BaseCenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_walk_reward

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvTitle).text = "恭喜抽中现金红包"
        findViewById<TextView>(R.id.tvMoney).text = "${money}元"
        findViewById<TextView>(R.id.tvConfirm).apply {
            text = "立即提现"
            setOnClickListener { close(1) }
        }
        findViewById<android.view.View>(R.id.ivClose).setOnClickListener { close(0) }
    }

    /**
     * Dismisses first and only then calls back, so the callback runs once per tap with the popup
     * already dismissed.
     */
    private fun close(type: Int) {
        dismiss()
        callback(type)
    }

    companion object {
        fun show(activity: Activity, money: String, callback: (Int) -> Unit) {
            HomeRandomTxDialog(activity, money, callback).show()
        }
    }
}
