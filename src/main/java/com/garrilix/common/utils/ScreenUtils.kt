/*
 * A null context falls back to the application context; widthPixels follows the current
 * orientation.
 */
package com.garrilix.common.utils

import android.content.Context
import com.garrilix.common.app.AppContext

object ScreenUtils {
    /** 屏幕宽度（像素） */
    fun getScreenWidth(context: Context?): Int = (context ?: AppContext.mApp).resources.displayMetrics.widthPixels
}
