// Stand-in for Alipay account binding (the Alipay SDK and app are not here): the authorization is
// granted at once and reported to the listener on the main thread.
package unnamed

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity

interface ZfbBindListener {
    fun onZfbBindSuccess()
    fun onZfbBindFail(msg: String)
}

class ZfbBindHelper(private val activity: FragmentActivity?, private val listener: ZfbBindListener) {
    fun startBind() {
        Handler(Looper.getMainLooper()).post {
            if (activity == null) listener.onZfbBindFail("no activity") else listener.onZfbBindSuccess()
        }
    }
}
