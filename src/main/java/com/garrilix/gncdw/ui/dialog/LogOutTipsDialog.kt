/*
 * Warns that account deregistration completes within 15 days; show() builds and shows a separate
 * XPopup confirm dialog with this layout, and that dialog's confirm button leads to onConfirm.
 */
package com.garrilix.gncdw.ui.dialog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.garrilix.gncdw.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class LogOutTipsDialog(context: FragmentActivity, private val confirmCallback: () -> Unit) : CenterPopupView(context) {

    override fun show(): BasePopupView {
        // Unlike the success dialog, cancel stays visible (the false argument) with a null
        // listener, and touch-outside and back dismissal keep XPopup's defaults.
        val dialog = XPopup.Builder(context)
                .asConfirm("注销账号", "您正在操作账户注销申请，15天内您的账号将被注销成功。注销完成后，该设备无法再次注册使用App，账户内所有信息也将被一起清空，请您谨慎操作。", "", "",
                        {
                            onConfirm()
                        }, null, false, R.layout.dialog_log_out_tips)
        dialog.show()
        return dialog
    }

    private fun onConfirm() {
        dismiss()
        confirmCallback.invoke()
    }
}
