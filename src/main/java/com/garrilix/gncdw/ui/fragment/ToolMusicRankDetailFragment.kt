/*
 * Shows one music rank list. It reads the rank type and title from the arguments, maps the title
 * to a numeric order, and asks the view model for that list on every resume. Loaded songs fill the
 * adapter. Tapping a row plays or toggles it through the shared MusicManager, and the row's more
 * menu offers ringtone, charge, favourite and download actions. The player's isPlaying LiveData
 * marks the row at playingPosition only while this fragment's playerCallback owns MusicManager.
 * For the "热听榜" title, the first song is started and then paused once per fragment instance.
 */
package com.garrilix.gncdw.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.common.app.AppContext
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.gncdw.databinding.ToolFragmentMusicRankDetailBinding
import com.garrilix.gncdw.player.music.MusicManager
import com.garrilix.player.video.DownloadManagerHolder
import com.garrilix.gncdw.ui.adapter.ToolNewMusicAdapter
import com.garrilix.gncdw.ui.dialog.MusicChargeSettingDialog
import com.garrilix.gncdw.ui.dialog.MusicDetailMoreDialog
import com.garrilix.gncdw.utils.HintToastUtils
import com.garrilix.gncdw.utils.SoundRepository
import com.garrilix.gncdw.viewmodel.ToolMainBannerDetailViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.DownloadListener
import unnamed.FileDownloader

/**
 * @description:音乐排行榜详情
 */
class ToolMusicRankDetailFragment : BaseDbFragment<ToolMainBannerDetailViewModel, ToolFragmentMusicRankDetailBinding>() {

    companion object {
        /**
         * initView reads these values back under the same "TYPE" and "TITLE" keys, so the keys
         * here and there must match.
         */
        fun newInstance(type: String, title: String): ToolMusicRankDetailFragment {
            val bundle = Bundle()
            val fragment = ToolMusicRankDetailFragment()
            bundle.putString("TYPE", type)
            bundle.putString("TITLE", title)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = ClickHandler()

        arguments?.let { args ->
            rankType = args.getString("TYPE", "113903")
            rankTitle = args.getString("TITLE", "热听榜")
            // This must run before onResume builds the request, because rankOrder is sent with it.
            // An unrecognised title leaves rankOrder at its current value.
            setRankFromTitle(rankTitle)
        }

        initAdapter()
        // The VIP bar stays visible only for users who are not logged in.
        if (AppContext.instance.isLogin()) {
            mDatabind.llVip.visibility = View.GONE
        }
    }

    /**
     * Stops the auto-play from running again when soundTypes emits again, which happens after
     * every resume-triggered reload.
     */
    private var autoPlayed = false

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        // Rows are marked playing only while this fragment's playerCallback is MusicManager.callback
        // and the row is MusicManager.currentSound. If another screen has taken over playback, the
        // row is cleared, and updateSelection(-1) leaves nothing selected.
        musicPlayer.player.getIsPlaying().observe(this) { isPlaying ->
            val selectedSound = soundAdapter.data.getOrNull(playingPosition)
            selectedSound?.let {
                if (MusicManager.getCallback() == playerCallback && it == MusicManager.getCurrentSound()) {
                    it.isPlay = isPlaying == true
                    soundAdapter.notifyDataSetChanged()
                } else if (it.isSelect || it.isPlay) {
                    it.isPlay = false
                    updateSelection(-1)
                    playingPosition = -1
                }
            }
        }
        // This observer is tied to the fragment rather than the view, so it can fire after
        // onDestroyView. The destroyed-view check prevents touching the adapter then.
        mViewModel.storeState.observe(this) { isStored ->
            if (isViewDestroyed()) return@observe
            // Only true and false are acted on. A null value returns before the adapter refresh.
            when (isStored) {
                true -> ToastUtils.showToast("收藏成功")
                false -> ToastUtils.showToast("取消收藏成功")
                else -> return@observe
            }

            soundAdapter.notifyDataSetChanged()
        }
        // Each emission replaces the whole list. playingPosition is not reset here, so it then
        // indexes into the new list.
        mViewModel.soundTypes.observe(viewLifecycleOwner, Observer { it ->
            soundAdapter.setList(it)
            // For example, a 12-song list shows "播放全部(12)".
            mViewModel.playAllText.value = "播放全部(${it.size})"
            if (autoPlayed == false && rankTitle == "热听榜" && it.isNotEmpty()) {
                initPlayMusicDetail()
                autoPlayed = true
            }

        })
    }

