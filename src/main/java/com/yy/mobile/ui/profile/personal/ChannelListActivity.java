/*
 * Hosts a MyChannelFragment for the uid passed in the BUNDLE_UID extra. The title reads as the
 * viewer's own channels or another user's channels, depending on whether that uid equals the
 * current login uid.
 */
package com.yy.mobile.ui.profile.personal;

import android.os.Bundle;
import android.view.View;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;

/**
 * 频道列表Activity
 */
public class ChannelListActivity extends BaseActivity {
    public static final String BUNDLE_UID = "bundle_uid";
    private long uid = 0l;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channellist);
        if (getIntent() != null) {
            // A missing extra leaves uid at 0, which then takes the other-user title unless the
            // current uid is also 0.
            uid = getIntent().getLongExtra(BUNDLE_UID, 0l);
        }
        SimpleTitleBar simpleTitleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        if (uid == LoginUtil.getCurrentUid()) {
            simpleTitleBar.setTitlte(getResources().getString(R.string.str_my_channel));
        } else {
            simpleTitleBar.setTitlte(getResources().getString(R.string.str_ta_channel));
        }
        simpleTitleBar.setLeftButton(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The fragment is added only when newInstance returns non-null; otherwise the container
        // stays empty.
        MyChannelFragment mMyChannelFragment = MyChannelFragment.newInstance(uid, "12005");
        if (mMyChannelFragment != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.channelList_layout, mMyChannelFragment).commit();
        }
    }
}
