/*
 * Backs the sound search screen: LiveData flags describe its state, and requestSoundHotList fills
 * hotWords with the hot search terms returned by the server.
 */
package com.garrilix.gncdw.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.network.NetworkRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback

class SearchSoundViewModel : BaseViewModel() {

    val keyword: MutableLiveData<String> = MutableLiveData()

    val searchEmpty = MutableLiveData<Boolean>()

    val searchLoading = MutableLiveData<Boolean>()

    val searchFailed = MutableLiveData<Boolean>()

    val searchVisible = MutableLiveData<Boolean>()

    val hotWords: MutableLiveData<List<String>> = MutableLiveData()

    /**
     * The screen starts in the loading and visible state before any request has run.
     */
    init {
        searchLoading.value = true
        searchVisible.value = true
    }

    fun requestSoundHotList() {
        NetworkRequest.of(this).requestSoundHotList(ResultCallback { res ->
            res?.let {
                hotWords.value = it.data.data
            }
        })
    }
}
