package com.yy.mobile.ui.common;

import android.view.View;

/**
 * Base of the no-data pages a screen puts in its status container: the owner's reload listener
 * (setListener) gets the page's clicks; offline, showNoNetwork tells so instead.
 */
public abstract class BaseNoDataFragment extends BaseStateFragment {

    /** The owner's reload listener; may stay null, subclasses null-check it. */
    protected View.OnClickListener mReloadListener;

    public void setListener(View.OnClickListener listener) {
        setClickListener(listener);
    }

    @Override
    public void setClickListener(View.OnClickListener listener) {
        super.setClickListener(listener);
        mReloadListener = listener;
    }

    /** The network is not available. */
    public void showNoNetwork() {
        showNetworkError();
    }
}
