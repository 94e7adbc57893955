package com.garrilix.testing

import android.net.Uri
import android.os.Looper
import androidx.lifecycle.LiveData
import com.garrilix.common.app.appState
import com.garrilix.common.app.appViewModel
import com.garrilix.backend.wavBytes
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.gncdw.player.music.ExoMusicPlayer
import com.garrilix.gncdw.player.music.MusicManager
import com.google.android.exoplayer2.Player
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Writes a mono 16-bit PCM WAV file of a quiet tone, [millis] long. */
fun writeWav(file: File, millis: Int): File {
    file.parentFile?.mkdirs()
    file.writeBytes(wavBytes(8 * millis, 8000) { (Math.sin(it * 0.1) * 1000).toInt().toShort() })
    return file
}

/** Runs the main looper, moving the clock on 10 ms a turn, until [done] holds; fails after [timeoutMs] of real time. */
fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(5)
    }
}

/** Each test's clock and main looper start afresh, so the shared manager drops the player, song and modes an earlier test left, and is set up as the screens set it up. */
fun resetSharedPlayer() {
    // A value an earlier test posted to the shared state, dropped with that test's looper, would hold back every later post.
    val pending = LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }
    val notSet = LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null)
    for (state in listOf(appViewModel().playingLiveData, appState().countDownFinished())) pending.set(state, notSet)
    for (name in listOf("player", "currentData")) ExoMusicPlayer::class.java.getDeclaredField(name).run {
        isAccessible = true
        (get(MusicManager.player) as? Player)?.release()
        set(MusicManager.player, null)
    }
    MusicManager::class.java.getDeclaredField("currentSound").apply { isAccessible = true }.set(MusicManager, null)
    MusicManager.init()
    MusicManager.setPlaybackMode(1)
    MusicManager.setPlaylist(null)
}

/** Plays a local song of [millis] through the manager [resetSharedPlayer] set up (repeating) and waits until it plays. */
fun playLocalSong(title: String = "晴天", millis: Int = 3000): SoundTypeListBean.Result.Data.SoundItem {
    val app = RuntimeEnvironment.getApplication()
    val song = SoundTypeListBean.Result.Data.SoundItem().apply {
        id = "1001"
        this.title = title
        singer = "周杰伦"
        imgurl = ""
        audiourl = Uri.fromFile(writeWav(File(app.filesDir, "$title.wav"), millis)).toString()
    }
    MusicManager.playSound(app, song)
    MusicManager.setLooping(true)
    idleUntil { MusicManager.isPlaying() }
    return song
}
