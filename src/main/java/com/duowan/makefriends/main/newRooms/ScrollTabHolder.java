/*
 * Lets a page adjust to a scroll height and receive list scroll events tagged with its page
 * position.
 */
package com.duowan.makefriends.main.newRooms;

import android.widget.AbsListView;

public interface ScrollTabHolder {

    void adjustScroll(int scrollHeight);

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition);
}
