/*
 * Both names pass the text straight to ToastUtils.showMessage, which shows a short toast.
 */
package com.garrilix.common.helper

import com.garrilix.common.utils.ToastUtils

/**
 * 短提示，交给 ToastUtils
 */
object ToastHelper {
    fun show(message: String) = ToastUtils.showMessage(message)
    fun showToast(message: String) = ToastUtils.showMessage(message)
}
