/*
 * Loads the category, then pages of its wallpapers. requestData asks for page 1 on refresh, or
 * else the page after the last non-empty one. It publishes each page with a has-more flag and
 * gathers the loaded ids in idsLiveData.
 */
package com.garrilix.walk.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.WallpaperListModel.Result.MyList
import com.garrilix.common.network.NetworkRequest
import com.garrilix.mvvm.ext.PageResult
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback

/**
 * 壁纸列表：分类与分页的壁纸
 */
class WallpaperListViewModel : BaseViewModel() {
    val categoryId = MutableLiveData<String>()
    val wallpaperPages = MutableLiveData<PageResult<MyList>>()

    /** 已加载的壁纸 id */
    val idsLiveData = MutableLiveData<List<String>?>()

    private var page = 0

    fun loadCategory() {
        NetworkRequest.of(this).requestWallpaperCategory(ResultCallback { categoryId.value = it?.id })
    }

    fun requestData(isRefresh: Boolean) {
        val next = if (isRefresh) 1 else page + 1
        NetworkRequest.of(this).requestWallpaperList(categoryId.value ?: "", next, PAGE_SIZE, ResultCallback { result ->
            val items = result?.list.orEmpty()
            // An empty page leaves page unchanged, so after page 2, an empty page 3 is asked for
            // again on the next load-more.
            if (items.isNotEmpty()) page = next
            val ids = if (isRefresh) emptyList() else idsLiveData.value.orEmpty()
            idsLiveData.value = ids + items.map { it.id }
            // 10 items means more may follow; 7 means the end.
            wallpaperPages.value = PageResult(isRefresh, items, items.size >= PAGE_SIZE)
        })
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
