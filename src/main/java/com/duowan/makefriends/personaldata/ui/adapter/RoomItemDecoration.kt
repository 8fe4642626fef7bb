/*
 * Gives every list item except the adapter's first a 10dp left gap, which spaces items apart
 * without a leading margin.
 */
package com.duowan.makefriends.personaldata.ui.adapter

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.duowan.makefriends.framework.util.DimensionUtil

class RoomItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // All sides are reset first because outRect can carry values from an earlier call.
        outRect.top = 0
        outRect.left = 0
        outRect.bottom = 0
        outRect.right = 0
        val postion = parent.getChildAdapterPosition(view)
        // Position 0 gets no gap. A view being removed can report NO_POSITION (-1), which is not
        // 0, so it keeps the gap.
        if (postion != 0) {
            outRect.left = DimensionUtil.dipToPx(10f)
        } else {
            outRect.left = 0
        }
    }

}
