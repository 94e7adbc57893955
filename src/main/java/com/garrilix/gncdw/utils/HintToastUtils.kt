/*
 * Shows a toast built from the dialog_toast_hint layout, with the given text placed in its hintTv
 * view, and passes it to the shared ToastUtils.showView.
 */
package com.garrilix.gncdw.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.widget.TextView
import com.garrilix.gncdw.R

object HintToastUtils {
    @SuppressLint("InflateParams")
    fun show(activity: Activity, charSequence: CharSequence) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_toast_hint, null)
        view.findViewById<TextView>(R.id.hintTv).text = charSequence
        com.garrilix.common.utils.ToastUtils.showView(activity, view)
    }
}
