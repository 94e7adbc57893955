/*
 * Delivers one page of a paged list to a BaseQuickAdapter and closes the matching
 * SmartRefreshLayout state.
 */
package com.garrilix.mvvm.ext

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** 分页加载的一页：isRefresh 为第一页，hasMore 为后面还有 */
data class PageResult<T>(val isRefresh: Boolean, val items: List<T>?, val hasMore: Boolean)

/** 把一页交给列表（第一页替换，其余追加），并结束下拉刷新或加载更多 */
fun <T> PageResult<T>.finishLoad(adapter: BaseQuickAdapter<T, *>, refreshLayout: SmartRefreshLayout) {
    if (isRefresh) {
        adapter.setList(items)
        refreshLayout.finishRefresh()
    } else {
        // A null page adds nothing but still ends the load-more.
        items?.let { adapter.addData(it) }
        refreshLayout.finishLoadMore()
    }
    /**
     * Runs after both branches, so a first page with hasMore false already shows no more data.
     */
    refreshLayout.setNoMoreData(!hasMore)
}
