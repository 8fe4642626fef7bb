/*
 * Shows the gallery of the user whose id comes in the "userId" extra, by hosting
 * AnchorGalleryFragment. onCreate runs injectView, then init, so the title bar exists and userId
 * is read before the fragment is built with it. The fragment is added only on a fresh start, when
 * savedInstanceState is null. The title shows one of two texts depending on whether userId is the
 * logged-in user, and the back button finishes the activity.
 */
package com.yy.mobile.ui.profile.user;

import android.os.Bundle;
import android.view.View;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.common.IBaseMethod;
import com.yy.mobile.ui.profile.anchor.AnchorGalleryFragment;
import com.yy.mobile.ui.widget.SimpleTitleBar;

/**
 * 用户相册
 */
public class UserGalleryActivity extends BaseActivity implements IBaseMethod {

    private SimpleTitleBar simpleTitleBar;
    /**
     * -1 when the extra is missing; it stays 0 if getIntent returns null.
     */
    private long userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_gallery);
        injectView();
        init();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.user_gallery_framelayout,
                            AnchorGalleryFragment.newInstance(userId))
                    .commitAllowingStateLoss();
        }
        setListener();
    }

    @Override
    public void injectView() {
        simpleTitleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void init() {
        initIntent();
        initTitleBar();
    }

    public void initTitleBar() {
        if (userId != LoginUtil.getCurrentUid()) {
            simpleTitleBar.setTitlte("TA的相册");
        }else {
            simpleTitleBar.setTitlte("我的相册");
        }

        simpleTitleBar.setLeftButton(R.drawable.icon_nav_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    
    private void initIntent() {
        if (getIntent()!=null) {
            userId = getIntent().getLongExtra("userId", -1);
        }
    }
}
