/*
 * Hosts the moment publishing screen. It inflates the activity layout and places one
 * PublishMomentFragment in the publish_area container. When the fragment manager already holds a
 * fragment under FRAGMENT_TAG, that fragment is reused instead of a second copy being added.
 */
package com.yy.mobile.ui.moment.publish;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;

public class PublishMomentActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment_publish);

        // After recreation the fragment manager gives back the earlier fragment under its tag, so
        // a new fragment is created and committed only when this lookup returns null.
        PublishMomentFragment fragment = (PublishMomentFragment) getSupportFragmentManager().
                findFragmentByTag(PublishMomentFragment.FRAGMENT_TAG);
        if (fragment == null) {
            fragment = PublishMomentFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.publish_area,
                    fragment, PublishMomentFragment.FRAGMENT_TAG).commitAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
