/*
 * Forwards to android.util.Log at debug or info level; log is another name for d.
 */
package unnamed

import android.util.Log

object LogUtil {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun log(tag: String, msg: String) = d(tag, msg)
}
