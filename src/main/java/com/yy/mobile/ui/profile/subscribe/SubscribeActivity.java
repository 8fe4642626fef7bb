/*
 * Hosts the anchor-subscription list screen for the user whose uid arrives in the launching
 * intent. It inflates the activity layout, reads the uid, then places a SubscribeFragment built
 * for that uid into the container view. If the fragment manager already holds a fragment under the
 * shared tag, that instance is reused instead of a new one.
 */
package com.yy.mobile.ui.profile.subscribe;

import android.content.Intent;
import android.os.Bundle;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.util.log.Logger;

/**
 * 关注主播
 */
public class SubscribeActivity extends BaseActivity {

    static final String TAG_SUBSCRIBE_FRAGMENT = "tag_subscribe_fragment";

    public static final String EXTRA_UID = "extra_uid";

    private long mUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);

        Intent intent = getIntent();
        if (intent != null) {
            // With no EXTRA_UID in the intent, mUid stays 0 and the fragment is built for uid 0.
            mUid = intent.getLongExtra(EXTRA_UID, 0);
        }

        Logger.info(this, "[rowan] SubscribeActivity onCreate");

        // After the activity is recreated, the fragment manager may still hold the earlier
        // fragment under this tag, so it is looked up before a new one is created.
        SubscribeFragment subscribeFragment
                = (SubscribeFragment) getSupportFragmentManager().findFragmentByTag(TAG_SUBSCRIBE_FRAGMENT);
        if (subscribeFragment == null) {
            subscribeFragment = SubscribeFragment.instance(mUid, 0);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, subscribeFragment, TAG_SUBSCRIBE_FRAGMENT).commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
