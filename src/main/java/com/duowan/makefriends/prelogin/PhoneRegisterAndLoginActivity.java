/*
 * Runs the phone-number screen that leads to registration or login, and also offers third-party
 * sign-in. Tapping continue registers the SMS receiver and asks PreLoginModel whether the number
 * is registered. The answer arrives in onCheckRegisterEvent. When hasRegisted is true, a
 * registration SMS code is requested and onSmsCodeDown opens PhoneSetPasswordActivity; otherwise a
 * login screen opens. Third-party logins go through LoginPresenter, and their results return via
 * onLoginSucceccedNotification or onLoginFailedNotification. The phone field carries the number
 * from the click to those later callbacks, and only one LoadingTipBox is tracked at a time.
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
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.MFTopToast;
import com.duowan.makefriends.common.util.ImeUtil;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.dialog.BaseAlertDialog;
import com.duowan.makefriends.home.HomeActivity;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.share.ShareModel;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.yy.mobile.bizmodel.login.LoginStateType;
import com.yy.mobile.bizmodel.login.ThirdType;
import com.yy.mobile.ui.login.ILoginView;
import com.yy.mobile.ui.login.LoginPresenter;
import com.yy.mobile.util.log.LogFacade;
import com.yy.udbauth.AuthEvent;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * Acts as LoginPresenter's ILoginView, but only the loading, IME, context and toast hooks do real
 * work; the rest are empty or return fixed values.
 */
public class PhoneRegisterAndLoginActivity extends MakeFriendsActivity implements PreLoginCallback.CreditInvalidCallback, IWWCallback.ICheckRegisterCallback, IWWCallback.ISmsCodeDownCallback, ILoginView, NativeMapModelCallback.LoginNotificationCallback, NativeMapModelCallback.VerifyCodeReceivedCallback {

    private static final String TAG = "PhoneRegisterAndLoginActivity";
    /**
     * Replaced on every showLoading call, which first hides the previous box, so at most one
     * dialog is referenced here.
     */
    LoadingTipBox mLoading;
    /**
     * Created in onCreate with the intent extras and released in onDestroy.
     */
    LoginPresenter mPresenter;
    @BindView(R.id.phone_input)
    EditText phoneInput;
    @BindView(R.id.btn_continue)
    TextView btnContinue;
    /**
     * Set in toNextStep and read later by onCheckRegisterEvent and onSmsCodeDown, so it must hold
     * the number before the registration check is sent.
     */
    private String phone;

