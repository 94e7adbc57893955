/*
 * Application-wide object over one ExoMusicPlayer that turns sound list items into tracks and
 * decides what happens when a track ends. init must run before end-of-track and playing-state
 * events are handled: it forces PlayOnce and, on the first call only, observes the player's
 * LiveData. When a track ends, playbackMode 1 moves to the next playlist item, matched by audio
 * URL; any other mode restarts the current sound. Both paths go through setLooping, which sets the
 * mode and starts playback.
 */
package com.garrilix.gncdw.player.music

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.exoplayer2.Player
import com.garrilix.common.app.AppContext
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.callshow.SoundTypeListBean

/**
 * MusicManager 类用于管理音乐播放器的状态和播放列表。
 * 它单例模式设计，确保全局只有一个实例。
 */
@SuppressLint("StaticFieldLeak")
object MusicManager : Player.Listener {

    interface MusicManagerCallback {
        // 可以在此处定义与音乐播放器状态相关的回调方法
    }

    // 播放器实例
    val player: ExoMusicPlayer = ExoMusicPlayer()

    // 当前播放的声音数据
    private var currentSound: SoundTypeListBean.Result.Data.SoundItem? = null
    // 当前播放模式，为 1 时播放结束后接着播放列表中的下一首
    private var playbackMode = 1

    /**
     * 获取当前播放的声音数据。
     * @return 返回当前播放的声音，如果没有则返回 null。
     */
    fun getCurrentSound(): SoundTypeListBean.Result.Data.SoundItem? = currentSound

    /**
     * 获取当前播放模式。
     * @return 当前播放模式。
     */
    fun getPlaybackMode(): Int = playbackMode

    /**
     * 设置当前播放模式。
     * @param mode 播放模式。
     */
    fun setPlaybackMode(mode: Int) {
        playbackMode = mode
    }

    // 音乐播放回调，用于传递播放状态的变化
    private var callback: MusicManagerCallback? = null

    /**
     * 获取当前的回调对象。
     * @return 返回当前的回调对象，如果没有设置则返回 null。
     */
    fun getCallback(): MusicManagerCallback? = callback

    /**
     * 设置回调对象，以便在音乐播放器状态发生变化时接收通知。
     * @param mCallback 实现了 MusicManagerCallback 接口的回调对象。
     */
    fun setCallback(mCallback: MusicManagerCallback?) {
        callback = mCallback
    }

    // 音乐播放列表，包含多首音乐
    private var playlist: List<SoundTypeListBean.Result.Data.SoundItem>? = null

    /**
     * 获取当前播放列表。
     * @return 返回当前播放列表，如果没有设置则返回 null。
     */
    fun getPlaylist(): List<SoundTypeListBean.Result.Data.SoundItem>? = playlist

    /**
     * 设置播放列表。
     * @param mPlaylist 要设置的播放列表。
     */
    fun setPlaylist(mPlaylist: List<SoundTypeListBean.Result.Data.SoundItem>?) {
        playlist = mPlaylist
    }

    private var initialized = false

    /**
     * 初始化音乐管理器，设置播放模式并订阅播放状态和播放结束事件。
     */
    fun init() {
        // The mode reset runs on every call, so calling init again also turns off looping or a
        // running sleep countdown.
        player.setPlayMode(ExoMusicPlayer.MusicPlayMode.PlayOnce)
        // Observers are added once, however often the screens call init().
        if (initialized) return
        initialized = true
        player.getIsPlaying().observeForever { isPlaying ->
            postPlayingState(isPlaying)
        }
        player.getPlaybackEnded().observeForever { ended ->
            onPlaybackEnded(ended)
        }
    }

    /**
     * 处理播放结束事件。根据播放模式决定播放下一首或从头重新播放当前声音。
     * @param ended 播放是否结束的布尔值。
     */
    private fun onPlaybackEnded(ended: Boolean) {
        // Only true values act. The else branch restarts the current sound from the beginning,
        // because at the end the position and the duration match in whole seconds.
        if (!ended) return
        if (playbackMode == 1) {
            playNextSound()
        } else {
            setLooping(false)
        }
    }

