/*
 * Drives a ringtone playback detail screen. It mirrors the shared MusicManager player into
 * view-model LiveData and binding views, and routes button taps to playback, favorites, download,
 * timer and ringtone-setting actions. The player's isPlaying LiveData feeds
 * onPlayStateChangeObserver, which syncs currentSound, swaps the play icon, spins the cover and
 * starts or cancels a once-a-second progress loop; currentSound in turn feeds updateSoundInfo.
 * While the seek bar is dragged, isSeeking stops the loop from overwriting the labels, and the
 * player seeks only on release. Download state is re-read from SoundRepository on resume, on each
 * play-state change and after a finished download.
 */
package com.garrilix.gncdw.ui.fragment

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.widget.SeekBar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.garrilix.common.app.AppContext
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.gncdw.R
import com.garrilix.gncdw.databinding.ToolFragmentMusicPlayBinding
import com.garrilix.gncdw.player.music.MusicManager
import com.garrilix.player.video.DownloadManagerHolder
import com.garrilix.gncdw.ui.dialog.DiyTimerTaskDialog
import com.garrilix.gncdw.ui.dialog.MusicChargeSettingDialog
import com.garrilix.gncdw.ui.dialog.PlayMusicListDialog
import com.garrilix.gncdw.ui.dialog.TimerTaskDialog
import com.garrilix.gncdw.utils.CountDownUtils
import com.garrilix.gncdw.utils.HintToastUtils
import com.garrilix.gncdw.utils.SoundRepository
import com.garrilix.gncdw.viewmodel.ToolMusicPlayViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DownloadListener
import unnamed.FileDownloader
import unnamed.ImageLoader
import unnamed.SettingsStore
import unnamed.StatusBarPaddingHelper
import unnamed.UserConfig
import unnamed.WindowUtil

/**
 * 铃声播放详情页面
 */
class ToolMusicPlayFragment : BaseDbFragment<ToolMusicPlayViewModel, ToolFragmentMusicPlayBinding>() {

    /**
     * Set once a countdown has been started from this screen, so later timer picks only reset the
     * time through CountDownUtils.setTime instead of starting another countdown; nothing here sets
     * it back to false.
     */
    private var isTimerRunning = false
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; the progress loop skips
     * updateProgress while it is set, so the dragged position is not overwritten.
     */
    private var isSeeking = false

