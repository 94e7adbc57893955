/*
 * Reuses dialog_walk_reward for the limited-time activity prompt. The money text becomes a rules
 * link and the confirm button becomes sign-up, and each forwards its tap to the listener.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView

/** 限时活动：报名、查看规则、关闭 */
@SuppressLint("ViewConstructor")
class LimitedActivityDialog(activity: FragmentActivity, private val listener: OnActivityClickListener) :
    BaseCenterPopupView(activity) {

    interface OnActivityClickListener {
        fun onCloseClick()
        fun onJoinClick()
        fun onRulesClick()
    }

    override fun getImplLayoutId() = R.layout.dialog_walk_reward

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvTitle).text = "限时闯关活动"
        findViewById<TextView>(R.id.tvMoney).apply {
            text = "活动规则"
            // The rules and join taps leave the dialog showing, so the listener must dismiss it if
            // that is wanted.
            setOnClickListener { listener.onRulesClick() }
        }
        findViewById<TextView>(R.id.tvConfirm).apply {
            text = "立即报名"
            setOnClickListener { listener.onJoinClick() }
        }
        findViewById<View>(R.id.ivClose).setOnClickListener {
            // dismiss runs before the close callback, so the listener is called with the dialog
            // already closing.
            dismiss()
            listener.onCloseClick()
        }
    }
}
