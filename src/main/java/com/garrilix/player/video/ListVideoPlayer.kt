/*
 * Ties a VideoPlayerWrapper to a lifecycle owner, mirrors registered listeners onto it and uses
 * main-thread Handler messages to spot a stall and report buffering. ON_RESUME posts a stall check
 * that, while isStalled holds, tells listeners BUFFERING and re-posts itself after delayMillis.
 * The first onIsPlayingChanged(true) after a resume schedules a tracker reset. ON_PAUSE clears
 * both messages and pauses; ON_DESTROY and player errors detach the player.
 */
package com.garrilix.player.video

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player

/**
 * 监听{@link VideoPlayerWrapper}，管理网络加载数据缓冲区域
 */
public class ListVideoPlayer : LifecycleEventObserver, Player.Listener, Handler.Callback {
    private var player: VideoPlayerWrapper? = null

    /**
     * The owner whose lifecycle events reach onStateChanged; null until the first one arrives.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Listeners mirrored onto the attached player; their count is what isStalled compares against.
     */
    private val listeners = ListenerHolder()
    private val progressTracker = ProgressTracker()

    /**
     * Set by onResume, cleared by onPause or by the first onIsPlayingChanged(true) after it, so
     * one resume schedules at most one reset message.
     */
    private var pendingResume = false

    /**
     * 加载中的状态具有一定延时，避免切换状态导致闪烁现象
     */
    private val handler = Handler(Looper.getMainLooper(), this)
    /**
     * Message codes: 0 re-checks for a stall and repeats while it lasts, 1 resets the tracker once
     * if still stalled.
     */
    private var checkMessageWhat: Int = 0
    private var stallMessageWhat: Int = 1

    /**
     * Sets the {@link VideoPlayerWrapper}
     *
     * @param player the {@link VideoPlayerWrapper}
     */
    private fun setPlayer(player: VideoPlayerWrapper?) {
        // The same instance, or null twice, returns early so listeners are not added a second
        // time.
        if (this.player == player) return

        // remove old player
        this.player?.let { detachPlayer(it) }

        // attach new player
        player?.let { attachPlayer(it) }

        // assign new player
        this.player = player
    }

    private fun attachPlayer(player: VideoPlayerWrapper) {
        player.addListener(this)

        for (listener in listeners.getListeners()) {
            player.addListener(listener)
        }
    }

    private fun detachPlayer(player: VideoPlayerWrapper?) {
        player?.removeListener(this)

        for (listener in listeners.getListeners()) {
            player?.removeListener(listener)
        }
    }

    /**
     * pause the {@link VideoPlayerWrapper}
     */
    private fun pausePlayer() {
        player?.pause()
    }

    /**
     * release the {@link VideoPlayerWrapper}
     */
    private fun releasePlayer() {
        // Detaches first, then tells each listener it stopped playing and afterwards that playback
        // ended, in that order.
        setPlayer(null)

        if (listeners.size() > 0) {
            for (listener in listeners.getListeners()) {
                listener.onIsPlayingChanged(false)
                listener.onPlaybackStateChanged(Player.STATE_ENDED)
            }
        }
    }

    private fun logState(method: String) {
        // A null player logs hash 0, since Kotlin's hashCode on a null reference returns 0.
        Log.i(
            "[player]",
            "$method playerhash[${Integer.toHexString(player.hashCode())}],位置[${progressTracker.position()}]"
        )
    }

    override fun handleMessage(msg: Message): Boolean {
        // Once the owner is DESTROYED the message is left unhandled, which also ends the repeating
        // stall check; with no owner yet the check passes.
        if (lifecycleOwner?.lifecycle?.currentState == Lifecycle.State.DESTROYED) return false

        when (msg.what) {
            checkMessageWhat -> {
                // The stall is re-tested at delivery, since state may change during the delay.
                if (isStalled()) {
                    handleStall()
                }
            }

            stallMessageWhat -> {
                if (isStalled()) {
                    progressTracker.reset()
                }
            }
        }
        return true
    }

    /**
     * Example: position 1, its start and reset value, with one listener counts as stalled; with
     * zero or two listeners it does not.
     */
    fun isStalled(): Boolean = progressTracker.position() == listeners.size()

    private fun handleStall() {
        // No listeners means no notice and no re-post, so the check loop stops here.
        if (!listeners.hasListeners()) return

        listeners.getListeners().forEach { listener ->
            listener.onPlaybackStateChanged(Player.STATE_BUFFERING)
            listener.onIsPlayingChanged(false)
        }

        // Re-posting after delayMillis repeats the BUFFERING notice every 100 ms while isStalled
        // stays true.
        handler.sendMessageDelayed(handler.obtainMessage(checkMessageWhat), progressTracker.delayMillis)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)

        if (isPlaying && pendingResume) {
            pendingResume = false
            // Skipped while a stall check is queued, leaving that loop to handle the stall.
            if (!handler.hasMessages(checkMessageWhat)) {
                val message = handler.obtainMessage(stallMessageWhat)
                // Asynchronous so a sync barrier on the main looper cannot hold it back.
                message.isAsynchronous = true
                handler.sendMessageDelayed(message, progressTracker.delayMillis)
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        when (playbackState) {
            Player.STATE_ENDED -> {
                logState("结束")
            }

            Player.STATE_BUFFERING -> {
                if (isStalled()) {
                    logState("正在加载数据")
                } else {
                    logState("正在预加载数据")
                }
            }

            Player.STATE_IDLE -> {
                logState("初始化")
            }

            Player.STATE_READY -> {
                logState("加载完成准备播放")
            }

            else -> {}
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        // An error detaches the player and tells listeners playback ended.
        releasePlayer()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Stored on every event so handleMessage can detect DESTROYED.
        lifecycleOwner = source
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                onResume()
            }

            Lifecycle.Event.ON_PAUSE -> {
                onPause()
            }

            Lifecycle.Event.ON_DESTROY -> {
                destroy()
            }

            else -> {}
        }
    }

    fun onResume() {
        pendingResume = true
        if (listeners.size() > 0) {
            // Front of the queue so the stall check runs before other pending main-thread
            // messages.
            handler.sendMessageAtFrontOfQueue(handler.obtainMessage(checkMessageWhat))
        }
    }

    fun onPause() {
        pendingResume = false
        // Both codes are cleared so no check or reset runs while paused.
        if (handler.hasMessages(checkMessageWhat))
            handler.removeMessages(checkMessageWhat)
        if (handler.hasMessages(stallMessageWhat))
            handler.removeMessages(stallMessageWhat)
        pausePlayer()
    }

    fun destroy() {
        setPlayer(null)
    }

    /**
     * 保存需要同步到播放器的{@link Player.Listener}
     */
    class ListenerHolder {
        private val listeners = ArrayList<Player.Listener>()

        /**
         * Gets all the registered {@link Player.Listener}.
         *
         * @return all the registered {@link Player.Listener}
         */
        fun getListeners(): ArrayList<Player.Listener> {
            // Hands out this list itself, not a copy, so a caller's changes reach the holder.
            return listeners
        }

        /**
         * Returns whether any listener is registered.
         *
         * @return whether there are listeners
         */
        fun hasListeners(): Boolean {
            return listeners.isNotEmpty()
        }

        /**
         * Get the number of the listeners.
         *
         * @return the number of the listeners
         */
        fun size(): Int {
            return listeners.size
        }
    }
}
