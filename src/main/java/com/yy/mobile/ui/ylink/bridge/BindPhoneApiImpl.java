/*
 * Bind-phone bridge that sends the given activity to the bind phone number page without back
 * navigation.
 */
package com.yy.mobile.ui.ylink.bridge;

import android.app.Activity;

import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ylink.bridge.coreapi.BindPhoneApi;

public class BindPhoneApiImpl extends BindPhoneApi {
    @Override
    public void onNavToBindPhone(Activity activity) {
        NavigationUtils.toBindPhoneNumberWithoutBack(activity);
    }
}
