/*
 * Plays a user-chosen charging video over the lock screen. It closes its activity when the video
 * ends, when playback fails, or when a battery event reports a full battery. initView sets the
 * window flags, starts the video and pauses app music, first noting whether music playback had
 * been requested; onDestroy resumes that music. Battery events arrive through EventBus, which is
 * registered in onCreate and unregistered in onDestroy, and the fragment also listens to its own
 * video player. Lifecycle callbacks pause, resume and finally release that one player instance.
 */
package com.garrilix.gncdw.charge

import android.os.BatteryManager
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import androidx.core.view.isVisible
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.walk.BatteryChangeEvent
import com.garrilix.gncdw.databinding.FragmentToolChargeAnimBinding
import com.garrilix.gncdw.player.music.MusicManager
import com.garrilix.player.video.CacheProvider
import com.garrilix.player.video.VideoPlayerWrapper
import com.garrilix.gncdw.viewmodel.ToolMainViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.walk.utils.PowerUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.LogUtil
import unnamed.SettingsStore
import unnamed.WindowUtil

class ToolChargeAnimFragment : BaseDbFragment<ToolMainViewModel, FragmentToolChargeAnimBinding>(),
    Player.Listener {

    /**
     * True when app music had a pending play request as this screen opened; onDestroy reads it to
     * restart that music.
     */
    private var wasPlayingMusic = false
    /**
     * Created with the fragment and reused for its whole life; it is paused in onStop, played again
     * in onResume, and released in onStop once the activity is finishing, destroyed or recreated.
     */
    private val videoPlayer = VideoPlayerWrapper.obtain(
        AppContext.mApp
    ).apply {
        dataSourceFactory =
            CacheProvider(
                AppContext.mApp,
                1024 * 1024 * 1024L,
                120 * 1024 * 1024L,
                CacheProvider.obtain(
                    AppContext.mApp
                )
            )
    }

    /**
     * Reads three settings and loads the video only when a file path is stored; with an empty path
     * nothing is loaded or played. Loop defaults to true, which gives REPEAT_MODE_ONE. Looping off
     * gives REPEAT_MODE_OFF, and then the end of the video closes the activity through
     * onPlaybackStateChanged.
     */
    private fun startChargeVideo() {
        val videoPath =
            SettingsStore.getString("KEY_BATTERY_CHARGE_ANIM_FILE", "")
        val voicePath =
            SettingsStore.getString("BATTERY_CHARGING_CONNECT_VOICE", "")
        val isVideoLoop =
            SettingsStore.getBoolean("KEY_BATTERY_VIDEO_ISLOOP", true)
        val repeatMode = if (isVideoLoop) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        if (!TextUtils.isEmpty(videoPath)) {
            videoPlayer.setVideoSurfaceView(mDatabind.videoView)
            videoPlayer.setRepeatMode(repeatMode)
            videoPlayer.addListener(this)
            videoPlayer.loadMedia(videoPath)
            videoPlayer.prepare()
            videoPlayer.play()
        }
        // Sound follows the voice setting: an empty voice path gives volume 1, and any stored path
        // mutes the video with volume 0.
        videoPlayer.setVolume(if (TextUtils.isEmpty(voicePath)) 1f else 0f)
    }


    override fun initView(savedInstanceState: Bundle?) {

        // Lets the activity show above the keyguard and dismiss it, and forces hardware
        // acceleration on for the window.
        mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        mActivity.window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
        WindowUtil.showOverLockScreen(mActivity)
        startChargeVideo()
        // The request flag must be read before pausePlayback, because pausing clears it in
        // ExoMusicPlayer.pause.
        wasPlayingMusic = MusicManager.player.isPlayRequested()
        MusicManager.pausePlayback()
    }

    /**
     * MAIN_ORDERED delivers on the main thread and queues the event even when it is posted from
     * there. Null events, and events that arrive while isDetachedFromUi is true, are ignored. Of
     * the statuses, only FULL acts: it finishes the activity unless the activity is already
     * finishing or destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBatteryChangeEvent(event: BatteryChangeEvent?) {
        LogUtil.d("BatteryChanging", "onBatteryChangeEvent ---- ")
        if (event != null && !isDetachedFromUi) {
            if (event.isBatteryChanging) {
                val status = event.status
                LogUtil.i(
                    "BatteryChanging",
                    "getStatus==${status}PowerUtil.getLevel==${PowerUtil.getLevel(mActivity)}"
                )
                when (status) {
                    BatteryManager.BATTERY_STATUS_UNKNOWN -> {

                    }

                    BatteryManager.BATTERY_STATUS_CHARGING -> {

                    }

                    BatteryManager.BATTERY_STATUS_DISCHARGING -> {

                    }

                    BatteryManager.BATTERY_STATUS_NOT_CHARGING -> {

                    }

                    BatteryManager.BATTERY_STATUS_FULL -> {

                        if (!mActivity.isDestroyed && !mActivity.isFinishing) {
                            mActivity.finish()
                        }

                    }
                }


            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    /**
     * Unregistering pairs with the register call in onCreate. setLooping(false) switches music to
     * PlayOnce and calls start, so music that was requested before the screen opened plays again;
     * if it had reached its end, it starts from the beginning.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (wasPlayingMusic) {
            MusicManager.setLooping(false)
        }
    }


    /**
     * Keep-screen-on is held only between onResume and onPause.
     */
    override fun onPause() {
        super.onPause()
        mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * STATE_READY makes the video view visible, and STATE_ENDED closes the activity.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        when (playbackState) {
            Player.STATE_IDLE -> {

            }

            Player.STATE_BUFFERING -> {

            }

            Player.STATE_READY -> {
                mDatabind.videoView.isVisible = true
            }

            Player.STATE_ENDED -> {
                mActivity.finish()
            }
        }

    }

    /**
     * Any playback error closes the activity.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        mActivity.finish()
    }


    override fun onResume() {
        super.onResume()
        mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        videoPlayer.play()
    }


    override fun onStop() {
        super.onStop()
        // A plain stop pauses the player; it is released only when the activity is leaving or recreated.
        videoPlayer.pause()
        if (mActivity.isFinishing || mActivity.isDestroyed || mActivity.isChangingConfigurations) {
            videoPlayer.release()
        }
    }

}
