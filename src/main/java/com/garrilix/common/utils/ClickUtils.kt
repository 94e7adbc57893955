/*
 * checkClickInterval stores the time of each accepted click per key and rejects any click inside
 * the interval. Every other name calls it. The no-key variants all share one key with a 500 ms
 * interval, so a fast click through one of them blocks every other caller of any of them.
 */
package com.garrilix.common.utils

import android.os.Build
import android.provider.Settings
import android.os.SystemClock
import com.garrilix.common.app.AppContext

/**
 * 防连点：同一键在间隔内的再次点击无效。其余名称都交给 checkClickInterval / isNotFastClick
 */
object ClickUtils {
    /**
     * One entry per distinct key; entries are never removed.
     */
    private val lastClicks = HashMap<String, Long>()

    /** 距该键上次有效点击已超过 interval 毫秒时返回 true，并记下本次 */
    fun checkClickInterval(key: String, interval: Int): Boolean {
        // elapsedRealtime is monotonic, so changing the wall clock neither reopens nor blocks
        // clicks.
        val now = SystemClock.elapsedRealtime()
        val last = lastClicks[key]
        // A rejected click keeps the old time, so the window counts from the last accepted click.
        // With 500 ms, clicks at 0, 300 and 600 ms give true, false, true. The first click on a
        // key, or an interval of 0, always passes.
        if (last != null && now - last < interval) return false
        lastClicks[key] = now
        return true
    }

    fun isValidClick(key: String, interval: Int) = checkClickInterval(key, interval)
    fun isClickAllowed(key: String, interval: Int) = checkClickInterval(key, interval)
    fun checkClick(key: String, interval: Int) = checkClickInterval(key, interval)

    /** 500 毫秒内的再次点击无效 */
    fun isNotFastClick() = checkClickInterval("", 500)
    fun isNotFastEvent() = isNotFastClick()
    fun canClick() = isNotFastClick()
    fun checkClick() = isNotFastClick()
    fun isValidClick() = isNotFastClick()

    /** 设铃声前：需有修改系统设置的权限 */
    fun hasWriteSettingsPermission(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(AppContext.mApp)

    /**
     * Gives the same result as hasWriteSettingsPermission: true below API 23, otherwise whether
     * Settings.System.canWrite allows this app.
     */
    fun isRingtoneAllowed() = hasWriteSettingsPermission()
}
