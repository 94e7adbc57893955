/*
 * Holds app-wide LiveData singletons, reached through the three top-level accessor functions, and
 * EventLiveData, which ties observation to a fragment's view lifecycle.
 */
package com.garrilix.common.app

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** 全局播放状态：音乐是否在播放 */
object AppViewModel {
    val playingLiveData = MutableLiveData<Boolean>()
}

/** 全局状态：定时关闭倒计时结束 */
object AppState {
    private val countDownFinished = MutableLiveData<Boolean>()
    fun countDownFinished(): MutableLiveData<Boolean> = countDownFinished
}

/** 全局事件：搜索页发出的搜索词 */
object AppEvents {
    val searchWordEvent = EventLiveData<String>()
}

/** 在 Fragment 的视图生命周期内观察的 LiveData */
class EventLiveData<T> : MutableLiveData<T>() {
    /**
     * viewLifecycleOwner throws when the fragment has no view, so call this only between
     * onCreateView and onDestroyView.
     */
    fun observeInFragment(fragment: Fragment, observer: Observer<T>) =
        observe(fragment.viewLifecycleOwner, observer)
}

fun appViewModel() = AppViewModel
fun appState() = AppState
fun appEvents() = AppEvents
