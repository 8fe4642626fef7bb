/*
 * Runs a login screen that signs the user in with a phone number and an SMS code. The user picks a
 * country zone, which comes back through onActivityResult, types a number and asks for a code.
 * That request captures the number to use and starts a once-per-second Timer countdown. The
 * request button stays locked until the countdown ends or the server reports a send failure. Two
 * text watchers and onResume re-check both buttons against the shared zone, countdown and number
 * state. The SMS-down callback records whether the number is new. On confirm, a new number has its
 * code verified and goes on to the set-password screen; an existing number logs in directly and
 * the screen closes on success.
 */
package com.yy.mobile.ui.login;

import com.yy.udbauth.ui.tools.CountryHelper;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.android.annotation.inject.BusEvent;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.sdkwrapper.login.event.FlagCodeMessageEvent;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.ToastHelper;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.AuthCoreImpl;
import com.garvato.core.auth.DynamicAuthInfo;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.statistic.StatisticClient;

import java.util.Timer;
import java.util.TimerTask;

public class MobilePhoneNumLoginActivity extends BaseActivity {

    private static final String TAG = "MobilePhoneNumLoginActi";

    private SimpleTitleBar mTitleBar;

    private View mCountrySelect;

    private EditText mInputToken;

    private EditText mPhoneNum;

    private TextView mConfirmBtn;

    private Button mReqSMSTokenBtn;

    private TextView mCountryZoneNum;

    private DialogManager mDialogManager;

    /**
     * Seconds left in the resend countdown. Each request and resetCounter set it to 60, and the
     * timer thread decrements it once per tick.
     */
    private int mTimeCount = 60;

    private Timer mTimer;

    private TimerTask mTimerTask;

    /**
     * True while a countdown runs; changeReqSmsTokenButtonState keeps the request button disabled
     * while it is set.
     */
    private boolean isCounting = false;

    /**
     * Zone prefix as stored by onActivityResult, with "+" replaced by "00", e.g. "+852" becomes
     * "00852". It stays empty until a country is chosen, and empty or "0086" counts as mainland.
     */
    private String mZoneNum = "";

    /**
     * Number actually sent to the server, fixed at request time so later edits to the field do not
     * change what confirm submits.
     */
    private String mFinalPhoneNum = "";

    private TextView mPrivacyPolicy;

    private InputMethodManager manager;

    /**
     * Set by the first successful code request; the confirm handler refuses to submit before that.
     */
    private boolean mReqBtnClicked;

