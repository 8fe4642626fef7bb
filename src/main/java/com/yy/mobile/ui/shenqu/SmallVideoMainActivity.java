/*
 * Hosts SmallVideoFragment in the activity's container. A fragment already registered under the
 * tag is reused; otherwise resume creates one whose arguments are the launching intent's extras,
 * so values such as the child page index reach it. The fragment is shown on every resume.
 */
package com.yy.mobile.ui.shenqu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;

public class SmallVideoMainActivity extends BaseActivity {
    public final String TAG_NAME_FRAGMENT = "fragment_small_video";

    SmallVideoFragment smallVideoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_video);
        // After recreation the fragment manager has restored the tagged fragment, so this finds
        // it. On first launch it is null.
        smallVideoFragment = (SmallVideoFragment) getSupportFragmentManager().findFragmentByTag(TAG_NAME_FRAGMENT);
    }

    @Override
    protected void onResume() {
        super.onResume();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (smallVideoFragment == null) {
            smallVideoFragment = SmallVideoFragment.newInstance();
            Intent intent = getIntent();
            if (null != intent) {
                Bundle extras = intent.getExtras();
                if (smallVideoFragment != null) {
                    // Extras replace the empty bundle from newInstance; they may be null, and then
                    // the fragment reads no child index.
                    smallVideoFragment.setArguments(extras);
                }
            }
            transaction.add(R.id.container, smallVideoFragment, TAG_NAME_FRAGMENT);
        }
        transaction.show(smallVideoFragment);

        // Allows the commit even after the state has been saved, accepting that the transaction
        // may be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
