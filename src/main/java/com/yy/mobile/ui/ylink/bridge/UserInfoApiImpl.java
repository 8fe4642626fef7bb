/*
 * Supplies the user-info fragment for the bridge by reusing one already attached under the
 * FRAGMENT_USERINFO tag, and maps noble levels to icon resources through EntIdentityIconSet.
 */
package com.yy.mobile.ui.ylink.bridge;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.yy.mobile.ui.utils.EntIdentityIconSet;
import com.yy.mobile.ui.ylink.component.YLUserInfoFragment;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.UserInfoApi;

public class UserInfoApiImpl extends UserInfoApi {

    public static final String FRAGMENT_USERINFO = "FRAGMENT_USERINFO";

    @Override
    public Fragment getFragment(FragmentActivity anchorOpt) {
        FragmentActivity activity = anchorOpt;
        // The activity CoreApiManager reports as current takes precedence over anchorOpt whenever
        // it is a FragmentActivity; anchorOpt is only the fallback.
        Activity current = CoreApiManager.getInstance().getActivity();
        if(current != null && current instanceof FragmentActivity) {
            activity = (FragmentActivity) current;
        }
        // The cast throws ClassCastException if a fragment of another type is registered under
        // this tag.
        Fragment fragment = (YLUserInfoFragment) activity.getSupportFragmentManager().findFragmentByTag(FRAGMENT_USERINFO);

        if(fragment == null){
            // The new fragment is not added here, so the next call finds it only if the caller
            // adds it under FRAGMENT_USERINFO.
            fragment = YLUserInfoFragment.newInstance();
        }

        return fragment;
    }

    @Override
    public int getNobleIconResourId(int level) {

        return EntIdentityIconSet.getIconResId(level);
    }
}
