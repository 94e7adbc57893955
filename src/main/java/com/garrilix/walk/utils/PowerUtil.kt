/*
 * Reads the battery charge on each call, as a percentage from BatteryManager's capacity property.
 */
package com.garrilix.walk.utils

import android.content.Context
import android.os.BatteryManager

object PowerUtil {
    /** 当前电量百分比 */
    fun getLevel(context: Context): Int =
        (context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager)
            .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
}
