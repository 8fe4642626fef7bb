package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;
import android.content.Context;

/**
 * What the fragments of the core use from the screens: the login dialog, network and activity
 * checks.
 */
public abstract class BaseFragmentApi extends BaseApi {
    public abstract void showLoginDialogWithText(Activity activity, String msg);

    public abstract boolean isNetworkAvailable(Context context);

    public abstract boolean checkActivityValid(Activity activity);
}
