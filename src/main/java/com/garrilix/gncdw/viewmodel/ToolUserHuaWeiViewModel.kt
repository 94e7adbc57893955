/*
 * Read-only aliases: headUrl and userList return the parent's avatarUrl and menuList objects, so
 * every update shows under both names.
 */
package com.garrilix.gncdw.viewmodel

import androidx.lifecycle.LiveData
import com.garrilix.common.model.walk.ToolWalkUserModel

/**
 * 华为渠道的我的页面：与 ToolUserViewModel 同一数据，头像与菜单换了名字
 */
class ToolUserHuaWeiViewModel : ToolUserViewModel() {

    val headUrl: LiveData<String> get() = avatarUrl

    val userList: LiveData<List<ToolWalkUserModel.Result.MyList>> get() = menuList
}
