/*
 * Reads the installed versionCode from the package manager through the application context;
 * getVersionCode makes the same call under another name.
 */
package com.garrilix.common.utils

import com.garrilix.common.app.AppContext

object AppUtils {
    /** 应用版本号（清单的 versionCode） */
    @Suppress("DEPRECATION")
    fun getAppVersionCode(): Int =
        AppContext.mApp.packageManager.getPackageInfo(AppContext.mApp.packageName, 0).versionCode

    fun getVersionCode() = getAppVersionCode()
}
