/*
 * Adds spacing around RecyclerView grid items based on their column, splitting each gap between
 * neighbouring columns so every column ends up the same width. The span count comes from the field
 * when it is positive, otherwise from a GridLayoutManager, otherwise 1.
 */
package com.duowan.makefriends.framework.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean vertical;

    /**
     * @param outRect 对应的子view占的矩形
     * @param view    目标view
     * @param parent  父容器
     * @param state   状态
     */
    @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int spanCount = this.spanCount > 0 ? this.spanCount
                : layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        int column = position % spanCount;

        if (vertical) {
            // With spacing 30 and 3 columns, left and right are 30/10, 20/20 and 10/30, giving 30
            // at both edges and 30 between columns.
            outRect.left = spacing - column * spacing / spanCount; //左
            outRect.right = (column + 1) * spacing / spanCount; //右
            if (position < spanCount) { //顶
                outRect.top = spacing;
            }
            outRect.bottom = spacing; //底
        } else {
            // Here the outer edges get nothing: the same numbers give 0/20, 10/10 and 20/0.
            outRect.left = column * spacing / spanCount; //左
            outRect.right = spacing - (column + 1) * spacing / spanCount; //右
            if (position >= spanCount) { //顶
                outRect.top = spacing;
            }
        }
    }
}
