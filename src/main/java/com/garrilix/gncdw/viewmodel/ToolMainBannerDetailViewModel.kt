/*
 * Loads one sound category's items into soundTypes and lets the user favorite or unfavorite an
 * item. Both favorite calls share the storing flag, so while one request is in flight any further
 * store or cancel call returns at once. Each success updates the item's store flag in place and
 * then publishes storeState.
 */
package com.garrilix.gncdw.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.network.NetworkRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback
import unnamed.ResultWithFailCallback

class ToolMainBannerDetailViewModel : BaseViewModel() {

    val soundTypes: MutableLiveData<List<SoundTypeListBean.Result.Data.SoundItem>> = MutableLiveData()
    val playAllText: MutableLiveData<String> = MutableLiveData()

    private val gson = Gson()
    private var storing = false

    val storeState = MutableLiveData<Boolean>() // true=已收藏, false=已取消收藏

    init {
        playAllText.value = "播放全部(0)"
    }

    /**
     * px defaults to "0" when the caller omits it; a null result leaves soundTypes unchanged.
     */
    fun getSoundTypeList(id: String, ps: String, px: String = "0") {
        NetworkRequest.of(this).requestSoundTypeList(id, px, ps, ResultCallback { res ->
            res?.let {
                soundTypes.value = it.data.data
            }
        })
    }

    /**
     * Serializes the whole item with Gson as the request body.
     */
    fun storeMusic(bean: SoundTypeListBean.Result.Data.SoundItem) {
        if (storing) return
        storing = true
        NetworkRequest.of(this).postStoreMusic(
            gson.toJson(bean), "3",
            ResultWithFailCallback(
                {
                    bean.set_store("1")
                    storing = false
                    storeState.value = true
                },
                {
                    // Failure only releases the guard; storeState and the item stay as they were,
                    // so observers see no change.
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
