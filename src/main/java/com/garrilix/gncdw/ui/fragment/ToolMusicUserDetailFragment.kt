/*
 * Shows one of three sound lists chosen by an int argument (favorites, downloads or play history,
 * per the inline comments), reloads it from the view model on every resume and renders it through
 * one adapter. Tapping a row goes through playNewMusic, which installs this fragment's callback on
 * the shared MusicManager, starts or toggles playback and records playingPosition. The isPlaying
 * observer then syncs the row flags only while that callback and the current sound still belong to
 * this list. Row menus set a ringtone, open charge settings, toggle collection or download the
 * audio. Collection results return through storeStatus, which relies on clickedPosition being set
 * before the view model call.
 */
package com.garrilix.gncdw.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.common.app.AppContext
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.gncdw.R
import com.garrilix.gncdw.databinding.ToolFragmentMusicUserDetailBinding
import com.garrilix.gncdw.player.music.MusicManager
import com.garrilix.player.video.DownloadManagerHolder
import com.garrilix.gncdw.ui.adapter.ToolNewMusicAdapter
import com.garrilix.gncdw.ui.dialog.MusicChargeSettingDialog
import com.garrilix.gncdw.ui.dialog.MusicDetailMoreDialog
import com.garrilix.gncdw.utils.HintToastUtils
import com.garrilix.gncdw.utils.SoundRepository
import com.garrilix.gncdw.viewmodel.ToolMusicUserDetailViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setLinear
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.FileDownloader
import unnamed.DownloadListener

class ToolMusicUserDetailFragment : BaseDbFragment<ToolMusicUserDetailViewModel, ToolFragmentMusicUserDetailBinding>() {

