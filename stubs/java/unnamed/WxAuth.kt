// Stand-in for WeChat sign-in (the WeChat SDK and app are not here): an authorization request is
// granted at once, and its code reaches the app as WeChat's entry activity delivers it: a
// BindWXEvent(code, position) on EventBus, posted on the main thread.
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.garrilix.common.bean.walk.BindWXEvent
import org.greenrobot.eventbus.EventBus

object WxAuth {
    private var next = 0

    fun authorize(activity: Activity, position: String) {
        val code = "wx-code-${++next}"
        Handler(Looper.getMainLooper()).post { EventBus.getDefault().post(BindWXEvent(code, position)) }
    }
}
