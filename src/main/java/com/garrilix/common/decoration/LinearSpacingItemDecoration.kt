/*
 * The first item gets nothing before it unless includeEdge is set. Each later item gets spacing
 * before it, and only the last item can get something after it.
 */
package com.garrilix.common.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 线性列表的间距：相邻项之间 spacing；includeEdge 时首尾外侧留 edgeSpacing
 */
class LinearSpacingItemDecoration(
    private val spacing: Int,
    private val edgeSpacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = position == state.itemCount - 1
        // With spacing 8, edge 16, includeEdge and 3 items, before is 16, 8, 8 and after is 0, 0,
        // 16. A single item gets 16 on both sides.
        val before = if (position > 0) spacing else if (includeEdge) edgeSpacing else 0
        val after = if (last && includeEdge) edgeSpacing else 0
        // A null layout manager, or any manager other than a horizontal LinearLayoutManager, gets
        // vertical offsets.
        if ((parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL) {
            outRect.set(before, 0, after, 0)
        } else {
            outRect.set(0, before, 0, after)
        }
    }
}
