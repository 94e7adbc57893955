/*
 * Shows a centered sign-in dialog with a reminder switch, a four-column grid of daily rewards and
 * a sign-in button. onCreate wires everything once: it scans signInData.daily_gold to find today's
 * entry, marks every item against today's day number and hands the list to the adapter. Today's
 * entry then picks the button image, and on a tap it is passed to onSignInClick before the dialog
 * dismisses.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.walk.R
import com.garrilix.walk.home.adapter.SignInTaskNewAdapter
import com.garrilix.walk.utils.SignInRemindUtil
import com.garrilix.walk.widget.SmallTrackSwitch

import unnamed.DensityUtil
import unnamed.EventTracker
import unnamed.NoArgFunction
import unnamed.OneArgFunction

@SuppressLint("ViewConstructor")
class KNewSignInTaskDialog(
    private val activity: Activity,
    private val signInData: SignInDataHomeBean,
    private val onSignInClick: OneArgFunction<SignInDataHomeBean.DailyGold, Unit>,
    private val closeCallback: NoArgFunction<Unit>,
) : BaseCenterPopupView(activity) {

    /**
     * The adapter is built on first use of itemAdapter, which happens in onCreate when the list is
     * attached.
     */
    private val adapterLazy = lazy { SignInTaskNewAdapter() }

    private val itemAdapter get() = adapterLazy.value

    /**
     * Set only while scanning daily_gold in onCreate; it stays null when no entry is flagged as
     * today, and then the sign-in button does nothing.
     */
    private var todayGold: SignInDataHomeBean.DailyGold? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_sign_in_task_k
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<SmallTrackSwitch>(R.id.reminder_sign_switch)?.let {
            it.setShowText(false)
            it.isChecked = SignInRemindUtil.isRemindOn(activity)
            // Taps that already match the stored remind setting are ignored; otherwise the
            // reminder is written through SignInRemindUtil and the switch is put back to where it
            // was before the tap.
            it.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked == SignInRemindUtil.isRemindOn(activity)) {
                    return@setOnCheckedChangeListener
                }
                if (isChecked) {
                    EventTracker.getInstance().trackEvent(AppContext.instance, "homepg_signbegin_click")
                }
                SignInRemindUtil().setRemind(39321, activity, null, isChecked)
                it.isChecked = !isChecked
            }
        }
        findViewById<RecyclerView>(R.id.signInRv)?.let {
            it.addItemDecoration(GridSpacingItemDecoration(4, DensityUtil.dp(4), DensityUtil.dp(10), false))
            it.adapter = itemAdapter
        }

        if (signInData.daily_gold.isNotEmpty()) {
            var currentDay = 0
            // If several entries are flagged as today, the last one wins; with none, currentDay
            // stays 0. For example, days 1 to 7 with day 3 flagged give currentDay 3, which is
            // then passed to every item.
            for (dailyGold in signInData.daily_gold) {
                if (dailyGold.is_today) {
                    currentDay = dailyGold.day
                    todayGold = dailyGold
                }
            }
            signInData.daily_gold.forEach {
                it.setToday(currentDay)
            }

            //最后一天的奖励做特殊处理
            signInData.daily_gold[signInData.daily_gold.size - 1].setItemType(1)
            itemAdapter.setList(signInData.daily_gold)
        }
        // Closing reports through closeCallback before dismissing; the sign-in path dismisses
        // without calling it.
        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener { view ->
            closeCallback.invoke()
            dismiss()
        }
        findViewById<ImageView>(R.id.signInBtn)?.apply {
            animation = AnimationUtils.loadAnimation(activity, R.anim.dialog_double_btn_anim)
            // A missing today entry counts as jlsp_num 0, so the plain button image is shown.
            if ((todayGold?.jlsp_num ?: 0) > 0) {
                setImageResource(R.mipmap.sign_in_dialog_pic_btn_ad)
            } else {
                setImageResource(R.mipmap.sign_in_dialog_pic_btn)
            }
            setOnClickListener { _ ->
                todayGold?.let {
                    // todayGold is only assigned from entries with is_today set, so this check
                    // passes whenever todayGold is not null.
                    if (it.is_today) {
                        EventTracker.getInstance().trackEvent(activity, "homepage_sign_click")
                        onSignInClick.invoke(it)
                        dismiss()
                    }
                }
            }
        }
    }
}
