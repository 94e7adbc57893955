/*
 * Holds the music player screen's display state and favorite actions for the current item. Text
 * and progress fields start at empty, zero or "0:00" values, and playing starts true. storeMusic
 * and quXiaoStoreMusic share one storing guard, so calls are dropped while a request is pending.
 */
package com.garrilix.gncdw.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.network.NetworkRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultWithFailCallback

class ToolMusicPlayViewModel : BaseViewModel() {

    val musicTitle = MutableLiveData("")
    val artistName = MutableLiveData("")
    val progress = MutableLiveData(0)
    val totalTime = MutableLiveData("0:00")
    val currentTime = MutableLiveData("0:00")
    val playing = MutableLiveData<Boolean>()

    private val gson = Gson()
    private var storing = false

    val storeState = MutableLiveData<Boolean>()

    init {
        playing.value = true // 初始为播放状态
    }

    fun storeMusic(bean: SoundTypeListBean.Result.Data.SoundItem) {
        if (storing) return
        storing = true
        NetworkRequest.of(this).postStoreMusic(
            gson.toJson(bean), "3",
            ResultWithFailCallback(
                {
                    // Mutates the caller's item so its store flag reads "1" before observers of
                    // storeState are told.
                    bean.set_store("1")
                    storing = false
                    storeState.value = true
                },
                {
                    // On failure the guard is cleared so the user can retry, but storeState is not
                    // set.
                    storing = false
                }
            )
        )
    }

    fun quXiaoStoreMusic(bean: SoundTypeListBean.Result.Data.SoundItem) {
        if (storing) return
        storing = true
        NetworkRequest.of(this).cancelStore(
            bean.id, "3",
            ResultWithFailCallback(
                {
                    // Same order as in storeMusic: the item flag flips to "0" before storeState
                    // changes.
                    bean.set_store("0")
                    storing = false
                    storeState.value = false
                },
                {
                    storing = false
                }
            )
        )
    }
}