    companion object {
        /**
         * Stores showFinish under IS_SHOW_FINISH; initView reads it back into mViewModel.playing.
         */
        fun newInstance(showFinish: Boolean): ToolMusicPlayFragment {
            val args = Bundle()
            val fragment = ToolMusicPlayFragment()
            args.putBoolean("IS_SHOW_FINISH", showFinish)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Rotates ivSound through a full turn. It is created in initView and then started, paused or
     * resumed by the play-state observer, so it stays null until initView runs.
     */
    private var animator: ObjectAnimator? = null

    // 懒加载StringBuilder
    private val strBuilder: StringBuilder by lazy { StringBuilder() }
    /**
     * Each new value, observed in createObserver, refreshes the title, artist, timing, cover and
     * favorite icon through updateSoundInfo.
     */
    private val currentSound = MutableLiveData<SoundTypeListBean.Result.Data.SoundItem?>(null)
    private val downloadManager by lazy { DownloadManagerHolder.getDownloadManager(AppContext.mApp) }

    /**
     * 播放状态变化订阅
     */
    private val onPlayStateChangeObserver = Observer<Boolean> { isPlaying ->
        if (isPageInvalid()) return@Observer

        // The observer takes the sound from MusicManager rather than from the event; when no sound
        // is loaded, it leaves the screen unchanged.
        val sound = MusicManager.getCurrentSound()
        if (sound == null) return@Observer

        // 只有当声音对象改变时才更新
        if (sound != currentSound.value) {
            // Assigning only on change keeps updateSoundInfo, and the cover reload it triggers,
            // from running on every play/pause toggle.
            currentSound.value = sound
        }

        // 根据播放状态更新UI
        if (isPlaying == true) {
            mDatabind.ivPlayState.setImageResource(R.drawable.ic_music_pause)
            animator?.apply {
                duration = 10000
                repeatCount = Animation.INFINITE
                // resume continues a paused spin from its current angle, and start runs only if
                // the animator never started, so repeated playing=true events do not reset the
                // rotation to 0.
                if (isPaused) resume() else if (!isStarted) start()
            }
        } else {
            mDatabind.ivPlayState.setImageResource(R.drawable.ic_music_play)
            animator?.pause()
        }

        // 播放中每秒刷新一次进度
        if (isPlaying == true) {
            // This guard keeps a single loop alive; another playing event while one is active
            // launches nothing.
            if (progressJob == null || progressJob?.isActive == false) {
                // The loop only waits on IO and hops to Main for each UI write; being in
                // lifecycleScope, it also ends with the fragment if it is not cancelled earlier.
                progressJob = lifecycleScope.launch(Dispatchers.IO) {

                    while (true) {
                        withContext(Dispatchers.Main) {
                            if (!isSeeking) {
                                updateProgress()
                            }
                        }
                        delay(1000)
                    }
                }
            }

        } else {
            // 如果已经接近播放结束，直接更新到最终状态
            val currentPosition = MusicManager.getCurrentPosition()
            val duration = MusicManager.getDuration()
            // Compares whole seconds. Position 59 800 and duration 60 000 give 59 vs 60, so there
            // is no snap. Position 60 100 and duration 60 400 both give 60, so the player seeks to
            // the end and the bar shows full before the loop stops.
            if (currentPosition / 1000 == duration / 1000) {
                MusicManager.seekTo(duration)
                updateProgress()
            }
            // 停止播放时取消更新任务
            progressJob?.cancel()
            progressJob = null
        }

        // Every play-state change also re-checks the download icon for the possibly new current
        // sound.
        checkDownloadStatus()
    }


    /**
     * 更新进度
     */
    private fun updateProgress() {
        val currentPosition = MusicManager.getCurrentPosition()
        val duration = MusicManager.getDuration()

        // As everywhere in this class, totalTime receives the elapsed position and currentTime the
        // full track length.
        mViewModel.totalTime.value = formatTime(currentPosition)
        mViewModel.currentTime.value = formatTime(duration)
        // Progress is a whole percentage: 30 000 ms of 120 000 ms gives 25.
        mViewModel.progress.value = (100 * currentPosition / duration).toInt()
    }

    /**
     * 声音下载订阅 - 检查是否下载
     */
    private fun checkDownloadStatus() {
        // Without a current sound there is nothing to look up, so the icon keeps its last state.
        if (currentSound.value == null) return

        lifecycleScope.launch(Dispatchers.IO) {
            // The repository lookup runs on IO; its result picks the checked or plain download
            // icon back on Main.
            val isDownloaded = SoundRepository.isDownloaded(currentSound.value!!, 1)

            withContext(Dispatchers.Main) {
                if (isDownloaded) {
                    ImageLoader.loadResource(
                        mActivity,
                        R.drawable.ic_play_download_check,
                        mDatabind.ivDownload
                    )
                } else {
                    ImageLoader.loadResource(
                        mActivity,
                        R.drawable.ic_play_download,
                        mDatabind.ivDownload
                    )
                }
            }
        }
    }

    /**
     * 收藏或取消声音订阅
     */
    private val onStoreStateChangeObserver = Observer<Boolean?> {
        if (isPageInvalid()) return@Observer
        handleFavoriteResult(it)
    }

    /**
     * 处理收藏结果
     */
    private fun handleFavoriteResult(isFavorite: Boolean?) {
        // Null storeState values are ignored, so no toast shows. true shows the favorited toast
        // and checked icon; false shows the removal toast and plain icon.
        if (isPageInvalid() || isFavorite == null) return

        if (isFavorite) {
            ToastUtils.show("收藏成功")
            updateFavoriteIcon(true)
        } else {
            ToastUtils.show("取消收藏成功")
            updateFavoriteIcon(false)
        }
    }

    /**
     * 更新收藏图标
     */
    private fun updateFavoriteIcon(isFavorite: Boolean) {
        val iconRes = if (isFavorite) R.drawable.ic_play_favorites_check else R.drawable.ic_play_favorites
        ImageLoader.loadResource(mActivity, iconRes, mDatabind.ivFavorite)
    }

    /**
     * 毫秒转为 时:分:秒 文本
     */
    private fun formatTime(time: Long): String {
        // Clearing the shared builder lets each call reuse it. Every caller here runs on the main
        // thread, and toString returns a new String, so earlier results are unaffected.
        strBuilder.delete(0, strBuilder.length) // 复用StringBuilder

        // Hours appear only when nonzero: 3 725 000 ms gives "01:02:05", while 125 000 ms gives
        // "02:05".
        val hour = time / 3600000
        if (hour > 0) {
            strBuilder.append(String.format("%02d", hour.toInt())).append(":")
        }

        val min = (time % 3600000) / 60000
        strBuilder.append(String.format("%02d", min.toInt())).append(":")

        val second = time % 60000 / 1000
        strBuilder.append(String.format("%02d", second.toInt()))

        return strBuilder.toString()
    }



    /**
     * Handle to the progress loop; null or inactive lets the next playing event launch a new one.
     */
    private var progressJob: Job? = null

    override fun initData() {
        // 从管理器获取当前声音
        currentSound.value = MusicManager.getCurrentSound()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()

        activity?.let {
            // Makes the window translucent and pads flTranslucent by the status bar height, so its
            // content sits below the bar.
            WindowUtil.setTranslucent(it)
            StatusBarPaddingHelper.apply(mDatabind.flTranslucent, WindowUtil.getStatusBarHeight(it))
        }

        arguments?.let { bundle ->
            mViewModel.playing.value = bundle.getBoolean("IS_SHOW_FINISH")
        }

        // SeekBar拖动
        mDatabind.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val total = mDatabind.seekBar.max
                val totalTime = MusicManager.getDuration()
                // Labels follow the bar without seeking: progress 50 of max 100 on a 200 000 ms
                // track shows "01:40". Because fromUser is not checked, bound progress updates
                // also pass through here.
                mViewModel.totalTime.value = formatTime(((progress * 1.0f / total) * totalTime).toLong())
                mViewModel.currentTime.value = formatTime(totalTime)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isSeeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val progress = mDatabind.seekBar.progress * 1.0f / mDatabind.seekBar.max
                val totalTime = MusicManager.getDuration()

                // Seeks once, on release, then clears isSeeking so the loop resumes; a position of
                // 0.25 on a 240 000 ms track seeks to 60 000 ms.
                MusicManager.seekTo((progress * totalTime).toLong())
                isSeeking = false
            }
        })

