/*
 * Runs one process-wide hours/minutes/seconds countdown. It ticks once a second on a GlobalScope
 * coroutine. At zero it posts true to appState().countDownFinished() and pauses MusicManager
 * playback on the main thread. startCountDown removes one second, then launches the next tick
 * after a one-second delay, cancelling any earlier job so only one chain is pending. setTime
 * overwrites the remaining time and formatTime renders it; all three run under the object's lock.
 */
package com.garrilix.gncdw.utils

import android.text.TextUtils
import com.garrilix.common.app.appState
import com.garrilix.gncdw.player.music.MusicManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CountDownUtils {
    private var hours = 0
    private var minutes = 0
    private var seconds = 0

    // cleared while a tick is pending, so setTime only restarts a stopped countdown
    private var running = false

    // the pending tick, cancelled when the time is set to zero (关闭)
    private var job: Job? = null

    @Synchronized
    fun formatTime(): String {
        val sb = StringBuffer()
        // Hours show only when nonzero: 0h 5m 7s gives 05:07, 1h 2m 3s gives 01:02:03, and all
        // zero gives an empty string.
        val hourStr = if (hours > 0) (if (hours < 10) "0$hours" else hours.toString()) else ""
        val minuteStr = if (minutes < 10) "0$minutes" else minutes.toString()
        val secondStr = if (seconds < 10) "0$seconds" else seconds.toString()
        if (hours > 0 || minutes > 0 || seconds > 0) {
            sb.append(if (TextUtils.isEmpty(hourStr)) "$minuteStr:$secondStr" else "$hourStr:$minuteStr:$secondStr")
        }
        return sb.toString()
    }

    @Synchronized
    fun setTime(hour: Int, minute: Int, second: Int = 0) {
        hours = hour
        minutes = minute
        seconds = second
        // Running is false during a pending delay, so there a new nonzero time is just picked up
        // by the next tick; it is true after a countdown ends or is cancelled below, and only then
        // does this restart it.
        if (hour > 0 || minute > 0 || second > 0) {
            if (running) startCountDown()
        } else if (job?.isActive == true) {
            job?.cancel()
            running = true
        }
    }

    @Synchronized
    fun startCountDown() {
        if (seconds > 0) seconds--
        else if (minutes > 0) {
            minutes--
            seconds = 59
        } else if (hours > 0) {
            // For example, 1h 0m 0s becomes 0h 59m 59s.
            hours--
            minutes = 59
            seconds = 59
        } else {
            minutes = 0
            seconds = 0
        }
        // one countdown at a time: a start replaces the pending tick
        job?.cancel()
        job = GlobalScope.launch {
            running = true
            if (hours > 0 || minutes > 0 || seconds > 0) {
                running = false
                delay(1000)
                startCountDown()
            } else {
                appState().countDownFinished().postValue(true)
                withContext(Dispatchers.Main) {
                    MusicManager.pausePlayback()
                }
                cancel()
            }
        }
    }
}
