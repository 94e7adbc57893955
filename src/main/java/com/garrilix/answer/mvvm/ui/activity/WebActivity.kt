/*
 * Makes a LoadingWebView the whole screen and loads the address passed in the intent.
 */
package com.garrilix.answer.mvvm.ui.activity

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import unnamed.LoadingWebView

/** 网页：extra "web_url" 的地址；"web_titlebar_bg_is_alpha" 时背景透明 */
class WebActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = LoadingWebView(this)
        if (intent.getBooleanExtra("web_titlebar_bg_is_alpha", false)) webView.setBackgroundColor(Color.TRANSPARENT)
        setContentView(webView)
        // Without a "web_url" extra, onCreate returns early and the screen stays blank.
        webView.loadUrl(intent.getStringExtra("web_url") ?: return)
    }
}
