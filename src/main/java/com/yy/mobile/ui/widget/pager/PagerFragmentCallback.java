package com.yy.mobile.ui.widget.pager;

/** Told by its pager where a page fragment sits and when it is shown, hidden or restored. */
public interface PagerFragmentCallback {
    void setPosition(int pos);

    void onSelected(int pos);

    void onUnSelected(int pos);

    void onRestore();

    void onPageScrollComplete(int position);
}
