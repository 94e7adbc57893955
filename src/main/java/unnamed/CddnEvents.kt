/*
 * Every caller of liveData gets the same instance, so setters and observers share one trigger.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

/** 插屏广告的触发：置 true 时由首页弹出 */
object CddnEvents {
    private val trigger = MutableLiveData<Boolean>()

    fun liveData(): MutableLiveData<Boolean> = trigger
}
