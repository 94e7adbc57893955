package com.garrilix.common.app

import android.app.Application
import me.hgj.jetpackmvvm.base.Ktx

/**
 * 应用的 Application，启动时记下自身供各处取用
 */
class AppContext : Application() {
    override fun onCreate() {
        super.onCreate()
        mApp = this
        instance = this
        application = this
        Ktx.app = this
    }

    companion object {
        lateinit var mApp: AppContext
        lateinit var instance: AppContext
        lateinit var application: AppContext
    }
}
