package com.yy.mobile.ui.widget.headerviewpager;

/**
 * The ScrollView page delegate under the name the shenqu page uses.
 */
public class ScrollableViewDelegateImpl extends DefaultScrollableViewDelegate {
}
