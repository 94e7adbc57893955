// Stand-in for SmartRefreshLayout (com.scwang.smart; the served 2.x AARs are built on the old
// support library, which no registry here serves): a FrameLayout around one list that starts a
// refresh on autoRefresh(), and a load-more on autoLoadMore() or when its RecyclerView is scrolled
// to the end (unless there is no more data); finishRefresh / finishLoadMore end them, at once or
// after a delay.
package com.scwang.smart.refresh.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private var refreshListener: OnRefreshListener? = null
    private var loadMoreListener: OnLoadMoreListener? = null
    private var noMoreData = false
    var isRefreshing = false
        private set
    var isLoading = false
        private set

    fun setOnRefreshListener(listener: OnRefreshListener) = apply { refreshListener = listener }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener) = apply { loadMoreListener = listener }

    fun setNoMoreData(noMoreData: Boolean) = apply { this.noMoreData = noMoreData }

    fun autoRefresh(): Boolean {
        if (isRefreshing || isLoading) return false
        isRefreshing = true
        refreshListener?.onRefresh(this)
        return true
    }

    fun autoLoadMore(): Boolean {
        if (isRefreshing || isLoading || noMoreData) return false
        isLoading = true
        loadMoreListener?.onLoadMore(this)
        return true
    }

    fun finishRefresh(delayed: Int = 0) = apply { postDelayed({ isRefreshing = false }, delayed.toLong()) }

    fun finishLoadMore(delayed: Int = 0) = apply { postDelayed({ isLoading = false }, delayed.toLong()) }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        (child as? RecyclerView)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) autoLoadMore()
            }
        })
    }
}
