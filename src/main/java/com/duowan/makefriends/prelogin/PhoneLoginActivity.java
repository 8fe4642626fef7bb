/*
 * Lets a user whose phone number is passed in sign in with a password. From here the user can also
 * switch to SMS-code login or pick find-password or feedback. onCreate copies the number from the
 * launching intent into phone, and every later call reuses it. The login button sends phone and
 * password to PreLoginModel.loginYY through TaskScheduler and shows a loading box. The result
 * returns through the two LoginNotificationCallback methods, which hide that box and then either
 * open the home screen or show the error.
 */
package com.duowan.makefriends.prelogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.clientservices.FeedBackActivity;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.SelectDialog;
import com.duowan.makefriends.common.util.ImeUtil;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.web.JavascriptProxy;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.dialog.BaseAlertDialog;
import com.duowan.makefriends.home.HomeActivity;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLResHandler;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;

import java.util.ArrayList;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class PhoneLoginActivity extends MakeFriendsActivity implements NativeMapModelCallback.LoginNotificationCallback {

    /**
     * The same literal is used by PhoneLoginBySmsActivity, so the two screens can hand the number
     * to each other.
     */
    private static final String EXTRA_LOGIN_PHONE = "EXTRA_LOGIN_PHONE";

    @BindView(R.id.mf_title)
    MFTitle mfTitle;

    @BindView(R.id.login_phone)
    TextView loginPhone;

    @BindView(R.id.input_password)
    EditText inputPassword;

    @BindView(R.id.btn_login)
    TextView btnLogin;

    @BindView(R.id.login_by_sms)
    TextView loginBySms;

    @BindView(R.id.login_fail)
    TextView loginFail;

    /**
     * Null if the launcher left out the extra; that null is then shown and passed to the login and
     * SMS screens unchecked.
     */
    private String phone;

    /**
     * Built on the first showLoading and reused for later attempts, so hideLoading has to allow it
     * to still be null.
     */
    private LoadingTipBox mLoginLoading;

    public static void navigateFrom(Context context, String phone) {
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        intent.putExtra(EXTRA_LOGIN_PHONE, phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_phone_login_activity);
        ButterKnife.bind(this);
        // Records that password login was opened last; the SMS screen writes true under the same
        // key.
        CommonModel.getCommonPreference().edit().putBoolean("loginBySMS", false).apply();
        mfTitle.setTitle(R.string.ww_prelogin_login);
        mfTitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PhoneLoginActivity.this, PhoneRegisterAndLoginActivity.class);
                // CLEAR_TOP drops activities stacked above an existing
                // PhoneRegisterAndLoginActivity rather than adding another copy, and finish then
                // closes this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        phone = getIntent().getStringExtra(EXTRA_LOGIN_PHONE);
        loginPhone.setText(phone);

        inputPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checked after every edit, so the button is enabled exactly while the password
                // field holds at least one character.
                btnLogin.setEnabled(!StringUtils.isNullOrEmpty(inputPassword.getText().toString()));
            }
        });
    }

    @OnClick({R.id.btn_login, R.id.login_by_sms, R.id.login_fail})
    public void onClick(View view) {
        // Only the three ids listed in the annotation reach here; anything else falls through
        // doing nothing.
        switch (view.getId()) {
            case R.id.btn_login:
                loginBtnClick();
                break;
            case R.id.login_by_sms:
                PhoneLoginBySmsActivity.navigateFrom(this, phone);
                break;
            case R.id.login_fail:
                showSelectPortraitDialog("无法登录");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, it takes the same return path as the title back button.
        super.onBackPressed();
        Intent intent = new Intent();
        intent.setClass(this, PhoneRegisterAndLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void showSelectPortraitDialog(String title) {
        SelectDialog mSelectPortraitDialog = new SelectDialog(this);
        final ArrayList<Object> items = new ArrayList<Object>();
        // toChoosePhoto depends on this order: position 0 is find password and position 1 is
        // feedback.
        items.add(R.string.ww_prelogin_login_find_password);
        items.add(R.string.ww_prelogin_login_feedback);
        mSelectPortraitDialog.showSelectDialog(title, items, new VLResHandler() {
            @Override
            protected void handler(boolean sucess) {
                Object[] params = (Object[]) param();
                // The result comes back as an Object array whose second element is the tapped row,
                // e.g. the second row gives 1.
                int pos = (Integer) params[1];
                toChoosePhoto(pos);
            }
        });
    }

    private void toChoosePhoto(int index) {
        // With no network the find-password choice does nothing; positions other than 0 and 1 are
        // ignored.
        if (index == 0) {
            if (NetworkUtils.isNetworkAvailable()) {
                WebActivity.navigateFrom(this,
                        "https://account.example/p/pwd/fgt/m/index.do?appid=YOUR_APP_ID",
                        R.string.prelogin_forgetPwd, JavascriptProxy.class.getName(),
                        "external");
            }
        } else if (index == 1) {
            // 打点：登录面板-意见反馈
            WereWolfStatistics.reportLoginEvent("no_login");
            FeedBackActivity.navigateFrom(this);
        }
    }

    private void loginBtnClick() {
        ImeUtil.hideIME(PhoneLoginActivity.this);
        // With no network only the keyboard is hidden: no request is made and no loading box
        // appears.
        if (NetworkUtils.isNetworkAvailable()) {
            // The password is read at click time, so later edits do not change what is sent.
            final String strPassword = inputPassword.getText().toString();
            TaskScheduler.execute(new Runnable() {
                @Override
                public void run() {
                    VLApplication.instance().getModel(PreLoginModel.class).loginYY(phone, strPassword);
                }
            });

            showLoading();
        }

    }

    private void showLoading() {
        if (mLoginLoading == null) {
            mLoginLoading = new LoadingTipBox(this);
        }
        mLoginLoading.setText(R.string.ww_prelogin_loging);
        mLoginLoading.showDialog(0);
    }

    private void hideLoading() {
        if (mLoginLoading != null) {
            mLoginLoading.hideDialog();
        }
    }

    @Override
    public void onLoginSucceccedNotification() {
        // A failure with a null result or an empty message only hides the box, because the check
        // below filters those out.
        hideLoading();
        HomeActivity.navigateFrom(PhoneLoginActivity.this);
        VLApplication.instance().finishAllActivities(HomeActivity.class);
    }

    @Override
    public void onLoginFailedNotification(Types.LoginResultData resultData) {
        hideLoading();
        // The error is shown only while this screen is resumed and the result has non-empty text.
        if (isMFActivityResumed() && resultData != null && !StringUtils.isNullOrEmpty(resultData.strResult)) {
            BaseAlertDialog.alert(resultData.strResult);
            PreLoginModel preLoginModel = getModel(PreLoginModel.class);
            // A frozen account or a server ban sets the model's ban flag before checkBanDialog is
            // called; other failures call it with the flag left as it was.
            if (resultData.loginResult == Types.TLoginResult.ELoginUserFrozen
                    || resultData.loginResult == Types.TLoginResult.ELoginUdbServerBanned) {
                preLoginModel.setmIsUDBBanned(true);
            }
            preLoginModel.checkBanDialog(this);
        }
    }
}
