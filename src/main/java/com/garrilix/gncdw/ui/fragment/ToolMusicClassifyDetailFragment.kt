/*
 * Shows one category of sounds in a list, loaded through the view model with the type taken from
 * the fragment arguments, and lets the user play, pause and act on each item. A row tap goes to
 * playNewMusic, which drives the shared MusicManager singleton and keeps playingPosition and each
 * item's isPlay and isSelect flags in step with the adapter. Observers on the player's isPlaying
 * state and the view model's storeState redraw the list. initData sends the type field, so the
 * argument value reaches the request only if initView has already run.
 */
package com.garrilix.gncdw.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.offline.DownloadManager
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.app.AppContext
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.gncdw.R
import com.garrilix.gncdw.databinding.ToolFragmentMusicClassifyDetailBinding
import com.garrilix.gncdw.player.music.MusicManager
import com.garrilix.player.video.DownloadManagerHolder
import com.garrilix.gncdw.ui.adapter.ToolNewMusicAdapter
import com.garrilix.gncdw.ui.dialog.MusicChargeSettingDialog
import com.garrilix.gncdw.ui.dialog.MusicDetailMoreDialog
import com.garrilix.gncdw.utils.HintToastUtils
import com.garrilix.gncdw.utils.SoundRepository
import com.garrilix.gncdw.viewmodel.ToolMainBannerDetailViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initRecycler
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.DownloadListener
import unnamed.FileDownloader

class ToolMusicClassifyDetailFragment : BaseDbFragment<ToolMainBannerDetailViewModel, ToolFragmentMusicClassifyDetailBinding>() {
    private val soundAdapter by lazy { ToolNewMusicAdapter() }

