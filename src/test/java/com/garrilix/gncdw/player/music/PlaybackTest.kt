/*
 * Exercises the shared MusicManager player under Robolectric: playing state in LiveData, seek
 * clamping, playlist modes, the 30-minute sleep timer, CountDownUtils, and voice playback in
 * MusicService. Songs are real WAV files written to filesDir, so ExoPlayer loads actual media of a
 * known length. setUp resets the shared player before each test, because MusicManager keeps its
 * state across tests. minutes() advances the main looper's virtual clock, so long timers fire
 * without real waiting.
 */
package com.garrilix.gncdw.player.music

import android.app.Activity
import android.content.ComponentName
import android.net.Uri
import android.os.Looper
import com.garrilix.common.app.appState
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.gncdw.player.music.ExoMusicPlayer.MusicPlayMode
import com.garrilix.gncdw.utils.CountDownUtils
import com.garrilix.mvvm.music.MusicService
import com.garrilix.mvvm.music.MusicServiceManager
import com.garrilix.testing.idleUntil
import com.garrilix.testing.playLocalSong
import com.garrilix.testing.resetSharedPlayer
import com.garrilix.testing.writeWav
import com.google.android.exoplayer2.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds a song whose audiourl points at a freshly written WAV of the given length in
     * milliseconds.
     */
    private fun song(name: String, millis: Int = 3000) = SoundTypeListBean.Result.Data.SoundItem().apply {
        audiourl = Uri.fromFile(writeWav(File(app.filesDir, "$name.wav"), millis)).toString()
        title = name
        imgurl = ""
    }

    /**
     * Runs every main-looper task due within n virtual minutes, which is where the sleep timers
     * fire.
     */
    private fun minutes(n: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(n))

    @Before
    fun setUp() {
        resetSharedPlayer()
    }

    @Test
    fun playPauseAndStartAgainWithPlayingLiveDataFollowing() {
        MusicManager.playSound(app, song("a"))
        // setLooping(true) is what starts playback here, both at first and after the pause.
        MusicManager.setLooping(true)
        idleUntil { appViewModel().playingLiveData.value == true }
        MusicManager.pausePlayback()
        idleUntil { appViewModel().playingLiveData.value == false }
        MusicManager.setLooping(true)
        idleUntil { appViewModel().playingLiveData.value == true }
    }

    @Test
    fun seekToClampsToTheSong() {
        MusicManager.playSound(app, song("b", 2000))
        // The duration is known only after the file has loaded, so the seeks wait for it.
        idleUntil { MusicManager.getDuration() == 2000L }
        // 9000 ms is clamped to the 2000 ms length, and -5 to 0.
        MusicManager.seekTo(9000)
        assertEquals(2000L, MusicManager.getCurrentPosition())
        MusicManager.seekTo(-5)
        assertEquals(0L, MusicManager.getCurrentPosition())
    }

    @Test
    fun modeOnePlaysTheNextSongAndStopsAfterTheLast() {
        val first = song("c")
        val last = song("d")
        var ends = 0
        // Counts true values only, that is, each time a song ends.
        MusicManager.player.getPlaybackEnded().observeForever { if (it) ends++ }
        ends = 0 // an end left from an earlier song counts not
        MusicManager.setPlaylist(listOf(first, last))
        MusicManager.playSound(app, first)
        MusicManager.setLooping()
        // Both songs have ended, first then last.
        idleUntil { ends == 2 }
        // Five more virtual seconds show that no third end follows, that is, no restart after the
        // last song.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(2, ends)
        assertSame(last, MusicManager.getCurrentSound())
        assertFalse(MusicManager.player.isPlayRequested())
    }

    @Test
    fun otherModePlaysTheSongOnceMoreFromTheStart() {
        // Mode 2 replays the current song instead of moving to the next one.
        MusicManager.setPlaybackMode(2)
        val one = song("e", 1000)
        var starts = 0
        MusicManager.player.getIsPlaying().observeForever { if (it) starts++ }
        starts = 0
        MusicManager.setPlaylist(listOf(one, song("f")))
        MusicManager.playSound(app, one)
        MusicManager.setLooping()
        // The second start is the replay, so the current sound is still one, not the next song f.
        idleUntil { starts >= 2 }
        assertSame(one, MusicManager.getCurrentSound())
    }

    // Under Robolectric ExoPlayer plays audio at once and stalls on reloading, so the sleep-timer
    // tests report the player's playing state themselves, as the player does on a device.
    private fun reportPlaying(playing: Boolean) = MusicManager.player.onIsPlayingChanged(playing)

    @Test
    fun thirtyMinuteModePausesWhenItsTimeRunsOutCountingOnlyWhatWasLeftAfterAPause() {
        // The timer counts only playing time: 10 minutes, then a 5-minute pause that does not
        // count, then 19 more, for 29 in total, so it is still playing; 2 more make 31, past 30,
        // so it has paused.
        MusicManager.player.setPlayMode(MusicPlayMode.Play30Min)
        MusicManager.player.start()
        reportPlaying(true)
        minutes(10)
        MusicManager.pausePlayback()
        reportPlaying(false)
        minutes(5)
        MusicManager.player.start()
        reportPlaying(true)
        minutes(19)
        assertTrue(MusicManager.player.isPlayRequested())
        minutes(2)
        assertFalse(MusicManager.player.isPlayRequested())
    }

    @Test
    fun aModeChangeRestartsTheSleepTimer() {
        // setPlayMode at 20 minutes restarts the timer: 29 minutes later (49 in total) it still
        // plays, and at 31 after the restart it has paused.
        MusicManager.player.setPlayMode(MusicPlayMode.Play30Min)
        MusicManager.player.start()
        reportPlaying(true)
        minutes(20)
        MusicManager.player.setPlayMode(MusicPlayMode.Play30Min)
        reportPlaying(true) // still playing: a playing player restarts the timer in setPlayMode
        minutes(29)
        assertTrue(MusicManager.player.isPlayRequested())
        minutes(2)
        assertFalse(MusicManager.player.isPlayRequested())
    }

    @Test
    fun countDownReachesZeroPostsFinishedAndPausesTheMusic() {
        val finished = appState().countDownFinished()
        // Reset so that only this test's finish counts.
        finished.value = false
        playLocalSong("h")
        // A 3-second countdown.
        CountDownUtils.setTime(0, 0, 3)
        CountDownUtils.startCountDown()
        Thread.sleep(200) // the next tick is pending now, so setTime only sets the time
        // With hours the format is 01:05:03; with zero hours it drops to 05:03.
        CountDownUtils.setTime(1, 5, 3)
        assertEquals("01:05:03", CountDownUtils.formatTime())
        CountDownUtils.setTime(0, 5, 3)
        assertEquals("05:03", CountDownUtils.formatTime())
        // With 1 second left, the finish posts true and pauses the music.
        CountDownUtils.setTime(0, 0, 1)
        idleUntil { finished.value == true && !MusicManager.player.isPlayRequested() }
        // A finished countdown formats as empty.
        assertEquals("", CountDownUtils.formatTime())
        // a finished countdown starts again on a new time, seconds only too
        finished.value = false
        CountDownUtils.setTime(0, 0, 1)
        idleUntil { finished.value == true }
    }

    @Test
    fun voiceServicePlaysAUrlAndStops() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The service is set up outside any activity, and its binder is registered so that
        // MusicServiceManager.bind receives it.
        val binder = Robolectric.setupService(MusicService::class.java).onBind(null)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), binder)
        MusicServiceManager.bind(activity)
        // the service an earlier test's screen bound may still be set; this one comes once bound
        val service = (binder as MusicService.LocalBinder).service
        idleUntil { MusicServiceManager.service === service }
        val voice = Uri.fromFile(writeWav(File(app.filesDir, "voice.wav"), 1000)).toString()
        service.playVoice(voice)
        // The voice plays through to its end.
        idleUntil { service.player.playbackState == Player.STATE_ENDED }
        service.playVoice(voice)
        // Stopping right after a new playVoice leaves the player idle.
        service.stop()
        assertEquals(Player.STATE_IDLE, service.player.playbackState)
        // The service is never destroyed in this test, so its player is released here.
        service.player.release()
    }
}
