/*
 * Adds horizontal spacing around each item of a RecyclerView so that the row starts and ends with
 * a wider margin than the gaps between items.
 */
package com.duowan.makefriends.xunhuan.roomlist

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

import com.duowan.makefriends.framework.util.DimensionUtil

class HostItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildAdapterPosition(view)
        val last = state.itemCount - 1
        val commonSpace = DimensionUtil.dipToPx(3f)
        val endSpace = DimensionUtil.dipToPx(3f)
        // The first item gets 15dp on the left and the last item gets 15dp on the right; every
        // other edge gets 3dp, so neighbouring items end up 6dp apart. When there is only one
        // item, its position 0 is also last, but the first branch is matched first, so its right
        // inset is 3dp. Top and bottom insets are always 0.
        when (pos) {
            0 -> {
                outRect.set(
                    DimensionUtil.dipToPx(15f),
                    0,
                    endSpace,
                    0
                )
            }
            last -> {
                outRect.set(
                    commonSpace,
                    0,
                    DimensionUtil.dipToPx(15f),
                    0
                )
            }
            else -> outRect.set(commonSpace, 0, endSpace, 0)
        }
    }
}
