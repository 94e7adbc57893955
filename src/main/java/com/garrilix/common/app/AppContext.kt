/*
 * Starts the app: it stores itself in the companion so static getters can reach it, hands itself
 * to Ktx, and registers the activity stack tracker and the battery receiver. The instance,
 * application, channel and isDebug getters all read mApp, so using them before onCreate runs
 * throws UninitializedPropertyAccessException.
 */
package com.garrilix.common.app

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.garrilix.gncdw.charge.BatteryReceiver
import me.hgj.jetpackmvvm.base.Ktx
import unnamed.SettingsStore
import unnamed.UserHelper

/**
 * 应用的 Application，启动时记下自身供各处取用
 */
class AppContext : Application() {
    override fun onCreate() {
        super.onCreate()
        mApp = this
        Ktx.app = this
        registerActivityLifecycleCallbacks(AppManager.getInstance())
        BatteryReceiver.register(this)
    }

    /** 已登录：存有用户令牌 */
    fun isLogin(): Boolean = UserHelper.getInstance().isLogin()

    /** 会员不看广告 */
    fun shouldHideAd(): Boolean = isVip()

    companion object {
        lateinit var mApp: AppContext
        val instance: AppContext get() = mApp
        val application: AppContext get() = mApp

        /** 渠道名，取自清单 meta-data "CHANNEL" */
        val channel: String
            get() = mApp.packageManager.getApplicationInfo(mApp.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString("CHANNEL") ?: ""

        /** 离开应用去做外部绑定或验证时记下 */
        private var leaveApp = false

        fun setLeaveApp(leave: Boolean) {
            leaveApp = leave
        }

        fun isVip(): Boolean = SettingsStore.getBoolean("IS_VIP")

        // This is true only when the manifest marks the app debuggable; a build without that flag
        // gives false.
        fun isDebug(): Boolean = mApp.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }
}
