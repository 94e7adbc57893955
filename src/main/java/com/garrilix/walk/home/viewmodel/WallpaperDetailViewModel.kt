/*
 * Keeps downloaded wallpaper ids as one comma-joined string in SettingsStore. saveDownload appends
 * a new id without publishing it, so loadDownloaded must run again for downloadedList to show the
 * new id.
 */
package com.garrilix.walk.home.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.SettingsStore

/**
 * 壁纸详情：已下载的壁纸 id（存于本地设置）与全屏状态
 */
class WallpaperDetailViewModel : BaseViewModel() {
    val downloadedList = MutableLiveData<List<String>>()
    val loadingState = MutableLiveData<Boolean>()
    val showAllScreen = MutableLiveData(false)

    fun loadDownloaded() {
        downloadedList.value = stored()
    }

    fun saveDownload(id: String) {
        val ids = stored()
        if (id in ids) return
        SettingsStore.putString(KEY_DOWNLOADED, (ids + id).joinToString(","))
    }

    /**
     * An unset key reads as empty and splits into one blank entry, which the filter removes,
     * giving an empty list.
     */
    private fun stored() = SettingsStore.getString(KEY_DOWNLOADED).split(',').filter { it.isNotEmpty() }

    companion object {
        private const val KEY_DOWNLOADED = "KEY_WALLPAPER_DOWNLOADED"
    }
}
