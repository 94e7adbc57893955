package com.garrilix.common.bean

/** 版本更新信息：version 为服务端最新版本号，与 AppUtils.getAppVersionCode() 比较 */
data class UpdateInfoBean(val version: Int = 0)
