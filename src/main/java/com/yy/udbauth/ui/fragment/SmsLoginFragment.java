/*
 * Drives a login screen where the user asks for an SMS code for a phone number and then submits
 * the number with that code. Each request is tagged with a timestamp string kept in a field.
 * Asynchronous send-SMS, login and timeout events are matched against that tag, and any event with
 * another tag is ignored. The number is restored from shared preferences when the view is built
 * and written back only after a successful login. A static send time lets a newly created screen
 * resume the get-code countdown, and completing login sets a flag that stops onDestroy from
 * reporting the page as released.
 */
package com.yy.udbauth.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.yy.android.udbauth_ui.R;
import com.yy.udbauth.AuthEvent;
import com.yy.udbauth.AuthRequest;
import com.yy.udbauth.ui.AuthCallbackProxy;
import com.yy.udbauth.ui.AuthUiManager;
import com.yy.udbauth.ui.info.InfoFlags;
import com.yy.udbauth.ui.tools.OpreateType;
import com.yy.udbauth.ui.tools.NetworkPhoneUtils;
import com.yy.udbauth.ui.tools.AuthStateReset;
import com.yy.udbauth.ui.tools.FragmentNavigator;
import com.yy.udbauth.ui.widget.UdbButton;
import com.yy.udbauth.ui.widget.UdbEditText;

/**
 * 验证码登录页面
 *
 */
public class SmsLoginFragment extends UdbAuthBaseFragment {
    private static final String PREFS_NAME = "udbusaveiauthsm";
    private static final String KEY_MOBILE = "893jkd";
    private final static String COUNTRY_PREFIX = "818";//保存手机号时添加的前缀
    /**
     * Static, so it outlives this fragment instance and is read again when the view is rebuilt; a
     * failed send resets it to 0.
     */
    public static long lastSmsSentTime = 0;
    /**
     * 获取验证码按钮倒计时时长
     */
    private static int SMS_COUNTDOWN_MS = 60 * 1000;
    View fragmentView;
    UdbEditText mobileEdit;
    UdbEditText smsCodeEdit;
    TextView passwordLoginText;
    UdbButton getSmsCodeButton;
    Button loginButton;
    String mobile;
    String smsCode;
    /**
     * Tag of the outstanding SMS request; cancelling its progress dialog sets it to null, so a
     * late reply or timeout no longer matches.
     */
    String sendSmsContext;
    /**
     * Tag of the outstanding login request, cleared to null in the same way when its progress
     * dialog is cancelled.
     */
    String loginContext;

    /**
     * 标识是否已完成登录, 用于决定销毁时是否通知回调
     */
    boolean loggedIn = false;

