package unnamed

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The OkHttp client shared by the downloaders and NetworkRequest.
 */
object HttpClient {
    val client = OkHttpClient()

    fun newCall(url: String): Call = client.newCall(Request.Builder().url(url).build())
}
