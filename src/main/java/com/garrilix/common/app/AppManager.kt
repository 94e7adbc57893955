/*
 * Keeps a list of live activities by acting as the lifecycle callbacks that AppContext registers.
 * Each created activity is added, and it is removed again when it is destroyed. finishAll closes
 * all of them by working from a copy of the list.
 */
package com.garrilix.common.app

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * 页面栈：记下每个创建的 Activity，销毁时移除；finishAll 关闭全部
 */
class AppManager private constructor() : Application.ActivityLifecycleCallbacks {
    private val activities = ArrayList<Activity>()

    fun finishAll() {
        // The loop runs over a copy, so removals made by onActivityDestroyed cannot change the
        // list while it is being iterated. Activities that are already finishing are skipped.
        activities.toList().forEach { if (!it.isFinishing) it.finish() }
        // The list is cleared at once; later onActivityDestroyed calls then find nothing to
        // remove.
        activities.clear()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        private val instance = AppManager()

        fun getInstance(): AppManager = instance
    }
}
