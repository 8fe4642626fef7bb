/*
 * Adds fixed pixel gaps between RecyclerView items. getItemOffsets gives each item only a top and
 * a left inset. addSpace converts dp to pixels, pulls the RecyclerView's own left and top margins
 * in by the same amounts so the first row and column sit flush, and then attaches the decoration.
 */
package com.duowan.makefriends.common.ui.adapter.recyclerviewbase;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.common.util.DimensionUtil;

/**
 * 用于设置RecyclerView 之间的空隙
 *
 */
public class RecyclerviewItemSpace extends RecyclerView.ItemDecoration {

    private int mHorizontalSpace = 0;
    private int mVerticalSpace = 0;

    public RecyclerviewItemSpace(int horizontalSpace, int verticalSpace) {
        mHorizontalSpace = horizontalSpace;
        mVerticalSpace = verticalSpace;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only top and left are set, so the gap between two neighbours is one inset wide rather
        // than the sum of two.
        outRect.top = mVerticalSpace;    //子控件之间的上下间距为mVerticalSpace
        outRect.left = mHorizontalSpace;  //子控件之间的左右间距为mHorizontalSpace
    }

    /**
     * 给RecyclerView 设置item 之间的间距
     *
     * @param recyclerView
     * @param horizontalSpace 水平方向间距
     * @param verticalSpace   竖直方向间距
     */
    public static void addSpace(RecyclerView recyclerView, int horizontalSpace, int verticalSpace) {
        int horizontalSpacePx = DimensionUtil.dpToPx(horizontalSpace, recyclerView.getContext());
        int verticalSpacePx = DimensionUtil.dpToPx(verticalSpace, recyclerView.getContext());

        // Layout params that are null or not MarginLayoutParams throw here; the catch skips the
        // margin change, and the decoration is still added.
        try {
            ViewGroup.MarginLayoutParams marginLayoutParams = ((ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams());

            //去掉RecyclerView的头部和左边距，用于缺省的Lollipop，让左右边距一致
            marginLayoutParams.setMargins(marginLayoutParams.leftMargin - horizontalSpacePx, marginLayoutParams.topMargin - verticalSpacePx, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
            // Example: a 16 px horizontal space with a left margin of 0 gives a left margin of
            // -16, cancelling the first column's 16 px inset.
            recyclerView.setLayoutParams(marginLayoutParams);
        } catch (Exception e) {

        }
        // Each call adds another decoration and shifts the margins again, and RecyclerView sums
        // the insets of all decorations.
        recyclerView.addItemDecoration(new RecyclerviewItemSpace(horizontalSpacePx, verticalSpacePx));
    }
}