    /**
     * Called for row taps and for play-all. It also saves the chosen item and hands the full list
     * to MusicManager as the playlist on every call.
     */
    private fun playNewMusic(position: Int) {
        val adapter = soundAdapter
        val selectedSound = adapter.data[position]
        // The player observer compares against this same lazy playerCallback instance to decide
        // whether this list owns playback.
        if (MusicManager.getCallback() != playerCallback) {
            MusicManager.setCallback(playerCallback)
        }
        // Example: tapping row 3 twice. The first tap starts it and sets playingPosition to 3. The
        // second tap pauses it if it is playing, and otherwise calls setLooping and marks it
        // playing again.
        if (playingPosition == position) {
            if (musicPlayer.isPlaying()) {
                musicPlayer.pausePlayback()
                adapter.data[position].isPlay = false
            } else {
                musicPlayer.setLooping()
                adapter.data[position].isPlay = true
            }
            adapter.notifyItemChanged(position)
        } else {
            musicPlayer.playSound(AppContext.instance, selectedSound)
            musicPlayer.setLooping()
            adapter.data[position].isPlay = true
            playingPosition = position
            // Moves the isSelect highlight to the new row and clears it from every other row.
            updateSelection(position)
        }
        //写入缓存
        GlobalScope.launch {
            SoundRepository.saveMusicItem(selectedSound)
        }
        //加入播放队列
        MusicManager.setPlaylist(mViewModel.soundTypes.value)
    }

    private val soundAdapter: ToolNewMusicAdapter by lazy { ToolNewMusicAdapter() }
    private var rankType: String = "113903"
    private var rankTitle: String = "热听榜"
    /**
     * Ranges from 1 to 4, taken from the title in setRankFromTitle, and sent as the order
     * parameter on each fetch.
     */
    private var rankOrder: Int = 1
    private val musicPlayer = MusicManager
    /**
     * A value of -1 means no row in this list is the current sound.
     */
    private var playingPosition: Int = -1
    private val downloadManager by lazy { DownloadManagerHolder.getDownloadManager(AppContext.instance) }
    /**
     * The object has no members. Only its identity matters: it is compared against
     * MusicManager.getCallback() to tell whether this list owns playback, and lazy keeps it as one
     * instance for the life of the fragment.
     */
    private val playerCallback by lazy {
        object : MusicManager.MusicManagerCallback {

        }
    }
    @SuppressLint("NotifyDataSetChanged")
    private fun initAdapter() {
        mDatabind.rvMusic.init(
            LinearLayoutManager(context),
            soundAdapter,
            false
        )

        // A row tap goes through the same toggle or switch logic as play-all.
        soundAdapter.setOnItemClickListener { _, _, position ->
            playNewMusic(position)

        }

        soundAdapter.setOnItemChildClickListener { _, view, position ->
            val selectItem = soundAdapter.data[position]
            // Only the ivMore child view is handled. Other child clicks do nothing.
            when (view.id) {
                com.garrilix.gncdw.R.id.ivMore -> {
                    XPopup.Builder(mActivity).asCustom(
                        MusicDetailMoreDialog(
                            mActivity,
                            selectItem,
                            { action ->
                                when (action) {
                                    // Action 1 stops silently if write-settings permission is
                                    // missing. Otherwise it opens the item's ringUl page.
                                    1 -> {
                                        if (!ClickUtils.hasWriteSettingsPermission()) {
                                            return@MusicDetailMoreDialog
                                        }
                                        // ClickHandler holds no state, so a fresh instance behaves
                                        // the same as the one bound to the layout.
                                        ClickHandler().openRingtoneSetting(selectItem.ringUl)

                                    }

                                    2 -> {
                                        XPopup.Builder(mActivity).asCustom(
                                            MusicChargeSettingDialog(
                                                mActivity,
                                                selectItem, {

                                                }
                                            )
                                        ).show()
                                    }

                                    3 -> {
                                        // When checkClick returns false for the "收藏按钮" tag within
                                        // 1200, the favourite request is skipped.
                                        if (!ClickUtils.checkClick("收藏按钮", 1200)) {
                                            return@MusicDetailMoreDialog
                                        }
                                        // An is_store value of "1" removes the favourite. Any
                                        // other value, including null, adds it. The result comes
                                        // back through storeState.
                                        if (selectItem.is_store == "1") {
                                            mViewModel.quXiaoStoreMusic(selectItem)
                                        } else {
                                            mViewModel.storeMusic(selectItem)
                                        }
                                    }

                                    4 -> {
                                        val downloadUrl = selectItem.audiourl
                                        val musicName = selectItem.title
                                        // An empty or null audiourl ends the download action
                                        // before a FileDownloader is created.
                                        if (TextUtils.isEmpty(downloadUrl)) return@MusicDetailMoreDialog
                                        // 开始下载，传入 DownloadListener
                                        val fileDownloader = FileDownloader(mActivity)
                                        fileDownloader.download(downloadUrl, musicName)
                                        fileDownloader.setListener(object : DownloadListener {
                                            override fun onSuccess() {
                                                HintToastUtils.show(mActivity, "下载成功")
                                                GlobalScope.launch {
                                                    // A successful download is cached with
                                                    // saveSoundItem, while playback caches with
                                                    // saveMusicItem.
                                                    SoundRepository.saveSoundItem(selectItem)
                                                }//写入缓存
                                            }

                                            override fun onError() {
                                                HintToastUtils.show(mActivity, "下载失败")
                                            }
                                        })
                                    }
                                }
                            }
                        )
                    ).show()
                }
            }
        }
    }

