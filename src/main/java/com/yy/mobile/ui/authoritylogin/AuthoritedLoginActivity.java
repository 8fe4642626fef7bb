/*
 * Shows the authorization screen for an app that asked to log in. It reads the caller's bundle and
 * checks that appid, calling_package and calling_sign are present. It then sets up a title bar
 * whose left view cancels, and places AuthorizingProfileFragment, built from the same bundle, in
 * its container. Cancel and back both call cancelAuth("") on OpenSdkLoginManager before finishing.
 * A change-account login started with AuthorityActivity.YY_NOT_LOGIN that returns
 * YY_CHANGE_ACCOUNT_LOGIN_SUCCESS also closes the screen.
 */
package com.yy.mobile.ui.authoritylogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.opensdklogin.OpenSdkLoginManager;

/**
 * Hosts the fragment that shows the user profile and app info with the `change account` and `authority` buttons.
 */

public class AuthoritedLoginActivity extends BaseActivity {


    /**
     * Extras sent by the calling app; they also become the fragment's arguments, so the fragment
     * reads the same keys.
     */
    private Bundle bundle;
    private String mPackageName;
    private String mAppSign;
    private String mAppId;
    private String TAG = "AuthoritedLoginActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authority_login);
        getAndCheckParams();
        initTitle();
        // The fragment is built from the bundle that getAndCheckParams stores, so the check must
        // run before this transaction; commitAllowingStateLoss lets the commit go through even
        // after the activity state was saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_authority_login,
                        AuthorizingProfileFragment.newInstance(bundle),
                        "authority_login_fragment")
                .commitAllowingStateLoss();
        Logger.info(TAG,"onCreate");
    }


    /**
     * Returns true only when the intent, its "bundle" extra and non-empty appid, calling_package
     * and calling_sign strings are all present; otherwise it sets one of three result codes, one
     * per failing step, and calls finish().
     */
    private boolean getAndCheckParams() {
        boolean ret = false;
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
                    ret = true;
                }
            }
        }
        return ret;
    }

    private void initTitle() {
        SimpleTitleBar titleBar = (SimpleTitleBar) this.findViewById(R.id.authorize_opensdk_titlebar);
        titleBar.setBottomLineVisibility(false);
        View left_back = getLayoutInflater().inflate(R.layout.activity_authority_left_view, null);
        titleBar.setLeftView(left_back);
        TextView cancelTv = (TextView)left_back.findViewById(R.id.authority_left_back_txt);
        cancelTv.findViewById(R.id.authority_left_back_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenSdkLoginManager.getInstance().cancelAuth("");
                finish();
            }
        });
        cancelTv.setText("取消");
        titleBar.setTitle("YY登录", getResources().getColor(R.color.social_color_1), 16);
    }
    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
    }
    @Override
    public void onBackPressed() {
        // Back reports RESULT_CANCELED to the caller and cancels the pending authorization, the
        // same as the title bar's cancel action.
        setResult(Activity.RESULT_CANCELED);
        OpenSdkLoginManager.getInstance().cancelAuth("");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case AuthorityActivity.YY_NOT_LOGIN:
                // Only a successful account change closes this screen; any other result for this
                // request leaves it open.
                if (resultCode == AuthorityActivity.YY_CHANGE_ACCOUNT_LOGIN_SUCCESS) {
                    Logger.info(this, "change account login success");
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
