/*
 * Runs a nine-cell lottery screen: initView asks the view model for data and wires the grid, draw,
 * auto and close controls, and createObserver sends each LiveData update to a view refresh or a
 * dialog. A draw result goes from resultReadyLive to a gold dialog, a withdraw dialog, or a gift
 * animation that ends in an ad, and the result is then cleared. The auto-draw setting is kept in
 * SettingsStore under KEY_AUTO_LOTTERY and reread before each use. tryAutoLottery runs again after
 * a data load, a gold dialog close, a withdraw success dialog close and a retry signal, so draws
 * chain while the count lasts.
 */
package com.garrilix.walk.plays.fragment

import android.animation.Animator
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.AdapterView

import com.common.withdraw.tixian.WithdrawBaseFragment
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.ad.msdk.presenter.BottomAdPresenter
import com.garrilix.cddn.ui.dialog.NewTwoWithdrawSuccessDialog
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.LotteryData
import com.garrilix.common.bean.NineLotteryBean
import com.garrilix.common.bean.WithdrawInfoData
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ClickUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentNineLotteryBinding
import com.garrilix.walk.dialog.HomeRandomTxDialog
import com.garrilix.walk.dialog.ShowGoldDialogFragment
import com.garrilix.walk.plays.viewmodel.NineLotteryViewModel

import unnamed.AppConfigManager
import unnamed.CddnEvents
import unnamed.GsonUtils
import unnamed.LotteryAdapter
import unnamed.SettingsStore
import unnamed.StatusBarHelper
import unnamed.WindowUtil

/**
 * mViewModel, mDatabind and mActivity come from WithdrawBaseFragment, and layoutId names the
 * layout bound as FragmentNineLotteryBinding.
 */
class NineLotteryFragment : WithdrawBaseFragment<NineLotteryViewModel, FragmentNineLotteryBinding>() {
    /**
     * Set from the result type just before the gift animation plays: type 4 gives 1 and type 3
     * gives 3. The animation end reads it through getVideoType to choose the ad.
     */
    private var videoType:Int = 0
    private var lotteryAdapter: LotteryAdapter? = null
    /**
     * Cached copy of the stored auto-draw setting, reloaded in refreshAutoLotteryIcon and
     * tryAutoLottery.
     */
    private var autoLottery = false
    /**
     * Becomes the txType of the withdraw request only when submitWithdraw gets transferType 1.
     */
    private var txType = 2
    private val mainHandler = Handler(Looper.getMainLooper())
    private val dialogTag = "NineLotteryFragment"

    companion object {
        /**
         * Kept in the companion, so it is shared by every instance for the life of the process.
         * onDestroy sets it so that config mode 1 fires the event once.
         */
        private var cddnDialogShown = false
    }

