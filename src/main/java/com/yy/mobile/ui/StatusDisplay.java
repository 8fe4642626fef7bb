package com.yy.mobile.ui;

import android.view.View;

/**
 * A screen that shows its loading, reload, no-data and error states in its R.id.status_layout
 * container, and the paging state in the StatusLayout that holds R.id.loading_more.
 */
public interface StatusDisplay {

    View.OnClickListener getLoadListener();

    View.OnClickListener getLoadMoreListener();

    View.OnClickListener getNoMobileLiveDataListener();

    void showLoading();

    void showLoading(View view);

    void showLoading(int drawableResId, int stringResId);

    void showLoading(View view, int drawableResId, int stringResId);

    void showReload();

    void showReload(int drawableResId, int stringResId);

    void showReload(View view, int drawableResId, int stringResId);

    void showNoData();

    void showNoData(int drawableResId, int stringResId);

    void showNoData(int drawableResId, CharSequence text);

    void showNoData(View targetView, int drawableResId, int stringResId);

    void showNoData(View targetView, int drawableResId, CharSequence text);

    void showNoDataWithBtn(int icon, String text, String btn, View.OnClickListener listener);

    void showNetworkErr();

    void hideStatus();

    void showNoMobileLiveData();

    void showPageError(int errorcode);

    void showPageError(View rootView, int errorcode);

    void showPageLoading();
}
