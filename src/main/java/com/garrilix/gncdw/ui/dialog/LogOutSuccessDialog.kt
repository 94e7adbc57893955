/*
 * Reports a finished account deregistration; show() builds and shows a separate XPopup confirm
 * dialog instead of this view, and that dialog's confirm button leads to onConfirm.
 */
package com.garrilix.gncdw.ui.dialog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.garrilix.gncdw.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class LogOutSuccessDialog(context: FragmentActivity, private val confirmCallback: () -> Unit) : CenterPopupView(context) {

    override fun show(): BasePopupView {
        // Touch-outside and back-press dismissal are off and the true argument hides the cancel
        // button, so the confirm button is the only way out.
        val dialog = XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asConfirm("注销成功", "", "", "", {
                    onConfirm()
                }, null, true, R.layout.dialog_log_out_success)
        dialog.show()
        return dialog
    }

    /**
     * dismiss() runs before the callback, the reverse of the delete dialog's order.
     */
    private fun onConfirm() {
        dismiss()
        confirmCallback.invoke()
    }
}
