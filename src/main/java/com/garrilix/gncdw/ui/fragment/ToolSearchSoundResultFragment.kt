/*
 * Shows sound search results in a list and drives playback, downloading, favouriting and ringtone
 * links from its rows. A search word arrives through the app-wide searchWordEvent, or from
 * SettingsStore on resume, and goes to the view model, whose searchResults and searchFailed
 * LiveData fill or empty the adapter. Tapping a row plays or toggles the sound through the shared
 * MusicManager singleton. playingPosition records the row this fragment started, while the isPlay
 * and isSelect flags on the list items carry the row state. The player's isPlaying LiveData brings
 * those flags back in line, resetting them when another callback has taken over MusicManager.
 */
package com.garrilix.gncdw.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.offline.DownloadManager
import com.garrilix.common.app.AppContext
import com.garrilix.common.app.appEvents
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.gncdw.R
import com.garrilix.gncdw.databinding.ToolFargmentSearchSoundResultBinding
import com.garrilix.gncdw.player.music.MusicManager
import com.garrilix.player.video.DownloadManagerHolder
import com.garrilix.gncdw.ui.adapter.ToolNewMusicAdapter
import com.garrilix.gncdw.ui.dialog.MusicChargeSettingDialog
import com.garrilix.gncdw.ui.dialog.MusicDetailMoreDialog
import com.garrilix.gncdw.utils.HintToastUtils
import com.garrilix.gncdw.utils.SoundRepository
import com.garrilix.gncdw.viewmodel.ToolSearchSoundResultViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.DownloadListener
import unnamed.FileDownloader
import unnamed.SettingsStore

