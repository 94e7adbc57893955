package com.garrilix.walk.home.activity

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * 举报壁纸：打开 extra "url" 的举报页，带上壁纸 id（extra "id"）
 */
class WebReportActivity : AppCompatActivity() {
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        val url = intent.getStringExtra("url") ?: return
        webView.loadUrl(Uri.parse(url).buildUpon().appendQueryParameter("id", intent.getStringExtra("id")).toString())
    }
}
