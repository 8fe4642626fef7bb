/*
 * Runs phone-number sign-in by SMS code: the user types an 11-digit number, requests a code,
 * enters a 6-digit code and taps login, which either logs in directly or registers and then logs
 * in. Text watchers keep phoneNumber, smsCode, smsCodeSent and the enabled state of the two
 * buttons in step with the inputs. Requesting a code first asks the view model for a registration
 * check, and that check's observer records isRegistered and only then requests the SMS, so the
 * login click later picks doLogin or doRegister from that flag. View-model results arrive through
 * LiveData observers attached in onCreate, which close the loading box, show errors, chain
 * registration into login, or finish the activity on success.
 */
package com.duowan.makefriends.login.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.toast.MFToast;
import com.duowan.makefriends.framework.ui.dialog.LoadingTipBox;
import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.ImeUtil;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.login.R;
import com.duowan.makefriends.login.report.LoginClickReport;
import com.duowan.makefriends.login.report.LoginResultReport;
import com.duowan.makefriends.login.report.LoginStatis;
import com.duowan.makefriends.login.report.LoginTypeReport;
import com.duowan.makefriends.login.ui.toast.MFTopToast;
import com.duowan.makefriends.login.ui.view.MFEditText;
import com.duowan.makefriends.login.viewmodel.PhoneRegisterAndLoginViewModel;
import com.duowan.makefriends.login.viewmodel.event.CheckRegisterEvent;
import com.duowan.makefriends.login.viewmodel.event.LoginFailEvent;
import com.duowan.makefriends.login.viewmodel.event.RegisterEvent;
import com.duowan.makefriends.login.viewmodel.event.SmsCodeDownEvent;
import com.silencedut.taskscheduler.TaskScheduler;

import java.util.UUID;

public class PhoneRegisterAndLoginActivity extends BaseSupportActivity {

    @BindView(R.id.phone_login_title)
    MFTitle title;
    @BindView(R.id.phone_input)
    MFEditText phoneInput;
    @BindView(R.id.sms_input)
    MFEditText smsInput;
    @BindView(R.id.btn_login)
    TextView loginBtn;
    @BindView(R.id.send_login_sms)
    TextView sendSmsBtn;

    /**
     * Refreshed after each phone-field edit and read by the click handlers and observers.
     */
    private String phoneNumber = "";

    private String smsCode = "";

    /**
     * Set by each register attempt and reused by loginByUuid once registration succeeds, so the
     * follow-up login carries the same id the register request did.
     */
    private String registerUuid = "";

    /**
     * Set when a code request passes validation and cleared by any phone edit, so a changed number
     * needs a new code before login proceeds.
     */
    private boolean smsCodeSent = false;

    /**
     * Chooses login versus register on the login click; only the registration-check observer sets
     * it.
     */
    private boolean isRegistered = false;

    private LoadingTipBox loadingTipBox;

    /**
     * Non-null from the first code request until the countdown finishes, is cancelled, or a phone
     * edit completes a full number.
     */
    private CountDownTimer smsCountDownTimer;

    PhoneRegisterAndLoginViewModel viewModel;

    private LoginClickReport loginClickReport = LoginStatis.getInstance().getClickReport();

    private LoginTypeReport loginTypeReport = LoginStatis.getInstance().getTypeReport();

    private LoginResultReport loginResultReport = LoginStatis.getInstance().getResultReport();

    public static void start(Context context) {
        Intent intent = new Intent(context, PhoneRegisterAndLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activityType = 1;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lg_phone_register_and_login_activity_layout);
        ButterKnife.bind(this);

        // Observers are attached only after the view model exists, and the active flag set here is
        // cleared again in finish.
        viewModel = ModelProvider.getModel(this, PhoneRegisterAndLoginViewModel.class);
        getActiveFragmentSupport();
        observeViewModel();

        viewModel.setPhoneLoginActive(true);
        loginTypeReport.report("phone_verify_code", "show");
    }

