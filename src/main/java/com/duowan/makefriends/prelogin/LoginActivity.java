/*
 * Shows a passport and password login screen and drives login through LoginPresenter,
 * PreLoginModel and SdkWrapper, reacting to native login callbacks. onCreate wires the inputs and
 * prefills the fields from the last logged-out third-party account or the latest registered
 * account. If the SDK already reports a logged-in user, it jumps straight to home. A click or the
 * Enter key reaches onLoginBtnClicked, which validates input, picks one of three login paths,
 * shows a loading dialog and starts a 60-second timeout on mHandler. The success, failure,
 * credit-invalid, verify-code and timeout handlers each cancel that timer. The failure,
 * credit-invalid and timeout handlers also hide the dialog and re-enable the button, which stays
 * disabled during an attempt.
 */
package com.duowan.makefriends.prelogin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.clientservices.FeedBackActivity;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFTopToast;
import com.duowan.makefriends.common.permission.PermissionsManager;
import com.duowan.makefriends.common.permission.PermissionsResultAction;
import com.duowan.makefriends.common.util.ImeUtil;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.web.JavascriptProxy;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.dialog.BaseAlertDialog;
import com.duowan.makefriends.home.HomeActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.prelogin.components.MFEditText;
import com.duowan.makefriends.push.PushReceiver;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.share.ShareBaseActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.mobile.bizmodel.login.LoginStateType;
import com.yy.mobile.bizmodel.login.ThirdType;
import com.yy.mobile.ui.login.ILoginView;
import com.yy.mobile.ui.login.LoginPresenter;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.pref.PreferenceManager2;
import com.yy.udbauth.AuthEvent;
import com.garvato.core.auth.AccountInfo;
import com.garvato.core.auth.AuthCoreImpl;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * Serves both as the ILoginView that mPresenter drives and as the receiver of native login,
 * server-setting and verify-code notifications. Several ILoginView methods below have empty
 * bodies, so presenter calls to them change nothing on screen.
 */
