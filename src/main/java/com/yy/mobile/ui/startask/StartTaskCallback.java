/*
 * Callbacks a start-task screen offers for progress, empty state, refresh and load-more toggles.
 */
package com.yy.mobile.ui.startask;

public interface StartTaskCallback {

    void showProgress();

    void hideProgress();

    void showEmpty();

    void setRefreshEnabled(boolean refreshEnable);

    void setLoadMoreEnabled(boolean enable);

    void refresh();
}
