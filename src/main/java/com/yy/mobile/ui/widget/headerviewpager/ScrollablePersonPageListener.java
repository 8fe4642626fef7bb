package com.yy.mobile.ui.widget.headerviewpager;

import android.view.View;

/**
 * A tab page of the person page: a scrollable page that also tells whether it is scrolled to its top.
 */
public interface ScrollablePersonPageListener<V extends View> extends ScrollableListener<V> {

    boolean isSlidingTop();
}
