/*
 * The path becomes the action of an implicit Intent limited to this package. It carries NEW_TASK
 * because it starts from the application context, and resolveActivity makes sure an activity
 * matches before startActivity runs.
 */
package com.garrilix.common.utils

import android.content.Intent
import com.garrilix.common.app.AppContext
import unnamed.LogUtil

/**
 * 按路径打开页面：页面在清单中以该路径为 intent-filter 的 action；无页面时只记日志
 */
object RouterUtils {
    fun navigation(path: String) {
        val app = AppContext.mApp
        val intent = Intent(path).setPackage(app.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(app.packageManager) == null) {
            LogUtil.d("RouterUtils", "no page for $path")
            return
        }
        app.startActivity(intent)
    }
}