    /**
     * 已知当前选择了哪个音乐, 在排行榜或者页面启动时 不需要手动点击播放
     */
    private fun initPlayMusicDetail() {
        // Reads soundAdapter.data[0], so the list must be non-empty. The soundTypes observer
        // checks this before calling.
        MusicManager.setCallback(playerCallback)
        musicPlayer.playSound(
            AppContext.instance,
            soundAdapter.data[0]
        )
        //加入播放队列
        MusicManager.setPlaylist(mViewModel.soundTypes.value)
        musicPlayer.setLooping()
        // Pauses 100 ms later on the main thread, so the first song is loaded and set as current
        // but left paused. The coroutine is cancelled with the fragment's lifecycle.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(100)
            musicPlayer.pausePlayback()
        }


    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, passing rankType, "12" and rankOrder as text. Each result
        // passes through the soundTypes observer.
        mViewModel.getSoundTypeList(rankType, "12", rankOrder.toString())
    }

    inner class ClickHandler {
        /**
         * Acts like tapping row 0. If row 0 is already the current row, this toggles its pause
         * state instead of restarting it.
         */
        fun playAll() {
            if (soundAdapter.data.isEmpty()) {
                return
            }
            // 播放第一首
            playNewMusic(0)
        }
        fun openRingtoneSetting(url:String){
            // Opens the ringtone page in a web view titled "设置铃声".
            WebViewActivity.start(mActivity, url, "设置铃声", true)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSelection(position: Int) {
        val itemList = soundAdapter.data
        itemList.forEach { it.isSelect = false }  // 取消所有 Item 的 isSelect 状态
        itemList.getOrNull(position)?.isSelect = true  // 选中指定位置的 Item
        soundAdapter.notifyDataSetChanged()  // 通知 Adapter 数据变化
    }

    override fun onDestroyView() {
        super.onDestroyView()


    }

    private fun setRankFromTitle(title: String) {
        // Maps the four known titles to orders 1 to 4. Any other title keeps the previous
        // rankOrder.
        when (title) {
            "热听榜" -> {
                rankOrder = 1
            }
            "飙升榜" -> {
                rankOrder = 2
            }
            "最新榜" -> {
                rankOrder = 3
            }
            "人气榜" -> {
                rankOrder = 4
            }
            else -> {
            }
        }
    }
}
