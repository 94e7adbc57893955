package com.garrilix.common.bean

/** 壁纸分类 */
data class WallpaperCategory(val id: String = "", val name: String = "")

/** 一页壁纸 */
data class WallpaperPage(val list: List<WallpaperListModel.Result.MyList>? = null)