public class LoginActivity extends ShareBaseActivity implements PreLoginCallback.CreditInvalidCallback, ILoginView,
        NativeMapModelCallback.LoginNotificationCallback, NativeMapModelCallback.ServerSettingFetchedNotificationCallback,
        NativeMapModelCallback.VerifyCodeReceivedCallback {

    private static final String TAG = "LoginActivity";
    public static final String LOGIN_BY_SMS_SP = "loginBySMS";

    private MFEditText mPassportInput = null;
    private MFEditText mPasswordInput = null;
    private Button mBtnLogin = null;
    private LoadingTipBox mLoginLoading;
    private PreLoginModel mPreloginModel;
    /**
     * True only while the fields hold the prefilled last third-party account. Any text change in
     * either field resets it to false, which moves onLoginBtnClicked from doThirtyLogin back to
     * the passport and password paths.
     */
    private boolean mUseThirtyLogin = false;
    private View mCannotLoginView;

    private LoginPresenter mPresenter;

    /**
     * Milliseconds (60 s) the loading dialog may stay up before loginTimeout gives up locally.
     */
    private static final long TIMEOUT_DURATION = 60000;
    /**
     * Posts and cancels timeRunnable; it is created in onCreate, so timeoutStartTimer must not run
     * before that.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_prelogin_fast_login_activity);
        mPreloginModel = getModel(PreLoginModel.class);

        // Resets PersonModel's third-party info to false/null before any new login starts from
        // this screen.
        VLApplication.instance().getModel(PersonModel.class).setThirdPartyInfo(false, null);

        // The permission request is queued on TaskScheduler rather than made inline; see
        // requestNecessaryPermision.
        requestNecessaryPermision();

        mPassportInput = findViewById(R.id.passportinput);
        mPasswordInput = findViewById(R.id.passwordinput);
        mBtnLogin = findViewById(R.id.btn_login);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                finish();
            }
        });

        findViewById(R.id.forgetPwdTextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network the tap does nothing at all, and no message is shown.
                if (NetworkUtils.isNetworkAvailable()) {
                    WebActivity.navigateFrom(LoginActivity.this, "https://auth.example/p/pwd/fgt/m/index.do?appid=YOUR_APP_ID", R.string.prelogin_forgetPwd, JavascriptProxy.class.getName(), "external");
                }
            }
        });

        mPassportInput.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Changing the passport clears the password and re-enables its field, so a
                // password or the display placeholder never stays paired with a different account.
                // It also drops third-party mode.
                mPasswordInput.setText("");
                mPasswordInput.setEnabled(true);
                mUseThirtyLogin = false;
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mPasswordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The field is switched to a masked text-password type each time it gains focus.
                if (b) {
                    mPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });

        mPasswordInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter on key-down hides the soft keyboard and submits only when both fields are
                // non-empty. The event is consumed either way, while key-up and other keys return
                // false and pass through.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden only when the input method is active for this window.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    if (!mPassportInput.getText().toString().isEmpty()
                            && !mPasswordInput.getText().toString().isEmpty()) {
                        onLoginBtnClicked(v);
                    }
                    return true;
                }
                return false;
            }
        });

        mPasswordInput.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                mUseThirtyLogin = false;
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Missing extras default to null and 0, so nothing happens. A non-empty passport triggers
        // the prefill from the latest registered account; the passport value itself is not used. A
        // non-zero errcode shows errDes as a top toast.
        Intent intent = getIntent();
        String strPassport = intent.getStringExtra("passport");
        int errCode = intent.getIntExtra("errcode", 0);
        String errDes = intent.getStringExtra("errDes");
        if (!StringUtils.isNullOrEmpty(strPassport)) {
            checkRegisterAccount();
        }
        if (errCode != 0) {
            MFTopToast.showErrText(this, errDes, Toast.LENGTH_SHORT);
        }

        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoginBtnClicked(v);
            }
        });

        // The handler only delegates handleMessage; it exists to post and cancel the delayed
        // timeRunnable.
        mHandler = new SafeDispatchHandler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
        mPresenter = new LoginPresenter(this, getIntent().getExtras());
        mPresenter.start();

        AccountInfo accountInfo = AuthCoreImpl.get().getLastLogoutAccount();
        // Only a last-logged-out account of type QQ, SINA or WECHAT is prefilled: its passport
        // goes into the name field and a fixed placeholder goes into the password field.
        if (accountInfo != null && (accountInfo.thirdPartyType == ThirdType.QQ || accountInfo.thirdPartyType == ThirdType.SINA || accountInfo.thirdPartyType == ThirdType.WECHAT)) {
            setUserName(accountInfo.passport);
            setPassword("00011178");//用假密码来显示
            // This must be set after setUserName and setPassword, because their text watchers both
            // reset the flag to false; assigning it earlier would lose it.
            mUseThirtyLogin = true;
        } else {
            mUseThirtyLogin = false;
        }
        mCannotLoginView = findViewById(R.id.cannot_login);
        mCannotLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WereWolfStatistics.reportLoginEvent("no_login");
                FeedBackActivity.navigateFrom(getContext());
            }
        });

        // If the SDK already has a logged-in user, the state is forced to Logined and the success
        // path runs at once, leaving this screen for HomeActivity.
        if (SdkWrapper.instance().isUserLogin()) {
            LogFacade.info(TAG, "already login when LoginActivity create,so jump to YTMainActivity");
            AuthCoreImpl.get().setAndNotifyStateChange(LoginStateType.Logined);
            onLoginSucceccedNotification();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets goingToJumpSceneAfterLogin forward the newest Uri data rather
        // than the one from the first launch.
        setIntent(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The dialog is hidden while the screen is not visible, but the timeout keeps running, so
        // loginTimeout can still fire later.
        hideLoading();
    }

    @Override
    public void onVerifyCodeReceived(Types.VerifyCodeReceivedData event) {
        LogFacade.info(TAG, "onVerifyCodeReceived");
        timeoutStopTimer();
        hideLoading();
    }

    @Override
    public void onLoginSucceccedNotification() {
        LogFacade.info(TAG, "onLoginSucceccedNotification");
        timeoutStopTimer();
        // The jump is skipped when PhoneSetPasswordActivity is the current activity, leaving that
        // screen in front.
        if (!(MakeFriendsApplication.instance().getCurrentActivity() instanceof PhoneSetPasswordActivity)) {
            // navigate to HomeActivity
            goingToJumpSceneAfterLogin();
        }
    }

    @Override
    public void onLoginFailedNotification(Types.LoginResultData data) {
        LogFacade.error(TAG, "Login failed!resCode=" + data.loginResult.getValue() + " desc=" + data.strResult);
        data.loginResult.getValue();
        timeoutStopTimer();
        hideLoading();
        // Shows the server's description in an alert.
        BaseAlertDialog.alert(data.strResult);

        PreLoginModel preLoginModel = getModel(PreLoginModel.class);
        // Frozen or UDB-banned results set the banned flag before checkBanDialog runs, so that
        // same call sees it.
        if (data.loginResult == Types.TLoginResult.ELoginUserFrozen || data.loginResult == Types.TLoginResult.ELoginUdbServerBanned) {
            preLoginModel.setmIsUDBBanned(true);
        }
        preLoginModel.checkBanDialog(this);
        mBtnLogin.setEnabled(true);
    }

    @Override
    public void onCreditInvalid(AuthEvent.LoginEvent event) {
        LogFacade.error(TAG, "Login failed! CreditInvalid");
        timeoutStopTimer();
        hideLoading();
        MFTopToast.showErrText(this, event.description, Toast.LENGTH_SHORT);
        mBtnLogin.setEnabled(true);
    }

    @Override
    public void onServerSettingFetchedNotification() {

    }

    /**
     * latestRegisterAccount must return a non-null string; an empty one leaves the fields
     * untouched.
     */
    private void checkRegisterAccount() {
        String latestRegisterAccount = mPreloginModel.latestRegisterAccount();
        if (!latestRegisterAccount.isEmpty()) {
            setLatestRegisterAccount(latestRegisterAccount);
        }
    }

    private void setLatestRegisterAccount(String account) {
        // Setting the passport fires the passport watcher, which clears the password and
        // third-party mode.
        mPassportInput.setText(account);
        // When the model reports this is not yet the latest-registered login, an automatic login
        // is scheduled 100 ms later on a new SafeDispatchHandler.
        if (!mPreloginModel.isLatestRegisterAccount()) {
            new SafeDispatchHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    goingToLoginWithRegisterAccount();
                }
            }, 100);
        }
    }

    private void goingToLoginWithRegisterAccount() {
        Types.RegisterFinishedEventData latestRegisterInfo = mPreloginModel.getLatestRegisterInfo();
        if (latestRegisterInfo != null) {
            // Logs in with the passport, account info and token stored when registration finished.
            mPreloginModel.login3rdParty(latestRegisterInfo.passport, latestRegisterInfo.acctInfo, latestRegisterInfo.token);
        }
        LogFacade.error(TAG, "goingToLoginWithRegisterAccount");
        // The loading dialog and timeout start whether or not registration info was found.
        showLoading();
        timeoutStartTimer();
    }

    private void onLoginBtnClicked(View v) {
        ImeUtil.hideIME(this);
        // The button is disabled first and re-enabled on each early return (no network, empty
        // account, empty password). On the login paths it stays disabled until a failure,
        // credit-invalid or timeout handler runs, or until onResume.
        mBtnLogin.setEnabled(false);
        if (!getModel(CommonModel.class).hasNetwork()) {
            MFTopToast.showErrText(this, getResources().getString(R.string.prelogin_noNetworkTip), Toast.LENGTH_SHORT);
            mBtnLogin.setEnabled(true);
            return;
        }
        String account = mPassportInput.getText().toString();
        String password = mPasswordInput.getText().toString();
        if (account.isEmpty()) {
            MFTopToast.showErrText(this, getResources().getString(R.string.prelogin_enterNickTip), Toast.LENGTH_LONG);
            mBtnLogin.setEnabled(true);
            return;
        } else if (password.isEmpty()) {
            MFTopToast.showErrText(this, getResources().getString(R.string.prelogin_enterPasswordTip), Toast.LENGTH_LONG);
            mBtnLogin.setEnabled(true);
            return;
        } else {

            // When the password equals the prelogin_no_password string, the field holds that
            // marker rather than a typed password, so the account is taken from the last logged-in
            // user instead of the passport field.
            if (StringUtils.equal(password, getResources().getString(R.string.prelogin_no_password))) {
                account = mPreloginModel.getLastLoginUserInfo().acccount;
            }

            // There are three paths. Third-party mode clears the has_been_kickoff preference and
            // calls doThirtyLogin. A password equal to either marker string logs in an existing
            // user through the model. Any other password is stored in SdkWrapper and doLogin runs
            // on VLScheduler.
            if (mUseThirtyLogin) {
                PreferenceManager2.getInstance().putBoolean("has_been_kickoff", false);
                mPresenter.doThirtyLogin();
            } else {
                LogFacade.info(this, "login yy begin");
                if (StringUtils.equal(password, getResources().getString(R.string.prelogin_encrypt_password))
                        || StringUtils.equal(password, getResources().getString(R.string.prelogin_no_password))) {
                    mPreloginModel.loginWithExistUser(account);
                } else {
                    // The credentials are stored before the scheduled block runs, so doLogin runs
                    // only after SdkWrapper has received them.
                    SdkWrapper.instance().initLoginAccountInfo(account, password);
                    VLScheduler.instance.run(2, new VLBlock() {
                        @Override
                        protected void process(boolean isDoneAtOther) {
                            mPresenter.doLogin();
                        }
                    });
                }
            }
            LogFacade.error(TAG, "onLoginBtnClicked");
            // The loading dialog and timeout start for all three paths, after the login call has
            // been made.
            showLoading();
            timeoutStartTimer();
        }
    }

    private void goingToJumpSceneAfterLogin() {
        // Forwards the current intent's Uri to HomeActivity, or null when there is no intent.
        HomeActivity.navigateFromWithData(this, getIntent() != null ? getIntent().getData() : null);
        VLApplication.instance().finishAllActivities(HomeActivity.class);
    }

    private void timeoutStartTimer() {
        // Removing any pending timeout first keeps attempts from stacking timers. For example, a
        // click at 0 s and a retry at 30 s leave a single timeout at 90 s.
        timeoutStopTimer();
        mHandler.postDelayed(timeRunnable, TIMEOUT_DURATION);
    }

    private void timeoutStopTimer() {
        mHandler.removeCallbacks(timeRunnable);
    }

    private void loginTimeout() {
        LogFacade.error(TAG, "Login local timeout");
        hideLoading();
        // Called from timeRunnable itself; removing it again is harmless and keeps this method
        // usable from other callers.
        timeoutStopTimer();
        mBtnLogin.setEnabled(true);
        MFTopToast.showErrText(this, getResources().getString(R.string.prelogin_timeoutTip), Toast.LENGTH_LONG);
    }

    /**
     * Field initialisers run at construction, so this is non-null before onCreate, even though it
     * is declared after the methods that use it.
     */
    private Runnable timeRunnable = new Runnable() {

        @Override
        public void run() {
            loginTimeout();
        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the ban dialog and re-enables the button each time the screen returns to the
        // foreground, including after a login attempt left it disabled.
        getModel(PreLoginModel.class).checkBanDialog(this);
        mBtnLogin.setEnabled(true);
        PushReceiver.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
        // Cancelling the timer stops timeRunnable from firing after destruction; the presenter is
        // notified only if onCreate got far enough to create it.
        timeoutStopTimer();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused afterwards; its text is reset on every
        // call.
        if (mLoginLoading == null) {
            mLoginLoading = new LoadingTipBox(this);
        }
        mLoginLoading.setText(R.string.ww_prelogin_loging);
        mLoginLoading.showDialog(0);
    }

    private void hideLoading() {
        LogFacade.info(TAG, "hideLoading");
        if (mLoginLoading != null) {
            mLoginLoading.hideDialog();
        }
    }

    public static void navigateForm(Context context) {
        navigateFormWithData(context, null);
    }

    public static void navigateFormWithData(Context srcContext, Uri uri) {

        // Does nothing when isInChannelWithZeroSid is true. Otherwise it records the caller's
        // class and the has-jumped flag in PreLoginModel, then starts this activity.
        if (!PreLoginModel.isInChannelWithZeroSid()) {
            PreLoginModel.saveCurrentActivity(srcContext.getClass());
            PreLoginModel.setHasJumpToLogin(true);
            Intent intent = new Intent(srcContext, LoginActivity.class);
            if (uri != null) {
                intent.setData(uri);
            }
            // NEW_TASK lets a non-Activity context start this screen, and CLEAR_TOP removes
            // activities stacked above an existing instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            srcContext.startActivity(intent);
        }

    }

    @Override
    public void finish() {
        // Hides the dialog before finishing so it is not left attached to a finishing window.
        hideLoading();
        super.finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoadingProgressbar() {

    }

    @Override
    public void hideLoadingProgressBar() {

    }

    @Override
    public void setUserName(String name) {
        mPassportInput.setText(name);
    }

    @Override
    public String getUserName() {
        return mPassportInput.getText().toString();
    }

    @Override
    public void setPassword(String psw) {
        LogFacade.debug("jdoe", LoginActivity.class.getSimpleName() + " password set");
        // Any password longer than 20 characters, such as a 32-character value, is replaced by the
        // display placeholder; null or anything up to 20 characters is shown as is. Either way the
        // password watcher resets third-party mode.
        if (psw != null && psw.length() > 20) {
            mPasswordInput.setText("00011178");//用假密码来显示
        } else {
            mPasswordInput.setText(psw);
        }
    }

    @Override
    public String getPassword() {
        return mPasswordInput.getText().toString();
    }

    @Override
    public void setLoginStatusText(LoginStateType loginState) {

    }

    @Override
    public boolean isLoading() {
        // Reports false even while the loading dialog is showing.
        return false;
    }

    @Override
    public void showEmptyAccount() {

    }

    @Override
    public void hideIME() {

    }

    @Override
    public boolean checkNetToast() {
        // Only returns the network state from CommonModel; it shows no toast itself.
        return getModel(CommonModel.class).hasNetwork();
    }

    @Override
    public void showToast(int resid) {
        super.showToast(resid);
        // Any toast raised through the view also ends the loading dialog, but does not cancel the
        // timeout timer.
        hideLoading();
    }

    @Override
    public void showToast(String text) {
        super.showToast(text);
        hideLoading();
    }

    @Override
    public void setUserPortrait(String url) {

    }

    private void requestNecessaryPermision() {
        // The request runs as a TaskScheduler task. Both result callbacks are empty, so granting
        // or denying a permission changes nothing on this screen.
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(LoginActivity.this, PermissionsManager.NECESSARY_PERMISSIONS, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied(String permission) {
                    }
                }, 1);
            }
        });
    }
}
