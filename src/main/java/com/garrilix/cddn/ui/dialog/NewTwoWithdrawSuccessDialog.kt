/*
 * Shows a withdrawal success message on the walk module's dialog_walk_reward layout, and calls
 * onClose from onDismiss.
 */
package com.garrilix.cddn.ui.dialog

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.walk.R

/**
 * 提现成功：显示到账金额与到账方式（transferType 1 微信，其余支付宝），关闭时回调
 */
@SuppressLint("ViewConstructor")
class NewTwoWithdrawSuccessDialog(
    activity: FragmentActivity,
    private val money: String,
    private val transferType: Int,
    private val onClose: () -> Unit
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_walk_reward

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvTitle).text = if (transferType == 1) "已提现到微信" else "已提现到支付宝"
        // The plus sign and the suffix are added here; for example money "1.5" shows "+1.5元".
        findViewById<TextView>(R.id.tvMoney).text = "+${money}元"
        findViewById<TextView>(R.id.tvConfirm).apply {
            text = "继续抽奖"
            setOnClickListener { dismiss() }
        }
        findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
    }

    /**
     * Both buttons only dismiss the dialog, so taps on either of them reach onClose through this
     * one path.
     */
    override fun onDismiss() {
        super.onDismiss()
        onClose()
    }

    companion object {
        /** type、activityType 为来源弹窗与活动的类型，用于统计 */
        fun show(activity: FragmentActivity, money: String, type: Int, activityType: Int, transferType: Int, onClose: () -> Unit) {
            NewTwoWithdrawSuccessDialog(activity, money, transferType, onClose).show()
        }
    }
}
