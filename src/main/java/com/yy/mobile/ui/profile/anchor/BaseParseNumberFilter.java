/*
 * Base for filters that hold a click listener, set through setSpanClickListener, which subclasses
 * call with the clicked view and a tag object.
 */
package com.yy.mobile.ui.profile.anchor;

import android.view.View;

public abstract class BaseParseNumberFilter {
    protected OnParseNumberClickListener mOnParseNumberClickListener;

    public void setSpanClickListener(OnParseNumberClickListener listener) {
        this.mOnParseNumberClickListener = listener;
    }

    public interface OnParseNumberClickListener {
        void onClick(View widget, Object tag);
    }
}
