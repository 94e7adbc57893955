/*
 * Screen for clearing the current user. It shows a web page loaded from a URL held in
 * SettingsStore. A finished page load sets clearUser in the view model, toggleAgreement flips
 * logOut, and toClearUser asks for confirmation before calling requestClearUser. When the view
 * model's user value emits, a success dialog is shown whose action clears the stored user and
 * finishes all activities.
 */
package com.garrilix.gncdw.ui.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.app.AppManager
import com.garrilix.gncdw.databinding.FragmentLogOutBinding
import com.garrilix.gncdw.ui.dialog.LogOutSuccessDialog
import com.garrilix.gncdw.ui.dialog.LogOutTipsDialog
import com.garrilix.gncdw.viewmodel.LogOutViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import unnamed.SettingsStore
import unnamed.UserHelper
import unnamed.WebLoadingListener
import unnamed.WindowUtil

/**
 * @路径 LogOutFragment.kt
 * @Description 注销 Fragment
 */
class LogOutFragment : BaseDbFragment<LogOutViewModel, FragmentLogOutBinding>(), WebLoadingListener {

    override fun createObserver() {
        super.createObserver()
        // Any emission, including null, triggers the success dialog; the value itself is ignored.
        mViewModel.user.observe(viewLifecycleOwner) {
            onLogOutSuccess(it)
        }
    }

    private fun onLogOutSuccess(response: Any?) {
        activity?.let {
            LogOutSuccessDialog(it) {
                // Clearing happens only when the success dialog's action runs, and then every
                // activity is finished.
                UserHelper.getInstance().clear()
                AppManager.getInstance().finishAll()
            }.show()
        }
    }

    override fun initData() {
        super.initData()
        mDatabind.webView.run {
            loadUrl(SettingsStore.getString("注销", ""))
            setWebLoadingListener(this@LogOutFragment)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClick(ProxyClick())

        activity?.let {
            it.window.statusBarColor = Color.parseColor("#FFFFFF")
            WindowUtil.setLightStatusBar(it)
        }

        mDatabind.includeTitle.titleBar.run {
            setTitle("注销提醒")
            setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(titleBar: TitleBar) {
                    activity?.finish()
                }
            })
        }
    }

    inner class ProxyClick {

        fun toggleAgreement() {
            // A null value counts as false, so the first toggle sets true.
            mViewModel.logOut.value = mViewModel.logOut.value != true
        }

        fun toClearUser() {
            activity?.let { act ->
                LogOutTipsDialog(act) {
                    // requestClearUser runs only if the user confirms the tips dialog.
                    mViewModel.requestClearUser()
                }.show()
            }
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap) = Unit

    override fun onPageFinished(view: WebView, url: String) {
        // This is set on every finished load, so clearUser turns true only once the page has
        // loaded.
        mViewModel.clearUser.value = true
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) = Unit

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) = Unit

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) = Unit

    override fun onReceivedTitle(view: WebView, title: String) = Unit
}
