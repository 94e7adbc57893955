/*
 * Holds the account-cancellation state for a screen; requestClearUser sends the request through
 * NetworkRequest bound to this view model and publishes the callback result in user.
 */
package com.garrilix.gncdw.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.network.NetworkRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback

class LogOutViewModel : BaseViewModel() {

    val logOut: MutableLiveData<Boolean> = MutableLiveData()

    val clearUser: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /** 注销成功时置入（后端不返回内容，值为 null） */
    val user: MutableLiveData<Any?> = MutableLiveData<Any?>()

    fun requestClearUser() {
        NetworkRequest.of(this).requestClearUser(ResultCallback { res -> user.setValue(res) })
    }

}
