/*
 * Shows a confirm popup naming the new version, using the dialog_update layout; the confirm action
 * opens this app's page through a market: intent built from the package name.
 */
package com.garrilix.gncdw.utils

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.gncdw.R
import com.lxj.xpopup.XPopup

/**
 * 版本更新提示：确定后到应用市场的本应用页更新
 */
class UpdateHelper {
    fun showUpdate(fragment: Fragment, info: UpdateInfoBean) {
        val activity = fragment.requireActivity()
        XPopup.Builder(activity)
            .asConfirm("发现新版本", "新版本 ${info.version} 已发布，是否更新？", "以后再说", "立即更新", {
                // runCatching absorbs the exception startActivity throws when no app handles the
                // market link, so the tap then does nothing.
                runCatching {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")))
                }
            }, null, false, R.layout.dialog_update)
            .show()
    }
}
