/*
 * Supplies the main tool screen with the saved city name and the main music data fetched through
 * NetworkRequest.
 */
package com.garrilix.gncdw.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.ToolMainMusicModel
import com.garrilix.common.network.NetworkRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback
import unnamed.SettingsStore

class ToolMainViewModel : BaseViewModel() {

    val cityName: MutableLiveData<String> = MutableLiveData()

    val mainMusic: MutableLiveData<ToolMainMusicModel.Result> = MutableLiveData()


    init {
        // Reads the stored detailed city name once; when nothing is saved, the fixed default
        // string is shown instead.
        cityName.value = SettingsStore.getString("SELECT_CITY_NAME_DETAIL", "广东省广州市天河区")
    }

    fun getMainMusic() {
        NetworkRequest.of(this).requestMainMusic(ResultCallback { res ->
            res?.let { mainMusic.setValue(it) }
        })
    }
}
