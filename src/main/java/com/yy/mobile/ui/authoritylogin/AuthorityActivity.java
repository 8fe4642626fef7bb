/*
 * Entry point for an external app's login request. After checking the caller's bundle, it opens
 * the authorization screen when a user is logged in, or the SDK login with request code
 * YY_NOT_LOGIN otherwise. It then waits for the IAuthorizeLoginClient event and returns a
 * non-empty result JSON under the "resjson" extra, or RESULT_CANCELED for an empty one. The auth
 * result held by OpenSdkLoginManager is set to "" on a fresh start and sent again when the
 * activity is recreated.
 */
package com.yy.mobile.ui.authoritylogin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.yy.mobile.UrgentRun;
import com.yy.mobile.bizmodel.login.LoginHelper;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.CheckUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreEvent;
import com.garvato.core.opensdklogin.IAuthorizeLoginClient;
import com.garvato.core.opensdklogin.OpenSdkLoginManager;

/**
 * Entry activity: if logged in, opens AuthoritedLoginActivity, else opens the SDK login.
 */

public class AuthorityActivity extends BaseActivity {

    /**
     * Request code for the SDK login; AuthoritedLoginActivity checks the same value.
     */
    public static final int YY_NOT_LOGIN = 101;
    public static final int YY_OPEN_SDK_LOGIN = 100;
    /**
     * Result code that AuthoritedLoginActivity treats as a successful account change.
     */
    public static final int YY_CHANGE_ACCOUNT_LOGIN_SUCCESS = 102;
    private Bundle bundle;
    private String mPackageName;
    private String mAppSign;
    private String mAppId;
    private String TAG = "AuthorityActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        UrgentRun.ensureUrgentRun();
        super.onCreate(savedInstanceState);
        // Color value 0 is fully transparent, so only the screens this activity opens are visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        if (!getAndCheckParams()) {
            return;
        }
        // A null savedInstanceState means a first launch: the stored result is set to "" and the
        // user is routed once. On recreation no routing happens and the stored result is sent
        // instead.
        if (savedInstanceState == null) {
            OpenSdkLoginManager.getInstance().setAuthResult("");
            if (LoginHelper.isLogined()) {
                NavigationUtils.toAuthoritiedLoginActivity(this, bundle);
            } else {
                NavigationUtils.toSDKLogin(this, bundle, AuthorityActivity.YY_NOT_LOGIN);
            }
        } else {
            OpenSdkLoginManager.getInstance().sendAuthResult();
        }
        Logger.info(TAG, "auth result");
    }

    /**
     * Same checks and result codes as in AuthoritedLoginActivity; onCreate returns right after a
     * false result, since finish() has already been called.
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

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBundle("bundle", bundle);
    }

    /**
     * A non-empty resjson is attached to the launching intent and returned with a success result
     * code. An empty or null one, such as the "" set in onCreate, reports RESULT_CANCELED; the
     * activity finishes in both cases.
     */
    @CoreEvent(value = IAuthorizeLoginClient.class)
    public void onNotifyAuthResult(String resjson) {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        if (!CheckUtils.isEmpty(resjson)) {
            Logger.info(TAG, "auth success");
            intent.putExtra("resjson", resjson);
            setResult(444111001, intent);
        } else {
            Logger.info(TAG, "auth cancel");
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case YY_NOT_LOGIN:
                if(resultCode==Activity.RESULT_CANCELED){
                    Logger.info(TAG, "login cancel");
                }
                // Any result for the login request, successful or not, ends this activity with
                // RESULT_CANCELED; the cancel check only decides whether a log line is written.
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            default:
                break;
        }
    }
}
