/*
 * Position starting and resetting at 1, plus a fixed 100 ms delay.
 */
package com.garrilix.player.video

public class ProgressTracker {
    private var position: Int = 1
    fun position(): Int = position

    val delayMillis: Long
        get() = 100

    fun reset() {
        position = 1
    }
}
