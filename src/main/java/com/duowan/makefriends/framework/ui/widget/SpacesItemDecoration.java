package com.duowan.makefriends.framework.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Insets every item by space pixels on left, right and bottom, plus top for one item.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {


    private int space;

    public SpacesItemDecoration() {
    }

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    /**
     * Retrieve any offsets for the given item. Each field of <code>outRect</code> specifies
     * the number of pixels that the item view should be inset by, similar to padding or margin.
     * The default implementation sets the bounds of outRect to 0 and returns.
     * <p>
     * <p>
     * If this ItemDecoration does not affect the positioning of item views, it should set
     * all four fields of <code>outRect</code> (left, top, right, bottom) to zero
     * before returning.
     * <p>
     * <p>
     * If you need to access Adapter for additional data, you can call
     * {@link RecyclerView#getChildAdapterPosition(View)} to get the adapter position of the
     * View.
     *
     * @param outRect Rect to receive the output.
     * @param view    The child view to decorate
     * @param parent  RecyclerView this ItemDecoration is decorating
     * @param state   The current state of RecyclerView.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left and right are not shared between neighbours. In a multi-column layout with space 8,
        // adjacent columns end up 16 apart, while the outer edges get 8.
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // Add top margin only for the first item to avoid doubling space between items
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = space;
        }
    }
}
