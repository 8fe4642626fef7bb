package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;

/** What other modules ask of the ym activity layer: app teardown and the login prompt. */
public abstract class BaseActivityApi extends BaseApi {
    public abstract void onTerminate();

    public abstract void showLoginDialogWithText(Activity activity, String msg);
}
