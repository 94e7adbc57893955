/*
 * Shows a centered withdrawal-success dialog built from a WithdrawResult, with an optional bottom
 * ad. onCreate fills in the icon, texts and amount, then uses the stored remind state and
 * isShowCalendarRemind to decide whether the main button first offers a sign-in reminder. Both the
 * close button and the main button's closing tap call callback with 0 and then dismiss.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.walk.R
import com.garrilix.walk.utils.SignInRemindUtil

import unnamed.OneArgFunction

@SuppressLint("ViewConstructor")
class KNewTxSuccessDialog(
    private val activity: Activity,
    private val dataBean: WithdrawResult,
    private val callback: OneArgFunction<in Int, Unit>
) : BaseCenterPopup(activity) {


    /**
     * Whether the sign-in reminder is on. onCreate overwrites it from SignInRemindUtil, so a value
     * set through setChecked before onCreate is lost.
     */
    private var checked = false

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tx_success_new_k
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    override fun onCreate() {
        super.onCreate()
        loadAd()
        checked = SignInRemindUtil.isRemindOn(activity)
        findViewById<ImageView>(R.id.topIv)?.let {
            // payType 2 selects the first icon; any other value uses the second.
            if (dataBean.payType == 2) {
                it.setImageResource(R.mipmap.tx_icon_zfb_blue)
            } else {
                it.setImageResource(R.mipmap.dialog_icon_wechat_top)
            }
        }
        findViewById<TextView>(R.id.titleTv)?.let {
            it.text = "提现已到账"
        }
        findViewById<TextView>(R.id.desTv)?.let {
            it.text = "详情可在提现明细中查看"
        }
        findViewById<TextView>(R.id.moneyTv)?.let {
            it.text = "+${dataBean.money}"
        }
        findViewById<TextView>(R.id.submitBtnTv)?.let {
            it.text = if (!checked && dataBean.isShowCalendarRemind) {
                "提醒我明日签到"
            } else {
                "继续赚钱"
            }
            // While the reminder is still offered, the first tap turns it on and swaps the label
            // without closing; the next tap takes the else branch and closes.
            it.setOnClickListener { _ ->
                if (!checked && dataBean.isShowCalendarRemind) {
                    SignInRemindUtil().setRemind(39321, activity, null, true)
                    checked = true
                    it.text = "继续赚钱"
                } else {
                    callback.invoke(0)
                    dismiss()
                }
            }
        }
        findViewById<ImageView>(R.id.close_btn)?.setOnClickListener {
            callback.invoke(0)
            dismiss()
        }

    }

    private fun loadAd() {
        // No ad view is added when the app reports ads hidden, and the container is left as laid
        // out.
        if (AppContext.instance.shouldHideAd()) return
        findViewById<FrameLayout>(R.id.adContainerFly)?.let {
            showBottomAd(it, BottomADParam(true, "提现成功弹窗", ""))
        }
    }
}
