package com.yy.mobile.ui.mobilelive;

import android.os.Bundle;
import android.view.View;

import com.yy.mobile.ui.common.NoMobileDataFragment;

/**
 * The "no mobile live yet" page of a user's live tab (LiveBaseFragment puts it in the status layout):
 * the no-mobile-data page for the user uid (isSelf: the logged-in user's own page); a click retries
 * through the owner's listener while online.
 */
public class NoMobileLiveDataFragment extends NoMobileDataFragment {
    private static final String KEY_UID = "UID";
    private static final String KEY_IS_SELF = "IS_SELF";

    public static NoMobileLiveDataFragment newInstance(long uid, boolean isSelf) {
        NoMobileLiveDataFragment fragment = new NoMobileLiveDataFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_UID, uid);
        args.putBoolean(KEY_IS_SELF, isSelf);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(View.OnClickListener listener) {
        setClickListener(listener);
    }
}
