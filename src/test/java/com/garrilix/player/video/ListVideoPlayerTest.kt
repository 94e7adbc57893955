/*
 * Checks ListVideoPlayer as a lifecycle observer. With its owner RESUMED and playback reported as
 * started, the delayed stall check runs on the main looper and must not mark the player as
 * stalled.
 */
package com.garrilix.player.video

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ListVideoPlayerTest {
    @Test
    fun theStallCheckAfterAResumedStartRunsWithTheObservedOwner() {
        // A bare LifecycleOwner whose registry the test drives by hand, with no activity behind
        // it.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        val listPlayer = ListVideoPlayer()
        owner.registry.addObserver(listPlayer)
        owner.registry.currentState = Lifecycle.State.RESUMED
        listPlayer.onIsPlayingChanged(true)
        // the stall message is delivered 100 ms after the start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        assertFalse(listPlayer.isStalled())
    }
}
