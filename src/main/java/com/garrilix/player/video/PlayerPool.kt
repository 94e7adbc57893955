/*
 * Queues cached VideoPlayerWrapper instances; take removes the head or gives null, releaseAll
 * releases each one and empties the queue.
 */
package com.garrilix.player.video

import java.util.LinkedList

class PlayerPool(private var maxSize: Int) {
    private val players = LinkedList<VideoPlayerWrapper>()

    /**
     * 释放所有
     */
    fun releaseAll() {
        players.forEach { it.release() }
        players.clear()
    }

    /**
     * 取出一个缓存的播放器，没有时返回null
     */
    fun take(): VideoPlayerWrapper? = players.poll()
}
