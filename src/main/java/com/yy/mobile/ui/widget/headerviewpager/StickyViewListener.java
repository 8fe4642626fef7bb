package com.yy.mobile.ui.widget.headerviewpager;

import android.view.View;

/**
 * A header pager page with a view that stays stuck at the bottom while the page scrolls.
 */
public interface StickyViewListener {

    View getStickyBottomView();
}
