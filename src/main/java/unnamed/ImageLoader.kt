/*
 * The waiting map ties the two loading paths together. loadImage clears a view's entry on every
 * call, fetch records the address it starts, and the main-thread check in onResponse lets only the
 * latest request for a view set its bitmap.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.annotation.DrawableRes
import java.io.IOException
import java.util.WeakHashMap
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * 图片加载：本地文件（路径、file:// 或 content://）解码后显示；网络地址由 HttpClient 在后台取回、解码，
 * 回到主线程时只显示给仍在等这个地址的 ImageView；加载中与无法取回或解码的显示占位色。
 * 同一操作的其他名称交给 loadImage / loadResource / loadRoundedImage
 */
object ImageLoader {
    private const val PLACEHOLDER = Color.LTGRAY

    /** The network address each view waits for (main thread only). */
    private val waiting = WeakHashMap<ImageView, String>()

    fun loadImage(context: Context, url: String?, imageView: ImageView) {
        // Clearing first means any fetch still running for this view is ignored, even when the new
        // source is a local file.
        waiting.remove(imageView)
        val bitmap = try {
            when {
                url.isNullOrEmpty() -> null
                // Shows the placeholder now; fetch replaces it later if the download decodes.
                url.startsWith("http") -> null.also { fetch(url, imageView) }
                url.startsWith("content:") || url.startsWith("file:") ->
                    context.contentResolver.openInputStream(Uri.parse(url))?.use { BitmapFactory.decodeStream(it) }
                else -> BitmapFactory.decodeFile(url)
            }
        } catch (e: Exception) {
            // Any failure to open or decode a local source ends as the placeholder.
            null
        }
        if (bitmap != null) imageView.setImageBitmap(bitmap) else imageView.setImageDrawable(ColorDrawable(PLACEHOLDER))
    }

    private fun fetch(url: String, imageView: ImageView) {
        waiting[imageView] = url
        HttpClient.newCall(url).enqueue(object : Callback {
            // A network failure changes nothing, so the placeholder stays.
            override fun onFailure(call: Call, e: IOException) {}

            override fun onResponse(call: Call, response: Response) {
                // Decoding runs on OkHttp's background thread. A non-success status or a body that
                // cannot be decoded returns without touching the view.
                val bitmap = response.use { if (it.isSuccessful) it.body?.byteStream()?.let(BitmapFactory::decodeStream) else null }
                    ?: return
                runOnMainThread {
                    // If the view was asked for address A and then B, A's late reply finds B in
                    // the map and is dropped.
                    if (waiting[imageView] == url) {
                        waiting.remove(imageView)
                        imageView.setImageBitmap(bitmap)
                    }
                }
            }
        })
    }

    fun loadUrl(context: Context, url: String?, imageView: ImageView) = loadImage(context, url, imageView)
    fun load(context: Context, url: String?, imageView: ImageView) = loadImage(context, url, imageView)

    fun loadResource(context: Context, @DrawableRes resId: Int, imageView: ImageView) = imageView.setImageResource(resId)
    fun load(context: Context, @DrawableRes resId: Int, imageView: ImageView) = loadResource(context, resId, imageView)

    /** 圆角（像素）显示 */
    fun loadRoundedImage(context: Context, url: String?, imageView: ImageView, radius: Int) {
        // The outline uses the view's size at the time it is computed, so the rounding follows the
        // laid-out width and height.
        imageView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) =
                outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
        }
        imageView.clipToOutline = true
        loadImage(context, url, imageView)
    }

    fun loadRounded(context: Context, url: String?, imageView: ImageView, radius: Int) =
        loadRoundedImage(context, url, imageView, radius)
}
