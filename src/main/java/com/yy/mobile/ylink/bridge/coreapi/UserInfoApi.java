package com.yy.mobile.ylink.bridge.coreapi;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/** The user-info card fragment and the noble-level icons. */
public abstract class UserInfoApi extends BaseApi {
    public abstract Fragment getFragment(FragmentActivity activity);

    public abstract int getNobleIconResourId(int level);
}
