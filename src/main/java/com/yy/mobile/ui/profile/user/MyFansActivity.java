/*
 * Opens the fan list of the user whose id comes in the "uid" extra, titling the screen for the
 * signed-in user or for someone else, and places a UserFansListFragment for that id in the
 * container.
 */
package com.yy.mobile.ui.profile.user;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;

public class MyFansActivity extends BaseActivity {


    public static final String UID = "uid";

    private long uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 marks a missing extra; in that case no fragment is added below.
        this.uid = getIntent().getLongExtra(UID,-1);

        setContentView(R.layout.activity_myfans_layout);

        SimpleTitleBar titleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        // Comparing with the logged-in id picks the "my fans" title instead of the one for another
        // user's fans.
        if (uid == LoginUtil.getUid()) {
            titleBar.setTitlte("我的粉丝");
        }else {
            titleBar.setTitlte("TA的粉丝");
        }
        // Opaque white background, as an ARGB int.
        titleBar.setBg(0xffffffff);

        titleBar.setLeftImageButton(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (this.uid != -1) {
            UserFansListFragment fans = UserFansListFragment.instance(uid);
            transaction.replace(R.id.fragment_container, fans);
            transaction.commit();
        }
    }
}
