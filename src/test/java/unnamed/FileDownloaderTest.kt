package unnamed

import android.os.Looper
import com.garrilix.testing.idleUntil
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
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
        var result = ""
        FileDownloader(app).download(url, "song.wav").setListener(object : DownloadListener {
            override fun onSuccess() {
                result = if (Looper.myLooper() == Looper.getMainLooper()) "success" else "success off the main thread"
            }

            override fun onError() {
                result = "error"
            }
        })
        idleUntil { result.isNotEmpty() }
        return result
    }

    @Test
    fun savesTheServedFileUnderTheSaveDirAndReportsSuccessOnTheMainThread() {
        val bytes = ByteArray(250_000) { (it % 251).toByte() }
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/song.wav") { ex ->
            ex.sendResponseHeaders(200, 0) // chunked: the size is not known in advance
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        try {
            assertEquals("success", download("http://127.0.0.1:${server.address.port}/song.wav"))
            assertArrayEquals(bytes, File(FileStorage.getSaveDir(app), "song.wav").readBytes())
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun unreachableUrlReportsAnError() {
        val freePort = ServerSocket(0).use { it.localPort }
        assertEquals("error", download("http://127.0.0.1:$freePort/song.wav"))
    }
}
