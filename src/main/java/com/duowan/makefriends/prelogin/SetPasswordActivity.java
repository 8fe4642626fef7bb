/*
 * Final step of phone-number registration: the user enters the SMS verification code and a
 * password. The activity then registers through PreLoginModel and, on success, logs in with the
 * same credentials before opening HomeActivity. Results arrive as NotificationCenter callbacks.
 * The activity adds itself as an observer just before each model request and removes itself when a
 * result arrives, on pause and on destroy. A 60 s countdown locks the resend button. A separate 60
 * s Timer guards registration and login, turning silence into an error toast or a jump to
 * LoginActivity. The next button is enabled only while the code has 6 characters and the password
 * has 8 to 20.
 */
package com.duowan.makefriends.prelogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MFTopToast;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.home.HomeActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.prelogin.components.MFEditText;
import com.duowan.makefriends.prelogin.preloginprocessmodel.ProcessUtils;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.Timer;
import java.util.TimerTask;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * 手机号码注册
 * 设置密码
 */
public class SetPasswordActivity extends MakeFriendsActivity implements SmsReceiver.OnSmsReceiverListener, IWWCallback.IRegisterCallback,
                                                                                                            IWWCallback.ISmsCodeDownCallback,
                                                                                                            NativeMapModelCallback.LoginNotificationCallback {
    private final String TAG = "SetPasswordActivity";
    private final Types.RegisterFinishedEventData mRegisterData = new Types.RegisterFinishedEventData();
    private Button mNextStep;
    private MFEditText mPwdInput;
    private MFEditText mIdentifyInput;
    private TextView mSmsOk;
    private Button mGetIdentify;
    private CountDownTimer mTimer;
    private LoadingTipBox mLoadingtipbox = null;
    /**
     * Watchdog for a pending register or login. onNextBtnClicked starts it; any result, onResume,
     * onDestroy or the timeout itself cancels it.
     */
    private TimerTask mTimeoutTimerTask;
    private Timer mTimeoutTimer;

    private final int IDENTIFY_LENGTH = 6;
    private final int MIN_PWD_LENGTH = 8;
    private final int MAX_PWD_LENGTH = 20;
    private final int INTERVAL_TIME = 1000;
    /**
     * Separates a timeout during login, which sends the user to LoginActivity, from one during
     * registration, which only shows a toast.
     */
    private boolean isLoginStart = false;
    /**
     * Resend countdown length; with INTERVAL_TIME of 1000 ms the button label refreshes about once
     * per second.
     */
    private static final long COUNT_DOWN_TIMEOUT = 60 * 1000;
    /**
     * timeout duration 60s
     */
    private static final long TIMEOUT_DURATION = 60 * 1000;

    private String mNotice;
    private String mPhoneNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the views are looked up, which is why onReceive checks mIdentifyInput
        // for null before filling in a code.
        SmsReceiver.setSmsReceiverListener(this);
        setContentView(R.layout.ww_prelogin_setpwd_activity);
        MFTitle mf_title = (MFTitle) findViewById(R.id.mf_title);
        mNextStep = (Button) findViewById(R.id.btn_nextStep);
        mPwdInput = (MFEditText) findViewById(R.id.passwordinput);
        mSmsOk = (TextView) findViewById(R.id.tv_smsOk);
        mGetIdentify = (Button) findViewById(R.id.btn_getIdentify);
        mIdentifyInput = (MFEditText) findViewById(R.id.identyinput);

        // step defaults to 0 when the extra is absent; it is stored in the model and shown in the
        // title against the total step count.
        int step = this.getIntent().getIntExtra("step", 0);
        mPhoneNum = this.getIntent().getStringExtra("phone");
        mNotice = this.getIntent().getStringExtra("notice");

        // A notice is present when an SMS code has already been sent; the coloured message and
        // success toast then appear 500 ms after creation.
        if (!StringUtils.isNullOrEmpty(mNotice)) {
            Handler handle = new Handler();
            handle.postDelayed(new Runnable() {
                @Override
                public void run() {
                        showSmsOkText();
                        showOkToast();
                         }
                         }, 500);
        }

        PreLoginModel preLoginModel = getModel(PreLoginModel.class);
        preLoginModel.setCellphoneRegCurrentStep(step);
        // Example: with step 2 and a total of 3, the title is the set-password text followed by
        // （2/3） in full-width parentheses.
        mf_title.setTitle(String.format("%s（%d/%d）", getResources().getString(R.string.prelogin_set_pwd), step, getModel(PreLoginModel.class).getCellphoneRegTotalStep()));
        mf_title.setLeftBtn(R.drawable.ww_common_back, new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetPasswordActivity.this.finish();
            }
        });
        // Starts disabled; the two text watchers enable it only once both inputs meet their length
        // rules.
        mNextStep.setEnabled(false);
        mNextStep.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNextBtnClicked(view);
            }
        });
        
        // Counting starts at once, so resending stays disabled for the first 60 seconds on this
        // screen.
        startCountDownTimer();

        mGetIdentify.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsLogic.getInstance().reportEvent("v2.2 _RetrySMS_Register");
                mGetIdentify.setEnabled(false);
                // The observer is added inside getRegSmsCode before the request, so onSmsCodeDown
                // reaches this activity.
                startCountDownTimer();
                getRegSmsCode(mPhoneNum);
            }

        });
        mIdentifyInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charactor, int i, int j, int k) {
            }

            @Override
            public void onTextChanged(CharSequence str, int i, int j, int k) {

                // Example: a 6-character code with an 8-character password enables the button; a
                // 5-character code or a 21-character password disables it.
                if (str.length() == IDENTIFY_LENGTH && mPwdInput.length() >= MIN_PWD_LENGTH && mPwdInput.length() <= MAX_PWD_LENGTH) {
                    mNextStep.setEnabled(true);
                } else {
                    mNextStep.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }

        });
        mIdentifyInput.setOnKeyListener(new android.view.View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter on the code field hides the keyboard and submits only if both inputs are
                // valid; the Enter press is consumed either way.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    if (mIdentifyInput.length() == IDENTIFY_LENGTH && mPwdInput.length() >= MIN_PWD_LENGTH && mPwdInput.length() <= MAX_PWD_LENGTH) {
                        onNextBtnClicked(v);
                    }
                    return true;
                }
                return false;
            }
        });

        mPwdInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charactor, int i, int j, int k) {
            }

            @Override
            public void onTextChanged(CharSequence str, int i, int j, int k) {
                // Mirrors the code-field watcher, so editing either input checks the same
                // condition.
                if (str.length() >= MIN_PWD_LENGTH && str.length() <= MAX_PWD_LENGTH && mIdentifyInput.length() == IDENTIFY_LENGTH) {
                    mNextStep.setEnabled(true);
                } else {
                    mNextStep.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }

        });
    }

    private void onNextBtnClicked(final View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
        String pwd = mPwdInput.getText().toString().trim();
        String identyInput = mIdentifyInput.getText().toString().trim();
        // A password made only of digits, such as 12345678, is rejected with a toast and nothing
        // is sent; mixed input such as abc12345 goes ahead.
        if (pwd.matches("[0-9]+")) {
            MFTopToast.showOkText(this, getResources().getString(R.string.prelogin_only_number), Toast.LENGTH_SHORT);
        }else {
            showLoading();
            timeoutStartTimer();
            // If any of the three values is empty, no request is made, and the loading box stays
            // until the watchdog fires.
            if (!StringUtils.isNullOrEmpty(mPhoneNum) && !StringUtils.isNullOrEmpty(pwd) && !StringUtils.isNullOrEmpty(identyInput)) {
                doRegister(mPhoneNum, pwd, identyInput);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)// 点击了返回键
    {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
        }
        return false;

    }

    private void startCountDownTimer() {
        mTimer = new CountDownTimer(COUNT_DOWN_TIMEOUT, INTERVAL_TIME) {
            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished / 1000 gives whole seconds left: at 45300 ms the label shows
                // 45 in the prelogin_resend format.
                mGetIdentify.setText(String.format(getResources().getString(R.string.prelogin_resend), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // When counting ends, the label and enabled state return to the initial get-code
                // button.
                restoreTimer();
            }
        };
        mTimer.start();
        mGetIdentify.setEnabled(false);
    }

    private void doRegister(String phoneNum, String loginPwd, String smsCode) {
        // The observer is added before the model call, so the onRegisterEvent result reaches this
        // activity.
        registerCallback();
        PreLoginModel preLoginModel = getModel(PreLoginModel.class);
        preLoginModel.registerByPhone(phoneNum, smsCode, loginPwd);
    }

    private void getRegSmsCode(String phoneNum) {
        registerCallback();
        PreLoginModel preLoginModel = getModel(PreLoginModel.class);
        preLoginModel.getRegSmsCode(phoneNum);
    }

    private void restoreTimer() {
        mGetIdentify.setText(R.string.prelogin_get_identify);
        // Guarded because onDestroy also calls this after the countdown has finished and mTimer is
        // already null.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mGetIdentify.setEnabled(true);
    }

    private void doLoginInBackground() {
        registerCallback();

        // SdkWrapper gets the account info before loginYY runs, using the same trimmed password
        // that was just registered.
        SdkWrapper.instance().initLoginAccountInfo(mPhoneNum, mPwdInput.getText().toString().trim());

        PreLoginModel preLoginModel = getModel(PreLoginModel.class);
        preLoginModel.loginYY(mPhoneNum, mPwdInput.getText().toString().trim());
        // Set after the login request, so a later watchdog timeout is handled as a login failure.
        isLoginStart = true;
    }

    private void registerCallback() {
        NotificationCenter.INSTANCE.addObserver(this);
    }
    
    @Override
    public void onLoginSucceccedNotification() {
        LogFacade.info(TAG, "Login Success!");
        StatisticsLogic.getInstance().reportEvent("v2.2_RegisterSucces_Register");
        hideLoading();
        timeoutStopTimer();

        // HomeActivity opens 500 ms after success, while the observer is removed at once.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                goingToJumpSceneAfterLogin();
            }
        }, 500);
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onLoginFailedNotification(Types.LoginResultData loginResultData) {
        LogFacade.error(TAG,"Login failed!resCode=" + loginResultData.loginResult.getValue() + " desc=" + loginResultData.strResult);
        timeoutStopTimer();
        hideLoading();

        jumpToLoginAfterLoginFailed(loginResultData);
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * LoginActivity receives the result code and description as the errcode and errDes extras;
     * this activity finishes so that back does not return to it.
     */
    private void jumpToLoginAfterLoginFailed(Types.LoginResultData loginResultData) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("errcode", loginResultData.loginResult.getValue());
        intent.putExtra("errDes", loginResultData.strResult);
        startActivity(intent);
        finish();
    }

    private void showSmsOkText() {
        // mNotice is a format string that receives the phone number. The number's range is
        // coloured red and the text before and after it gray. Example: for "Code sent to %s" and
        // an 11-digit number, start is 13 and end is 24.
        String smsOkText = String.format(mNotice, mPhoneNum);
        int start = smsOkText.indexOf(mPhoneNum);
        int end = start + mPhoneNum.length();

        SpannableStringBuilder builder = new SpannableStringBuilder(smsOkText);
        ForegroundColorSpan gray = new ForegroundColorSpan(getResources().getColor(R.color.ww_common_edit_hint_color));
        // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at a span's end take that span's colour,
        // but text inserted at its start does not.
        builder.setSpan(gray, 0, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        ForegroundColorSpan red = new ForegroundColorSpan(getResources().getColor(R.color.ww_dark_red));
        builder.setSpan(red, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        ForegroundColorSpan gray2 = new ForegroundColorSpan(getResources().getColor(R.color.ww_common_edit_hint_color));
        builder.setSpan(gray2, end, smsOkText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mSmsOk.setText(builder);
    }

    private void showOkToast() {
        MFTopToast.showOkText(this, getResources().getString(R.string.prelogin_sms_issue_ok), Toast.LENGTH_SHORT);
    }

    private void showLoading() {
        // The null check keeps repeated submissions from stacking dialogs; the activity dims to
        // alpha 0.2 here and hideLoading restores alpha 1.
        if (mLoadingtipbox == null) {
            mLoadingtipbox = new LoadingTipBox(this);
            mLoadingtipbox.setText(R.string.prelogin_registering);
            mLoadingtipbox.showDialog(0);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProcessUtils.setActivityAlpha(SetPasswordActivity.this, 0.2f);
                }
            });
        }
    }

    private void hideLoading() {
        if (mLoadingtipbox != null) {
            mLoadingtipbox.hideDialog();
            mLoadingtipbox = null;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProcessUtils.setActivityAlpha(SetPasswordActivity.this, 1f);
                }
            });
        }
    }

    /**
     * 启动TimerTask ，1分钟后开始出发retry tip
     */
    private void timeoutStartTimer() {
        // Any earlier watchdog is cancelled first, so a fresh Timer and task are always built; a
        // cancelled TimerTask cannot be scheduled again.
        timeoutStopTimer();
        if (mTimeoutTimerTask == null) {
            mTimeoutTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the Timer's own thread, not the main thread, so
                    // localTimeout is posted to the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            localTimeout();
                        }
                    });
                }
            };
        }
        if(mTimeoutTimer == null) {
            mTimeoutTimer = new Timer();
        }
        if(mTimeoutTimerTask != null) {
            // Fires once, 60 seconds after scheduling, unless a result or lifecycle callback stops
            // it first.
            mTimeoutTimer.schedule(mTimeoutTimerTask, TIMEOUT_DURATION);
        }
    }


    private void timeoutStopTimer() {
        if (mTimeoutTimer != null) {
            // Timer.cancel ends the timer's background thread; both references are dropped so the
            // next start creates new objects.
            mTimeoutTimer.cancel();
            mTimeoutTimer = null;
        }
        if (mTimeoutTimerTask != null) {
            mTimeoutTimerTask.cancel();
            mTimeoutTimerTask = null;
        }
    }

    private void localTimeout() {
        Log.e(TAG, "Local timer timeout");
        hideLoading();
        timeoutStopTimer();


        // A timeout during login builds a failed login result with a retry message and goes to
        // LoginActivity; during registration only a toast is shown.
        if(isLoginStart) {
            Types.LoginResultData loginResultData = new Types.LoginResultData();
            String retryInfo = "登录超时，请检查网络后重试";
            loginResultData.strResult = retryInfo;
            loginResultData.loginResult = Types.TLoginResult.ELoginResultFailed;
            jumpToLoginAfterLoginFailed(loginResultData);
            // Reset so the next timeout is handled as a registration timeout.
            isLoginStart = false;
        } else {
            MFTopToast.showErrText(this, getResources().getString(R.string.prelogin_register_timeout), Toast.LENGTH_SHORT);
        }

    }


    private void goingToJumpSceneAfterLogin() {
        // Calls setThirdPartyInfo(true, null) on PersonModel before entering home; finish removes
        // this screen from the back stack.
        VLApplication.instance().getModel(PersonModel.class).setThirdPartyInfo(true, null);
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void onReceive(String code) {
        // Empty codes are ignored, so the field keeps whatever the user typed.
        if (!StringUtils.isNullOrEmpty(code)) {
            if (mIdentifyInput != null) {
                mIdentifyInput.setText(code);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused the activity is not an observer, so results arriving during that time are
        // not delivered here.
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming clears any loading state and watchdog, then copies SmsReceiver.verifyCode into
        // the code field if it holds a code.
        hideLoading();
        timeoutStopTimer();
        String smsCode = SmsReceiver.verifyCode;
        if (!StringUtils.isNullOrEmpty(smsCode)) {
            mIdentifyInput.setText(smsCode);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown, loading box and watchdog, then detaches from SmsReceiver and
        // NotificationCenter.
        restoreTimer();
        hideLoading();
        timeoutStopTimer();
        SmsReceiver.unRegisterSmsReceiver();
        SmsReceiver.resetSmsReceiverListener();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onSmsCodeDown(boolean errCode, int error, String des, boolean isNew) {
        LogFacade.info(TAG, "onSmsCodeDown result:%b err:%d desc:%s isNew:%b", errCode, error, des, isNew);
    	NotificationCenter.INSTANCE.removeObserver(this);
        // true means the code was sent and shows the success toast; false shows the description
        // and re-enables resend at once.
        if(errCode){
            showOkToast();
        } else {
            MFTopToast.showErrText(this, des, Toast.LENGTH_SHORT);
            restoreTimer();
        }
    }

    @Override
    public void onRegisterEvent(boolean isOK, int error, String result) {
    	LogFacade.info(TAG, "onRegisterEvent %b,%d,%s", isOK, error, result);
    	NotificationCenter.INSTANCE.removeObserver(this);
        // Successful registration marks the phone number as an account that still needs profile
        // details, then logs in. The watchdog started in onNextBtnClicked keeps running and now
        // covers the login.
        if(isOK) {
        	StatisticsLogic.getInstance().reportEvent("v2.2_Register_Start");

            PreLoginModel preLoginModel = getModel(PreLoginModel.class);
            preLoginModel.setNeedPrefectInfoAccount(mPhoneNum);

            doLoginInBackground();
        } else {
            // Failure stops the watchdog and loading box, and shows the server's result text.
            timeoutStopTimer();
            hideLoading();
            MFTopToast.showErrText(this, result, Toast.LENGTH_SHORT);
        }
    }

}