    private void getActiveFragmentSupport() {
        title.setTitle("手机号登录");
        title.setLeftBtn(R.drawable.fw_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // digits only, at most 11 of them
        phoneInput.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Passes only when every inserted character is an ASCII digit; otherwise the
                // insert is dropped whole. A deletion has an empty source, so it passes.
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (c < '0' || c > '9') {
                        return "";
                    }
                }
                // Caps the resulting text at 11 characters using dest, trimming a longer insert. A
                // deletion still works, because replacing the range with "" is the deletion itself.
                int keep = 11 - (dest.length() - (dend - dstart));
                // Example: dest is "1381234" (7 chars) with no selection and "56789" is pasted, so
                // keep = 11 - 7 = 4, which is below 5, and only "5678" is inserted.
                if (keep < end - start) {
                    return keep <= 0 ? "" : source.subSequence(start, start + keep);
                }
                return null;
            }
        }});
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any phone edit voids the sent code, and the login button stays off until the
                // code field changes again and re-runs its own check.
                smsCodeSent = false;
                phoneNumber = phoneInput.getText().toString();
                boolean canGetSms = !FP.isEmpty(phoneNumber) && phoneNumber.length() == 11;
                sendSmsBtn.setEnabled(canGetSms);
                // Completing an 11-digit number cancels a running countdown and restores the
                // button text so a code for the new number can be requested at once; a shorter
                // number leaves any countdown running with the button disabled.
                if (canGetSms && smsCountDownTimer != null) {
                    smsCountDownTimer.cancel();
                    smsCountDownTimer = null;
                    sendSmsBtn.setText("获取验证码");
                }
                loginBtn.setEnabled(false);
            }
        });
        smsInput.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Compares against the last recorded smsCode, so once 6 characters are in, every
                // insert is rejected; a deletion has an empty source, so returning "" still
                // removes the range.
                if (FP.length(smsCode) == 6) {
                    return "";
                }
                return null;
            }
        }});
        smsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                smsCode = smsInput.getText().toString().trim();
                // Login is enabled only for a 6-character code together with an 11-digit phone
                // starting with 1, the same phone rule sendSms applies.
                boolean canDoLoginOrRegister = FP.length(smsCode) == 6 &&
                        FP.length(phoneNumber) == 11 &&
                        phoneNumber.startsWith("1");
                loginBtn.setEnabled(canDoLoginOrRegister);
            }
        });

        TaskScheduler.a(new Runnable() {
            @Override
            public void run() {
                ImeUtil.showIme(PhoneRegisterAndLoginActivity.this, phoneInput);
            }
        }, 50);
    }

    @Override
    protected void onPause() {
        ImeUtil.hideIme(this);
        super.onPause();
    }

    private void observeViewModel() {
        viewModel.getCheckRegisterListener().observe(this, new android.arch.lifecycle.Observer<CheckRegisterEvent>() {
            @Override
            public void onChanged(@Nullable CheckRegisterEvent checkRegisterEvent) {
                SLog.info("PhoneRegisterAndLoginActivity", "getCheckRegisterListener %s", checkRegisterEvent);
                // A check that does not report success is treated as an already registered number,
                // and a null event counts as not registered. The SMS is requested here after the
                // check, whatever its outcome.
                isRegistered = checkRegisterEvent != null && !checkRegisterEvent.getSuccess();
                if (phoneNumber == null) {
                    phoneNumber = "";
                }
                viewModel.sendSmsCode(phoneNumber.trim());
            }
        });

        viewModel.getSmsCodeDownListener().observe(this, new android.arch.lifecycle.Observer<SmsCodeDownEvent>() {
            @Override
            public void onChanged(@Nullable SmsCodeDownEvent smsCodeDownEvent) {
                SLog.info("PhoneRegisterAndLoginActivity", "getSmsCodeDownListener %s", smsCodeDownEvent);
                // A zero result code is treated as sent; any other code is reported and shown, and
                // any loading box is cancelled.
                if (smsCodeDownEvent.getResultCode() == 0) {
                    ToastUtil.show6("短信已发送");
                } else {
                    loginResultReport.report("hone_verify_code", "failed", "短信发送失败" + smsCodeDownEvent.getErrDescription());
                    MFToast.show(smsCodeDownEvent.getErrDescription());
                    if (loadingTipBox != null) {
                        loadingTipBox.cancel();
                        loadingTipBox = null;
                    }
                }
            }
        });

        viewModel.getRegisterListener().observe(this, new android.arch.lifecycle.Observer<RegisterEvent>() {
            @Override
            public void onChanged(@Nullable RegisterEvent registerEvent) {
                SLog.info("PhoneRegisterAndLoginActivity", "getRegisterListener %s", registerEvent);
                // On success, login follows with the UUID stored by doRegister, and its outcome
                // arrives on the login success or login fail listener.
                if (registerEvent.getSuccess()) {
                    viewModel.loginByUuid(phoneNumber, registerUuid);
                } else {
                    loginResultReport.report("hone_verify_code", "failed", "注册失败" + registerEvent.getErrDescription());
                    String errDesc;
                    // Only this one error code shows the server's description; every other code
                    // gets the generic retry message. The login button is then disabled until the
                    // code field is edited.
                    if (1000012 == registerEvent.getErrCode()) {
                        errDesc = registerEvent.getErrDescription();
                    } else {
                        errDesc = "账号注册失败，请重新注册";
                    }
                    MFToast.show(errDesc);
                    if (loadingTipBox != null) {
                        loadingTipBox.cancel();
                        loadingTipBox = null;
                    }
                    loginBtn.setEnabled(false);
                }
            }
        });

        viewModel.getLoginSuccessListener().observe(this, new android.arch.lifecycle.Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long aLong) {
                // Success reports, closes the loading box and finishes, and finish also clears the
                // phone-login flag.
                loginResultReport.report("hone_verify_code", "success", "");
                hideLoading();
                finish();
            }
        });

        viewModel.getLoginFailListener().observe(this, new android.arch.lifecycle.Observer<LoginFailEvent>() {
            @Override
            public void onChanged(@Nullable LoginFailEvent fail) {
                handleLoginFail(fail);
            }

            private void handleLoginFail(@Nullable LoginFailEvent fail) {
                hideLoading();
                loginResultReport.report("hone_verify_code", "failed", "登录失败" + fail.getDescription());
                String desc = fail.getDescription();
                MFToast.show(FP.isEmpty(desc) ? "登录失败，请重新登录" : desc);
            }
        });

        viewModel.getNavigateListener().observe(this, new android.arch.lifecycle.Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Any navigate event, whatever its value, hands routing to the view model with
                // this activity as the context.
                viewModel.navigate((Context) PhoneRegisterAndLoginActivity.this);
            }
        });
    }

    @Override
    public void finish() {
        // Guarded so that finish does nothing to the view model if it runs before onCreate has
        // assigned it.
        if (viewModel != null) {
            viewModel.setPhoneLoginActive(false);
        }
        super.finish();
    }

    private void showLoading(String tip, long timeout) {
        // Any box already showing is dismissed before a new one replaces it, so at most one is on
        // screen; on timeout the box closes itself through hideLoading.
        if (loadingTipBox != null) {
            loadingTipBox.dismissNow();
        }
        loadingTipBox = new LoadingTipBox(this);
        loadingTipBox.setTipText(tip);
        loadingTipBox.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {
            @Override
            public void onTimeout() {
                hideLoading();
            }
        });
        loadingTipBox.showWithTimeout(timeout);
    }

    private void hideLoading() {
        // Dismisses but keeps the reference; only the SMS-failure and register-failure observers
        // null it.
        if (loadingTipBox != null) {
            loadingTipBox.dismissNow();
        }
    }

    @OnClick(R.id.send_login_sms)
    public void sendSms(View v) {
        loginClickReport.report("get_verify_code_click");
        SLog.info("PhoneRegisterAndLoginActivity", "start sendSms");
        // With no network nothing is sent and the countdown is not started.
        if (!NetworkUtils.isNetworkAvailable()) {
            SLog.info("PhoneRegisterAndLoginActivity", "sendSms no network");
            MFTopToast.show(AppContext.instance.getContext(), getResources().getString(R.string.fw_no_network_tip), 0);
            return;
        }
        // The countdown starts and focus moves before any server reply; the SMS itself is
        // requested only once the registration check comes back.
        if (phoneNumber.length() == 11 && phoneNumber.startsWith("1")) {
            SLog.info("PhoneRegisterAndLoginActivity", "sendSms %s", phoneNumber);
            smsCodeSent = true;
            startSmsCountDown();
            smsInput.requestFocus();
            viewModel.checkRegister(phoneNumber);
        } else {
            SLog.info("PhoneRegisterAndLoginActivity", "sendSms phone num error");
            MFToast.show("您输入的手机号有误");
            loginBtn.setEnabled(false);
        }
    }

    @OnClick(R.id.btn_login)
    public void doLoginOrRegister(View v) {
        // With no network the click is dropped silently, before it is reported.
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        loginClickReport.report("verify_code_login");
        SLog.info("PhoneRegisterAndLoginActivity", "doLoginOrRegister %b %b", smsCodeSent, isRegistered);
        // Checks run in order: first whether a code was requested, then the phone and code
        // lengths, so a 5-digit code shows the code error. Only input that passes both reaches
        // login or register.
        if (!smsCodeSent) {
            MFToast.show("请先获取验证码");
        } else if (FP.isEmpty(phoneNumber) || phoneNumber.length() != 11 ||
                (FP.isEmpty(smsCode) || smsCode.length() != 6)) {
            SLog.info("PhoneRegisterAndLoginActivity", "doLoginOrRegister error phone %s smsCode %s", phoneNumber, smsCode);
            MFToast.show("验证码错误");
        } else {
            if (isRegistered) {
                doLogin();
            } else {
                doRegister();
            }
            // Shown after the request is issued; the register-failure, SMS-failure, login-success
            // and login-fail observers take it down.
            showLoading("登录中", 0);
        }
    }

    private void doLogin() {
        SLog.info("PhoneRegisterAndLoginActivity", "doLogin");
        viewModel.loginBySmsCode(phoneNumber, smsCode);
    }

    private void doRegister() {
        SLog.info("PhoneRegisterAndLoginActivity", "doRegister");
        // A fresh random UUID for each register attempt, kept in registerUuid for the follow-up
        // login.
        UUID uuid = UUID.randomUUID();
        String id = uuid.toString();
        SLog.debug("PhoneRegisterAndLoginActivity", "uuid generated");
        registerUuid = id;
        viewModel.register(phoneNumber, smsCode, id);
    }

    private void startSmsCountDown() {
        // An existing timer is restarted rather than replaced. The 60-second run ticks once a
        // second, and the button shows whole seconds left, so 45000 ms remaining shows 45.
        if (smsCountDownTimer == null) {
            smsCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    sendSmsBtn.setText(String.format("重新发送(%d)", millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    // On expiry the button is re-enabled and the timer dropped, so the next
                    // request builds a new one.
                    sendSmsBtn.setEnabled(true);
                    sendSmsBtn.setText("获取验证码");
                    smsCountDownTimer = null;
                }
            };
        }
        smsCountDownTimer.start();
        sendSmsBtn.setEnabled(false);
    }

    private void cancelSmsCountDown() {
        if (smsCountDownTimer != null) {
            smsCountDownTimer.cancel();
            smsCountDownTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its ticks no longer update views after destroy, and dismisses any
        // loading box.
        cancelSmsCountDown();
        hideLoading();
        super.onDestroy();
    }

    @OnClick(R.id.login_feedback)
    public void doFeedback(View v) {
        SLog.info("PhoneRegisterAndLoginActivity", "navigateLoginFeedback");
        loginTypeReport.report("phone_verify_code", "no_login");
        // The activity passes itself as the IFragmentSupport for the feedback route.
        viewModel.navigateLoginFeedback((IFragmentSupport) this);
    }
}
