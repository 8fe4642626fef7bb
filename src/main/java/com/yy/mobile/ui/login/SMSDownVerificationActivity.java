/*
 * Drives a verification step in which the user asks for a code to be sent to a bound phone, types
 * it in and submits it to AuthCoreImpl. Which alternative routes are shown (uplink SMS, security
 * centre, token dialog) depends on the strategies AuthCoreImpl reports when the screen is created.
 * A request starts a one-second Timer countdown that locks the request button until it runs out or
 * a failure resets it. Results come back through IAuthClient event methods: a send failure resets
 * the countdown, a wrong code clears the input, and success finishes the screen.
 */
package com.yy.mobile.ui.login;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.ToastHelper;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.dialog.DynamicTokenLoginDialog;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.auth.AuthCoreImpl;
import com.garvato.core.auth.DynamicAuthInfo;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.CoreManager;

import java.util.Timer;
import java.util.TimerTask;

public class SMSDownVerificationActivity extends BaseActivity {

    private static final String TAG = SMSDownVerificationActivity.class.getSimpleName().toString();
    private EditText mInputToken;
    private TextView mGoToSendSMS;
    private TextView mInputErrorHint;
    private TextView mHint;
    private Button mReqSMSTokenBtn;
    private TextView mConfirmBtn;
    /**
     * The timer and task are created again on every request click; the timer is cancelled in
     * resetCounter and onDestroy.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Set only after a request passes the network check and never set back to false, so the first
     * request permanently unlocks submitting.
     */
    private boolean mReqBtnClicked;
    private InputMethodManager manager;
    private SimpleTitleBar mTitleBar;
    private String phoneNum;
    private DialogLinkManager mDialogManager;

    private View mGoToSecurityCenter;
    private View mGoToHWTokenVerification;
    private View mOtherVerificationArea;

    /**
     * Seconds remaining on the request button. The timer thread decrements it, and main-thread
     * code resets it to 60.
     */
    private int mTimeCount = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogFacade.info(TAG, "SMSDownVerificationActivity onCreate");
        setContentView(R.layout.layout_sms_verification_activity);
        mTitleBar = (SimpleTitleBar) findViewById(R.id.sms_auth_token_title_bar);
        mInputErrorHint = (TextView) findViewById(R.id.sms_auth_token_error_hint_text);
        mHint = (TextView) findViewById(R.id.sms_auth_token_hint);
        mConfirmBtn = (TextView) findViewById(R.id.sms_auth_token_confirm_btn);
        mInputToken = (EditText) findViewById(R.id.sms_auth_token_edit_text);
        mReqSMSTokenBtn = (Button) findViewById(R.id.sms_verification_req_token_btn);
        mGoToSendSMS = (TextView) findViewById(R.id.sms_auth_token_not_receive_hint_text);
        mGoToSecurityCenter = findViewById(R.id.sms_auth_token_go_to_security_center);
        mGoToHWTokenVerification = findViewById(R.id.sms_auth_token_go_to_hw_token);
        mOtherVerificationArea = findViewById(R.id.sms_auth_token_other_verification_area);

        manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));

        mTitleBar.setTitlte("短信验证");
        mTitleBar.setLeftImageBtn(R.drawable.icon_nav_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AuthCoreImpl.get().isPrimaryVerifyStrategy(DynamicAuthInfo.STRATEGY_VOICE)) {
                    AuthCoreImpl.get().cancelRequest();
                }
                finish();
            }
        });
        // phoneNum is assigned only when the voice strategy is present; the message of its
        // next-verify info supplies the number shown in the hint.
        if (AuthCoreImpl.get().hasVerifyStrategy(DynamicAuthInfo.STRATEGY_VOICE)) {
            DynamicAuthInfo dynamicAuthInfo = AuthCoreImpl.get().getNextVerify(DynamicAuthInfo.STRATEGY_VOICE);
            phoneNum = dynamicAuthInfo.message;
        }
        mHint.setText("为保证正常登录，请使用密保手机" + phoneNum + "获取验证码");
        mReqSMSTokenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogFacade.info(TAG, "mReqSMSTokenBtn clicked");
                // checkNetToast gates the request. If it fails, the button stays enabled and no
                // countdown starts.
                if (checkNetToast()) {
                    mReqBtnClicked = true;
                    mTimeCount = 60;
                    // The button is locked before the request is sent, so a second tap cannot
                    // start a second timer while this countdown runs.
                    mReqSMSTokenBtn.setClickable(false);
                    mReqSMSTokenBtn.setBackgroundResource(R.drawable.btn_white_press);
                    AuthCoreImpl.get().reqSmsDown();
                    startCount();
                }
            }
        });
        //收不到验证码时转为上行短信验证
        mGoToSendSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogFacade.info(TAG, "mGoToSendSMS clicked");
                NavigationUtils.toSMSUpVerificationActivity(SMSDownVerificationActivity.this);
            }
        });
        mInputToken.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-evaluates the confirm button, including the programmatic clear
                // done in onSMSTokenErr.
                changeButtonState();
            }
        });
        if (AuthCoreImpl.get().hasVerifyStrategy(DynamicAuthInfo.STRATEGY_FALLBACK)) {
            mGoToSendSMS.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the link's space in the layout when the fallback
            // strategy is absent.
            mGoToSendSMS.setVisibility(View.INVISIBLE);
        }
        if (AuthCoreImpl.get().hasVerifyStrategy(DynamicAuthInfo.STRATEGY_SMS_UP)) {
            mOtherVerificationArea.setVisibility(View.VISIBLE);
            mGoToSecurityCenter.setVisibility(View.VISIBLE);
            mGoToSecurityCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogFacade.info(this, "mGoToSecurityCenter clicked");
                    NavigationUtils.toMobilePhoneAuthTokenActivity(SMSDownVerificationActivity.this);
                }
            });
        }
        if (AuthCoreImpl.get().hasVerifyStrategy(DynamicAuthInfo.STRATEGY_PIC_CODE)) {
            mOtherVerificationArea.setVisibility(View.VISIBLE);
            mGoToHWTokenVerification.setVisibility(View.VISIBLE);
            // The dialog manager is created only when this strategy is available, and only the
            // listener registered just below uses it.
            mDialogManager = new DialogLinkManager(this);
            mGoToHWTokenVerification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogFacade.info(TAG, "mGoToHWTokenVerification clicked");
                    mDialogManager.showCustomDialog(new DynamicTokenLoginDialog("", "",
                            "", false, false, true,
                            new DynamicTokenLoginDialog.DynamicTokenLoginDialogListener() {
                                @Override
                                public void onOK(String token) {
                                    if (checkNetToast()) {
                                        // The typed token is checked under the picture-code
                                        // strategy instead of the voice strategy used by the
                                        // confirm button.
                                        AuthCoreImpl.get().VerifyDynamicToken(DynamicAuthInfo.STRATEGY_PIC_CODE, token);
                                        //显示一个loading
                                        CoreManager.notifyClients(IAuthClient.class, "onShowLoadingProgressbar");
                                    }
                                }

                                @Override
                                public void onCancle() {
                                    LogFacade.info("BaseActivity", "cancel onDynamicToken");
                                    // Dismissing the dialog abandons the pending auth request, not
                                    // just the dialog.
                                    AuthCoreImpl.get().cancelRequest();

                                }
                            }));
                }
            });
        }
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogFacade.info(TAG, "mConfirmBtn clicked");
                if (checkNetToast()) {
                    // Submitting is refused until a code has been requested at least once, even if
                    // six or more characters were typed.
                    if (mReqBtnClicked) {
                        AuthCoreImpl.get().VerifyDynamicToken(DynamicAuthInfo.STRATEGY_VOICE,
                                mInputToken.getText().toString());
                    } else {
                        ToastHelper.showToast(SMSDownVerificationActivity.this, "请先获取验证码");
                    }
                }
            }
        });
        // setOnClickListener makes a view clickable, so this must come after the listener is
        // attached for the button to start disabled.
        mConfirmBtn.setClickable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The error hint is hidden whenever the screen returns to the foreground, so an old
        // wrong-code message does not reappear.
        mInputErrorHint.setVisibility(View.INVISIBLE);

    }

    private void changeButtonState() {
        // The length is the only check here: "12345" keeps the button grey and disabled, while
        // "123456" or any longer input enables it.
        if (mInputToken.getText().toString().length() >= 6) {
            mConfirmBtn.setTextColor(Color.BLACK);
            mConfirmBtn.setBackgroundResource(R.drawable.bg_preview_btn_selector);
            mConfirmBtn.setClickable(true);
        } else {
            mConfirmBtn.setTextColor(getResources().getColor(R.color.btn_grey_text_color));
            mConfirmBtn.setBackgroundResource(R.drawable.btn_white_press);
            mConfirmBtn.setClickable(false);
        }
    }

    private void startCount() {
        mTimer = new Timer();
        // The task runs on the Timer's own thread, so every UI change is posted to the activity
        // handler.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Positive counts update the label. Once the count reaches zero, resetCounter is
                // posted, which restores the button and cancels this timer.
                if (!(mTimeCount > 0)) {
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            resetCounter();
                        }
                    });
                } else {
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            mReqSMSTokenBtn.setText("重新发送" + mTimeCount);
                        }
                    });
                }
                mTimeCount--;
            }
        };
        // Zero delay makes the first tick run right away, so the label changes as soon as the
        // button is pressed.
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginFailSessionEnd(CoreError coreError) {
        showLoginFailSessionEnd(coreError);
    }

    @Override
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginSucceed(long uid) {
        super.onLoginSucceed(uid);
        finish();
    }

    private void resetCounter() {
        mTimeCount = 60;
        // Re-enables requesting and restores the original label. It serves both the natural end of
        // the countdown and a send failure reported in onSmsCodeDown.
        mReqSMSTokenBtn.setClickable(true);
        mReqSMSTokenBtn.setBackgroundResource(R.drawable.bg_preview_btn_selector);
        mReqSMSTokenBtn.setText("获取验证码");
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void onSMSTokenErr(CoreError error) {
        LogFacade.info(TAG, "onSMSTokenErr called");
        // The error is shown only while this activity is on top. Clearing the field triggers
        // changeButtonState, which disables confirm because the length becomes 0.
        if (isActivityOnTop(this)) {
            mInputErrorHint.setVisibility(View.VISIBLE);
            mInputToken.setText("");
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onSmsCodeDown(int resultCode, int errCode, String errDescription, @Nullable DynamicAuthInfo dynamicAuthInfo, boolean isNewMobile) {
        LogFacade.info(TAG, "onSmsCodeDown : resultCode : " + resultCode + "errCode : " + errCode + "errDescription : " + errDescription + "isNewMobile : " + isNewMobile);
        // A resultCode of 1 is treated as a send failure; any other value is only logged.
        if (resultCode == 1) {
            if (errCode == 1000061) {
                // For this errCode the message points the user to the "收不到验证码？" link. Otherwise
                // the code is appended, so "X" with errCode 5 becomes "X 5".
                errDescription += ",或者点击\"收不到验证码？\"";
            } else {
                errDescription += " " + errCode;
            }
            Toast.makeText(this, errDescription, Toast.LENGTH_SHORT).show();
            // Ends the countdown early so the user can request another code right away.
            resetCounter();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The hardware back key does the same as the title bar's back button: it cancels the
            // pending request when voice is the primary strategy, then finishes.
            if (AuthCoreImpl.get().isPrimaryVerifyStrategy(DynamicAuthInfo.STRATEGY_VOICE)) {
                AuthCoreImpl.get().cancelRequest();
            }
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        LogFacade.info(TAG, "SMSDownVerificationActivity onDestroy");
        super.onDestroy();
        // Cancelling here stops ticks that would otherwise keep posting label updates after the
        // activity is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The activity sees only touches that no view consumed, so tapping empty space hides the
        // keyboard. Both null checks are needed because nothing may have focus, or the focused
        // view may have no window token.
        if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }
}
