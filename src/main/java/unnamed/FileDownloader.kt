/*
 * Downloads a URL through HttpClient into a file under FileStorage's save directory and reports
 * the outcome to an optional DownloadListener. download enqueues the call and returns this
 * instance at once. The response callback streams the body to disk, reporting percentage progress
 * after each chunk, then posts success and a FileStorage.saveFile call to the main thread.
 * Failures end in onError.
 */
package unnamed

import android.content.Context
import android.util.Log
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class FileDownloader(context: Context) {

    private var listener: DownloadListener? = null

    private var context: Context? = context


    fun download(url: String, fileName: String): FileDownloader {
        // enqueue runs the call on OkHttp's dispatcher thread, and the listener field is read only
        // when the callbacks fire, so setListener may follow download in a chain.
        HttpClient.newCall(url).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnMainThread {
                    listener?.onError()
                    Log.d("okhttpDownload", "onFailure: " + e)
                }

            }

            override fun onResponse(call: Call, response: Response) {
                // A failed answer or a missing body is reported on the main thread, as the
                // listeners show toasts.
                if (!response.isSuccessful || response.body == null) {

                        runOnMainThread { listener?.onError() }

                    return
                }
                response.body?.let { body ->
                    val contentType = "${body.contentType()}"
                    val totalLength = body.contentLength()
                    val data = String.format("文件类型为%s，文件大小为%d", contentType, totalLength)
                    runOnMainThread {
                        Log.d("okhttpDownload", "下载网络文件返回: " + data)
                    }
                    if (context == null) {
                            listener?.onError()
                        return
                    }
                    val saveDir =
                        FileStorage.getSaveDir(context!!)
                    val file = File(saveDir, fileName)
                    try {
                        body.byteStream().use { input ->
                            file.outputStream().use { fileOut ->
                                var buffer = ByteArray(100 * 1024)
                                var len: Int
                                var step = 0
                                // Each read returns up to 100 KB and -1 marks the end of the
                                // stream; use closes both streams even if writing throws.
                                while (input.read(buffer).also { len = it } != -1) {
                                    fileOut.write(buffer, 0, len)
                                    step += len
                                    // For a 512000-byte body, the first 102400-byte read sets step
                                    // to 102400 and progress to 20; onProgress is called on this
                                    // worker thread, not posted.
                                    val progress = (step * 1.0f / totalLength * 100).toInt()
                                    listener?.onProgress(progress)
                                    val message =
                                        String.format("文件保存在%s。已下载%d%%", file, progress)
                                    runOnMainThread {
                                        // 更新进度
                                        Log.d("okhttpDownload", "$message")
                                    }
                                }

                            }
                        }
                        // Reported once the file is written and closed, also when the size is unknown.
                        runOnMainThread {
                            listener?.onSuccess()
                            // saveFile gets the same directory and file name the bytes were
                            // written to, plus the content type string.
                            FileStorage.saveFile(context!!, FileStorage.getSaveDir(context!!), fileName, contentType)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        runOnMainThread { listener?.onError() }
                    }
                }
            }
        })
        return this
    }

    fun setListener(listener: DownloadListener?) {
        this.listener = listener
    }
}
