/*
 * Shows a gold-reward dialog fragment. Create it with newInstance, then call setData and
 * setOnDismiss before showing it, because onCreateView reads gold and onDismiss reads position and
 * the listener. Both buttons only dismiss, and every way the dialog closes ends in onDismiss,
 * which hands the stored position to the listener.
 */
package com.garrilix.walk.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.garrilix.walk.R

/**
 * 获得金币弹窗：关闭时把来源位置交给 setOnDismiss 的回调
 */
class ShowGoldDialogFragment : DialogFragment() {
    private var gold: String? = null
    private var position = 0
    private var onDismiss: ((Int) -> Unit)? = null

    /** doubled 为是否可看视频翻倍，did 为奖励记录 id */
    fun setData(gold: String?, position: Int, doubled: Boolean, title: String, did: String) {
        this.gold = gold
        this.position = position
    }

    fun setOnDismiss(listener: (Int) -> Unit) {
        onDismiss = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_walk_reward, container, false).apply {
            findViewById<TextView>(R.id.tvTitle).text = "恭喜获得金币"
            // The amount is shown with a leading plus sign, so gold "50" displays as +50.
            findViewById<TextView>(R.id.tvMoney).text = "+$gold"
            findViewById<TextView>(R.id.tvConfirm).apply {
                text = "开心收下"
                setOnClickListener { dismiss() }
            }
            findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // With no listener set, closing only dismisses.
        onDismiss?.invoke(position)
    }

    companion object {
        fun newInstance() = ShowGoldDialogFragment()
    }
}