    override fun layoutId(): Int = R.layout.fragment_nine_lottery

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val activity = activity
        if (activity != null) {
            WindowUtil.setTransparent(activity)
            WindowUtil.setLightStatusBar(activity)
            StatusBarHelper.setPadding(mDatabind.flStatusBar, WindowUtil.getStatusBarHeight(activity))
        }
        // The first lotteryBeanLive value builds the grid in handleLotteryData. Until it arrives,
        // the draw button ignores taps.
        mViewModel.loadData("0", "1")
        showBottomAd()
        // Reads the stored setting, which defaults to true, so the icon and autoLottery agree
        // before any click.
        refreshAutoLotteryIcon()
        mDatabind.lotteryList.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            Log.e("gaohua", "点击position:$position")
            if (ClickUtils.isNotFastClick() && !mViewModel.isLotteryRunning()) {
                // Only index 4, the fifth cell, starts a draw. It uses auto mode, so a zero count
                // offers no ad and does nothing.
                if (position == 4) {
                    startLottery(isAuto = true)
                }
            }
        }
        mDatabind.drawButton.setOnClickListener {
            // Loaded data is required because startLottery reads the count and the ad type from
            // lotteryBeanLive.
            if (ClickUtils.isNotFastClick() && !mViewModel.isLotteryRunning() && mViewModel.lotteryBeanLive.value != null) {
                startLottery(isAuto = false)
            }
        }
        mDatabind.autoButton.setOnClickListener {
            onAutoLotteryClick(it)
        }
        mDatabind.closeButton.setOnClickListener {
            onCloseClick(it)
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.lotteryBeanLive.observe(this, ::handleLotteryData)
        mViewModel.resultReadyLive.observe(this) { ready ->
            if (ready) {
                mDatabind.drawButton.visibility = View.VISIBLE
                val result = mViewModel.resultLive.value
                // Type 1 shows gold, type 2 shows a withdraw dialog with the rule's money, and
                // types 3 and 4 play the gift animation. Any other type only clears the result.
                when (result?.type) {
                    1 -> showGoldDialog(mViewModel.resultLive.value?.gold.toString(), "")
                    2 -> {
                        showWithdrawMoneyDialog(mViewModel.resultLive.value?.tixian_gui_ze?.money.toString())
                    }
                    3, 4 -> {
                        Log.e("gaohua", "幸运礼包-后台返回-type:${result.type}")
                        if (result.type == 4){
                            videoType = 1
                        }else{
                            videoType = 3
                        }
                        Log.e("gaohua", "幸运礼包--videoType:${videoType}")
                        playGiftAnimation()
                    }
                }
                // Runs after the dialog or animation has started, which is why
                // showWithdrawMoneyDialog reads its rule before its callback.
                mViewModel.clearResult()
            }
        }
        mViewModel.lotteryUpdateLive.observe(this, ::onLotteryBeanChanged)
        mViewModel.adapterRefreshLive.observe(this, ::onAdapterRefresh)
        mViewModel.retryLive.observe(this, ::onRetryAutoLottery)
        mViewModel.withdrawInfoLive.observe(this, ::onWithdrawInfoChanged)
        // 监听每日任务结果，用于检测提现进度
        mViewModel.dailyTaskLive.observe(this) { result ->
            if (!mActivity.isDestroyed && result != null) {
                result.xjdrwtx?.let { dailyTask ->
                    if (dailyTask.finish_num > 0 && dailyTask.finish_num == dailyTask.need_num && !dailyTask.is_tx()) {
                        mDatabind.root.postDelayed({
                            showWithdrawSuccessToast()
                        }, 500)
                    }
                }
            }
        }
    }

    /**
     * 启动抽奖
     * @param isAuto true=没有抽奖次数时不弹广告也不抽奖  false=没有抽奖次数时弹广告或普通抽奖
     */
    private fun startLottery(isAuto: Boolean) {
        val lotteryBean = mViewModel.lotteryBeanLive.value
        val lingquAdType = lotteryBean?.lingqu_ad_type
        val cxjdjNum = lotteryBean?.cxjdj_num

        // A positive count draws whatever isAuto is. With a zero count, an auto call ends here
        // with no effect.
        if (cxjdjNum!! > 0) {
            mViewModel.drawLottery()
        } else if (!isAuto) {
            //手动点击时才可以弹广告
            if (lingquAdType!! > 0) {
                // Passes the bean's ad type. The empty lambda adds no work here.
                mViewModel.showAd(requireActivity(), 20081, lingquAdType) {}
            } else {
                mViewModel.startNormalLottery()
            }
        }
    }


    private fun showWithdrawMoneyDialog(money: String) {
        // The result is cleared once the dialog is shown, so its withdraw rule is kept for the tap.
        val rule = mViewModel.resultLive.value?.tixian_gui_ze
        HomeRandomTxDialog.show(mActivity,money) { type ->
            if (type == 1) {
                // Only callback type 1 submits. transferType 1 makes submitWithdraw apply this
                // fragment's txType.
                submitWithdraw(rule,1)
            }
        }
    }

    private fun handleLotteryData(bean: NineLotteryBean) {
        updateLotteryViews(bean)
        // The adapter is rebuilt on each full data load rather than updated in place.
        setLotteryList(bean.list!!)

        // Each carousel entry's text becomes one marquee line. An empty list hides the marquee.
        val marqueeTexts = bean.lunbo!!.map { it.text!! }
        mDatabind.marqueeLayout.visibility = if (marqueeTexts.isNotEmpty()) View.VISIBLE else View.GONE
        if (marqueeTexts.isNotEmpty()) {
            mDatabind.marqueeView.setDataList(marqueeTexts)
        }

        // Auto-draw starts here only when checkAdAvailable returns false.
        if (!mViewModel.checkAdAvailable(requireActivity())) {
            tryAutoLottery()
        }
    }

    private fun setLotteryList(list: List<LotteryData>) {
        lotteryAdapter = LotteryAdapter(context, list)
        mDatabind.lotteryList.adapter = lotteryAdapter
    }

    private fun showBottomAd() {
        // VIP users get no bottom ad.
        if (AppContext.isVip()) return
        BottomAdPresenter(requireActivity()).apply {
            setTitle(1, "抽现金大奖底部")
            showIn(mDatabind.bottomAdContainer, requireActivity())
        }
    }

    private fun onAdapterRefresh(refresh: Boolean) {
        // Redraws the grid from the current adapter's list. The refresh flag is not read.
        lotteryAdapter?.notifyDataSetChanged()
    }

    private fun onAutoLotteryClick(view: View) {
        // Stores the flipped value. refreshAutoLotteryIcon then reloads it, so autoLottery matches
        // what was stored.
        SettingsStore.put("KEY_AUTO_LOTTERY", !autoLottery)
        refreshAutoLotteryIcon()
        Log.e("666666", "isAutoLottery:${autoLottery}")
        Log.e("666666", "isLotteryRunning:${mViewModel.isLotteryRunning()}")
        if (autoLottery) {
            // Turning auto on while idle starts a draw if the count allows it. Turning it off does
            // nothing more here, and later triggers read false.
            if (!mViewModel.isLotteryRunning()) {
                tryAutoLottery()
            }
        }
    }

    private fun onCloseClick(view: View) {
        // Resets the view model before finishing the activity. onDestroy resets it too.
        mViewModel.reset()
        activity?.finish()
    }

    private fun refreshAutoLotteryIcon() {
        autoLottery = SettingsStore.get("KEY_AUTO_LOTTERY", true)
        mDatabind.autoIcon.setImageResource(
            if (autoLottery) R.mipmap.luck_red_icon_select
            else R.mipmap.luck_red_icon_unselect
        )
    }

    @SuppressLint("SetTextI18n")
    private fun updateLotteryViews(bean: NineLotteryBean) {
        mDatabind.cxjdjNum.text = bean.cxjdj_num.toString()
        mDatabind.lingquText.text = "限时+" + bean.lingqu_ad_num
        // With a count above zero, the extra-draws text is hidden and the start image is shown. At
        // zero, the button shows the ad image when lingqu_ad_type > 0, matching the branch in
        // startLottery.
        mDatabind.lingquText.visibility = if (bean.cxjdj_num!! > 0) View.GONE else View.VISIBLE
        if (bean.cxjdj_num!! <= 0) {
            mDatabind.drawButton.setImageResource(
                if (bean.lingqu_ad_type!! > 0) R.mipmap.circle_lottery_btn_ad
                else R.mipmap.circle_lottery_btn
            )
        } else {
            mDatabind.drawButton.setImageResource(R.mipmap.icon_nine_lottery_start)
        }
    }

    private fun tryAutoLottery() {
        autoLottery = SettingsStore.get("KEY_AUTO_LOTTERY", true)
        val cxjdjNum = mViewModel.lotteryBeanLive.value?.cxjdj_num
        // Example: auto on and a count of 2 draws, while a count of 0 or null stops the chain.
        if (autoLottery && cxjdjNum != null && cxjdjNum > 0) {
            startLottery(isAuto = true)
        }
    }

    private fun onRetryAutoLottery(value: Any?) {
        // Only a Boolean true triggers a draw. Any other value, including null, is ignored.
        if (value == true) tryAutoLottery()
    }

    private fun onWithdrawInfoChanged(bean: WithdrawInfoBean?) {
            // Ignores the emitted bean and reads money and txType from the view model instead.
            showWithdrawSuccessDialog(mViewModel.withdrawInfo?.money.toString(),mViewModel.withdrawBean?.txType!!)
    }


    private fun showWithdrawSuccessDialog(money: String,transferType: Int) {
        // Closing the success dialog resumes auto-draw.
        NewTwoWithdrawSuccessDialog.show(requireActivity(), money,type = 0,activityType = 4,transferType) {
            tryAutoLottery()
        }
    }

    private fun submitWithdraw(withdrawInfo: WithdrawInfoData?, transferType: Int) {
        mViewModel.withdrawInfo = withdrawInfo

        // Example: money "0.5" gives 0.5 >= 0.3, which is true. Null money falls back to 0f, which
        // is false.
        mViewModel.canWithdraw = (mViewModel.withdrawInfo?.money?.toFloat() ?: 0f) >= 0.3
        // Round-trips through JSON to copy the rule's fields into a WithdrawInfoBean.
        val txInfo = GsonUtils.fromJson(
            GsonUtils.toJson(withdrawInfo),
            WithdrawInfoBean::class.java
        )
        if (transferType == 1){
            txInfo?.txType = txType
        }
        // user_money mirrors money, so the request carries the same amount in both fields.
        txInfo?.user_money = txInfo?.money
        Log.e("gaohua", "txInfo:${GsonUtils.toJson(txInfo)}")
        Log.e("gaohua", "提现参数:${GsonUtils.toJson(txInfo)}")
        mViewModel.withdraw(requireActivity(),txInfo!!,transferType)
    }

    private fun onLotteryBeanChanged(bean: NineLotteryBean) {
        updateLotteryViews(bean)
    }

    private fun onGoldDialogDismissed(position: Int) {
        // The dialog position is not used. Every gold dialog close just retries auto-draw.
        tryAutoLottery()
    }

    private fun showWithdrawSuccessToast() {
        ToastHelper.show(
            "恭喜完成提现任务！\n返回每日任务列表可领取提现奖励"
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewModel.reset()

        // Mode 1 emits the event only on the first destroy in the process, and mode 2 emits it on
        // every destroy. A value of 0 or missing config emits nothing.
        val adCcxjdjymfhcdy = AppConfigManager.appConfig.ad_cddn_list?.cddn_ad_ccxjdjymfhcdy ?: 0
        if (adCcxjdjymfhcdy == 1 && !NineLotteryFragment.cddnDialogShown) {
            NineLotteryFragment.cddnDialogShown = true
            CddnEvents.liveData().value = true
        } else if (adCcxjdjymfhcdy == 2) {
            CddnEvents.liveData().value = true
        }
    }

    /**
     * @param gold      金币
     */
    @SuppressLint("SetTextI18n")
    fun showGoldDialog(gold: String?, did: String) {
        // Fast repeat calls show no gold dialog, and that skipped dialog's close then never
        // resumes auto-draw.
        if (ClickUtils.isNotFastClick()) {
            ShowGoldDialogFragment.newInstance().apply {
                setData(
                    gold, RefreshHomeEvent.POSITION_NINE_LOTTERY,
                    false,
                    "抽现金大奖金币弹窗",
                    did
                )
                setOnDismiss { position: Int ->
                    onGoldDialogDismissed(position)
                }
            }.show(childFragmentManager, dialogTag)
        }
    }

    /**
     * Read by the gift animation's end callback to pick the ad type.
     */
    fun getVideoType(): Int = videoType

    private fun playGiftAnimation() {
        // Stops and clears any earlier run and its listener before the animation is reloaded and replayed.
        mDatabind.giftLottieView.cancelAnimation()
        mDatabind.giftLottieView.clearAnimation()
        mDatabind.giftLayout.visibility = View.VISIBLE
        mDatabind.giftLottieView.setImageAssetsFolder("giftlottery")
        mDatabind.giftLottieView.setAnimation("gift_lottery.json")
        mDatabind.giftLottieView.removeAllAnimatorListeners()
        mDatabind.giftLottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                Log.e("gaohua", "礼包动画结束----")
                // isNotFastEvent keeps a quick repeated end callback from hiding the layout and
                // starting the ad twice.
                if (ClickUtils.isNotFastEvent()) {
                    mDatabind.giftLayout.visibility = View.GONE
                    Log.e("gaohua", "展示视频----:${getVideoType()}")
                    // The ad type comes from videoType, which was set from the result type before
                    // the animation started.
                    mViewModel.showAd(requireActivity(), 20080, getVideoType()) {}
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        // Plays only after the asset folder, animation file and single listener are in place.
        mDatabind.giftLottieView.playAnimation()
    }

}
