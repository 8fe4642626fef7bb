package com.yy.mobile.ui.utils.rest;

import android.app.Activity;

/** Told, with the uri string and extra, that no rule handles a navigation uri. */
public interface INavHandlerCallBack {
    void onCallback(Activity context, String uri, Object extra);
}
