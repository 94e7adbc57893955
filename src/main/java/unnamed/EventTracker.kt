/*
 * Both singletons only write a log line: trackEvent puts the package name before the event,
 * onEvent puts the channel before it, and track is another name for trackEvent.
 */
package unnamed

import android.content.Context

/**
 * 埋点：统计服务的替身，只把事件记入日志
 */
class EventTracker private constructor() {
    fun trackEvent(context: Context, event: String) = LogUtil.d("EventTracker", "${context.packageName} $event")

    fun track(context: Context, event: String) = trackEvent(context, event)

    companion object {
        private val instance = EventTracker()

        fun getInstance() = instance
    }
}

/** 按渠道记事件，同 EventTracker 只记日志 */
class StatisticsHelper private constructor() {
    fun onEvent(channel: String, event: String) = LogUtil.d("StatisticsHelper", "$channel $event")

    companion object {
        private val instance = StatisticsHelper()

        fun getInstance() = instance
    }
}
