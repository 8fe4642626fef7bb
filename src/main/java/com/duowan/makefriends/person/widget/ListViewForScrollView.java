package com.duowan.makefriends.person.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.duowan.makefriends.common.ui.widget.NoScrollListView;

/**
 * A ListView inside a ScrollView (profile pages): it measures all its rows so that it never scrolls itself.
 */
public class ListViewForScrollView extends NoScrollListView {

    public ListViewForScrollView(Context context) {
        super(context);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
