package com.duowan.makefriends.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A grid that is as tall as all its rows, for use inside a scrolling parent; it never scrolls itself. */
public class NoVerScrollGridView extends GridView {

    public NoVerScrollGridView(Context context) {
        super(context);
    }

    public NoVerScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoVerScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
