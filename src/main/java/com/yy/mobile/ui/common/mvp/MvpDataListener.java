/*
 * Callback pair that reports whether a data load succeeded or failed.
 */
package com.yy.mobile.ui.common.mvp;

public interface MvpDataListener {
    void onDataLoaded();

    void onDataLoadFailed();
}
