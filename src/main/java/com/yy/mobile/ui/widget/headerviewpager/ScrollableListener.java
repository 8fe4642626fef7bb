package com.yy.mobile.ui.widget.headerviewpager;

import android.view.View;

/**
 * A page of a header pager: its scrolling view and the delegate that reads it.
 */
public interface ScrollableListener<V extends View> {

    ScrollableViewDelegate<V> getViewDelegate();

    V getDelegateView();
}
