/*
 * Shows a withdrawal result on the shared dialog_walk_reward layout, using the caller's title,
 * amount and button text as given.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView

/** 提现结果：金额、标题与提示（type 1 微信，2 支付宝）；按钮关闭并回调，继续赚钱 */
@SuppressLint("ViewConstructor")
class WithdrawAccountDialog(
    activity: FragmentActivity,
    private val money: String,
    private val title: String,
    private val tips: String,
    type: Int,
    private val mOnClickTypeListener: () -> Unit
) : BaseCenterPopupView(activity) {
    override fun getImplLayoutId() = R.layout.dialog_walk_reward

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvTitle).text = title
        // The yuan suffix is added here, so pass a bare number; for example "0.3" shows "0.3元".
        findViewById<TextView>(R.id.tvMoney).text = "${money}元"
        findViewById<TextView>(R.id.tvConfirm).apply {
            text = tips
            // The dialog is dismissed first and the callback runs after it; the close icon
            // dismisses without the callback.
            setOnClickListener {
                dismiss()
                mOnClickTypeListener()
            }
        }
        findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
    }
}
