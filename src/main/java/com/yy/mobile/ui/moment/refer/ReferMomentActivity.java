/*
 * Hosts the screen for reposting a moment. On first creation it builds a ReferMomentFragment from
 * whichever extra the launching intent carries, preferring MOMENT_INFO over MOMENT_ID, and puts it
 * in the layout container under ReferMomentFragment.TAG. When the activity is recreated, the tag
 * lookup finds the restored fragment, so the screen is not rebuilt.
 */
package com.yy.mobile.ui.moment.refer;

import android.os.Bundle;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.garvato.core.moment.MomentInfo;

public class ReferMomentActivity extends BaseActivity {

    public static final String MOMENT_INFO = "moment_info";
    public static final String MOMENT_ID = "moment_id";


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_moment);
        ReferMomentFragment referMomentFragment =
                (ReferMomentFragment) getSupportFragmentManager().findFragmentByTag(ReferMomentFragment.TAG);
        // The fragment manager restores its fragments after recreation, so a new fragment is built
        // only when no fragment with this tag exists yet.
        if (referMomentFragment == null) {
            ReferMomentFragment fragment =null;
            if (getIntent().hasExtra(MOMENT_INFO)) {
                fragment=ReferMomentFragment.newInstance((MomentInfo)getIntent().getSerializableExtra(MOMENT_INFO));
            } else if (getIntent().hasExtra(MOMENT_ID)) {
                // The id form passes the long extra, and the default of 0 is used when the extra
                // cannot be read.
                fragment=ReferMomentFragment.newInstance(getIntent().getLongExtra(MOMENT_ID, 0));

            }
            // commitAllowingStateLoss lets the transaction go through even if state was already
            // saved, and the tag is what the lookup above relies on.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_refer_moment_fragment, fragment, ReferMomentFragment.TAG)
                    .commitAllowingStateLoss();
        }
    }
}
