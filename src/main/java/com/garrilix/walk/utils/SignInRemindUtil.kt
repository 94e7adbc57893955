/*
 * Stores the reminder switch under one SettingsStore key and passes the new value to the callback;
 * isRemindOn reads it back and gives false when it was never set.
 */
package com.garrilix.walk.utils

import android.content.Context
import unnamed.OneArgFunction
import unnamed.SettingsStore

/**
 * 签到提醒。提醒本是系统日历里的一条日程，这里无日历可用，只记下开关状态
 */
class SignInRemindUtil {

    /** 打开或关闭提醒，callback 收到新的状态 */
    fun setRemind(requestCode: Int, context: Context, callback: OneArgFunction<Boolean, Unit>?, on: Boolean) {
        SettingsStore.putBoolean(KEY_REMIND, on)
        callback?.invoke(on)
    }

    companion object {
        private const val KEY_REMIND = "KEY_SIGN_IN_REMIND"

        fun isRemindOn(context: Context): Boolean = SettingsStore.getBoolean(KEY_REMIND)
    }
}
