/*
 * start sets an end time and posts step, which re-posts itself until that time has passed. onTick
 * and onFinish only replace the callbacks, so they can be set before or after start, and every
 * callback runs on the main looper.
 */
package com.garrilix.common.utils

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * 主线程倒计时：每 interval 毫秒回调 onTick(总时长, 剩余时长)；走完回调 onFinish(1)，取消回调 onFinish(0)
 */
class CountDownTimer(private val total: Long, private val interval: Long) {
    private val handler = Handler(Looper.getMainLooper())
    private var tick: (Long, Long) -> Unit = { _, _ -> }
    private var finish: (Int) -> Unit = {}
    private var endAt = 0L
    private var running = false

    private val step = object : Runnable {
        override fun run() {
            // Time left is measured again on each run, so late runs do not drift. Total 3000 with
            // interval 1000 ticks with about 3000, 2000 and 1000 left, then calls finish(1). A
            // total of 0 finishes without any tick.
            val left = endAt - SystemClock.elapsedRealtime()
            if (left <= 0) {
                running = false
                finish(1)
                return
            }
            tick(total, left)
            // Capping the delay at the time left makes the last run land at the end instead of up
            // to a full interval later.
            handler.postDelayed(this, minOf(interval, left))
        }
    }

    fun onTick(block: (Long, Long) -> Unit) {
        tick = block
    }

    fun onFinish(block: (Int) -> Unit) {
        finish = block
    }

    fun start() {
        endAt = SystemClock.elapsedRealtime() + total
        running = true
        // Removing any pending step first makes a repeated start restart the countdown instead of
        // running two loops. The old run gets no finish call.
        handler.removeCallbacks(step)
        handler.post(step)
    }

    fun cancel() {
        handler.removeCallbacks(step)
        // running limits finish(0) to a run that is still going, so cancel before start or after
        // the end only removes callbacks, and each run finishes once.
        if (running) {
            running = false
            finish(0)
        }
    }
}
