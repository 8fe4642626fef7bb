package com.yy.mobile.ui.moment.detail.fragment;

import android.content.Context;
import android.util.AttributeSet;

import com.duowan.makefriends.common.ui.widget.NoScrollListView;

/**
 * A ListView measured at the full height of its rows, for the moment detail tabs that sit inside
 * a scrolling page (the page scrolls, not the list).
 */
public class ReMeasureListView extends NoScrollListView {

    public ReMeasureListView(Context context) {
        super(context);
    }

    public ReMeasureListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReMeasureListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
