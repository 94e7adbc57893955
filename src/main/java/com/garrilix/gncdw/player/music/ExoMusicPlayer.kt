/*
 * Plays one music track at a time through a VideoPlayerWrapper and reports its state as LiveData.
 * play loads and prepares a track, start plays it and sets the play request, and pause clears that
 * request; the request decides whether a retry after an error resumes playback. As its player's
 * listener, it publishes isPlaying and signals playbackEnded when a non-repeating track finishes.
 * In the 30, 60 and 90 minute modes it also runs a countdown that pauses playback and returns to
 * Default when it runs out.
 */
package com.garrilix.gncdw.player.music

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.garrilix.common.app.AppContext
import com.garrilix.common.utils.CountDownTimer
import com.garrilix.player.video.VideoPlayerWrapper

class ExoMusicPlayer : Player.Listener {

    /**
     * Milliseconds already spent in the current timed mode. Each countdown tick updates it, and it
     * is subtracted when the countdown restarts, so pausing and resuming keeps the total time.
     */
    @Volatile
    private var resumePosition: Long = 0L
    private var playRequested: Boolean = false
    @SuppressLint("StaticFieldLeak")
    private var player: VideoPlayerWrapper? = null
    private val isPlayingData = MutableLiveData<Boolean>(false)
    private val isPlaying: LiveData<Boolean> = isPlayingData
    private val maxRetries = 5
    private var retryCount = 0
    private var currentData: MusicData? = null

    fun getIsPlaying(): LiveData<Boolean> = isPlaying

    @Synchronized
    fun isPlaying(): Boolean = player?.isPlaying == true

    @Synchronized
    fun getDuration(): Long = player?.duration ?: 0

    @Synchronized
    fun getCurrentPosition(): Long = player?.currentPosition ?: 0

    /**
     * The listener and repeat mode are applied only to a new non-null instance. The field is
     * assigned in every case, so passing null clears it.
     */
    private fun setPlayer(player: VideoPlayerWrapper?) {
        if (player != null && this.player != player) {
            player.addListener(this)
            player.setRepeatMode(
                if (this.isRepeating()) {
                    Player.REPEAT_MODE_ONE
                } else {
                    Player.REPEAT_MODE_OFF
                }
            )
        }
        this.player = player
    }

