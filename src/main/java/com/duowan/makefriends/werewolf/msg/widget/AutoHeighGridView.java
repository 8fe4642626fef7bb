/*
 * Lets a grid view take the full height of all its rows when its layout height is wrap_content, so
 * it can sit inside another scrolling container.
 */
package com.duowan.makefriends.werewolf.msg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

/**
 * 描述: 解决 GridView嵌套的问题
 */

public class AutoHeighGridView extends GridView {
    public AutoHeighGridView(Context context) {
        super(context);
    }

    public AutoHeighGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHeighGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 keeps the size inside the 30 bits a MeasureSpec leaves beside its
        // mode bits. With AT_MOST the grid measures every row. Layout params must already be set,
        // or getLayoutParams() returns null here.
        heightMeasureSpec = getLayoutParams().height == FrameLayout.LayoutParams.WRAP_CONTENT ?
                View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST) :
                heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
