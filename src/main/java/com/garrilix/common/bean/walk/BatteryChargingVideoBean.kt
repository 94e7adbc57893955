/*
 * Reply of charge/videos; each field defaults to an empty string or an empty list.
 */
package com.garrilix.common.bean.walk

import java.io.Serializable

/**
 * 充电动画视频列表；条目经 Bundle 传给设置页，所以是 Serializable
 */
class BatteryChargingVideoBean {

    class Result(var list: List<MyList> = emptyList()) {

        class MyList(var id: String = "", var title: String = "", var img: String = "", var videourl: String = "") : Serializable
    }
}
