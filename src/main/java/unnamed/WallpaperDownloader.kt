/*
 * The setters return this, so calls can be chained. start creates a new FileDownloader each time;
 * for example, url a/b/c.jpg is saved as c.jpg.
 */
package unnamed

import android.content.Context

/**
 * 壁纸下载：setUrl、setListener 后 start()，图片存入下载目录，文件名取地址的最后一段
 */
class WallpaperDownloader(private val context: Context) {
    private var url = ""
    private var listener: DownloadListener? = null

    fun setUrl(url: String) = apply { this.url = url }

    fun setListener(listener: DownloadListener) = apply { this.listener = listener }

    fun start() {
        FileDownloader(context).apply { setListener(listener) }.download(url, url.substringAfterLast('/'))
    }
}
