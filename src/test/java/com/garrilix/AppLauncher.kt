// The README's start command, not a test: surefire leaves it out of the test run unless it is named
// with -Dtest=AppLauncher. It does the host's part only: starts the backend stand-in on loopback,
// points the app at it, opens MainActivity (or the fragment named by -Dlaunch, hosted as the app
// hosts its screens), lets it load, prints the visible texts in order and writes a PNG of the window.
package com.garrilix

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.fragment.app.Fragment
import com.garrilix.backend.BackendStub
import com.garrilix.common.network.NetworkRequest
import com.garrilix.gncdw.ui.activity.MainActivity
import com.garrilix.testing.openScreen
import com.garrilix.testing.shownTexts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class AppLauncher {
    @Test
    fun launch() {
        val backend = BackendStub().start()
        NetworkRequest.baseUrl = backend.url
        val name = System.getProperty("launch").orEmpty()
        val activity: Activity = if (name.isEmpty()) {
            Robolectric.buildActivity(MainActivity::class.java).setup().get()
        } else {
            val cls = if ('.' in name) name else "com.garrilix.gncdw.ui.fragment.$name"
            openScreen(Class.forName(cls).getDeclaredConstructor().newInstance() as Fragment).requireActivity()
        }
        // Let the screen load: the backend answers on its own threads, the main looper runs their results.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
        val root = activity.window.decorView
        shownTexts(root).filter { it.isNotBlank() }.forEach(::println)
        val png = File(System.getProperty("png", "target/screen.png")).absoluteFile
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: $png")
        backend.stop()
    }
}
