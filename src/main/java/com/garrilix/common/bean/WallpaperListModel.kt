/*
 * Wallpaper row; it is Serializable so it can go into a Bundle, and isDownload and isShowAllScreen
 * are mutable flags.
 */
package com.garrilix.common.bean

import java.io.Serializable

/** 壁纸列表 */
class WallpaperListModel {
    class Result {
        data class MyList(
            val id: String = "",
            val img: String = "",
            var isDownload: Boolean = false,
            var isShowAllScreen: Boolean = false
        ) : Serializable
    }
}
