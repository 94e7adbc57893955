/*
 * Shows one category of sounds in a list, loads it through the view model, and lets the user play,
 * pause, store and download items through MusicManager, SoundRepository and popup dialogs. The
 * TYPE argument picks which list initData requests, and the TITLE argument picks the banner image.
 * Taps go to playNewMusic, which records the active row in playingPosition and registers this
 * page's playerCallback with MusicManager. The isPlaying observer reads both to decide whether to
 * mirror playback on that row or to clear it because another page or sound took over. The
 * soundTypes observer fills the adapter, so the click handlers only index data that has already
 * loaded.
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
import com.garrilix.gncdw.databinding.ToolFragmentMusicBannerDetailBinding
import com.garrilix.gncdw.player.music.MusicManager
import com.garrilix.player.video.DownloadManagerHolder
import com.garrilix.gncdw.ui.adapter.ToolNewMusicAdapter
import com.garrilix.gncdw.ui.dialog.MusicChargeSettingDialog
import com.garrilix.gncdw.ui.dialog.MusicDetailMoreDialog
import com.garrilix.gncdw.utils.HintToastUtils
import com.garrilix.gncdw.utils.SoundRepository
import com.garrilix.gncdw.viewmodel.ToolMainBannerDetailViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupAdapter
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.FileDownloader
import unnamed.DownloadListener
import unnamed.ImageLoader
import unnamed.StatusBarHelper
import unnamed.WindowUtil

class ToolMusicBannerDetailFragment : BaseDbFragment<ToolMainBannerDetailViewModel, ToolFragmentMusicBannerDetailBinding>() {

    companion object {
        /**
         * The TYPE and TITLE keys must match the ones initView reads; a missing value falls back
         * to the defaults there.
         */
        fun newInstance(type: String, title: String): ToolMusicBannerDetailFragment {
            val args = Bundle()
            val fragment = ToolMusicBannerDetailFragment()
            args.putString("TYPE", type)
            args.putString("TITLE", title)
            fragment.arguments = args
            return fragment
        }
    }

    private val soundAdapter by lazy {
        ToolNewMusicAdapter()
    }
    /**
     * Default list type, replaced in initView whenever arguments exist, even when they hold no
     * TYPE entry.
     */
    private var type = "113903"

    private val musicPlayer = MusicManager

    /**
     * Index of the row this page last started; -1 means none, which getOrNull in the observer
     * turns into no row at all.
     */
    private var playingPosition = -1
    private val downloadManager: DownloadManager by lazy {
        DownloadManagerHolder.getDownloadManager(AppContext.mApp)
    }

    inner class ClickProxy {
        fun playFirst() {
            // Checked because playNewMusic indexes the list directly and would throw on an empty
            // list.
            if (soundAdapter.data.isEmpty()) {
                return
            }
            playNewMusic(0)
        }
        fun openSoundSettings(url: String) {
            WebViewActivity.start(mActivity, url, "设置铃声", true)
        }
    }

    /**
     * Implements no methods; only its identity is compared with MusicManager.getCallback(), so the
     * single lazy instance is what matters.
     */
    private val playerCallback by lazy {
        object : MusicManager.MusicManagerCallback {}
    }
    /**
     * Toggles or starts the sound at position, which must be a valid index. Example: with
     * playingPosition 2, tapping row 2 while it plays pauses it. Tapping row 5 instead plays row
     * 5, sets playingPosition to 5 and moves the selection there.
     */
    private fun playNewMusic
                (position: Int) {
        val adapter = soundAdapter
        val sound = adapter.data[position]
        // Registering this page's own callback object marks this page as the one driving
        // MusicManager; the observer compares against it to tell whether the sound still
        // belongs to this list.
        if (playerCallback != MusicManager.getCallback()) {
            MusicManager.setCallback(playerCallback)
        }
        if (playingPosition == position) {
            if (musicPlayer.isPlaying()) {
                musicPlayer.pausePlayback()
                adapter.data[position].setPlay(false)
            } else {
                musicPlayer.setLooping()
                adapter.data[position].setPlay(true)
            }
            adapter.notifyItemChanged(position)
        } else {
            musicPlayer.playSound(AppContext.mApp , sound)
            musicPlayer.setLooping()
            adapter.data[position].setPlay(true)
            playingPosition = position
            selectItem(position)
        }
        // Runs on GlobalScope, so the save is not cancelled when the fragment goes away.
        GlobalScope.launch {
            SoundRepository.saveMusicItem(sound)
        }


        // Hands MusicManager the whole current list after every tap, whichever branch ran.
        MusicManager.setPlaylist(mViewModel.soundTypes.value)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initAdapter() {
        mDatabind.rvMusic.setupAdapter(
            LinearLayoutManager(context),
            soundAdapter,
            false,
        )
        // Row taps and the playFirst button share playNewMusic.
        soundAdapter.setOnItemClickListener{ _, _, position ->
            playNewMusic(position)
        }
        soundAdapter.setOnItemChildClickListener { _, view, position ->
            val item = soundAdapter.data[position]
            when (view.id) {
                R.id.ivMore ->{
                    // The dialog reports the chosen option as a number from 1 to 4; any other
                    // value does nothing.
                    XPopup.Builder(mActivity)
                        .asCustom(MusicDetailMoreDialog(mActivity, item) {clickPosition ->
                                when(clickPosition){
                                    1 -> {
                                        if (ClickUtils.isValidClick()) {
                                            ClickProxy().openSoundSettings(item.ringUl)
                                        }
                                    }
                                    2 -> {
                                        XPopup.Builder(mActivity)
                                            .asCustom(MusicChargeSettingDialog(mActivity, item){
                                            })
                                            .show()
                                    }
                                    3 -> {
                                        if (ClickUtils.isValidClick("收藏按钮",1200)){
                                            // Only the exact value "1" counts as stored and leads
                                            // to the un-store call; any other value stores the
                                            // item.
                                            if (item.is_store == "1"){
                                                mViewModel.quXiaoStoreMusic(item)
                                            } else {
                                                mViewModel.storeMusic(item)
                                            }
                                        }
                                    }
                                    4 -> {
                                        val audiourl = item.audiourl
                                        val title = item.title
                                        // An empty or null url skips the download and shows no
                                        // message.
                                        if (!TextUtils.isEmpty(audiourl)) {
                                            FileDownloader(mActivity).apply {
                                                download(audiourl,title)
                                                setListener(object : DownloadListener{
                                                    override fun onError() {
                                                        HintToastUtils.show(mActivity,"下载失败")
                                                    }

                                                    override fun onSuccess() {
                                                        HintToastUtils.show(mActivity,"下载成功")
                                                        // Saved only after a successful download, unlike
                                                        // playNewMusic, which saves through saveMusicItem on
                                                        // every tap.
                                                        GlobalScope.launch {
                                                            SoundRepository.saveSoundItem(item)
                                                        }
                                                    }
                                                })
                                            }

                                        }
                                    }
                                }
                            }
                        ).show()
                }
            }
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    fun selectItem(selectPosition: Int){
        val data = soundAdapter.data
        for (index in 0 until data.size){
            // 取消选中
            data[index].setSelect(false)
        }
        // 设置选中
        data.getOrNull(selectPosition)?.setSelect(true)
        soundAdapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()

        // Mirrors playback onto the row at playingPosition only while this page's callback is
        // registered and MusicManager still holds that same sound. Otherwise another page or sound
        // took over, so a row still shown as selected or playing is cleared and playingPosition is
        // reset, and the next tap on that row starts fresh playback.
        MusicManager.player.getIsPlaying().observe(this){
                isPlaying ->
            val playedSound = soundAdapter.data.getOrNull(playingPosition)
            if (playedSound != null) {
                val shouldUpdateUI = (playerCallback == MusicManager.getCallback() &&
                        playedSound == MusicManager.getCurrentSound())

                if (shouldUpdateUI) {
                    // 只更新当前页面相关的数据
                    playedSound.setPlay(isPlaying == true)
                    soundAdapter.notifyDataSetChanged()
                } else {
                    if (playedSound.isSelect || playedSound.isPlay) {
                        playedSound.setPlay(false)
                        selectItem(-1)
                        playingPosition = -1
                    }
                }
            }
        }
        mViewModel.storeState.observe(this){
            // Skipped once the page is destroyed, since this observer is tied to the fragment
            // rather than its view lifecycle; a null value shows nothing.
            if (!isPageDestroyed()){
                it?.apply {
                    if (it){
                        ToastUtils.showShort("收藏成功")
                    } else{
                        ToastUtils.showShort("取消收藏成功")
                    }
                    // Redraws all rows so any store flag the view model changed becomes visible.
                    soundAdapter.notifyDataSetChanged()
                }
            }
        }
        // Each new list replaces the adapter data and updates the play-all label with the item
        // count, so a list of 12 items gives "播放全部(12)".
        mViewModel.soundTypes.observe(viewLifecycleOwner){list->
                soundAdapter.setList(list)
            mViewModel.playAllText.value = "播放全部(${list.size})"
            }
    }

    override fun initData() {
        // Uses whatever type holds at call time: the argument value once initView has read it,
        // otherwise the field default.
        mViewModel.getSoundTypeList(type, "12")
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        // Exposes ClickProxy to the layout, which is how bound views reach playFirst and
        // openSoundSettings.
        mDatabind.click = ClickProxy()
        WindowUtil.transparentStatusBar(mActivity)
        // Pads the translucent header by the status bar height so its content clears the now
        // transparent bar.
        StatusBarHelper.setPadding(mDatabind.flTranslucent, WindowUtil.getStatusBarHeight(mActivity))
        mDatabind.toolbar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
        arguments?.let { args ->
            type = args.getString("TYPE") ?: "315873"
            val title = args.getString("TITLE") ?: "抖音"
            // Only three titles pick a banner image; any other title leaves ivRankBg as the layout
            // set it.
            when (title) {
                "抖音" -> {
                    ImageLoader.load(mActivity, R.drawable.pic_dybgm, mDatabind.ivRankBg)
                }
                "节奏控" -> {
                    ImageLoader.load(mActivity, R.drawable.pic_qzk, mDatabind.ivRankBg)
                }
                "抒情" -> {
                    ImageLoader.load(mActivity, R.drawable.pic_sqns, mDatabind.ivRankBg)
                }
            }
        }
        initAdapter()
    }
}
