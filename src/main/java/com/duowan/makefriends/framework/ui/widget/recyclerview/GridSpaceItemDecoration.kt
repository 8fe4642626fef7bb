/*
 * Adds equal spacing around items in a grid of spanCount columns. Each item's column comes from
 * its adapter position. Each side's share of the horizontal gap is set by that column, so adjacent
 * items always together leave hSpacing between them. includeEdge also adds spacing on the outer
 * left, right and top edges.
 */
package com.duowan.makefriends.framework.ui.widget.recyclerview

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

class GridSpaceItemDecoration(
    private val spanCount: Int,
    private val vSpacing: Int,
    private val hSpacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, statestate: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) // item position
        val column = position % spanCount // item column

        if (includeEdge) {
            // With spanCount 3 and hSpacing 30, columns 0, 1 and 2 get left/right of 30/10, 20/20
            // and 10/30, so each inner gap is 30.
            outRect.left = hSpacing - column * hSpacing / spanCount
            outRect.right = (column + 1) * hSpacing / spanCount
            if (position < spanCount) { // top edge
                outRect.top = vSpacing
            }
            outRect.bottom = vSpacing // item bottom
        } else {
            // With spanCount 3 and hSpacing 30, columns 0, 1 and 2 get left/right of 0/20, 10/10
            // and 20/0, so the outer edges stay flush.
            outRect.left = column * hSpacing / spanCount
            outRect.right = hSpacing - (column + 1) * hSpacing / spanCount
            // Only rows after the first get top spacing, so nothing is added above the first row.
            if (position >= spanCount) {
                outRect.top = vSpacing // item top
            }
        }
    }
}
