/*
 * Home screen hosting a one-tab view pager and charging voice prompts. initView registers with
 * EventBus, binds the music service, pads the content below the translucent status bar and
 * initialises MusicManager; initData then builds the pager. onBatteryChangeEvent handles full,
 * connected and disconnected statuses by stopping current service playback, playing the stored
 * voice for that status and pausing MusicManager. The EventBus registration is removed in
 * onDestroyView.
 */
package com.garrilix.gncdw.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.garrilix.common.bean.walk.BatteryChangeEvent
import com.garrilix.gncdw.charge.BatteryReceiver
import com.garrilix.gncdw.databinding.ToolFragmentHuaweiMainBinding
import com.garrilix.gncdw.viewmodel.ToolMainViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupMagicIndicator
import com.garrilix.mvvm.ext.setupViewPager
import com.garrilix.mvvm.music.MusicServiceManager
import com.garrilix.gncdw.player.music.MusicManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.SettingsStore
import unnamed.StatusBarPadding
import unnamed.WindowUtil

/**
 * 首页
 */
class ToolHuaWeiMainFragment : BaseDbFragment<ToolMainViewModel, ToolFragmentHuaweiMainBinding>() {

    /**
     * fragments and titles are parallel lists: title i labels page i, and both are filled only in
     * initData.
     */
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    override fun createObserver() {
        super.createObserver()

    }

    override fun initData() {
        titles.add("热听榜")
        fragments.add(ToolMusicRankDetailFragment.newInstance("113903", "热听榜"))
        // The pager is set up before the indicator, since the indicator is attached to vpNews.
        mDatabind.vpNews.setupViewPager(this, fragments)
        mDatabind.magicIndicator.setupMagicIndicator(mDatabind.vpNews, titles, false, 3)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.proxy = SearchNavigationHandler()
        // EventBus throws if the same subscriber is registered twice, so the check guards a
        // repeated initView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Until the service is bound, the MusicServiceManager.service calls below are skipped
        // through ?.
        MusicServiceManager.bind(mActivity)
        WindowUtil.setTranslucentStatusBar(mActivity)
        // Top padding equals the status bar height so content in flTranslucent starts below the
        // translucent bar.
        StatusBarPadding.applyTopPadding(mDatabind.flTranslucent, WindowUtil.getStatusBarHeight(mActivity))

        /**
         * 初始化音乐
         */
        MusicManager.init()
    }

    /**
     * 充电状态变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBatteryChangeEvent(batteryChangeEvent: BatteryChangeEvent?) {
        // A null event is ignored.
        batteryChangeEvent?.let { event ->
            // isBatteryChanging events carry BatteryManager statuses for the charge screen.
            if (event.isBatteryChanging) return
            // The voice prompts are on when the setting has never been stored.
            if (!SettingsStore.getBoolean("IS_OPEN_CHARGING_VOICE",true)) return

            // Any status not listed below does nothing.
            when (event.status) {
                BatteryReceiver.STATUS_FULL -> {
                    // Playback stops even when no voice is stored; MusicManager is paused only
                    // when a voice actually plays.
                    MusicServiceManager.service?.stop()
                    val fullVoice =SettingsStore.getString("BATTERY_CHARGING_FULL_VOICE")
                    if (!TextUtils.isEmpty(fullVoice)) {
                        MusicServiceManager.service?.playVoice(fullVoice)
                        MusicManager.pausePlayback()
                    }
                }
                BatteryReceiver.STATUS_CONNECTED -> {
                    MusicServiceManager.service?.stop()
                    val connectVoice = SettingsStore.getString("BATTERY_CHARGING_CONNECT_VOICE")
                    if (!TextUtils.isEmpty(connectVoice)) {
                        MusicServiceManager.service?.playVoice(connectVoice)
                        MusicManager.pausePlayback()
                    }
                }
                BatteryReceiver.STATUS_DISCONNECTED -> {
                    MusicServiceManager.service?.stop()
                    val disconnectVoice =SettingsStore.getString("BATTERY_CHARGING_DISCONNECT_VOICE")
                    if (!TextUtils.isEmpty(disconnectVoice)) {
                        MusicServiceManager.service?.playVoice(disconnectVoice)
                        MusicManager.pausePlayback()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Guarded so an unregistered subscriber is never unregistered, which EventBus would
        // reject.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    override fun onResume() {
        super.onResume()
        /**
         * 设置状态栏背景
         */
        WindowUtil.updateStatusBar(mActivity)
    }

    /**
     * 点击事件
     */
    internal inner class SearchNavigationHandler {
        fun openSearch() {
            startFragment(ToolSearchSoundFragment())
        }
    }


}
