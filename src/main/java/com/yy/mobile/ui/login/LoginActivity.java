package com.yy.mobile.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.yy.mobile.ui.BaseActivity;

/**
 * The account login screen: hosts LoginFragment for the YY number given as "key_yy_number"
 * (-1 when none). A new start while it is on top (SINGLE_TOP) shows the login for the new number.
 */
public class LoginActivity extends BaseActivity {
    public static final String KEY_YY_NUMBER = "key_yy_number";

    private int mContainerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        mContainerId = View.generateViewId();
        container.setId(mContainerId);
        setContentView(container);
        if (savedInstanceState == null) {
            showLogin(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showLogin(intent);
    }

    private void showLogin(Intent intent) {
        long yyNumber = intent == null ? -1 : intent.getLongExtra(KEY_YY_NUMBER, -1);
        getSupportFragmentManager().beginTransaction()
                .replace(mContainerId, LoginFragment.newInstance(yyNumber))
                .commitAllowingStateLoss();
    }
}