    companion object{
        private const val TYPE = "TYPE"

        /**
         * Puts the type into the arguments; initView reads it back with a default of 1, so a
         * fragment built without it shows the favorites list.
         */
        fun newInstance(type:Int): ToolMusicUserDetailFragment {
            val args = Bundle()
            val fragment = ToolMusicUserDetailFragment()
            args.putInt(TYPE,type)
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * The object has no overrides and is used only for its identity. Comparing it with
     * musicPlayer.getCallback() tells whether the shared player was last driven from this
     * fragment, and lazy keeps that identity stable.
     */
    private val playerListener : MusicManager.MusicManagerCallback by lazy {
        object : MusicManager.MusicManagerCallback {

        }
    }

    private var type = 1

    private val musicPlayer = MusicManager
    /**
     * -1 means nothing from this list is playing; getOrNull(-1) yields null, so the isPlaying
     * observer returns early.
     */
    private var playingPosition: Int = -1
    private val soundAdapter: ToolNewMusicAdapter by lazy { ToolNewMusicAdapter() }
    /**
     * Written on every child click and read by collectResult to pick the row to drop.
     */
    private var clickedPosition: Int = 0
    private val downloadManager by lazy { 
        DownloadManagerHolder.getDownloadManager(AppContext.mApp) 
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()

        // If another screen has taken the callback or changed the sound, the else branch clears
        // the old row's flags. For example, row 2 playing becomes unselected and playingPosition
        // resets to -1.
        MusicManager.player.getIsPlaying().observe(this) { playing ->
            val currentSound = soundAdapter.data.getOrNull(playingPosition) ?: return@observe

            if (playerListener == musicPlayer.getCallback() && currentSound == musicPlayer.getCurrentSound()) {
                currentSound.isPlay = playing == true
                soundAdapter.notifyDataSetChanged()
            } else {
                if (currentSound.isSelect || currentSound.isPlay) {
                    currentSound.isPlay = false
                    updateSelection(-1)
                    playingPosition = -1
                }
            }
        }

        mViewModel.storeStatus.observe(this) { isCollect ->
            collectResult(isCollect)
        }


        // One observer serves all three types, because each load method publishes into
        // downloadList.
        mViewModel.downloadList.observe(viewLifecycleOwner) { downloadList ->
            mViewModel.playAllText.value = "播放全部(${downloadList.size})"

            if (downloadList.isNotEmpty()) {
                soundAdapter.isUseEmpty = false

                downloadList.forEach { item ->
                    item.isSelect = false // 初始化时清除选择状态
                    item.isPlay = false
                }

                soundAdapter.setList(downloadList)
            } else {
                // On an empty list the empty view is chosen by type; a type other than 1 to 3 gets
                // no empty layout set here.
                soundAdapter.isUseEmpty = true
                soundAdapter.setList(null)

                when (type) {
                    1 -> soundAdapter.setEmptyView(R.layout.tool_empty_my_favorite) // 我的收藏
                    2 -> soundAdapter.setEmptyView(R.layout.tool_empty_my_download) //  下载管理
                    3 -> soundAdapter.setEmptyView(R.layout.tool_empty_my_history) //  历史播放
                }
            }


        }

    }


    @SuppressLint("NotifyDataSetChanged")
    private fun collectResult(isCollect: Boolean?) {
        // Ignores results that arrive after the page is destroyed, and null values.
        if (isPageDestroyed() || isCollect == null) return


        if (isCollect) {
            ToastUtils.show("收藏成功")
        } else {
            if (type == 1) {
                // Only the favorites list loses the row. For example, uncollecting row 3 of 5
                // removes it, and the label becomes "播放全部(4)".
                soundAdapter.removeAt(clickedPosition)
                mViewModel.playAllText.value =
                    "播放全部(${soundAdapter.data.size})"
            }
            ToastUtils.show("取消收藏成功")
        }

        soundAdapter.notifyDataSetChanged()

    }


    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = ClickProxy()

        arguments?.let {
            type = it.getInt(TYPE, 1)
        }

        initRecycler()

    }

    override fun onResume() {
        super.onResume()

        // Reloading on each resume refreshes the list after returning from another screen.
        loadData()
    }

    private fun loadData(){
        when (type) {
            1 -> mViewModel.getMyFavoriteSoundList() // 我的收藏
            2 -> mViewModel.getDownloadList() //  下载管理
            3 -> mViewModel.getHistoryList() //  历史播放
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecycler() {
        mDatabind.rvMusic.setLinear(LinearLayoutManager(context), soundAdapter, false)

        soundAdapter.setOnItemClickListener { _, _, position ->
            playNewMusic(position)
        }

        soundAdapter.setOnItemChildClickListener { _, view, position ->
            val item = soundAdapter.data[position]
            // Stored before any dialog action, so the collect result can later find this row.
            clickedPosition = position
            when (view.id) {
                R.id.ivMore -> {
                    val moreDialog = MusicDetailMoreDialog(mActivity,item){ action ->
                        when (action) {
                            // 设置铃声
                            1 -> {
                                if (!ClickUtils.checkClick()) return@MusicDetailMoreDialog
                                ClickProxy().openRingtoneSetting(item.ringUl)
                            }
                            // 充电音设置
                            2 -> {
                                val chargeDialog = MusicChargeSettingDialog(mActivity, item) {}
                                XPopup.Builder(mActivity).asCustom(chargeDialog).show()
                            }
                            // 收藏 / 取消收藏
                            3 -> {
                                // Repeat taps within 1200 ms under the "收藏按钮" key are dropped.
                                if (!ClickUtils.checkClickInterval("收藏按钮", 1200)) return@MusicDetailMoreDialog
                                // "1" marks an already collected item, so the tap uncollects it.
                                if (item.is_store == "1") {
                                    mViewModel.quXiaoStoreMusic(item)
                                } else {
                                    mViewModel.storeMusic(item)
                                }
                            }
                            // 下载
                            4 -> {
                                val audioUrl = item.audiourl
                                val title = item.title
                                // Items without an audio URL are skipped silently.
                                if (TextUtils.isEmpty(audioUrl)) return@MusicDetailMoreDialog
                                val downloader = FileDownloader(mActivity)
                                downloader.download(audioUrl, title)
                                downloader.setListener(object : DownloadListener {
                                    override fun onError() {
                                        HintToastUtils.show(mActivity, "下载失败")
                                    }

                                    override fun onSuccess() {
                                        HintToastUtils.show(mActivity, "下载成功")
                                        // After a successful download the item is saved through
                                        // SoundRepository on GlobalScope, outside this fragment's
                                        // lifecycle.
                                        GlobalScope.launch {
                                            SoundRepository.saveSoundItem(item)
                                        }
                                    }
                                })
                            }
                        }
                    }
                    XPopup.Builder(mActivity).asCustom(moreDialog).show()
                }
            }
        }


    }

    /**
     * Tapping the same row toggles playback: it pauses if playing and otherwise calls setLooping
     * to resume. Tapping another row starts that sound and moves the selection. For example, with
     * playingPosition 2, tapping 2 while playing pauses it and redraws only row 2, while tapping 5
     * plays item 5 and sets playingPosition to 5.
     */
    private fun playNewMusic(position: Int) {
        val soundItem = soundAdapter.data[position]

        // Takes the callback back, so the isPlaying observer treats this list as the owner again.
        if (playerListener != musicPlayer.getCallback()) {
            musicPlayer.setCallback(playerListener)
        }

        if (playingPosition == position) {
            if (musicPlayer.isPlaying()) {
                musicPlayer.pausePlayback()
                soundAdapter.data[position].isPlay = false
            } else {
                musicPlayer.setLooping()
                soundAdapter.data[position].isPlay = true
            }
            soundAdapter.notifyItemChanged(position)
        } else {
            musicPlayer.playSound(AppContext.mApp, soundItem)
            musicPlayer.setLooping()
            soundAdapter.data[position].isPlay = true
            playingPosition = position
            updateSelection(position)
        }

        // Runs on every tap, including pauses, and saves the item through saveMusicItem in the
        // background.
        GlobalScope.launch {
            SoundRepository.saveMusicItem(soundItem)
        }

        // The player's playlist is replaced with the view model's current list on each tap.
        musicPlayer.setPlaylist(mViewModel.downloadList.value)

    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSelection(position: Int) {
        val sounds = soundAdapter.data
        for (i in sounds.indices) {
            sounds[i].isSelect = false
        }
        sounds.getOrNull(position)?.isSelect = true
        soundAdapter.notifyDataSetChanged()
    }

    inner class ClickProxy {
        /**
         * Starts the first row; if row 0 is already playingPosition, it toggles pause instead.
         */
        fun onPlayAll() {
            if (soundAdapter.data.isEmpty()) {
                return
            }

            playNewMusic(0)
        }

        /**
         * Opens the ringtone URL in WebViewActivity with the "设置铃声" title and a true flag.
         */
        fun openRingtoneSetting(url: String) {
            WebViewActivity.start(mActivity, url,"设置铃声",true)
        }

    }

}