class ToolSearchSoundResultFragment :
    BaseDbFragment<ToolSearchSoundResultViewModel, ToolFargmentSearchSoundResultBinding>() {


    /**
     * Row state lives in flags on the items of soundAdapter.data, which are changed in place
     * before each notify call.
     */
    private val soundAdapter by lazy { ToolNewMusicAdapter() }
    /**
     * Updated only by the searchWordEvent observer, and compared in onResume to decide whether to
     * search again.
     */
    private var searchWord = ""

    private val player = MusicManager
    /**
     * An index into soundAdapter.data, with -1 meaning no row; it is not tied to a sound id.
     */
    private var playingPosition = -1
    private val downloadManager: DownloadManager by lazy {
        DownloadManagerHolder.getDownloadManager(AppContext.mApp)
    }


    /**
     * Tapping the row already in playingPosition toggles pause or looping playback and redraws
     * that one row. Tapping any other row starts its sound, moves playingPosition and reselects
     * the whole list. In both cases the sound is saved, the playlist is replaced and the player
     * screen opens.
     */
    private fun playNewMusic(position: Int) {
        val sound = soundAdapter.data[position]//点击的item
        // Registering this fragment's callback lets the isPlaying observer in createObserver treat
        // the playback as its own; otherwise it would clear the row's flags.
        if (playerListener != MusicManager.getCallback()) {
            MusicManager.setCallback(playerListener)
        }


        // Example: with playingPosition 2 and the player running, tapping row 2 pauses it and sets
        // isPlay false on row 2 only.
        if (playingPosition == position) { //点击的是当前正在播放的
            if (player.isPlaying()) {
                player.pausePlayback()
                soundAdapter.data[position].isPlay = false
            } else {
                player.setLooping()
                soundAdapter.data[position].isPlay = true
            }
            soundAdapter.notifyItemChanged(position)
        } else {
            player.playSound(AppContext.mApp, sound)
            player.setLooping()
            soundAdapter.data[position].isPlay = true
            playingPosition = position
            // Clears isSelect on every item and then marks only this row.
            selectItem(position)
        }


        //同步歌单
        GlobalScope.launch {
            // Fire-and-forget on GlobalScope, so navigation below does not wait for the save.
            SoundRepository.saveMusicItem(sound)

        }
        // The playlist is the whole current result list, not only the tapped sound.
        MusicManager.setPlaylist(mViewModel.searchResults.value)
        navigateTo(ToolMusicPlayFragment())
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun initAdapter() {
        setupRecyclerView(mDatabind.rvSoundSearch, LinearLayoutManager(context), soundAdapter, false)
        soundAdapter.setOnItemClickListener { _, _, position ->
            playNewMusic(position)
        }
        soundAdapter.setOnItemChildClickListener { _, view, position ->
            val musicItem = soundAdapter.data[position]
            when (view.id) {
                R.id.ivMore -> {
                    XPopup.Builder(mActivity).asCustom(
                        MusicDetailMoreDialog(mActivity, musicItem) { index ->
                            when (index) {
                                //下载
                                4 -> {
                                    // Menu index 4 downloads; an empty audio url ends the handler
                                    // before a downloader is created.
                                    val url: String = musicItem.audiourl
                                    val fileName: String = musicItem.title
                                    if (TextUtils.isEmpty(url)) return@MusicDetailMoreDialog

                                    val fileDownloader = FileDownloader(mActivity)
                                    fileDownloader.download(url, fileName)
                                    // The listener is attached after download() has been called.
                                    fileDownloader.setListener(object : DownloadListener {
                                        override fun onError() {
                                            HintToastUtils.show(mActivity, "下载失败")
                                        }

                                        override fun onSuccess() {
                                            HintToastUtils.show(mActivity, "下载成功")
                                            //保存到本地
                                            GlobalScope.launch {
                                                // The item is stored locally only in onSuccess, so a
                                                // failed download saves nothing.
                                                SoundRepository.saveSoundItem(musicItem)
                                            }
                                        }
                                    })
                                }
                                //收藏
                                3 -> {
                                    // Throttles repeated taps under the "收藏按钮" key within 1200 ms.
                                    if (!ClickUtils.checkClick("收藏按钮", 1200)) return@MusicDetailMoreDialog
                                    // Only the exact string "1" counts as already stored; any
                                    // other value, empty included, leads to storeMusic.
                                    if (musicItem.is_store == "1") {
                                        mViewModel.quXiaoStoreMusic(musicItem)
                                    } else {
                                        mViewModel.storeMusic(musicItem)
                                    }
                                }

                                //设置
                                1 -> {
                                    if (!ClickUtils.canClick()) return@MusicDetailMoreDialog
                                    // Menu index 1 opens the item's ringUl page in the in-app web
                                    // view.
                                    RingtoneSettingBridge().openRingtoneSetting(musicItem.ringUl)
                                }

                                //收费设置
                                2 -> {
                                    XPopup.Builder(mActivity).asCustom(
                                        MusicChargeSettingDialog(mActivity, musicItem) {}
                                    ).show()
                                }
                            }
                        },
                    ).show()
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectItem(position: Int) {
        val list = soundAdapter.data
        list.forEachIndexed { index, item ->
            item.isSelect = false
        }
        list.getOrNull(position)?.isSelect = true
        soundAdapter.notifyDataSetChanged()//刷新全部
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        // 播放状态
        MusicManager.player.getIsPlaying().observe(this) { playing: Boolean? ->
            soundAdapter.data.getOrNull(playingPosition)?.let { item ->
                if (playerListener == MusicManager.getCallback()
                    && item == MusicManager.getCurrentSound()
                ) {
                    // A null value counts as not playing.
                    item.isPlay = playing == true
                    soundAdapter.notifyDataSetChanged()//刷新全部
                } else if (item.isSelect || item.isPlay) { //选中 or 播放状态
                    item.isPlay = false
                    selectItem(-1)
                    playingPosition = -1
                }
            }
        }


        //收藏 callback
        mViewModel.storeStatus.observe(this, { storeStatus ->
            if (isFragmentInvalid() || storeStatus == null) return@observe
            // true means the item is now stored and false means it was removed; the list is then
            // fully redrawn.
            if (storeStatus) ToastUtils.showShort("收藏成功") else ToastUtils.showShort("取消收藏成功")
            soundAdapter.notifyDataSetChanged()
        })

        //接收来自搜索界面回调
        appEvents().searchWordEvent.observeInFragment(this, Observer {
            // The request is sent before the word is recorded, so onResume compares against the
            // last word that came through the event.
            mViewModel.requestSearchSoundList(it)
            searchWord = it
        })


        mViewModel.searchResults.observe(viewLifecycleOwner) {
            // The empty view is turned off on success, so an empty result list shows a blank list.
            soundAdapter.isUseEmpty = false
            soundAdapter.setList(it)
        }

        mViewModel.searchFailed.observe(viewLifecycleOwner) {
            // On failure the list is cleared and the empty-search layout takes its place.
            soundAdapter.setList(null)
            soundAdapter.isUseEmpty = true
            soundAdapter.setEmptyView(R.layout.tool_empty_search_sound)
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        // The layout's click binding receives a new bridge instance.
        mDatabind.click = RingtoneSettingBridge()
        initAdapter()
    }

    // 解决当前搜索词跟上次搜索词不一样的问题
    override fun onResume() {
        super.onResume()
        // Example: if the last event word was "rain" and the stored word is "wind", "wind" is
        // searched; searchWord still stays "rain".
        val storedWord = SettingsStore.getString("SEARCH_WORD")
        if (searchWord != storedWord) {
            mViewModel.requestSearchSoundList(storedWord)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    // 打开设置铃声的网页
    inner class RingtoneSettingBridge() {
        fun openRingtoneSetting(url: String) {
            // Opens the url in WebViewActivity with the "设置铃声" title.
            WebViewActivity.start(mActivity, url, "设置铃声", true)
        }

    }

    /**
     * A callback with no overrides; its object identity marks this fragment as the owner of
     * MusicManager in the checks in playNewMusic and createObserver.
     */
    private val playerListener:MusicManager.MusicManagerCallback by lazy {
        object : MusicManager.MusicManagerCallback {}

    }


}
