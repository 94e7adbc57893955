/*
 * horizontalSpacing is shared out across the columns so every column loses the same width. The
 * column is taken as position modulo spanCount, which matches the layout only when each item takes
 * one span.
 */
package com.garrilix.common.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格间距：列间 horizontalSpacing，行间 verticalSpacing；includeEdge 时外圈也留同样间距
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        if (includeEdge) {
            // With spanCount 3, spacing 12 and includeEdge, left/right are 12/4, 8/8 and 4/12 for
            // columns 0 to 2. The outer edges get 12 and each gap 4+8=12.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount
            outRect.right = (column + 1) * horizontalSpacing / spanCount
            // Only the first row gets top spacing, and every row gets bottom spacing, so rows sit
            // verticalSpacing apart.
            if (position < spanCount) outRect.top = verticalSpacing
            outRect.bottom = verticalSpacing
        } else {
            // Without edges, the same numbers give 0/8, 4/4 and 8/0, which means gaps of 12 and no
            // outer margin; only rows after the first get top spacing.
            outRect.left = column * horizontalSpacing / spanCount
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
            if (position >= spanCount) outRect.top = verticalSpacing
        }
    }
}
