/*
 * Loads the user page data from the backend into LiveData through NetworkRequest callbacks.
 * loadUserInfo starts two independent requests, one for the name and avatar and one for the menu,
 * and checkUpdate fills updateInfo. A null user or an empty menu response returns early, leaving
 * the earlier values in place.
 */
package com.garrilix.gncdw.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.model.walk.ToolWalkUserModel
import com.garrilix.common.network.NetworkRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback
import unnamed.SettingsStore

/**
 * 我的页面：用户昵称与头像、菜单列表、版本更新信息，都取自后端
 */
open class ToolUserViewModel : BaseViewModel() {

    val userName: MutableLiveData<String> = MutableLiveData()

    val avatarUrl: MutableLiveData<String> = MutableLiveData()

    val menuList: MutableLiveData<List<ToolWalkUserModel.Result.MyList>> = MutableLiveData()

    /** null 表示没有取到更新信息 */
    val updateInfo: MutableLiveData<UpdateInfoBean?> = MutableLiveData()

    fun loadUserInfo() {
        NetworkRequest.of(this).requestUserInfo(ResultCallback { res ->
            val user = res?.data ?: return@ResultCallback
            // 本地改过的昵称优先；没有时用后端的
            if (SettingsStore.getString("USER_NAME").isEmpty()) SettingsStore.putString("USER_NAME", user.nickname)
            userName.value = SettingsStore.getString("USER_NAME", "游客")
            avatarUrl.value = user.avatar
        })
        NetworkRequest.of(this).requestUserMenu(ResultCallback { res ->
            val list = res?.list?.takeIf { it.isNotEmpty() } ?: return@ResultCallback
            // 注销账户一行在 LogOutFragment 里打开它的页面，地址存于设置项「注销」
            list.firstOrNull { it.title == "注销账户" }?.let { SettingsStore.putString("注销", it.url) }
            menuList.value = list
        })
    }

    fun checkUpdate(versionCode: String) {
        // The success callback posts the fetched value and the failure callback posts null, so
        // observers get a value either way.
        NetworkRequest.of(this).checkUpdate(versionCode, ResultCallback({ updateInfo.value = it }, { updateInfo.value = null }))
    }
}
