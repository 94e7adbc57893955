/*
 * Builds the main music screen: the view model's mainMusic result fills a banner and a
 * three-column category grid, and four ranking fragments sit in a ViewPager2 under a tab
 * indicator. Banner taps, category taps and the search button open further fragments through
 * startFragment. While its view exists the fragment listens on EventBus for battery events,
 * registering in initView and unregistering in onDestroyView, and plays a stored voice clip when
 * charging connects, disconnects or completes. initView also binds the music service and
 * initialises MusicManager, which the battery handler then uses.
 */
package com.garrilix.gncdw.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.common.bean.walk.BatteryChangeEvent
import com.garrilix.common.model.callshow.ToolMainMusicModel
import com.garrilix.gncdw.charge.BatteryReceiver
import com.garrilix.gncdw.databinding.ToolFragmentMainBinding
import com.garrilix.gncdw.player.music.MusicManager
import com.garrilix.gncdw.ui.adapter.ToolMainClassifyAdapter
import com.garrilix.gncdw.viewmodel.ToolMainViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindViewPager2
import com.garrilix.mvvm.ext.init
import com.garrilix.mvvm.ext.initPager
import com.garrilix.mvvm.music.MusicServiceManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BannerItem
import unnamed.ImageLoader
import unnamed.SettingsStore
import unnamed.TranslucentHelper
import unnamed.WindowUtil

class ToolMainFragment : BaseDbFragment<ToolMainViewModel, ToolFragmentMainBinding>() {
    /**
     * Banner entries kept for the banner's callbacks, which look them up by adapter position.
     */
    private val bannerItems = arrayListOf<BannerItem>()
    /**
     * Filled in initData in the same order as rankTitles, so rankTitles[i] labels
     * rankFragments[i].
     */
    private val rankFragments = ArrayList<Fragment>()
    private val rankTitles = ArrayList<String>()
    private val classifyAdapter by lazy { ToolMainClassifyAdapter() }

    inner class MainClickHandler {
        fun openSearch() = startFragment(ToolSearchSoundFragment())

        fun scrollToTop() = mDatabind.scrollView.smoothScrollTo(0, 0)
    }

    override fun createObserver() {
        super.createObserver()
        with(mViewModel) {
            // Each new result rebuilds the banner and replaces the category list.
            mainMusic.observe(viewLifecycleOwner) { result -> handleBannerData(result) }
        }
    }

    /**
     * bannerItems is refilled, as the banner's click and image callbacks read it by position, so
     * it has to match the list given to setBannerData.
     */
    private fun handleBannerData(result: ToolMainMusicModel.Result) {
        // 构建Banner数据
        bannerItems.clear()
        // Copies each carousel entry field by field into a BannerItem, keeping the order of the
        // result.
        for (i in 0 until result.lunbo.size) {
            val item = BannerItem().apply {
                img = result.lunbo[i].img
                text = result.lunbo[i].text
                targetId = result.lunbo[i].targetid
                type = result.lunbo[i].type
            }
            bannerItems.add(item)
        }
        // Runs after the list is full, because initBanner decides auto-play from its size and
        // hands it to the banner.
        initBanner()

        // 分类列表数据直接赋值给适配器
        classifyAdapter.setList(result.jingXuanList)
    }

    override fun initData() {
        mViewModel.getMainMusic()

        // 排行榜, filled anew when the view is recreated
        rankTitles.clear()
        rankFragments.clear()
        rankTitles.add("热听榜")
        rankTitles.add("飙升榜")
        rankTitles.add("最新榜")
        rankTitles.add("人气榜")
        rankFragments.add(ToolMusicRankDetailFragment.newInstance("113903", "热听榜"))
        rankFragments.add(ToolMusicRankDetailFragment.newInstance("242243", "飙升榜"))
        rankFragments.add(ToolMusicRankDetailFragment.newInstance("242243", "最新榜"))
        rankFragments.add(ToolMusicRankDetailFragment.newInstance("315489", "人气榜"))
        // The pager and indicator are set up only after both lists hold their four entries.
        mDatabind.vpNews.initPager(this, rankFragments)
        mDatabind.magicIndicator.bindViewPager2(mDatabind.vpNews, rankTitles, false, 3)
        // ViewPager2 keeps this many pages on each side of the current one; with four pages the
        // farthest is three away, so once created every rank page stays alive while switching
        // tabs.
        mDatabind.vpNews.offscreenPageLimit = 3
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = MainClickHandler()

        // EventBus rejects a second registration of the same subscriber, so registering is skipped
        // when already active; onDestroyView undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        MusicServiceManager.bind(mActivity)
        WindowUtil.initStatusBar(mActivity)
        TranslucentHelper.applyTopInset(mDatabind.flTranslucent, WindowUtil.getStatusBarHeight(mActivity))
        initClassifyList()
        MusicManager.init()
    }