    companion object {
        /**
         * The "TYPE" and "TITLE" keys written here are the ones initView reads back.
         */
        fun newInstance(type: String,title:String): ToolMusicClassifyDetailFragment {
            val bundle = Bundle()
            val fragment = ToolMusicClassifyDetailFragment()
            bundle.putString("TYPE", type)
            bundle.putString("TITLE", title)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Used only while no arguments exist; if arguments exist but lack "TYPE", initView replaces it
     * with "315873".
     */
    private var type = "113903"
    private val musicPlayer = MusicManager
    /**
     * Index into soundAdapter.data of the item this fragment started, or -1 when none is tracked.
     */
    private var playingPosition = -1

    @SuppressLint("NotifyDataSetChanged")
    private fun setupRecyclerView() {

        val adapter = soundAdapter
        mDatabind.rvMusic.initRecycler(
            LinearLayoutManager(context), adapter, false
        )
        adapter.setOnItemClickListener { _, _, position ->
            playNewMusic(position)
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val currentMusic = adapter.data[position]
            when (view.id) {
                R.id.ivMore -> {
                    // The dialog reports an action id: 1 opens the ringtone page, 2 the charge
                    // dialog, 3 toggles collection and 4 downloads; any other id does nothing.
                    val popupView =
                        MusicDetailMoreDialog(mActivity, currentMusic) { id ->
                            when (id) {
                                2 -> {
                                    XPopup.Builder(mActivity)
                                        .asCustom(MusicChargeSettingDialog(mActivity, currentMusic) {})
                                        .show()

                                }
                                1 -> {
                                    if (ClickUtils.isRingtoneAllowed()){
                                        ClickHandler().openRingtoneSetting(currentMusic.ringUl)
                                    }

                                }
                                3 -> {
                                    // Taps under the same key within 1200 ms are dropped, so quick
                                    // double taps send only one request; is_store "1" means the
                                    // item is already collected.
                                    if (ClickUtils.isClickAllowed("收藏按钮", 1200)) {
                                        if (currentMusic.is_store == "1") {
                                            mViewModel.quXiaoStoreMusic(currentMusic)
                                        } else {
                                            mViewModel.storeMusic(currentMusic)
                                        }
                                    }

                                }
                                4->{
                                    val downUrl = currentMusic.audiourl
                                    val fileName = currentMusic.title
                                    // With an empty audio url nothing is downloaded and no toast
                                    // is shown.
                                    if (!TextUtils.isEmpty(downUrl)) {
                                        val fileDownloader = FileDownloader(mActivity)
                                        fileDownloader.download(downUrl, fileName)
                                        fileDownloader.setListener(object :
                                            DownloadListener {
                                            override fun onSuccess() {
                                                HintToastUtils.show(mActivity, "下载成功")

                                                // The item is saved to the repository only after a
                                                // successful download, off the main thread.
                                                GlobalScope.launch {
                                                    SoundRepository.saveSoundItem(currentMusic)
                                                }
                                            }

                                            override fun onError() {
                                                HintToastUtils.show(mActivity, "下载失败")
                                            }
                                        })
                                    }
                                }

                            }
                        }
                    XPopup.Builder(mActivity)
                        .asCustom(popupView)
                        .show()
                }

            }
        }


    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectItem(position: Int) {
        // Clears every flag first so that at most one item is selected; an out-of-range position
        // such as -1 leaves all items cleared.
        val list = soundAdapter.data
        for (i in 0 until list.size) {
            list[i].isSelect = false
        }
        list.getOrNull(position)?.isSelect = true
        soundAdapter.notifyDataSetChanged()
    }

    private fun playNewMusic(position: Int) {
        val adapter = soundAdapter
        val music = adapter.data[position]
        // 确保设置当前播放器回调
        if (playerCallback != MusicManager.getCallback()) {
            MusicManager.setCallback(playerCallback)
        }
        // 如果正在播放当前音乐则切换暂停状态
        if (playingPosition == position) {
            if (musicPlayer.isPlaying()) {
                musicPlayer.pausePlayback()
                music.isPlay = false
            } else {
                musicPlayer.setLooping()
                music.isPlay = true
            }
            adapter.notifyItemChanged(position)
        } else {
            // 播放新的音乐
            musicPlayer.playSound(AppContext.mApp, music)
            musicPlayer.setLooping()
            music.isPlay = true
            playingPosition = position
            selectItem(position)
        }

        // Runs in both branches, so every tap, including a pause, saves the item.
        GlobalScope.launch {
            SoundRepository.saveMusicItem(music)
        }

        // 设置整个播放列表为当前推荐音频列表
        MusicManager.setPlaylist(mViewModel.soundTypes.value)
    }

    /**
     * An empty implementation; only its identity matters for the ownership checks.
     */
    private val playerCallback by lazy { object : MusicManager.MusicManagerCallback {} }

    /**
     * 播放状态显示
     */
    private fun onPlayStateChanged(isPlay: Boolean?) {
        // With playingPosition -1, getOrNull yields null and the update is ignored.
        val music = soundAdapter.data.getOrNull(playingPosition)
        if (music != null) {
            // Mirrors the player state only while this fragment's callback is registered and the
            // player's current sound is the tracked item.
            if (playerCallback == MusicManager.getCallback() && music == MusicManager.getCurrentSound()) {
                music.isPlay = isPlay == true
                soundAdapter.notifyDataSetChanged()
            } else if (music.isSelect || music.isPlay) {
                music.isPlay = false
                selectItem(-1)
                playingPosition = -1
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onCollectChanged(status: Boolean?) {
        // A null status or a destroyed view skips both the toast and the redraw; true means the
        // item was collected, false that it was removed.
        if (!isViewDestroyed() && status != null) {
            if (status) {
                ToastUtils.showShort("收藏成功")
            } else {
                ToastUtils.showShort("取消收藏成功")
            }
            soundAdapter.notifyDataSetChanged()
        }
    }
    private val downloadManager: DownloadManager by lazy {
        DownloadManagerHolder.getDownloadManager(AppContext.mApp)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        // Observed with the fragment as owner, while the list below uses viewLifecycleOwner.
        MusicManager.player.getIsPlaying().observe(this) { status ->
            onPlayStateChanged(status)
        }
        mViewModel.storeState.observe(this) { status ->
            onCollectChanged(status)
        }
        mViewModel.soundTypes.observe(viewLifecycleOwner) {
            // Each new list replaces the adapter data and updates the play-all label, e.g. a
            // 12-item list gives "播放全部(12)".
            soundAdapter.setList(it)
            mViewModel.playAllText.value = "播放全部(${it.size})"

        }
    }
    override fun initData() {
        // Requests the list for the current type with the fixed second argument "12".
        mViewModel.getSoundTypeList(type, "12")
    }
    override fun initView(savedInstanceState: Bundle?) {

        mDatabind.vm = mViewModel
        mDatabind.click = ClickHandler()
        mDatabind.included.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }

        })
        arguments?.let {
            // A missing title shows as empty text.
            mDatabind.included.titleBar.setTitle(it.getString("TITLE", ""))
            type = it.getString("TYPE", "315873")
        }
        setupRecyclerView()
    }

    /**
     * Bound to the layout through mDatabind.click and also created directly for the ringtone
     * action.
     */
    inner class ClickHandler {
        fun openRingtoneSetting(url: String) {
            WebViewActivity.start(
                mActivity,
                url,
                "设置铃声",
                true
            )
        }

        fun onPlayAll() {
            // Does nothing for an empty list; otherwise it plays item 0, which toggles pause
            // instead if item 0 is already the tracked item.
            if (soundAdapter.data.isEmpty()) return
            playNewMusic(0)
        }
    }


}