    /**
     * Replaces the failed player with a fresh one and reloads the current URL. Attempts 1 to 5 go
     * on (the second also calls releaseAll) and prepare and play only if the last request was
     * start. From the sixth attempt on, a toast is shown and the player stays unprepared. With no
     * current data, nothing is reloaded and the count stays the same.
     */
    private fun retryPlayback() {
        player?.release()
        setPlayer(VideoPlayerWrapper.obtain(AppContext.mApp))
        this.currentData?.musicUrl?.let {
            this.player?.loadMedia(it)
            retryCount++
            if (retryCount <= maxRetries) {
                if (retryCount == 2) {
                    VideoPlayerWrapper.releaseAll()
                }
                if (this.currentData != null && this.playRequested) {
                    this.player?.prepare()
                    this.player?.play()
                }
            } else {
                Toast.makeText(
                    AppContext.mApp,
                    "音乐播放失败",
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }

    /**
     * Length of the timed modes in milliseconds; for example, Play30Min gives 30 × 60 × 1000 =
     * 1,800,000. Any other mode gives 0, which turns the countdown off.
     */
    private fun getModeDurationMillis(): Long {
        return when (playMode) {
            MusicPlayMode.Play30Min -> 30 * 60 * 1000L // 30分钟
            MusicPlayMode.Play60Min -> 60 * 60 * 1000L // 60分钟
            MusicPlayMode.Play90Min -> 90 * 60 * 1000L // 90分钟
            else -> {
                0L
            }
        }
    }

    private var sleepTimer: CountDownTimer? = null

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        val durationMillis: Long = getModeDurationMillis()
        if (isPlaying && durationMillis > 0) {
            // Start countdown timer when playback starts in a timed mode, with the time left
            val startDuration = durationMillis - resumePosition
            sleepTimer = CountDownTimer(startDuration, 1000).apply {
                this.onTick { _, millisUntilFinished ->
                    this@ExoMusicPlayer.setResumePosition(durationMillis - millisUntilFinished)
                }
                onFinish { reason ->
                    // 1: the countdown ran out
                    if (reason == 1) {
                        this@ExoMusicPlayer.pause()  // Pause playback when the timer finishes
                        this@ExoMusicPlayer.setPlayMode(MusicPlayMode.Default)
                    }
                }
            }
            sleepTimer?.start()

        } else {
            // Stop the timer otherwise
            sleepTimer?.cancel()
        }
        isPlayingData.value = isPlaying
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        // A finished non-repeating track is paused, which clears the play request, and true is set
        // on playbackEnded. LiveData notifies observers on every set, so each ending reaches
        // MusicManager. A repeating track is told to play again instead.
        if (playbackState == Player.STATE_ENDED) {
            if (!isRepeating()) {
                pause()
                playbackEndedData.value = true
            } else {
                player?.play()
            }
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        retryPlayback()
    }

    /**
     * Prepares the player first when it is not READY, then plays; retryPlayback and the charge
     * screen read the request flag.
     */
    fun start() {
        if (!isPlayerReady()) {
            player?.prepare()
        }
        player?.play()
        playRequested = true
    }

    fun isPlayRequested(): Boolean {
        return playRequested
    }

    fun seekTo(time: Long) {
        player?.seekTo(time)
    }

    fun pause() {
        player?.pause()
        playRequested = false
    }

    fun setPlayMode(playMode: MusicPlayMode) {
        when (playMode) {
            MusicPlayMode.Default -> {
                player?.repeatMode = Player.REPEAT_MODE_OFF
            }

            MusicPlayMode.PlayOnce -> {
                player?.repeatMode = Player.REPEAT_MODE_OFF
            }

            MusicPlayMode.Loop -> {
                player?.repeatMode = Player.REPEAT_MODE_ONE
            }

            MusicPlayMode.Play30Min -> {
                player?.repeatMode = Player.REPEAT_MODE_ONE
            }

            MusicPlayMode.Play60Min -> {
                player?.repeatMode = Player.REPEAT_MODE_ONE
            }

            MusicPlayMode.Play90Min -> {
                player?.repeatMode = Player.REPEAT_MODE_ONE
            }
        }
        // Any mode change restarts the timed budget: elapsed time goes to zero, the old countdown
        // is dropped, and onIsPlayingChanged runs again, so a timed mode starts counting at once
        // if audio is playing.
        resumePosition = 0L
        sleepTimer?.cancel()
        sleepTimer = null
        this.playMode = playMode
        onIsPlayingChanged(isPlaying())
        playModeData.value = playMode
    }

    fun setResumePosition(resumePosition: Long) {
        this.resumePosition = resumePosition
    }

    /**
     * Loads and prepares the track but does not start it; callers follow with start. Data equal to
     * the current track (data class equality on all three fields) returns at once, so the same
     * track is not reloaded.
     */
    fun play(context: Context, data: MusicData) {
        if (data == currentData) {
            return
        }
        if (player == null) {
            setPlayer(VideoPlayerWrapper.obtain(context.applicationContext))
        }
        if (data != currentData) {
            currentData = data
            retryCount = 0
            player?.loadMedia(currentData?.musicUrl ?: "")
        }
        if (!isPlayerReady()) {
            player?.prepare()
        }

    }

    enum class MusicPlayMode(val value: String) {
        Default("默认"),
        PlayOnce("播放一次"),
        Loop("循环播放"),
        Play30Min("30分钟"),
        Play60Min("60分钟"),
        Play90Min("90分钟")
    }

    private val playModeData = MutableLiveData(MusicPlayMode.Default)
    private val playbackEndedData = MutableLiveData(false)
    private val playbackEnded: LiveData<Boolean> = playbackEndedData
    fun getPlaybackEnded(): LiveData<Boolean> {
        return playbackEnded
    }

    /**
     * Must stay below playModeData, because initializers run in declaration order and playModeData
     * would still be unset if read earlier.
     */
    private var playMode = playModeData.value

    /**
     * Loop and the three timed modes repeat; Default and PlayOnce do not.
     */
    fun isRepeating(): Boolean {
        return (playMode != MusicPlayMode.Default && playMode != MusicPlayMode.PlayOnce)
    }

    fun isPlayerReady(): Boolean {
        return player?.playbackState == Player.STATE_READY
    }
}
