/*
 * Reuses the dialog_walk_reward layout for an out-of-energy prompt, overwriting its title and
 * confirm texts in onCreate.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView

/** 体力用完：看视频免费领体力 */
@SuppressLint("ViewConstructor")
class EnergyOverDialog(activity: FragmentActivity, private val mOnCheckAdListener: () -> Unit) : BaseCenterPopupView(activity) {
    override fun getImplLayoutId() = R.layout.dialog_walk_reward

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvTitle).text = "体力已用完"
        findViewById<TextView>(R.id.tvConfirm).apply {
            text = "看视频免费领体力"
            // The confirm tap only calls the listener and leaves the dialog open, so any
            // dismissing is left to the caller.
            setOnClickListener { mOnCheckAdListener() }
        }
        // Close dismisses the dialog without calling the listener.
        findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
    }
}
