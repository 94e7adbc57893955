/*
 * Centered popup for the withdrawal notice: its confirm button reports true to confirmCallback and
 * closes, while cancel only closes.
 */
package com.garrilix.gncdw.ui.dialog

import android.content.Context
import android.view.View
import com.hjq.shape.view.ShapeTextView
import com.garrilix.gncdw.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * @路径 com.garrilix.gncdw.ui.dialog.WithdrawPrivacyDialog.kt
 * @Description 提现说明对话框
 */
class WithdrawPrivacyDialog(context: Context, private val confirmCallback: (Boolean) -> Unit) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_withdraw_confirm

    override fun getPopupWidth(): Int = 0

    override fun getPopupHeight(): Int = 0

    override fun onCreate() {
        super.onCreate()

        findViewById<ShapeTextView>(R.id.tvCancel).setOnClickListener { onCancelClick(it) }
        findViewById<ShapeTextView>(R.id.tvConfirm).setOnClickListener { onConfirmClick(it) }
    }

    private fun onConfirmClick(view: View) {
        // The callback runs before dismiss.
        confirmCallback.invoke(true)
        dismiss()
    }

    /**
     * Cancel never calls confirmCallback, so the caller only ever receives true.
     */
    private fun onCancelClick(view: View) {
        dismiss()
    }
}
