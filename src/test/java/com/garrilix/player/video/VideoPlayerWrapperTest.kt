/*
 * Writes a 1500 ms WAV tone and loads it through VideoPlayerWrapper from a file URI. It then idles
 * the main looper until the player reaches STATE_READY and checks that the reported duration is
 * 1500 ms.
 */
package com.garrilix.player.video

import android.net.Uri
import com.garrilix.testing.idleUntil
import com.garrilix.testing.writeWav
import com.google.android.exoplayer2.Player
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoPlayerWrapperTest {
    @Test
    fun loadsAWavThroughTheCacheAndIsReadyWithItsDuration() {
        val app = RuntimeEnvironment.getApplication()
        val wav = writeWav(File(app.filesDir, "tone.wav"), 1500)
        val player = VideoPlayerWrapper.obtain(app)
        player.loadMedia(Uri.fromFile(wav).toString())
        player.prepare()
        idleUntil { player.playbackState == Player.STATE_READY }
        assertEquals(1500L, player.duration)
        // Releases the player that obtain handed out once the check is done.
        player.release()
    }
}