    /**
     * Copied from the latest onSmsCodeDown; picks verifySmsCode for a new number or
     * loginByMobileAndSms otherwise.
     */
    private boolean isPhoneNumNew = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogFacade.info(TAG, "onCreate()");
        setContentView(R.layout.layout_mobile_phone_num_login_activity);
        mTitleBar = (SimpleTitleBar) findViewById(R.id.mobile_phone_num_login_title_bar);
        mCountrySelect = findViewById(R.id.mobile_phone_num_login_zone_select);
        mCountryZoneNum = (TextView) findViewById(R.id.mobile_phone_num_login_country_zone_num);
        mReqSMSTokenBtn = (Button) findViewById(R.id.sms_verification_req_token_btn);
        mPhoneNum = (EditText) findViewById(R.id.mobile_phone_num_login_number_text);
        mInputToken = (EditText) findViewById(R.id.mobile_phone_num_login_token);
        mConfirmBtn = (TextView) findViewById(R.id.mobile_phone_num_login_confirm_btn);
        mPrivacyPolicy = (TextView) findViewById(R.id.mobile_phone_num_login_privacy_policy);
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // The text needs LinkMovementMethod, set just below, or taps never reach the ClickableSpan
        // inside it.
        mPrivacyPolicy.setText(getClickableSpan());
        mPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());

        mTitleBar.setTitlte("手机号登录");
        mTitleBar.setLeftButton(R.drawable.icon_nav_back, new OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCountrySelect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogFacade.info(TAG, "mCountrySelect clicked");
                NavigationUtils.toCountrySelectActivity(MobilePhoneNumLoginActivity.this);
            }
        });

        mInputToken.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeComfirmButtonState();
            }
        });

        // Phone edits re-check both buttons, since both depend on whether the number fits the
        // zone.
        mPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeReqSmsTokenButtonState();
                changeComfirmButtonState();
            }
        });

        mReqSMSTokenBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogFacade.info(TAG, "mReqSMSTokenBtn clicked.");
                // The statistic event is reported before the network check, so the click is
                // counted even when checkNetToast blocks the request.
                CoreManager2.getCoreApi(StatisticClient.class).reportEvent(LoginUtil.getCurrentUserId(),"51406","0001");
                if(checkNetToast()){
                    mReqBtnClicked = true;
                    mTimeCount = 60;
                    // Only "0086" sends the bare number. With no zone chosen the prefix is empty,
                    // so the number is also sent bare; with "00852" and "91234567" the server gets
                    // "0085291234567".
                    if(mZoneNum.equals("0086")){
                        mFinalPhoneNum = mPhoneNum.getText().toString();
                    }
                    else
                    {
                        mFinalPhoneNum = mZoneNum+mPhoneNum.getText().toString();
                    }
                    // The button is locked right away because the timer ticks only change its
                    // label and never its clickable state.
                    mReqSMSTokenBtn.setClickable(false);
                    mReqSMSTokenBtn.setTextColor(getResources().getColor(R.color.btn_grey_text_color));
                    mReqSMSTokenBtn.setBackgroundResource(R.drawable.btn_white_press);
                    AuthCoreImpl.get().reqServerSendSmsDown(mFinalPhoneNum);
                    startCount();
                }
            }
        });
        // The request button starts disabled; onResume re-evaluates it against the current input.
        mReqSMSTokenBtn.setClickable(false);

        mConfirmBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogFacade.info(TAG, "mConfirmBtn clicked.");
                if (checkNetToast()) {
                    if(!mReqBtnClicked){
                        ToastHelper.showToast(MobilePhoneNumLoginActivity.this,"请先获取验证码");
                    }else{
                        // isPhoneNumNew comes from the most recent onSmsCodeDown. If that callback
                        // has not arrived yet, it is still false and the existing-account login is
                        // used.
                        if(isPhoneNumNew){
                            AuthCoreImpl.get().verifySmsCode(mFinalPhoneNum,mInputToken.getText().toString());
                        }else {
                            AuthCoreImpl.get().loginByMobileAndSms(mFinalPhoneNum, mInputToken.getText().toString());
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        LogFacade.info(TAG, "onResume()");
        super.onResume();
        // A zone picked on the country screen triggers no text watcher, so onResume, which runs
        // after onActivityResult, re-checks both buttons.
        changeComfirmButtonState();
        changeReqSmsTokenButtonState();
    }

    /**
     * Enables the request button only when a number is typed, no countdown runs, and the number
     * fits its zone. Any number passes for an overseas zone; mainland needs 11 digits starting
     * with 1. With zone "" the number "13800138000" enables it, but "1380013800" (10 digits) does
     * not.
     */
    private void changeReqSmsTokenButtonState() {
        String phoneNumStr = mPhoneNum.getText().toString();
        boolean isVaildOversea = !mZoneNum.equals("") && !mZoneNum.equals("0086");
        boolean isVaildMainland = (mZoneNum.equals("") || mZoneNum.equals("0086")) && phoneNumStr.startsWith("1") && phoneNumStr.length() == 11;

        if (mPhoneNum.getText().toString().length() > 0 && !isCounting && (isVaildOversea || isVaildMainland)) {
            mReqSMSTokenBtn.setTextColor(Color.BLACK);
            mReqSMSTokenBtn.setBackgroundResource(R.drawable.bg_preview_btn_selector);
            mReqSMSTokenBtn.setClickable(true);
        } else {
            mReqSMSTokenBtn.setTextColor(getResources().getColor(R.color.btn_grey_text_color));
            mReqSMSTokenBtn.setBackgroundResource(R.drawable.btn_white_press);
            mReqSMSTokenBtn.setClickable(false);
        }
    }

    /**
     * Enables confirm when the code is exactly 6 characters and the number passes the same zone
     * rule. It does not check mReqBtnClicked, so the click handler guards that instead.
     */
    private void changeComfirmButtonState() {
        String phoneNumStr = mPhoneNum.getText().toString();
        boolean isVaildOversea = !mZoneNum.equals("") && !mZoneNum.equals("0086");
        boolean isVaildMainland = (mZoneNum.equals("") || mZoneNum.equals("0086")) && phoneNumStr.startsWith("1") && phoneNumStr.length() == 11;

        if (mInputToken.getText().toString().length() == 6 && (isVaildOversea || isVaildMainland)) {
            mConfirmBtn.setTextColor(Color.BLACK);
            mConfirmBtn.setBackgroundResource(R.drawable.bg_preview_btn_selector);
            mConfirmBtn.setClickable(true);
        } else {
            mConfirmBtn.setTextColor(getResources().getColor(R.color.btn_grey_text_color));
            mConfirmBtn.setBackgroundResource(R.drawable.btn_white_press);
            mConfirmBtn.setClickable(false);
        }
    }

    /**
     * Hands session-end login failures to the inherited showLoginFailSessionEnd.
     */
    @CoreEvent(client=IAuthClient.class)
    public void onLoginFailSessionEnd(CoreError error) {
        showLoginFailSessionEnd(error);
    }

    /**
     * The TimerTask runs on the Timer's own thread, so every view change is posted through
     * getHandler to the UI thread. With delay 0 and a 1000 ms period, the label shows 60 at once,
     * then 59, and so on down to 1. On the tick where the count is 0, resetCounter is posted.
     */
    private void startCount() {
        mTimer = new Timer();
        isCounting = true;
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (mTimeCount > 0) {
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            mReqSMSTokenBtn.setText("重新发送"+mTimeCount);
                        }
                    });
                } else {
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            resetCounter();
                        }
                    });
                }
                mTimeCount--;
            }
        };
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    /**
     * Re-enables the request button regardless of the current number and cancels the timer. A
     * cancelled Timer cannot be rescheduled, which is why startCount builds a new one each time.
     */
    private void resetCounter() {
        mTimeCount = 60;
        isCounting = false;
        mReqSMSTokenBtn.setClickable(true);
        mReqSMSTokenBtn.setTextColor(Color.BLACK);
        mReqSMSTokenBtn.setBackgroundResource(R.drawable.bg_preview_btn_selector);
        mReqSMSTokenBtn.setText("获取验证码");
        if (mTimer != null) {
            mTimer.cancel();
        }
    }


    /**
     * Records isNewMobile whatever the result. resultCode 1 toasts the server error and ends the
     * countdown so the user can request again. 0 leaves the countdown running, and other codes do
     * nothing more.
     */
    @CoreEvent(client= IAuthClient.class)
    public void onSmsCodeDown(int resultCode, int errCode, String errDescription, @Nullable
    DynamicAuthInfo dynamicAuthInfo,boolean isNewMobile) {
        LogFacade.info(TAG, "onSmsCodeDown : resultCode : " + resultCode + "errCode : " + errCode + "errDescription : " + errDescription +"isNewMobile : "+isNewMobile);
        isPhoneNumNew = isNewMobile;
        if (resultCode == 0) {
        } else if (resultCode == 1) {
            Toast.makeText(this, errDescription + " " + errCode, Toast.LENGTH_SHORT).show();
            resetCounter();
        }
    }

    /**
     * Answers the verifySmsCode path. On success the captured number and the typed code go to the
     * set-password screen; on failure the server message is toasted and the user stays here.
     */
    @BusEvent
    public void onVerifySmsCode(FlagCodeMessageEvent flagCodeMessageEvent) {
        LogFacade.info(TAG,"onVerifySmsCode : success : "+flagCodeMessageEvent.success+"errCode : "+flagCodeMessageEvent.code+"description : "+flagCodeMessageEvent.message);
        if(flagCodeMessageEvent.success){
            NavigationUtils.toSetPasswordActivity(mFinalPhoneNum, mInputToken.getText().toString(),this);
        }else {
            toast(flagCodeMessageEvent.message);
        }
    }

    /**
     * Runs the base login-success handling first, then closes this screen.
     */
    @Override
    @CoreEvent(client= IAuthClient.class)
    public void onLoginSucceed(long uid) {
        super.onLoginSucceed(uid);
        finish();
    }

    @Override
    protected void onDestroy() {
        LogFacade.info(TAG, "onDestroy()");
        super.onDestroy();
        // Cancelling the timer stops ticks from posting label updates to a destroyed activity.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mDialogManager != null && mDialogManager.isDialogShowing()) {
            mDialogManager.dismissDialog();
        }
    }

    // Get country info
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 345 is handled, and it expects data carrying a "country_info"
        // CountryInfo extra; super is called only in this branch.
        if (resultCode == 345) {
            CountryHelper.CountryInfo countryInfo = (CountryHelper.CountryInfo) data.getSerializableExtra("country_info");
            // The label shows name and number together, e.g. a name followed by "+852", while
            // mZoneNum keeps the "00852" form.
            mCountryZoneNum.setText(countryInfo.name + countryInfo.number);
            mZoneNum = countryInfo.number.replace("+", "00");
            LogFacade.info(TAG, "mZoneNum : " + mZoneNum);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Makes characters 35 up to 45 (end exclusive) of the hint string a link that reports a
     * statistic event and opens the policy screen. The indexes are fixed, so a resource string
     * shorter than 45 characters makes setSpan throw, and reworded text needs new indexes.
     */
    private SpannableString getClickableSpan() {
        SpannableString spanStr = new SpannableString(getString(R.string.phone_num_login_text_hint));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                CoreManager2.getCoreApi(StatisticClient.class).reportEvent(LoginUtil.getCurrentUserId(),"51406","0002");
                NavigationUtils.toPolicyActivity(MobilePhoneNumLoginActivity.this);
            }
        };
        spanStr.setSpan(clickableSpan, 35, 45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
         spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")), 35, 45, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new NoUnderlineSpan(), 35, 45, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    /**
     * Drawn as an underline span but turns the underline off and sets its own text colour in
     * updateDrawState.
     */
    class  NoUnderlineSpan extends UnderlineSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#74C7FF"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Activity.onTouchEvent only receives touches no view consumed, so tapping empty space hides
     * the keyboard. The focus and window-token checks skip the call when no focused window exists.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (MobilePhoneNumLoginActivity.this.getCurrentFocus() != null
                && MobilePhoneNumLoginActivity.this.getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(MobilePhoneNumLoginActivity.this
                                                    .getCurrentFocus()
                                                    .getWindowToken(),
                                            InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
