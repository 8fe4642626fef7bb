/*
 * Hosts SubscribeYFriendFragment for the uid passed in EXTRA_UID, which defaults to 0 when the
 * extra is absent.
 */
package com.yy.mobile.ui.profile.subscribe;

import android.content.Intent;
import android.os.Bundle;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;

public class SubscribeYFriendActivity extends BaseActivity{

    static final String TAG_SUBSCRIBE_YFRIEND_FRAGMENT="tag_subscribe_yfriend_fragment";
    public static final String EXTRA_UID = "extra_uid";
    private long mUid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_yfriend);

        Intent intent = getIntent();
        if (intent != null) {
            mUid = intent.getLongExtra(EXTRA_UID, 0L);
        }
        // A fragment already registered under the tag is reused rather than recreated, then
        // committed into R.id.container with state loss allowed.
        SubscribeYFriendFragment yyAuthenicateFragment=(SubscribeYFriendFragment)getSupportFragmentManager().findFragmentByTag(TAG_SUBSCRIBE_YFRIEND_FRAGMENT);
        if (yyAuthenicateFragment==null)
            yyAuthenicateFragment=SubscribeYFriendFragment.instance(mUid);

        getSupportFragmentManager().beginTransaction().replace(R.id.container,yyAuthenicateFragment, TAG_SUBSCRIBE_YFRIEND_FRAGMENT).commitAllowingStateLoss();
    }
}
