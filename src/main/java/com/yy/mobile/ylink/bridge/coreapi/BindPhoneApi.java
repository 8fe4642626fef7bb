/*
 * An abstract BaseApi, so CoreApiManager can store and return it by this class.
 */
package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;

/** Opens the bind-phone screen. */
public abstract class BindPhoneApi extends BaseApi {
    public abstract void onNavToBindPhone(Activity activity);
}
