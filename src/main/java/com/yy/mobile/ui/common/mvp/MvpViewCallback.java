/*
 * View-side callbacks that switch between loading, empty, error and content states, plus a refresh
 * request.
 */
package com.yy.mobile.ui.common.mvp;

public interface MvpViewCallback {
    void showLoading();

    void hideLoading();

    void showEmpty();

    void showError();

    void showContent();

    void onRefresh();
}
