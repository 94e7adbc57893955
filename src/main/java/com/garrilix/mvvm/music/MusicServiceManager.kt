/*
 * Runs voice playback in a bound service and shares the bound instance app-wide through
 * MusicServiceManager. bind starts the binding, and the connection callbacks set or clear service.
 */
package com.garrilix.mvvm.music

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Binder
import android.os.IBinder
import com.garrilix.player.video.VideoPlayerWrapper

/**
 * 播放充电语音的服务，用自己的播放器，不影响音乐播放
 */
class MusicService : Service() {
    /**
     * Created on first use of player.
     */
    val player by lazy { VideoPlayerWrapper.obtain(this) }

    inner class LocalBinder : Binder() {
        /**
         * Gives callers in this process the service object itself.
         */
        val service get() = this@MusicService
    }

    override fun onBind(intent: Intent?): IBinder = LocalBinder()

    /** 播放一段语音（url 或本地文件） */
    fun playVoice(url: String) {
        // Each call loads the new source, then prepares it and starts it, in that order.
        player.loadMedia(url)
        player.prepare()
        player.play()
    }

    fun stop() = player.stop()

    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }
}

/**
 * 绑定语音服务；绑定完成前 service 为 null
 */
object MusicServiceManager {
    var service: MusicService? = null
        private set

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // A binder of another type leaves service null.
            service = (binder as? MusicService.LocalBinder)?.service
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
        }
    }

    fun bind(activity: Activity) {
        // Binding through the application context keeps it from ending with the activity;
        // BIND_AUTO_CREATE creates the service if it is not running.
        activity.applicationContext.bindService(Intent(activity, MusicService::class.java), connection, Context.BIND_AUTO_CREATE)
    }
}
