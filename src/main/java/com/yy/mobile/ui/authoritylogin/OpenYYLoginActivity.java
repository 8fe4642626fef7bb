/*
 * Entry screen for a login request from another app. It reads the "bundle" extra from its intent,
 * checks that appid, calling_package and calling_sign are all non-empty, and hosts
 * OpenSDKLoginFragment with that bundle. A missing intent, a missing bundle or any empty value
 * sets its own result code and finishes the activity. The cancel text in the title bar and the
 * back key both return RESULT_CANCELED.
 */
package com.yy.mobile.ui.authoritylogin;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.garvato.core.CoreEvent;
import com.garvato.core.auth.IAuthClient;

public class OpenYYLoginActivity extends BaseActivity {

    private String mPackageName;
    private String mAppSign;
    private String mAppId;
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdk_yy_login);
        // Runs before the fragment is created, so the fragment receives the bundle read here.
        getAndCheckParams();
        initTitle();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // commitAllowingStateLoss lets the transaction go through even if the activity state has
        // already been saved.
        transaction.replace(R.id.fragment_authority_login, OpenSDKLoginFragment.newInstance(bundle), "authorized_opensdk_fragment").commitAllowingStateLoss();
    }

    private boolean getAndCheckParams() {
        // Becomes true only when all three values are present. Each failure path has its own
        // result code: no intent, no bundle, or an empty appid, package or sign.
        boolean isNorm = false;
        if (getIntent() == null) {
            setResult(444222000);
            finish();
        } else {
            bundle = getIntent().getBundleExtra("bundle");
            if (bundle == null) {
                setResult(444222002);
                finish();
            } else {
                mPackageName = bundle.getString("calling_package");
                mAppSign = bundle.getString("calling_sign");
                mAppId = bundle.getString("appid");
                if (TextUtils.isEmpty(mAppId) || TextUtils.isEmpty(mPackageName) || TextUtils.isEmpty(mAppSign)) {
                    setResult(444222003);
                    finish();
                } else {
                    isNorm = true;
                }
            }
        }
        return isNorm;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the request bundle under the same "bundle" key used for the intent extra.
        outState.putBundle("bundle", bundle);
    }

    private void initTitle() {
        SimpleTitleBar titleBar = (SimpleTitleBar) findViewById(R.id.authorize_opensdk_titlebar);
        titleBar.setBottomLineVisibility(false);
        // Inflated without a parent and handed to the title bar as its left view.
        View authorize_left = getLayoutInflater().inflate(R.layout.activity_login_left_view, null);
        titleBar.setLeftView(authorize_left);
        TextView txt_left = (TextView) authorize_left.findViewById(R.id.authorize_login_left_txt);
        txt_left.findViewById(R.id.authorize_login_left_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling from the title bar returns RESULT_CANCELED to the caller, the same as
                // the back key.
                OpenYYLoginActivity.this.setResult(RESULT_CANCELED);
                OpenYYLoginActivity.this.finish();
            }
        });
        txt_left.setText("取消");
        titleBar.setCenterTitle("YY登录", getResources().getColor(R.color.social_color_1), 16);
    }

    @Override
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginSucceed(long uid) {
        // Declared here with the CoreEvent annotation and passes straight to BaseActivity's
        // handler.
        super.onLoginSucceed(uid);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling, so the caller always gets RESULT_CANCELED when the
        // user backs out.
        setResult(RESULT_CANCELED);
        finish();
    }
}
