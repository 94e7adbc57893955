package com.garrilix.common.bean.walk

/** 电池状态变化（EventBus 事件）：status 为 BatteryManager.BATTERY_STATUS_* */
data class BatteryChangeEvent(val status: Int, val isBatteryChanging: Boolean)
