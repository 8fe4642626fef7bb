package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.net.Uri;

/** Opens the screen a navigation uri names, from activity, with an optional extra. */
public interface INavHandler {
    void handleNav(Activity activity, Uri uri);

    void handleNav(Activity activity, Uri uri, Object extra);

    void handleNavString(Activity activity, String uri);

    void handleNavString(Activity activity, String uri, Object extra);

    void handleNavString(Activity activity, String uri, Object extra, INavHandlerCallBack callBack);
}