        animator = ObjectAnimator.ofFloat(mDatabind.ivSound, "rotation", 0f, 360f)

// 如果需要隐藏设置按钮
        if (UserConfig.config.is_show_set_ring == 0) {
            mDatabind.tvSetRing.visibility = View.GONE
        }


    }

    override fun createObserver() {
        super.createObserver()
        // All three observers use the fragment as owner, so they stop with its lifecycle. If the
        // player's LiveData already holds a value, it is delivered on attach, which sets the icon,
        // spin and loop for a sound that is already playing.
        MusicManager.player.getIsPlaying().observe(this, onPlayStateChangeObserver)
        currentSound.observe(this) { updateSoundInfo(it) }
        mViewModel.storeState.observe(this, onStoreStateChangeObserver)
    }

    /**
     * 更新声音信息
     */
    private fun updateSoundInfo(sound: SoundTypeListBean.Result.Data.SoundItem?) {
        // A null sound leaves every field as it was.
        sound ?: return

        mViewModel.artistName.value = sound.singer
        mViewModel.musicTitle.value = sound.title

        val currentPosition = MusicManager.getCurrentPosition()
        val duration = MusicManager.getDuration()
        mViewModel.totalTime.value = formatTime(currentPosition)
        mViewModel.currentTime.value = formatTime(duration)
        mViewModel.progress.value = (100 * currentPosition / duration).toInt()

        // 更新声音图片
        ImageLoader.loadUrl(AppContext.mApp, sound.imgurl, mDatabind.ivSound)

        // 根据收藏状态更新图标
        updateFavoriteIcon(sound.is_store == "1")
    }

    override fun onResume() {
        super.onResume()
        WindowUtil.restore(mActivity)
        // Re-checked on each resume, so the icon is refreshed whenever the screen returns to the
        // foreground.
        checkDownloadStatus()
    }

    inner class ProxyClick {
        /**
         * 播放或暂停
         */
        fun playOrPause() {
            // ClickUtils.canClick drops rapid repeat taps. The not-playing branch calls
            // MusicManager.setLooping. The icon and spin change later through the isPlaying
            // observer, not here.
            if(!ClickUtils.canClick()) return
            if (MusicManager.isPlaying()) {
                MusicManager.pausePlayback()
            } else {
                MusicManager.setLooping()
            }
        }

        /**
         * 打开铃声设置页面
         *
         */
        fun openRingtoneSettings() {
            if(!ClickUtils.canClick()) return
            // Returns silently when there is no sound or no ringUl; otherwise it opens
            // WebViewActivity with that URL under "Url" and a title under "Title".
            val sound = currentSound.value ?: return
            val ringUrl = sound.ringUl ?: return

            val intent = Intent(mActivity, WebViewActivity::class.java)
            val bundle = Bundle().apply {
                putString("Url", ringUrl)
                putString("Title", "设置铃声")
            }
            intent.putExtras(bundle)
            mActivity.startActivity(intent)
        }

        /**
         * 打开播放列表
         */
        fun showPlayList() {
            // Does nothing until a sound is loaded; the current sound is handed to the list
            // dialog.
            val sound = currentSound.value ?: return

            XPopup.Builder(mActivity)
                .asCustom(PlayMusicListDialog(mActivity, sound))
                .show()
        }

        /**
         * 下载按钮点击
         */
        fun onDownloadClick() {

            downloadMusic()
        }

        /**
         * 收藏按钮点击
         */
        fun onFavoriteClick() {
            val sound = currentSound.value ?: return

                // The request direction follows the sound's is_store flag. The outcome comes back
                // through storeState, and onStoreStateChangeObserver shows the toast and swaps the
                // icon.
                if (sound.is_store == "1") {
                    mViewModel.quXiaoStoreMusic(sound)
                } else {
                    mViewModel.storeMusic(sound)
                }

        }

        /**
         * 返回按钮点击
         */
        fun onBackClick() {
            activity?.finish()
        }

        /**
         * 定时关闭按钮点击
         */
        fun onTimerClick() {
            XPopup.Builder(mActivity)
                .asCustom(TimerTaskDialog(mActivity) { time ->
                    when (time) {
                        // Option 0 clears the timer and option 5 opens the custom dialog. Any
                        // other option sets the minutes stored under DIY_TIMER_MINUTE, so the
                        // option value itself is not used as the duration.
                        0 -> CountDownUtils.setTime(0, 0)
                        5 -> showDiyTimerDialog()
                        else -> {
                            val duration = SettingsStore.getInt("DIY_TIMER_MINUTE")
                            CountDownUtils.setTime(0, duration)
                            // Only the first pick starts the countdown; later picks just reset the
                            // time.
                            if (!isTimerRunning) {
                                CountDownUtils.startCountDown()
                                isTimerRunning = true
                            }
                        }
                    }
                })
                .show()
        }

        /**
         * 收费设置按钮点击
         */
        fun onChargeClick() {
            if(!ClickUtils.canClick()) return
            val sound = currentSound.value ?: return

            XPopup.Builder(mActivity)
                .asCustom(MusicChargeSettingDialog(mActivity, sound) {
                })
                .show()
        }


    }

    /**
     * 显示自定义定时器对话框
     */
    private fun showDiyTimerDialog() {
        XPopup.Builder(mActivity)
            .asCustom(DiyTimerTaskDialog(mActivity) {
                // Reads the hour and minute from SettingsStore when the dialog calls back, sets
                // them, and starts the countdown only if this screen has not already started one.
                val hour = SettingsStore.getInt("DIY_TIMER_HOUR")
                val minute = SettingsStore.getInt("DIY_TIMER_MINUTE")

                CountDownUtils.setTime(hour, minute)
                if (!isTimerRunning) {
                    CountDownUtils.startCountDown()
                    isTimerRunning = true
                }
            })
            .show()
    }

    /**
     * 下载音乐
     */
    private fun downloadMusic() {
        val sound = currentSound.value ?: return
        val url = sound.audiourl
        val name = sound.title

        // An empty or null audiourl ends here before any downloader is created.
        if (TextUtils.isEmpty(url)) return

        FileDownloader(mActivity).apply {
            download(url, name)
            setListener(object : DownloadListener {
                override fun onError() {
                    // Success and failure each show a hint toast on the activity.
                    HintToastUtils.show(mActivity, "下载失败")
                }

                override fun onSuccess() {
                    HintToastUtils.show(mActivity, "下载成功")
                    // Saving runs on GlobalScope, so it is not cancelled when the fragment is
                    // destroyed.
                    GlobalScope.launch {
                        SoundRepository.saveSoundItem(sound)
                        // Refreshes the download icon once the row is saved, so it reflects the finished file.
                        withContext(Dispatchers.Main) { checkDownloadStatus() }
                    }
                }
            })
        }
    }

}