    @Override
    public void onDestroy() {
        // A release is reported only when login did not finish and SMS login is the current
        // operation, so a successful login, which already sent notifyResult, does not also report
        // a release.
        if (!loggedIn) {
            if (shouldNotifyRelease() && AuthCallbackProxy.getCurrentOpreateType() == OpreateType.SMS_LOGIN) {
                AuthCallbackProxy.notifyPageRelease(OpreateType.SMS_LOGIN);
            }
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(AuthUiManager.getInstance().getLayoutConfig().ua_fragment_sms_login, container, false);
        mobileEdit = (UdbEditText) fragmentView.findViewById(R.id.ua_sms_login_et_mobile);
        smsCodeEdit = (UdbEditText) fragmentView.findViewById(R.id.ua_sms_login_et_smscode);
        passwordLoginText = (TextView) fragmentView.findViewById(R.id.ua_sms_login_btn_password_login);
        getSmsCodeButton = (UdbButton) fragmentView.findViewById(R.id.ua_sms_login_btn_get_sms_code);
        loginButton = (Button) fragmentView.findViewById(R.id.ua_sms_login_btn_login);

        setPageTitle(R.string.ua_title_sms_login);//设置标题
        // The countdown window is derived from the shared send time: a code sent at time T with
        // the view rebuilt 20 s later still ends at T + 60000, leaving 40 s.
        getSmsCodeButton.startCountdown(lastSmsSentTime,
                lastSmsSentTime + SMS_COUNTDOWN_MS,
                getString(R.string.ua_sms_login_btn_get_sms_code),
                getString(R.string.ua_sms_login_btn_get_sms_code_disable));

        mobileEdit.setClearButton(R.id.ua_sms_login_btn_clear_mobile);
        smsCodeEdit.setClearButton(R.id.ua_sms_login_btn_clear_sms_code);

        passwordLoginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an activity already hosting LoginFragment, one is opened; otherwise this
                // page just closes so the user returns to it.
                if (FragmentNavigator.getContainerActivity(LoginFragment.class) == null) {
                    startFragment(LoginFragment.class);
                } else {
                    finishPage();
                }
            }
        });
        getSmsCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGetSmsClick(v);
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoginClick(v);
            }
        });

        // Loaded before setText so the field shows the stored number with the prefix already
        // stripped.
        loadMobile();
        mobileEdit.setText(mobile);

        initButtons();

        return fragmentView;
    }

    /**
     * 初始化按钮
     */
    private void initButtons() {
        styleButton(loginButton);
        styleButton(getSmsCodeButton);
        styleTextButton(passwordLoginText);
        InfoFlags options = AuthUiManager.getInstance().getUiOptions();
        // The password-login link's visibility comes from the global UI options rather than the
        // layout.
        setViewVisibility(fragmentView, R.id.ua_sms_login_btn_password_login, options.passwordLoginVisibility);
    }

    private void saveMobile() {
        // The stored value is the prefix joined to the number, e.g. "12345" is saved as
        // "81812345".
        getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_MOBILE, COUNTRY_PREFIX + mobile).apply();
    }

    private void loadMobile() {
        // With nothing stored the default "" fails the prefix check and the field stays empty; a
        // stored value lacking the prefix is used unchanged.
        mobile = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_MOBILE, "");
        if (mobile.startsWith(COUNTRY_PREFIX)) {
            mobile = mobile.substring(COUNTRY_PREFIX.length());
        }
    }

    public void onGetSmsClick(View view) {
        // Checks run in order (empty, then format), and focus moves to the field at fault before
        // the tip is shown.
        mobile = mobileEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            mobileEdit.requestFocus();
            showTip(R.string.ua_empty_mobile);
        } else if (!NetworkPhoneUtils.isInternationalPhone(mobile)) {
            mobileEdit.requestFocus();
            showTip(R.string.ua_invalid_mobile);
        } else {
            // The current time in milliseconds becomes this request's tag and is later compared
            // with event.context.
            sendSmsContext = Long.toString(System.currentTimeMillis());
            AuthRequest.SendSmsReq req = new AuthRequest.SendSmsReq(mobile, 1, 0, null, sendSmsContext);
            if (sendRequest(req)) {
                // The send time and countdown are recorded only when sendRequest accepted the
                // request.
                lastSmsSentTime = System.currentTimeMillis();
                getSmsCodeButton.setEnabled(false);
                getSmsCodeButton.startCountdown(lastSmsSentTime,
                        lastSmsSentTime + SMS_COUNTDOWN_MS,
                        getString(R.string.ua_sms_login_btn_get_sms_code),
                        getString(R.string.ua_sms_login_btn_get_sms_code_disable));
                showProgressDialog(R.string.ua_requesting_sms_code,
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Dropping the tag makes onSendSmsEvent and onTimeoutEvent ignore
                                // whatever reply still arrives.
                                sendSmsContext = null;
                            }
                        });
            }

        }
    }

    public void onLoginClick(View view) {
        mobile = mobileEdit.getText().toString().trim();
        smsCode = smsCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            mobileEdit.requestFocus();
            showTip(R.string.ua_empty_mobile);
        } else if (!NetworkPhoneUtils.isInternationalPhone(mobile)) {
            mobileEdit.requestFocus();
            showTip(R.string.ua_invalid_mobile);
        } else if (TextUtils.isEmpty(smsCode)) {
            smsCodeEdit.requestFocus();
            showTip(R.string.ua_empty_sms_code);
        } else {
            loginContext = Long.toString(System.currentTimeMillis());
            AuthRequest.SmsRegloginReq req = new AuthRequest.SmsRegloginReq(
                    mobile, smsCode, loginContext);
            if (sendRequest(req)) {
                showProgressDialog(R.string.ua_requesting,
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                loginContext = null;
                            }
                        });
            }
        }
    }

    @Override
    protected void onSendSmsEvent(AuthEvent.SendSmsEvent event) {
        // uiAction 0 means the code was sent, which also enables the login button.
        if (sendSmsContext != null && sendSmsContext.equals(event.context)) {
            hideProgressDialog(null, null);
            if (event.uiAction == 0) {
                showToast(R.string.ua_send_sms_success);
                smsCodeEdit.requestFocus();
                loginButton.setEnabled(true);
            } else {
                // On failure the shared send time and the button countdown are both cleared, so a
                // rebuilt view starts no countdown and the user can ask again at once.
                lastSmsSentTime = 0;
                getSmsCodeButton.resetCountdown();
                showErrorDialog(event.description);
            }
        }
    }

    @Override
    protected void onLoginEvent(AuthEvent.LoginEvent event) {
        if (loginContext != null && loginContext.equals(event.context)) {
            hideProgressDialog(null, null);
            if (event.uiAction == 0) {
                // The number is saved and written into event.user before notifyResult, so the
                // callback receives the trimmed number that was submitted.
                AuthStateReset.resetFragmentFlags();
                saveMobile();
                showTip(R.string.ua_sms_logining);
                event.user = mobile;
                AuthCallbackProxy.notifyResult(event, OpreateType.SMS_LOGIN);
                // Set before finishAllActivities so the onDestroy that follows skips the release
                // notification.
                loggedIn = true;
                FragmentNavigator.finishAllActivities();
            } else {
                showErrorDialog(event.description);
            }
        }
    }

    @Override
    protected void onTimeoutEvent(AuthEvent.TimeoutEvent event) {
        // The SMS tag is checked before the login tag; a timeout only hides the dialog and shows a
        // tip, leaving the tag set.
        if (sendSmsContext != null && sendSmsContext.equals(event.context)) {
            hideProgressDialog(null, null);
            showTip(R.string.ua_timeout_send_sms_code);
        } else if (loginContext != null && loginContext.equals(event.context)) {
            hideProgressDialog(null, null);
            showTip(R.string.ua_timeout_login);
        }
    }
}
