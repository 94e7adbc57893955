/*
 * A centered popup asks the user to confirm deleting search history; onCreate wires its two
 * buttons, where cancel only dismisses and confirm hands control back through the caller's
 * callback before dismissing.
 */
package com.garrilix.gncdw.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.hjq.shape.view.ShapeTextView
import com.garrilix.gncdw.R
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class DeleteSearchHistoryDialog(context: Context, private val confirmCallback: () -> Unit) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_delete_search_history
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * The callback runs before dismiss(). Cancel calls only dismiss() and never invokes the callback.
     */
    private fun onConfirmClick(view: View) {
        confirmCallback.invoke()
        dismiss()
    }

    /**
     * Listeners are attached after super.onCreate() because the buttons come from the layout that
     * getImplLayoutId supplies.
     */
    override fun onCreate() {
        super.onCreate()
        findViewById<ShapeTextView>(R.id.tvCancel).setOnClickListener {
            onCancelClick(it)
        }
        findViewById<ShapeTextView>(R.id.tvConfirm).setOnClickListener {
            onConfirmClick(it)
        }
    }
}
