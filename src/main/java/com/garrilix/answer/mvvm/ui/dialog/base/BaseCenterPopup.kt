/*
 * Adds an optional bottom ad to a centered popup, keeping the host activity to build
 * BottomAdPresenter.
 */
package com.garrilix.answer.mvvm.ui.dialog.base

import android.app.Activity
import android.view.ViewGroup
import com.garrilix.ad.msdk.presenter.BottomAdPresenter
import com.garrilix.common.bean.qcjb.BottomADParam

/**
 * 带底部广告位的居中弹窗
 */
open class BaseCenterPopup(private val hostActivity: Activity) : BaseCenterPopupView(hostActivity) {

    /** 在 container 中展示底部广告（param.show 为 false 时不展示） */
    fun showBottomAd(container: ViewGroup, param: BottomADParam) {
        // Returns before any presenter is created, so nothing is added to container when show is
        // false.
        if (!param.show) return
        BottomAdPresenter(hostActivity).apply {
            setTitle(1, param.title)
            showIn(container, hostActivity)
        }
    }
}
