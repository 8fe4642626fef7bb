package com.yy.mobile.ui.moment.detail.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView measured at the full height of its rows, for the moment detail tabs that sit inside
 * a scrolling page (the page scrolls, not the list).
 */
public class ReMeasureListView extends ListView {

    public ReMeasureListView(Context context) {
        super(context);
    }

    public ReMeasureListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReMeasureListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
