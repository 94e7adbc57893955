package com.garrilix.common.bean.walk

/** 电池状态变化（EventBus 事件）：isBatteryChanging 为 true 时 status 是 BatteryManager.BATTERY_STATUS_*，
 * 否则是 BatteryReceiver.STATUS_*（充满、接通、断开） */
data class BatteryChangeEvent(val status: Int, val isBatteryChanging: Boolean)
