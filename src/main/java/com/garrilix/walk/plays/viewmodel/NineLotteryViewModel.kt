/*
 * Runs a nine-cell lottery. drawLottery gets the winning cell from the backend, and animateTo
 * posts one main-thread step per cell around the ring; at the last step it publishes the new draw
 * count and the result. The running flag blocks another draw until that last step or a failure,
 * and reset cancels pending steps. showAd and withdraw push backend replies into the LiveData
 * fields after a rewarded video or a withdrawal.
 */
package com.garrilix.walk.plays.viewmodel

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.common.bean.DailyTaskResult
import com.garrilix.common.bean.LotteryDraw
import com.garrilix.common.bean.LotteryResult
import com.garrilix.common.bean.NineLotteryBean
import com.garrilix.common.bean.WithdrawInfoData
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback

/**
 * 九宫格抽奖：次数与格子来自后端，抽奖由后端算出结果，格子高亮绕外圈走到中奖格后交出结果
 */
class NineLotteryViewModel : BaseViewModel() {
    val lotteryBeanLive = MutableLiveData<NineLotteryBean>()
    val lotteryUpdateLive = MutableLiveData<NineLotteryBean>()
    val adapterRefreshLive = MutableLiveData<Boolean>()
    val resultReadyLive = MutableLiveData<Boolean>()
    val resultLive = MutableLiveData<LotteryResult?>()
    val retryLive = MutableLiveData<Boolean>()

    // 提现
    val withdrawInfoLive = MutableLiveData<WithdrawInfoBean?>()
    val dailyTaskLive = MutableLiveData<DailyTaskResult?>()
    var withdrawInfo: WithdrawInfoData? = null
    var withdrawBean: WithdrawInfoBean? = null
    var canWithdraw = false

    /**
     * Main-looper handler, so every step and its LiveData writes run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var running = false

    fun loadData(type: String, first: String) {
        NetworkRequest.of(this).requestNineLottery(type, first, ResultCallback { bean -> bean?.let { lotteryBeanLive.value = it } })
    }

    fun isLotteryRunning() = running

    /** 无次数时有广告可看（此时不自动抽奖） */
    fun checkAdAvailable(activity: Activity): Boolean {
        val bean = lotteryBeanLive.value ?: return false
        // A missing value counts as 0: cxjdj_num 0 with lingqu_ad_type 1 gives true, while
        // cxjdj_num 2 gives false.
        return (bean.cxjdj_num ?: 0) <= 0 && (bean.lingqu_ad_type ?: 0) > 0
    }

    fun drawLottery() {
        if (running) return
        running = true
        // A null result and a failure both go to stop, which clears running so another draw can
        // start.
        NetworkRequest.of(this).drawNineLottery(ResultCallback({ draw -> draw?.let { animateTo(it) } ?: stop() }, { stop() }))
    }

    /** 无次数也无广告时的抽奖：同样由后端判定 */
    fun startNormalLottery() = drawLottery()

    /** 高亮绕外圈走两圈后停在中奖格，再更新次数、交出结果 */
    private fun animateTo(draw: LotteryDraw) {
        val cells = lotteryBeanLive.value?.list.orEmpty()
        // Two full laps plus the winner's ring position. Winner 5 sits at position 3, so steps is
        // 19, and the last step lights RING[19 % 8] = 5 after 19 × 60 = 1140 ms. An index not in
        // the ring, such as 4, stops on cell 0.
        val steps = RING.size * 2 + RING.indexOf(draw.index).coerceAtLeast(0)
        for (step in 0..steps) {
            handler.postDelayed({
                cells.forEachIndexed { i, cell -> cell.isSelect = i == RING[step % RING.size] }
                adapterRefreshLive.value = true
                // Only the final step clears running, stores the new remaining count and publishes
                // the result.
                if (step == steps) {
                    running = false
                    lotteryBeanLive.value?.let {
                        it.cxjdj_num = draw.cxjdj_num
                        lotteryUpdateLive.value = it
                    }
                    resultLive.value = draw.result
                    resultReadyLive.value = true
                }
            }, STEP_MS * step)
        }
    }

    private fun stop() {
        running = false
        ToastHelper.show("抽奖失败，请稍后再试")
    }

    fun clearResult() {
        resultLive.value = null
        resultReadyLive.value = false
    }

    /** 激励视频：看完后向后端领奖励（20081 加次数，20080 领礼包），再试自动抽奖 */
    fun showAd(activity: Activity, adId: Int, videoType: Int, callback: () -> Unit) {
        AdPresenter.getInstance(activity as? FragmentActivity).apply {
            setRewardListener { _ ->
                NetworkRequest.of(this@NineLotteryViewModel).lotteryAdReward(adId, videoType, ResultCallback { bean ->
                    lotteryBeanLive.value?.let {
                        // If the reward reply has no count, the old count is kept.
                        it.cxjdj_num = bean?.cxjdj_num ?: it.cxjdj_num
                        lotteryUpdateLive.value = it
                    }
                    callback()
                    retryLive.value = true
                })
            }
            showRewardVideo(adId, activity as? FragmentActivity)
        }
    }

    fun withdraw(activity: Activity, bean: WithdrawInfoBean, transferType: Int) {
        withdrawBean = bean
        // A missing amount is sent as "0" and a missing type as 0; the bean is published only on
        // success.
        NetworkRequest.of(this).lotteryWithdraw(bean.money ?: "0", bean.txType ?: 0, transferType, ResultCallback({ task ->
            withdrawInfoLive.value = bean
            dailyTaskLive.value = task
        }, { ToastHelper.show("提现失败，请稍后再试") }))
    }

    fun reset() {
        // Removing every queued step stops an animation midway, so its result is never published.
        handler.removeCallbacksAndMessages(null)
        running = false
    }

    override fun onCleared() = reset()

    companion object {
        /** 外圈格子的顺时针顺序（4 为中间的开始格） */
        private val RING = intArrayOf(0, 1, 2, 5, 8, 7, 6, 3)
        private const val STEP_MS = 60L
    }
}
