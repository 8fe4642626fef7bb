package com.yy.mobile.ui.common;

import android.view.View;

/**
 * Base of the status pages (reload, loading, no data) that a screen puts in its status container:
 * the screen hands its load listener in through setListener, the page forwards its clicks to it.
 */
public abstract class BaseStatusFragment extends BaseStateFragment {

    /** The owner's load listener; may stay null, subclasses null-check it. */
    protected View.OnClickListener mLoadListener;

    public void setListener(View.OnClickListener listener) {
        setClickListener(listener);
    }

    @Override
    public void setClickListener(View.OnClickListener listener) {
        super.setClickListener(listener);
        mLoadListener = listener;
    }

    /** Tells the network is not available. */
    public void showNoNetworkToast() {
        showNetworkError();
    }
}
