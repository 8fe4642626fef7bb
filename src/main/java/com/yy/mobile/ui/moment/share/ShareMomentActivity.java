/*
 * Hosts the share screen: after setting the layout, it posts a task that places a
 * ShareMomentFragment into the frame container, built from the MomentInfo extra in the launching
 * Intent.
 */
package com.yy.mobile.ui.moment.share;

import android.os.Bundle;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.garvato.core.moment.MomentInfo;

/**
 * 动态转发页面
 */
public class ShareMomentActivity extends BaseActivity {

    public static final String MOMENT_INFO = "moment_info";
    public static final String MOMENT_ID = "moment_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_moment);

        // Posting defers the transaction until after onCreate, and the tag check below skips the
        // add when the fragment manager has already restored the fragment after recreation.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (getSupportFragmentManager().findFragmentByTag(ShareMomentFragment.TAG) != null) {
                    return;
                }
                MomentInfo momentInfo = (MomentInfo) getIntent().getSerializableExtra(MOMENT_INFO);
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fl_refer_moment_fragment, ShareMomentFragment.newInstance(momentInfo),
                                ShareMomentFragment.TAG)
                        .commitAllowingStateLoss();
            }
        });
    }
}
