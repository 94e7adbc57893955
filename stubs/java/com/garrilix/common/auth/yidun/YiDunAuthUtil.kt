// Stand-in for the YiDun one-tap phone sign-in (a carrier sign-in service; not served): prefetch
// readies a sign-in for the activity, getToken then hands out a fresh token pair for the server
// to check, once; without a prefetch the pair is empty, which sends the caller to SMS sign-in.
package com.garrilix.common.auth.yidun

import android.app.Activity
import java.util.UUID

class YiDunAuthUtil private constructor() {
    private var prefetched = false

    fun prefetch(activity: Activity, onFallback: () -> Unit) {
        if (activity.isFinishing) onFallback() else prefetched = true
    }

    fun getToken(callback: (String, String) -> Unit) {
        if (!prefetched) return callback("", "")
        prefetched = false
        callback(UUID.randomUUID().toString(), UUID.randomUUID().toString())
    }

    companion object {
        private val instance = YiDunAuthUtil()

        @JvmStatic
        fun getInstance() = instance
    }
}
