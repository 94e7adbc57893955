/*
 * Exposes the battery-charging video result to observers: requestBatteryChargingVideo asks
 * NetworkRequest for it and writes whatever the callback delivers, null included, into
 * batteryChargingVideo.
 */
package com.garrilix.gncdw.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.walk.BatteryChargingVideoBean
import com.garrilix.common.network.NetworkRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback

class BatteryChargingVideoViewModel : BaseViewModel() {

    val batteryChargingVideo: MutableLiveData<BatteryChargingVideoBean.Result?> = MutableLiveData()

    fun requestBatteryChargingVideo() {
        NetworkRequest.of(this).requestBatteryChargingVideo(ResultCallback { res -> batteryChargingVideo.setValue(res) })
    }
}
