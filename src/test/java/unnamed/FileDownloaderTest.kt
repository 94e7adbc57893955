/*
 * Runs FileDownloader against local HTTP servers and records, through its DownloadListener, which
 * callback fired and whether it ran on the main looper. The download helper runs the main looper
 * with idleUntil until either callback has written a result. The saved file in FileStorage's save
 * dir is then compared byte for byte with what the server sent.
 */
package unnamed

import android.os.Looper
import com.garrilix.backend.BackendStub
import com.garrilix.testing.idleUntil
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.io.File
import java.net.ServerSocket
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FileDownloaderTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun download(url: String): String {
        // An empty result means nothing has been reported yet. Each callback writes a non-empty
        // text that names its thread, so a callback off the main thread fails the equality checks.
        var result = ""
        FileDownloader(app).download(url, "song.wav").setListener(object : DownloadListener {
            override fun onSuccess() {
                result = if (Looper.myLooper() == Looper.getMainLooper()) "success" else "success off the main thread"
            }

            override fun onError() {
                result = if (Looper.myLooper() == Looper.getMainLooper()) "error" else "error off the main thread"
            }
        })
        idleUntil { result.isNotEmpty() }
        return result
    }

    @Test
    fun savesTheServedFileUnderTheSaveDirAndReportsSuccessOnTheMainThread() {
        val backend = BackendStub().start()
        try {
            val url = "${backend.url}media/song.wav"
            assertEquals("success", download(url))
            // Reads the same URL again with URL.readBytes to get the expected bytes.
            assertArrayEquals(URL(url).readBytes(), File(FileStorage.getSaveDir(app), "song.wav").readBytes())
        } finally {
            backend.stop()
        }
    }

    @Test
    fun aChunkedAnswerWithoutLengthIsSavedAndReportedToo() {
        // 300 KiB of bytes whose values repeat every 256, because toByte keeps only the low eight
        // bits.
        val body = ByteArray(300 * 1024) { it.toByte() }
        // Binding to port 0 on the loopback address lets the system pick a free port.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            // length 0: chunked, so the body's content length is -1
            createContext("/") { ex -> ex.sendResponseHeaders(200, 0); ex.responseBody.use { it.write(body) } }
            start()
        }
        try {
            assertEquals("success", download("http://127.0.0.1:${server.address.port}/song.wav"))
            assertArrayEquals(body, File(FileStorage.getSaveDir(app), "song.wav").readBytes())
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun unreachableUrlOrMissingFileReportsAnErrorOnTheMainThread() {
        // Opens and at once closes a socket to get a port nothing listens on, so the connection is
        // refused.
        val freePort = ServerSocket(0).use { it.localPort }
        assertEquals("error", download("http://127.0.0.1:$freePort/song.wav"))
        val backend = BackendStub().start()
        try {
            // A path the stub has no file for must also end in onError on the main thread.
            assertEquals("error", download("${backend.url}none/song.wav"))
        } finally {
            backend.stop()
        }
    }
}
