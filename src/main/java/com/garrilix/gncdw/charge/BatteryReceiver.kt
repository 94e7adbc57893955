/*
 * Plugging in and unplugging each post one event at once. Battery changes are compared with
 * lastStatus and posted only when the status moves. lastStatus is kept per instance, and register
 * creates one instance that stays registered and sees the whole sequence.
 */
package com.garrilix.gncdw.charge

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.garrilix.common.bean.walk.BatteryChangeEvent
import org.greenrobot.eventbus.EventBus
import unnamed.SettingsStore

/**
 * 电池与电源广播转成 BatteryChangeEvent 发到 EventBus：
 * 首页读 status 2 充满、4 接通电源、5 断开电源（isBatteryChanging 为 false）；
 * 充电动画页读系统的 BatteryManager 状态（isBatteryChanging 为 true，状态变化时发出）。
 * 接通电源时，充电动画开关打开且已设置视频，就打开 ChargeAnimActivity。
 */
class BatteryReceiver : BroadcastReceiver() {
    /**
     * -1 means no battery broadcast has been seen yet. It is never a system status, so the first
     * broadcast only sets the starting state.
     */
    private var lastStatus = -1

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_POWER_CONNECTED -> {
                post(STATUS_CONNECTED, false)
                // Both settings must pass: the switch must read true and the stored animation file
                // value must not be empty.
                if (SettingsStore.getBoolean("IS_OPEN_CHARGING_VIDEO", true) &&
                    SettingsStore.getString("KEY_BATTERY_CHARGE_ANIM_FILE").isNotEmpty()
                ) {
                    // NEW_TASK is needed because the Context a receiver gets is not an Activity.
                    context.startActivity(
                        Intent(context, ChargeAnimActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            }

            Intent.ACTION_POWER_DISCONNECTED -> post(STATUS_DISCONNECTED, false)

            Intent.ACTION_BATTERY_CHANGED -> {
                // A missing EXTRA_STATUS reads as BATTERY_STATUS_UNKNOWN and is compared like any
                // other value.
                val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)
                // The status is stored before the check, so the sticky first delivery still sets
                // lastStatus, and a broadcast that repeats the status, such as a level change,
                // posts nothing.
                val previous = lastStatus
                lastStatus = status
                // The sticky broadcast delivered on registering tells the current state, not a change.
                if (previous == -1 || previous == status) return
                // A change to full posts two events, STATUS_FULL first and then the raw status.
                // Charging (2) to full (5) posts (2, false) and then (5, true).
                if (status == BatteryManager.BATTERY_STATUS_FULL) post(STATUS_FULL, false)
                post(status, true)
            }
        }
    }

    private fun post(status: Int, isBatteryChanging: Boolean) =
        EventBus.getDefault().post(BatteryChangeEvent(status, isBatteryChanging))

    companion object {
        // These values overlap the system ones: 2 here is BATTERY_STATUS_CHARGING there, and 5
        // here is BATTERY_STATUS_FULL there. Listeners must read isBatteryChanging before status.
        const val STATUS_FULL = 2
        const val STATUS_CONNECTED = 4
        const val STATUS_DISCONNECTED = 5

        /** 应用启动时注册（电量变化广播只能动态注册） */
        fun register(context: Context) {
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_BATTERY_CHANGED)
                addAction(Intent.ACTION_POWER_CONNECTED)
                addAction(Intent.ACTION_POWER_DISCONNECTED)
            }
            // The sticky battery broadcast reaches onReceive right after registering and sets
            // lastStatus. Each extra call to register adds another receiver, so every event is
            // then posted once per receiver.
            context.registerReceiver(BatteryReceiver(), filter)
        }
    }
}
