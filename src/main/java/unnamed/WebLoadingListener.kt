/*
 * Receives the events that LoadingWebView forwards; through it, favicon and title are never null.
 */
package unnamed

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

/**
 * 网页加载过程的回调，由 LoadingWebView.setWebLoadingListener 设置
 */
interface WebLoadingListener {
    /**
     * A page without an icon arrives with a 1×1 blank bitmap.
     */
    fun onPageStarted(view: WebView, url: String, favicon: Bitmap)
    fun onPageFinished(view: WebView, url: String)
    fun onProgressChanged(view: WebView, newProgress: Int)
    fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse)
    fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError)
    /**
     * A missing title arrives as an empty string.
     */
    fun onReceivedTitle(view: WebView, title: String)
}
