/*
 * Supplies the bridge with a new NewPersonPageFragment wired to the caller's callback.
 */
package com.yy.mobile.ui.ylink.bridge;

import android.support.v4.app.Fragment;

import com.yy.mobile.ui.channeltemplate.template.mobilelive.behavior.MobileLiveNewPersonPageComponentBehavior;
import com.yy.mobile.ui.profile.anchor.NewPersonPageFragment;
import com.yy.mobile.ylink.bridge.coreapi.IGetClientFragmentApi;

public class GetClientFragmentApiImpl extends IGetClientFragmentApi {
    @Override
    public Fragment getNewPersonPageFragmentInstance(
            MobileLiveNewPersonPageComponentBehavior mobileLiveNewPersonPageCallBack) {
        // A new fragment is created on every call. The callback is set before the fragment is
        // returned, so it is in place before the caller uses it.
        NewPersonPageFragment fragment = new NewPersonPageFragment();
        fragment.setMobileLiveNewPersonPageCallBack(mobileLiveNewPersonPageCallBack);
        return fragment;
    }
}