    /**
     * MAIN_ORDERED queues the event for the main thread, so the poster is not blocked and the
     * player calls below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBatteryChangeEvent(event: BatteryChangeEvent?) {
        // A null event is ignored.
        event?.let {
            // isBatteryChanging events carry BatteryManager statuses for the charge screen.
            if (event.isBatteryChanging) return
            // Voice prompts are on unless the stored switch is false; a missing setting counts as
            // on.
            if (!SettingsStore.getBoolean("IS_OPEN_CHARGING_VOICE", true)) return
            // Only the three statuses below act; any other status does nothing. Each branch stops
            // what the service is playing even when no clip is stored, then plays the stored clip
            // and pauses MusicManager only for a non-empty URL.
            when (event.status) {
                BatteryReceiver.STATUS_FULL -> {
                    // service is nullable, so these calls are skipped while the service is not
                    // bound.
                    MusicServiceManager.service?.stop()
                    val fullVoiceUrl = SettingsStore.getString("BATTERY_CHARGING_FULL_VOICE")
                    if (!TextUtils.isEmpty(fullVoiceUrl)) {
                        MusicServiceManager.service?.playVoice(fullVoiceUrl)
                        MusicManager.pausePlayback()
                    }
                }

                BatteryReceiver.STATUS_CONNECTED -> {
                    MusicServiceManager.service?.stop()
                    val connectVoiceUrl = SettingsStore.getString("BATTERY_CHARGING_CONNECT_VOICE")
                    if (!TextUtils.isEmpty(connectVoiceUrl)) {
                        MusicServiceManager.service?.playVoice(connectVoiceUrl)
                        MusicManager.pausePlayback()
                    }
                }

                BatteryReceiver.STATUS_DISCONNECTED -> {
                    MusicServiceManager.service?.stop()
                    val disconnectVoiceUrl = SettingsStore.getString("BATTERY_CHARGING_DISCONNECT_VOICE")
                    if (!TextUtils.isEmpty(disconnectVoiceUrl)) {
                        MusicServiceManager.service?.playVoice(disconnectVoiceUrl)
                        MusicManager.pausePlayback()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in initView, so no battery events reach this fragment once
        // its view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        WindowUtil.refreshStatusBar(mActivity)
    }

    private fun initClassifyList() {
        // Three items per row; a tap opens the category detail with the tapped item's targetid and
        // text.
        mDatabind.rvClassify.init(GridLayoutManager(context, 3), classifyAdapter, false)
        classifyAdapter.setOnItemClickListener { _, _, position ->
            startFragment(ToolMusicClassifyDetailFragment.newInstance(classifyAdapter.data[position].targetid, classifyAdapter.data[position].text))
        }
    }

    private fun initBanner() {
        mDatabind.banner.apply {
            // Type 1 opens the charge map; any other type opens the banner detail for the item's
            // targetId and text.
            setOnItemClickListener { _, _, _, position ->
                if (bannerItems[position].type == 1) startFragment(ToolChargeMapFragment())
                else startFragment(ToolMusicBannerDetailFragment.newInstance(bannerItems[position].targetId, bannerItems[position].text))
            }
            loadImage { _, _, view, position ->
                ImageLoader.loadRoundedImage(mActivity, bannerItems[position].img, view as ImageView, 32)
            }
            // Auto-play is on only with two or more items, so a single banner stays still.
            setAutoPlayAble(bannerItems.size > 1)
            setBannerData(bannerItems)
        }
    }
}
