/*
 * Signs in a user with a phone number passed in and a code sent by SMS. onCreate copies the number
 * from the intent into phone. The get-code view asks PreLoginModel.getRegSmsCode for a code and
 * starts a timer that keeps the view disabled for 60 seconds. The login button sends phone and the
 * typed code to loginBySms through TaskScheduler while a loading box shows. Results return through
 * the LoginNotificationCallback methods, which hide the box and then either go home or show the
 * error.
 */
package com.duowan.makefriends.prelogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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

public class PhoneLoginBySmsActivity extends MakeFriendsActivity implements NativeMapModelCallback.LoginNotificationCallback {

    /**
     * Same literal as in PhoneLoginActivity, so the two screens pass the number to each other the
     * same way.
     */
    private static final String EXTRA_LOGIN_PHONE = "EXTRA_LOGIN_PHONE";

    @BindView(R.id.mf_title)
    MFTitle mfTitle;

    @BindView(R.id.login_phone)
    TextView loginPhone;

    @BindView(R.id.input_sms)
    EditText inputSms;

    @BindView(R.id.get_identity)
    TextView getIdentity;

    @BindView(R.id.btn_login)
    TextView btnLogin;

    @BindView(R.id.login_by_password)
    TextView loginByPassword;

    /**
     * Despite its name, this field holds the login_fail view, which opens the find-password or
     * feedback choice.
     */
    @BindView(R.id.login_fail)
    TextView forgotPassword;

    /**
     * Null if the extra was absent; it is passed unchecked to getRegSmsCode and loginBySms.
     */
    private String phone;

    private LoadingTipBox mLoginLoading;

    /**
     * Built on the first code request and reused after that; it stays null until then.
     */
    private CountDownTimer mTimer;

    public static void navigateFrom(Context context, String phone) {
        Intent intent = new Intent(context, PhoneLoginBySmsActivity.class);
        intent.putExtra(EXTRA_LOGIN_PHONE, phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_phone_loginby_sms_activity);
        ButterKnife.bind(this);
        // Records that SMS login was opened last; the password screen writes false under the same
        // key.
        CommonModel.getCommonPreference().edit().putBoolean("loginBySMS", true).apply();
        mfTitle.setTitle(R.string.ww_prelogin_login);
        mfTitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PhoneLoginBySmsActivity.this, PhoneRegisterAndLoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        phone = getIntent().getStringExtra(EXTRA_LOGIN_PHONE);
        loginPhone.setText(phone);

        inputSms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled while the code field is non-empty; its length and characters are not
                // checked here.
                btnLogin.setEnabled(!StringUtils.isNullOrEmpty(inputSms.getText().toString()));
            }
        });
    }

    @OnClick({R.id.btn_login, R.id.login_by_password, R.id.login_fail, R.id.get_identity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                loginBtnClick();
                break;
            case R.id.login_fail:
                showSelectPortraitDialog("无法登录");
                break;
            case R.id.get_identity:
                // No network check runs before the code request, unlike login and find-password.
                getModel(PreLoginModel.class).getRegSmsCode(phone);
                startCountDownTimer();
                break;
            case R.id.login_by_password:
                // Opens the password screen on top of this one without finishing it.
                PhoneLoginActivity.navigateFrom(this, phone);
                break;
        }
    }

    @Override
    public void onBackPressed() {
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
        items.add(R.string.ww_prelogin_login_find_password);
        items.add(R.string.ww_prelogin_login_feedback);
        mSelectPortraitDialog.showSelectDialog(title, items, new VLResHandler() {
            @Override
            protected void handler(boolean sucess) {
                Object[] params = (Object[]) param();
                // The second element is the tapped row's position, e.g. 0 for the first item, find
                // password.
                int pos = (Integer) params[1];
                toChoosePhoto(pos);
            }
        });
    }

    private void toChoosePhoto(int index) {
        if (index == 0) {
            // With no network the find-password choice does nothing; positions other than 0 and 1
            // are ignored.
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
        ImeUtil.hideIME(PhoneLoginBySmsActivity.this);
        // With no network only the keyboard is hidden: no request is made and no loading box
        // appears.
        if (NetworkUtils.isNetworkAvailable()) {
            // The code is read at click time, so later edits do not change what is sent.
            final String sms = inputSms.getText().toString();
            TaskScheduler.execute(new Runnable() {
                @Override
                public void run() {
                    VLApplication.instance().getModel(PreLoginModel.class).loginBySms(phone, sms);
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

    private void startCountDownTimer() {
        if (mTimer == null) {
            // Runs for 60000 ms and ticks every 1000 ms; onTick gets the time left, e.g. 59000 ms
            // shows as 59 in the resend text.
            mTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Greys the label on every tick; onFinish restores the dark colour and the
                    // get-code text.
                    getIdentity.setTextColor(getResources().getColor(R.color.ww_pk_invite_gray));
                    getIdentity.setText(String.format(getResources().getString(R.string.ww_prelogin_resend), millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    getIdentity.setEnabled(true);
                    getIdentity.setText(R.string.ww_prelogin_get_identify);
                    getIdentity.setTextColor(getResources().getColor(R.color.ww_werewolf_dialog_title_black));
                }
            };
        }
        mTimer.start();
        // Disabling the view after start keeps it unclickable until onFinish enables it again.
        getIdentity.setEnabled(false);
    }

    @Override
    public void onLoginSucceccedNotification() {
        hideLoading();
        // the timer only exists once a code has been requested here
        if (mTimer != null) {
            mTimer.cancel();
        }
        // This screen is finished before the home screen is opened.
        finish();
        HomeActivity.navigateFrom(PhoneLoginBySmsActivity.this);
        VLApplication.instance().finishAllActivities(HomeActivity.class);
    }

    @Override
    public void onLoginFailedNotification(Types.LoginResultData resultData) {
        hideLoading();
        // A null result or an empty message only hides the box; the alert appears only while this
        // screen is resumed.
        if (isMFActivityResumed() && resultData != null && !StringUtils.isNullOrEmpty(resultData.strResult)) {
            BaseAlertDialog.alert(resultData.strResult);
            PreLoginModel preLoginModel = getModel(PreLoginModel.class);
            // A frozen account or a server ban sets the ban flag before checkBanDialog is called;
            // other failures leave the flag as it was.
            if (resultData.loginResult == Types.TLoginResult.ELoginUserFrozen
                    || resultData.loginResult == Types.TLoginResult.ELoginUdbServerBanned) {
                preLoginModel.setmIsUDBBanned(true);
            }

            preLoginModel.checkBanDialog(this);
        }
    }
}
