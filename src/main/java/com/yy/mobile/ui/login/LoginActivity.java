/*
 * Single-pane host whose content is a FrameLayout with a generated id. showLogin puts a fresh
 * LoginFragment into that container on the first creation and on every onNewIntent. After
 * re-creation, the fragment manager restores the previous fragment instead.
 */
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

    private static final String KEY_CONTAINER_ID = "key_container_id";

    private int mContainerId;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The container id is saved so the re-created layout gets the same id and restored
        // fragments find their container again.
        outState.putInt(KEY_CONTAINER_ID, mContainerId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        mContainerId = savedInstanceState != null && savedInstanceState.containsKey(KEY_CONTAINER_ID)
                ? savedInstanceState.getInt(KEY_CONTAINER_ID) : View.generateViewId();
        container.setId(mContainerId);
        setContentView(container);
        // On re-creation the restored fragment is kept rather than replaced.
        if (savedInstanceState == null) {
            showLogin(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the number now shown.
        setIntent(intent);
        showLogin(intent);
    }

    private void showLogin(Intent intent) {
        long yyNumber = intent == null ? -1 : intent.getLongExtra(KEY_YY_NUMBER, -1);
        // commitAllowingStateLoss lets the fragment be replaced even after state has been saved.
        // Such a change may be lost if the activity is then re-created.
        getSupportFragmentManager().beginTransaction()
                .replace(mContainerId, LoginFragment.newInstance(yyNumber))
                .commitAllowingStateLoss();
    }
}
