/*
 * Hosts the moment detail screen. On creation it sets the moment tab position to 1, sends a
 * statistic event, and installs a MomentDetailFragment built from the launching intent's extras,
 * reusing one already attached under the same tag. On destroy it reads the moment core's tab
 * position, writes it back and broadcasts it to moment clients.
 */
package com.yy.mobile.ui.moment.detail;

import android.os.Bundle;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.BaseActivity;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.moment.IMomentClient;
import com.garvato.core.moment.MomentCore;
import com.garvato.core.statistic.StatisticCore;

public class MomentDetailActivity extends BaseActivity {

    public static final String BUNDLE_DATA_MOMENT_INFO = "bundle_data_moment_info";
    public static final String MOMENT_ID = "moment_id";
    public static final String IS_FROM_COMMENT = "is_from_comment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoreManager.getCore(MomentCore.class).setTabPosition(1);
        CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUserId(), "50501", "0002");
        setContentView(R.layout.activity_moment_detail);

        // After a recreation the fragment manager restores the tagged fragment, so a new one is
        // added only when none is found.
        MomentDetailFragment fragment = (MomentDetailFragment) getSupportFragmentManager().findFragmentByTag("MomentDetailFragment");
        if (fragment == null) {
            // A full moment bundle takes priority and the whole extras bundle is passed on; the
            // moment id is used only when that key is absent.
            if(getIntent().hasExtra(BUNDLE_DATA_MOMENT_INFO)) {
                fragment = MomentDetailFragment.newInstance(getIntent().getExtras());
            } else if (getIntent().hasExtra(MOMENT_ID)) {
                fragment = MomentDetailFragment.newInstance(getIntent().getStringExtra(MOMENT_ID));
            }
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_moment_detail, fragment, "MomentDetailFragment")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        int tabPosition = CoreManager.getCore(MomentCore.class).getMomentTabPosition();
        CoreManager.getCore(MomentCore.class).setTabPosition(tabPosition);
        // Tell the moment list clients which tab to restore
        CoreManager.notifyClients(IMomentClient.class, "MomentBodyListTabPosition", tabPosition, null);
        super.onDestroy();
    }
}