    public static void navigateFrom(Context context) {
        context.startActivity(new Intent(context, PhoneRegisterAndLoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_phone_register_and_login_activity);
        ButterKnife.bind(this);
        this.mPresenter = new LoginPresenter(this, this.getIntent().getExtras());
        this.mPresenter.start();
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phoneNum = phoneInput.getText().toString();
                // Continue is enabled only at exactly 11 characters: 10 leaves it disabled and 11
                // enables it. The leading-digit check is left to toNextStep.
                btnContinue.setEnabled(!StringUtils.isNullOrEmpty(phoneNum) && phoneNum.length() == 11);
            }
        });
        // With an existing session the form is skipped and the success path runs, which finishes
        // this activity.
        if (SdkWrapper.instance().isUserLogin()) {
            onLoginSucceccedNotification();
        }
    }

    @OnClick({R.id.btn_continue, R.id.login_wechat, R.id.login_qq, R.id.login_wb, R.id.login_yy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_continue:
                // The receiver is registered before the code request goes out. It is unregistered
                // in onDestroy here and in PhoneSetPasswordActivity.
                SmsReceiver.registerSmsReceiver();
                toNextStep();
                break;
            case R.id.login_wechat:
                // Passes a 0-second timeout, unlike the 10 seconds used for the phone check.
                showLoading(R.string.ww_prelogin_loging, 0);
                LogFacade.info(this, "login wechat begin");
                mPresenter.thirdPartyAuthorize(ThirdType.WECHAT);
                break;
            case R.id.login_qq:
                // Without QQ installed, only a toast is shown and no loading dialog appears.
                if (!ShareModel.isQQInstalled()) {
                    MakeFriendsApplication.showToast(R.string.ww_not_install_qq);
                } else {
                    showLoading(R.string.ww_prelogin_loging, 0);
                    LogFacade.info(this, "login qq begin");
                    mPresenter.thirdPartyAuthorize(ThirdType.QQ);
                }
                break;
            case R.id.login_wb:
                showLoading(R.string.ww_prelogin_loging, 0);
                LogFacade.info(this, "login login_wb begin");
                mPresenter.thirdPartyAuthorize(ThirdType.SINA);
                break;
            case R.id.login_yy:
                // Opens LoginActivity directly, with no loading dialog.
                LoginActivity.navigateForm(this);
                break;
            default:
                break;
        }
    }

    private void toNextStep() {
        ImeUtil.hideIME(this);
        phone = phoneInput.getText().toString();
        // Requires 11 characters starting with "1": "12345678901" passes, while "22345678901"
        // shows the wrong-number error and sends nothing.
        if (phone.length() == 11 && phone.startsWith("1")) {
            getModel(PreLoginModel.class).checkMobileRegister(phone);
            // A 10-second timeout becomes 10000 ms in showLoading; if no callback hides the box
            // first, the timeout listener does.
            showLoading(R.string.ww_prelogin_gettint_verify, 10);
        } else {
            MFToast.showError(R.string.ww_prelogin_wrong_cellphone_num);
        }
    }

    private void showLoading(int stringRes, int timeoutSeconds) {
        // Hides any box still showing before replacing the reference, so an earlier dialog is not
        // left on screen without a handle.
        if (mLoading != null) {
            mLoading.hideDialog();
        }
        mLoading = new LoadingTipBox(PhoneRegisterAndLoginActivity.this);
        mLoading.setText(stringRes);
        mLoading.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {
            @Override
            public void onTimeout() {
                hideLoading();
            }
        });
        // Seconds are converted to milliseconds, so 10 becomes 10000 and 0 stays 0.
        mLoading.showDialog(timeoutSeconds * 1000);
    }

    private void hideLoading() {
        LogFacade.info(TAG, "hideLoading");
        if (mLoading != null) {
            mLoading.hideDialog();
        }
    }

    //finish all activities if clicking back button in phone begin activity.
    @Override
    public void onBackPressed() {
        // Closes every activity first, so backing out of this screen leaves no earlier screen
        // behind it.
        VLApplication.instance().finishAllActivities();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog, releases the presenter and unregisters the SMS receiver when the
        // screen goes away.
        hideLoading();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        SmsReceiver.unRegisterSmsReceiver();
    }

    /**
     * The account, password, portrait, status-text and empty-account hooks below keep no state;
     * the getters return null.
     */
    @Override
    public void setUserName(String userName) {
    }

    @Override
    public String getUserName() {
        return null;
    }

    @Override
    public void setPassword(String password) {
    }

    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public void setUserPortrait(String url) {

    }

    @Override
    public void hideLoadingProgressBar() {
        hideLoading();
    }

    @Override
    public void hideIME() {
        ImeUtil.hideIME(this);
    }

    @Override
    public void showLoadingProgressbar() {

    }

    @Override
    public boolean checkNetToast() {
        // Always reports false, and isLoading below does the same whatever the state of mLoading.
        return false;
    }

    @Override
    public void setLoginStatusText(LoginStateType status) {

    }

    @Override
    public void showEmptyAccount() {

    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        // A presenter-triggered loading uses the login text and a 0-second timeout.
        showLoading(R.string.ww_prelogin_loging, 0);
    }

    @Override
    public void showToast(int stringId) {
        super.showToast(stringId);
        // Any message the presenter reports also dismisses the loading dialog before the toast
        // appears.
        hideLoading();
        ToastUtil.show(stringId);
    }

    @Override
    public void showToast(String errMsg) {
        super.showToast(errMsg);
        hideLoading();
        ToastUtil.show(errMsg);
    }

    @Override
    public void onCheckRegisterEvent(boolean hasRegisted, int errorCode, String desc) {
        if (hasRegisted) {
            getModel(PreLoginModel.class).getRegSmsCode(phone);
        } else {
            hideLoading();
            if (CommonModel.getCommonPreference().getBoolean("loginBySMS", false)) {
                PhoneLoginBySmsActivity.navigateFrom(this, phone);
            } else {
                PhoneLoginActivity.navigateFrom(this, phone);
            }
        }
    }

    @Override
    public void onSmsCodeDown(boolean success, int errorCode, String desc, boolean isVoice) {
        hideLoading();
        if (success) {
            // The set-password screen opens only if this activity is still the current one, so a
            // late response does not push it over another screen.
            if (VLApplication.instance().getCurrentActivity() instanceof PhoneRegisterAndLoginActivity) {
                PhoneSetPasswordActivity.navigateFrom(this, phone);
            }
        } else {
            MFToast.showError(desc);
        }
    }

    @Override
    public void onLoginSucceccedNotification() {
        hideLoading();
        // Home opens only while resumed, but finish runs in every case. This method is also called
        // directly from onCreate.
        if (isMFActivityResumed()) {
            HomeActivity.navigateFrom(this);
        }
        finish();
    }

    @Override
    public void onLoginFailedNotification(Types.LoginResultData data) {
        hideLoading();
        // The alert and ban handling run only while resumed and with non-null data. Frozen and
        // UDB-banned results set the model flag before checkBanDialog.
        if (isMFActivityResumed() && data != null) {
            BaseAlertDialog.alert(data.strResult);
            PreLoginModel model = this.getModel(PreLoginModel.class);
            if (data.loginResult == Types.TLoginResult.ELoginUserFrozen
                    || data.loginResult == Types.TLoginResult.ELoginUdbServerBanned) {
                model.setmIsUDBBanned(true);
            }
            model.checkBanDialog(this);
        }
    }

    @Override
    public void onCreditInvalid(AuthEvent.LoginEvent event) {
        hideLoading();
        if (isMFActivityResumed() && event != null) {
            // Shows the event's description as a top toast, only while resumed.
            MFTopToast.showErrText(this, event.description, 0);
        }
    }

    @Override
    public void onVerifyCodeReceived(Types.VerifyCodeReceivedData data) {
        // Only dismisses the loading box; the received code is not used here.
        hideLoading();
    }

}
