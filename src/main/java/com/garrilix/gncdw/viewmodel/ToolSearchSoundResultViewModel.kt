/*
 * Runs a keyword sound search against the server and lets a screen store or un-store the result
 * items. A response whose retcode is "0000" publishes its list to searchResults, any other retcode
 * sets searchFailed, and a null response sets neither. Store and cancel share one requesting flag,
 * mark the bean in place on success, and then report through storeStatus.
 */
package com.garrilix.gncdw.viewmodel

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.network.NetworkRequest

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.ResultCallback
import unnamed.ResultObserver

class ToolSearchSoundResultViewModel : BaseViewModel() {
    val searchResults = MutableLiveData<List<SoundTypeListBean.Result.Data.SoundItem>>()
    val searchFailed = MutableLiveData<Boolean>()
    val storeStatus = MutableLiveData<Boolean>()
    private val gson = Gson()

    // Prevents overlapping store / unstore requests
    private var requesting = false

    fun requestSearchSoundList(word: String) {
        NetworkRequest.request(this)
            .searchSounds(word, ResultObserver({
            it?.let {
                // Only this exact code counts as success, so a retcode of "0001" sets searchFailed
                // to true and leaves the previous results showing.
                if (it.data.retcode == "0000") {
                    searchResults.value = it.data.data
                } else {
                    searchFailed.value = true
                }
            }
        }))
    }

    fun storeMusic(bean: SoundTypeListBean.Result.Data.SoundItem) {
        // This check also blocks quXiaoStoreMusic until this request's callback clears the flag.
        if (requesting) return
        requesting = true
        NetworkRequest.request(this)
            .storeMusic(
                gson.toJson(bean), "3", ResultCallback({
                    bean.set_store("1")
                    requesting = false
                    storeStatus.value = true
                }, {
                    requesting = false
                })
            )
    }

    fun quXiaoStoreMusic(bean: SoundTypeListBean.Result.Data.SoundItem) {
        if (requesting) return
        requesting = true
        NetworkRequest.request(this)
            .cancelStoreMusic(bean.getId(),"3", ResultCallback({
                // The bean is reset before storeStatus fires false, so a redrawn row reads the
                // unstored state.
                bean.set_store("0")
                requesting = false
                storeStatus.value = false
            }, {
                requesting = false
            }))
    }

}
