/*
 * Enables JavaScript and installs a WebViewClient and a WebChromeClient. These forward page start,
 * page finish, errors, progress and title to one listener. The listener can be set or replaced at
 * any time; events that arrive before it is set, or while it is null, are dropped.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * 在本页内打开链接的 WebView，把加载过程交给 WebLoadingListener
 */
@SuppressLint("SetJavaScriptEnabled")
class LoadingWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    private var listener: WebLoadingListener? = null

    init {
        settings.javaScriptEnabled = true
        // Having a WebViewClient keeps clicked links loading in this view instead of handing them
        // to another app.
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // 页面没有图标时给一个空白图
                listener?.onPageStarted(view, url, favicon ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
            }

            override fun onPageFinished(view: WebView, url: String) {
                listener?.onPageFinished(view, url)
            }

            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                listener?.onReceivedHttpError(view, request, errorResponse)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                listener?.onReceivedError(view, request, error)
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                listener?.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                // A missing title is passed on as an empty string, because the listener's title is
                // not nullable.
                listener?.onReceivedTitle(view, title ?: "")
            }
        }
    }

    /**
     * Pass null to stop forwarding.
     */
    fun setWebLoadingListener(listener: WebLoadingListener?) {
        this.listener = listener
    }
}