    /**
     * 播放下一首声音，前提是播放列表不为空并且找到了当前正在播放的声音。
     */
    private fun playNextSound() {
        // Finds the first item whose audiourl equals the current sound's and plays the item after
        // it with looping off. If the current sound is last or not in the list, nothing starts.
        val list = playlist
        if (!list.isNullOrEmpty()) {
            for (i in list.indices) {
                if (list[i].audiourl == currentSound?.audiourl) {
                    val nextIndex = i + 1
                    if (nextIndex < list.size) {
                        playSound(AppContext.mApp, list[nextIndex])
                        setLooping(false)
                    }
                    break
                }
            }
        }
    }

    /**
     * 发送当前播放状态到订阅者。
     * @param isPlaying 当前的播放状态，true 表示正在播放，false 表示已暂停。
     */
    private fun postPlayingState(isPlaying: Boolean) {
        // postValue may be called from any thread; if several values are posted before the main
        // thread dispatches, only the last one is delivered.
        appViewModel().playingLiveData.postValue(isPlaying)
    }

    /**
     * 检查当前是否在播放音乐。
     * @return 如果正在播放，返回 true；否则返回 false。
     */
    @Synchronized
    fun isPlaying(): Boolean {
        return player.isPlaying()
    }

    /**
     * 获取当前播放的音乐时长（毫秒）。
     * @return 音乐的总时长。
     */
    @Synchronized
    fun getDuration(): Long {
        return player.getDuration()
    }

    /**
     * 获取当前播放的时间（毫秒）。
     * @return 音乐当前的播放位置。
     */
    @Synchronized
    fun getCurrentPosition(): Long {
        return player.getCurrentPosition()
    }

    /**
     * 播放指定的声音。
     * @param context 应用的上下文。
     * @param sound 要播放的声音。
     */
    fun playSound(context: Context, sound: SoundTypeListBean.Result.Data.SoundItem) {
        // currentSound changes even when player.play returns early because the MusicData equals
        // the loaded track; playback starts only with a later start, as in setLooping.
        val musicData = MusicData(sound.title, sound.audiourl, sound.imgurl)
        currentSound = sound
        player.play(context, musicData)
    }

    /**
     * 暂停音乐播放。
     */
    fun pausePlayback() {
        player.pause()
    }

    /**
     * 设置播放器循环播放的状态，并开始播放。
     * @param loop 如果为 true，则启用循环播放；如果为 false，则禁用循环。
     */
    fun setLooping(loop: Boolean = false) {
        // The mode switches only on a change, which avoids setPlayMode resetting the sleep
        // countdown. Positions are compared in whole seconds: position 185,300 and duration
        // 185,900 both give 185, so the track restarts from 0 before start.
        if (loop != player.isRepeating()) {
            if (loop) {
                player.setPlayMode(ExoMusicPlayer.MusicPlayMode.Loop)
            } else {
                player.setPlayMode(ExoMusicPlayer.MusicPlayMode.PlayOnce)
            }
        }
        if (getCurrentPosition() / 1000 == getDuration() / 1000) {
            player.seekTo(0)
        }
        player.start()
    }

    /**
     * 将当前播放位置跳转到指定的位置。
     * @param destination 要跳转到的时间位置（毫秒）。
     */
    fun seekTo(destination: Long) {
        // Clamps the target into 0..duration: with a duration of 185,000, a destination of 200,000
        // seeks to 185,000 and −500 seeks to 0.
        val duration = getDuration()
        var seekPosition = destination
        if (seekPosition > duration) {
            seekPosition = duration
        }
        if (seekPosition < 0) {
            seekPosition = 0
        }
        player.seekTo(seekPosition)
    }

}
