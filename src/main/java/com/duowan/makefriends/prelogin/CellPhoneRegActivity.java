/*
 * First step of registering by phone number: the user types an 11-character number, and the next
 * button is enabled only at exactly that length. Pressing it, or pressing Enter, starts a chain on
 * PreLoginModel: a registration check, then an SMS code request, then SetPasswordActivity opens
 * with the next step number and the phone. While the requests run, a loading dialog dims the
 * screen and a 60-second local timer is armed. The two IWWCallback responses and that timer are
 * the three ways out: each stops the timer, hides the loading box and makes the button clickable
 * again.
 */
package com.duowan.makefriends.prelogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.prelogin.components.MFEditText;
import com.duowan.makefriends.prelogin.preloginprocessmodel.ProcessUtils;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.yy.mobile.util.log.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

public class CellPhoneRegActivity extends MakeFriendsActivity implements IWWCallback.ICheckRegisterCallback, IWWCallback.ISmsCodeDownCallback {
    private final String TAG = "CellPhoneRegActivity";

    /**
     * Set true after a successful registration check and never reset in this class, so later taps
     * skip the check and request the SMS code directly.
     */
    private boolean mIsCheckRegister;// 是否检查注册
    private String mPhoneNum;

    /**
     * This screen's step number, 1; it is written to the model on create and compared with the
     * model's step in onNextBtnClicked.
     */
    private final int currentStep = 1;
    private final int PHONE_NUM_LENGTH = 11;
    private Button mNextStep;
    private MFEditText mPhoneNumInput;
    /**
     * Set when an SMS code is sent, and read and cleared in goToNextStep so the success notice is
     * passed on only once.
     */
    private boolean hasGetSmsCode = false;
    private LoadingTipBox mLoadingtipbox = null;
    public static final String PROTOCOL_LINK = "https://registration.example/license_mob5444.html";
    /**
     * 60000 ms, i.e. one minute for the whole check-then-send chain, since the timer is not
     * restarted between the two requests.
     */
    private static final long TIMEOUT_DURATION = 60000;	// ms
    /**
     * Recreated on every start because a cancelled java.util.Timer cannot schedule again and a
     * TimerTask cannot be scheduled twice.
     */
    private Timer mTimeoutTimer;		// 自己维护超时
    private TimerTask mTimeoutTimerTask;

