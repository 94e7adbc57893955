/*
 * Shapes of the user info and user menu replies; the menu rows reuse
 * ToolWalkUserModel.Result.MyList.
 */
package com.garrilix.common.bean

import com.garrilix.common.model.walk.ToolWalkUserModel

/** 用户信息：retcode 为 "0000" 时 data 为当前用户 */
class UserInfoBean(val retcode: String = "", val data: User? = null) {
    class User(val id: String = "", val nickname: String = "", val avatar: String = "")
}

/** 我的页面菜单 */
class UserMenuBean(val list: List<ToolWalkUserModel.Result.MyList> = emptyList())
