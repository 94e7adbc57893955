/*
 * Backs a screen that shows one list of sound items loaded from local sounds, local music or the
 * server's favourites. All three loads publish to downloadList, so whichever finishes last is what
 * the screen shows. Storing and un-storing an item go through the server, mark the item in place,
 * and then report the new state through storeStatus. A single requesting flag keeps these two
 * calls from running at the same time.
 */
package com.garrilix.gncdw.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.network.NetworkRequest
import com.garrilix.gncdw.utils.SoundRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.ResultCallback
import unnamed.ResultObserver

class ToolMusicUserDetailViewModel : BaseViewModel() {
    val downloadList = MutableLiveData<List<SoundTypeListBean.Result.Data.SoundItem>>()
    val playAllText = MutableLiveData<String>()
    val storeStatus = MutableLiveData<Boolean>()
    private val gson = Gson()

    // Prevents overlapping store / unstore requests
    private var requesting = false

    init {
        // Seeds the play-all label with a zero count before any list has loaded.
        playAllText.value = "播放全部(0)"
    }

    fun getDownloadList() {
        // The repository is read on the IO dispatcher, and the LiveData is then set on Main
        // because setValue must run on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val list = SoundRepository.loadLocalSounds()
            withContext(Dispatchers.Main) { downloadList.value = list }
        }
    }

    fun getMyFavoriteSoundList() {
        NetworkRequest.request(this)
            .myFavoriteSoundList(ResultObserver({
            // A null result leaves the currently shown list untouched.
            it?.let {
                downloadList.value = it.data.data
            }
        }))
    }

    fun getHistoryList() {
        viewModelScope.launch(Dispatchers.IO) {
            // Same threading pattern as getDownloadList, but it reads local music and overwrites
            // the same downloadList.
            val list = SoundRepository.loadLocalMusic()
            withContext(Dispatchers.Main) { downloadList.value = list }
        }
    }

    fun storeMusic(bean: SoundTypeListBean.Result.Data.SoundItem) {
        // A call made while either a store or a cancel is pending is dropped silently, not queued.
        if (requesting) return
        requesting = true
        NetworkRequest.request(this)
            .storeMusic(
                gson.toJson(bean), "3", ResultCallback({
                    // The bean is flagged before storeStatus fires, so observers that read the
                    // item see its new state.
                    bean.set_store("1")
                    requesting = false
                    storeStatus.value = true
                }, {
                    // On failure only the flag is released, and the bean and storeStatus stay
                    // unchanged.
                    requesting = false
                })
            )
    }

    fun quXiaoStoreMusic(bean: SoundTypeListBean.Result.Data.SoundItem) {
        if (requesting) return
        requesting = true
        NetworkRequest.request(this)
            .cancelStoreMusic(bean.getId(),"3", ResultCallback({
                bean.set_store("0")
                requesting = false
                storeStatus.value = false
            }, {
                requesting = false
            }))
    }

}