    public CellPhoneRegActivity() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_prelogin_cellphone_reg_activity);
        initTopMsg();
        MFTitle title = (MFTitle) findViewById(R.id.mf_title);
        mNextStep = (Button) findViewById(R.id.btn_nextStep);
        mPhoneNumInput = (MFEditText) findViewById(R.id.phonenuminput);
        TextView tv_protocol = (TextView) findViewById(R.id.tv_protocol);
        PreLoginModel preLogin = getModel(PreLoginModel.class);
        preLogin.setCellphoneRegCurrentStep(currentStep);

        // Renders as the prompt text followed by "（1/N）", with N taken from the model's total step
        // count.
        title.setTitle(String.format("%s（%d/%d）", getResources().getString(R.string.prelogin_enter_phone_num), currentStep, preLogin.getCellphoneRegTotalStep()));
        title.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Stays disabled until the watcher below sees exactly PHONE_NUM_LENGTH characters.
        mNextStep.setEnabled(false);
        tv_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.navigateFrom(CellPhoneRegActivity.this, PROTOCOL_LINK, R.string.prelogin_protocol);
            }
        });

        mPhoneNumInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // Counts raw characters, spaces included: 10 or 12 characters disable the button,
                // and 11 enable it.
                mNextStep.setEnabled(PHONE_NUM_LENGTH == cs.length() ? true : false);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        mPhoneNumInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The Enter key down is always consumed, returning true, even when the number is
                // the wrong length and nothing else happens.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    InputMethodManager inputManager = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager.isActive()) {
                        inputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }

                    if (mPhoneNumInput.getText().toString().isEmpty() || mPhoneNumInput.length() != PHONE_NUM_LENGTH ) {
                        return true;
                    }

                    onNextBtnClicked(v);
                    return true;
                }
                return false;
            }
        });
        mNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The SMS receiver is registered only on a button tap, not via Enter, and is
                // unregistered in onDestroy.
                SmsReceiver.registerSmsReceiver();
                StatisticsLogic.getInstance().reportEvent("v2.2_GetSMS_Register");
                onNextBtnClicked(v);
            }
        });
    }

    private void onNextBtnClicked(View v) {
        // Blocks repeated taps until a response, the local timeout or onResume makes the button
        // clickable again.
        mNextStep.setClickable(false);
        InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),0);
        }
        // 手机号改变，恢复初始步骤
        if (mPhoneNum != null && !StringUtils.equal(mPhoneNum, mPhoneNumInput.getText().toString().trim())) {
            getModel(PreLoginModel.class).setCellphoneRegCurrentStep(currentStep);
        }
        // When the model still holds step 1, requests are sent; any other step with an unchanged
        // number goes straight to the next screen without a new request.
        if (getModel(PreLoginModel.class).getCellphoneRegCurrentStep() == currentStep) {
            showLoading();
            timeoutStartTimer();
            checkRegOrSendSmsReq();
        } else {
            goToNextStep(currentStep);
        }
    }

    private void initTopMsg() {
        TextView tv_msgcheck = (TextView) findViewById(R.id.tv_msgcheck);
        String msgcheck_str = getResources().getString(R.string.prelogin_cellphone_reg_msgcheck);
        String msgcheck_sub_str = getResources().getString(R.string.prelogin_cellphone_reg_sub_msgcheck);
        // The sub string must occur inside the full string: the text before it gets the hint
        // colour, the sub string dark red, and anything after keeps the default colour.
        int sub_start = msgcheck_str.indexOf(msgcheck_sub_str);
        int sub_end = sub_start + msgcheck_sub_str.length();
        SpannableStringBuilder style = new SpannableStringBuilder(msgcheck_str);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ww_common_edit_hint_color)), 0, sub_start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ww_dark_red)), sub_start, sub_end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_msgcheck.setText(style);
    }

    private void checkRegOrSendSmsReq() {
        // The check here works on trimmed text, unlike the watcher, so 11 characters with a
        // trailing space trim to 10 and show the wrong-number toast.
        mPhoneNum = mPhoneNumInput.getText().toString().trim();
        if (mPhoneNum == null || PHONE_NUM_LENGTH != mPhoneNum.length()) {
            mNextStep.setClickable(true);
            MFTopToast.showErrText(this, getResources().getString(R.string.prelogin_wrong_cellphone_num), Toast.LENGTH_SHORT);
            return;
        }

        // Two-phase flow: the first call asks whether the number can register, and after that
        // succeeds the flag is set and the same method requests the SMS code.
        if (mIsCheckRegister) {
            getModel(PreLoginModel.class).getRegSmsCode(mPhoneNum);
        } else {
            getModel(PreLoginModel.class).checkMobileRegister(mPhoneNum);
        }
    }

    /**
     * Passes step lastStep + 1, here 2, plus the trimmed phone number to SetPasswordActivity.
     */
    private void goToNextStep(int lastStep) {
        Intent next = new Intent(CellPhoneRegActivity.this, SetPasswordActivity.class);
        next.putExtra("step", lastStep + 1);
        next.putExtra("phone", mPhoneNumInput.getText().toString().trim());
        if (hasGetSmsCode) {
            next.putExtra("notice", getResources().getString(R.string.prelogin_sms_issue_success));
            hasGetSmsCode = false;
        }
        startActivity(next);
    }

    /**
     * Static entry point that opens this screen from any Context.
     */
    public static void navigateForm(Context context) {
        Intent intent = new Intent(context, CellPhoneRegActivity.class);
        context.startActivity(intent);
    }

    private void showLoading() {
        // The null check keeps repeated calls from stacking dialogs; the activity is dimmed to
        // alpha 0.2 behind the box.
        if (mLoadingtipbox == null) {
            mLoadingtipbox = new LoadingTipBox(CellPhoneRegActivity.this);
            mLoadingtipbox.setText(R.string.prelogin_gettint_verify);
            mLoadingtipbox.showDialog(0);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProcessUtils.setActivityAlpha(CellPhoneRegActivity.this, 0.2f);
                }
            });
        }
    }

    /**
     * Clearing the reference lets the next showLoading build a fresh box and restores full alpha.
     */
    private void hideLoading() {
        if (mLoadingtipbox != null) {
            mLoadingtipbox.hideDialog();
            mLoadingtipbox = null;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProcessUtils.setActivityAlpha(CellPhoneRegActivity.this, 1f);
                }
            });
        }
    }

    /**
     *=======================start  超时停止计时===========================
     */
    private void timeoutStartTimer() {
        // Cancelling first ensures at most one pending timeout.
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

        if (mTimeoutTimer == null) {
            mTimeoutTimer = new Timer();
        }

        if (mTimeoutTimerTask != null) {
            mTimeoutTimer.schedule(mTimeoutTimerTask, TIMEOUT_DURATION);
        }
    }

    private void timeoutStopTimer() {
        if (mTimeoutTimer != null) {
            mTimeoutTimer.cancel();
            mTimeoutTimer = null;
        }

        if (mTimeoutTimerTask != null) {
            mTimeoutTimerTask.cancel();
            mTimeoutTimerTask = null;
        }
    }

    /**
     * Runs on the main thread after 60 s without either callback, undoing the loading state and
     * letting the user retry.
     */
    private void localTimeout() {
        Log.e(TAG, "Local timer timeout");
        hideLoading();
        timeoutStopTimer();

        mNextStep.setClickable(true);

        MFTopToast.showErrText(this, getResources().getString(R.string.prelogin_get_verify_timeout), Toast.LENGTH_SHORT);
    }
    /*============================= end 超时停止计时 ==============================*/

    @Override
    protected void onResume() {
        // Returning to this screen, for example back from SetPasswordActivity, clears any loading
        // box and timer; on first resume both are null, so only clickability is reset.
        super.onResume();
        hideLoading();
        timeoutStopTimer();

        mNextStep.setClickable(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
        timeoutStopTimer();
        // Matches the registration done on button tap.
        SmsReceiver.unRegisterSmsReceiver();
    }

    @Override
    public void onSmsCodeDown(boolean ret, int errorCode, String reason, boolean isNewLine) {
        LogUtil.info(TAG, "onSmsCodeDown result:%b err:%d desc:%s isNew:%b", ret, errorCode, reason, isNewLine);

        timeoutStopTimer();
        hideLoading();
        mNextStep.setClickable(true);

        // On success the flag is raised so the next screen shows the sent notice; on failure the
        // server's reason is shown and the user stays here.
        if (ret) {
            hasGetSmsCode = true;
            goToNextStep(currentStep);
        } else {
            MFTopToast.showErrText(this, reason, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onCheckRegisterEvent(boolean result, int errorCode, String reason) {
        // On success the loading box and timer are left running while the SMS request follows; on
        // failure the same cleanup as the timeout path runs and the reason is shown.
        if (result) {
            mIsCheckRegister = true;
            checkRegOrSendSmsReq();
        } else {
            timeoutStopTimer();
            hideLoading();
            mNextStep.setClickable(true);
            MFTopToast.showErrText(this, reason, Toast.LENGTH_SHORT);
        }
    }
}
