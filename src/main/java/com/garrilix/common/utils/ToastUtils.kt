/*
 * showMessage uses the application context, so text toasts need no Activity. showView builds a
 * Toast on the given activity with a custom view instead.
 */
package com.garrilix.common.utils

import android.app.Activity
import android.view.View
import android.widget.Toast
import com.garrilix.common.app.AppContext

/**
 * 短提示。showMessage 为实现，其余名称都交给它
 */
object ToastUtils {
    fun showMessage(message: CharSequence) {
        Toast.makeText(AppContext.mApp, message, Toast.LENGTH_SHORT).show()
    }

    fun showToast(message: CharSequence) = showMessage(message)
    fun showShort(message: CharSequence) = showMessage(message)
    fun show(message: CharSequence) = showMessage(message)
    fun showError(message: CharSequence) = showMessage(message)
    fun showWarning(message: CharSequence) = showMessage(message)

    /** 以自定义视图弹出提示 */
    @Suppress("DEPRECATION")
    fun showView(activity: Activity, view: View) {
        // Toast.setView is deprecated, which is why the warning is suppressed.
        Toast(activity).apply {
            this.view = view
            duration = Toast.LENGTH_SHORT
        }.show()
    }
}
