/*
 * Holds the activity, parsed uri and extra object for one navigation request.
 */
package com.yy.mobile.ui.utils.rest.base;

import android.app.Activity;
import android.net.Uri;

public class NavParam implements RestParam {
    public Activity activity;
    public Uri uri;
    public Object extra;
}
