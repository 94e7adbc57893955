/*
 * start passes the address and title as the "Url" and "Title" extras, and onCreate reads them
 * back. The title becomes the window title, and a LoadingWebView filling the screen loads the
 * address. With showTitle false, the title extra is an empty string.
 */
package com.garrilix.common.webview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import unnamed.LoadingWebView

/**
 * 网页页面：打开 extra "Url" 的地址，标题为 extra "Title"
 */
class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("Title")
        val webView = LoadingWebView(this)
        setContentView(webView)
        // Without a Url extra, onCreate returns after the view is set, leaving an empty page.
        webView.loadUrl(intent.getStringExtra("Url") ?: return)
    }

    companion object {
        fun start(activity: Activity, url: String, title: String, showTitle: Boolean) {
            activity.startActivity(
                Intent(activity, WebViewActivity::class.java)
                    .putExtra("Url", url)
                    .putExtra("Title", if (showTitle) title else "")
            )
        }
    }
}
