/*
 * Fills the screen with a LoadingWebView and loads the url extra, with the id extra added as an id
 * query parameter; without a url extra the page stays blank.
 */
package com.garrilix.walk.home.activity

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import unnamed.LoadingWebView

/**
 * 举报壁纸：打开 extra "url" 的举报页，带上壁纸 id（extra "id"）
 */
class WebReportActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = LoadingWebView(this)
        setContentView(webView)
        val url = intent.getStringExtra("url") ?: return
        webView.loadUrl(Uri.parse(url).buildUpon().appendQueryParameter("id", intent.getStringExtra("id")).toString())
    }
}
