package com.yy.mobile.ui.widget.headerviewpager;

/**
 * The ScrollView page delegate under the name the user info page uses.
 */
public class ScrollViewDelegate extends DefaultScrollableViewDelegate {
}
