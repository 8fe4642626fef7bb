/*
 * Collects a dynamic verification code for login, sends it to the native model and waits for a
 * reply. The intent's verify type picks the screen title. The confirm button shows a loading
 * dialog, sends the code and starts a ten-second timeout. The native callbacks (login success,
 * login failure, code received, code failure) and the timeout itself all go through hideLoading,
 * which stops the timer and restores the dimmed window, so whichever outcome comes first cancels
 * the pending timeout.
 */
package com.duowan.makefriends.prelogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.prelogin.preloginprocessmodel.ProcessUtils;

import java.util.Timer;
import java.util.TimerTask;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class DynamicPasswordActivity extends MakeFriendsActivity implements NativeMapModelCallback.DekeyFailedNotification,
                NativeMapModelCallback.DekeyReceivedNotification,
                NativeMapModelCallback.LoginNotificationCallback {

    /**
     * Verify types are single-bit values; setVerifyTitle matches one exact value, so a type with
     * several bits set falls to the default title.
     */
    private static final int EDynamicTypeNone = 0x0;
    private static final int EDynamicTypeMobileToken = 0x2;
    private static final int EDynamicTypeHardwareToken = 0x4;
    private static final int EDynamicTypeSmsCode = 0x8;
    private static final int EDynamicTypeSecQuestion = 0x10;

    private static final String VERIFY_TYPE = "verifyType";
    /**
     * Milliseconds the timer waits for a reply after a code is sent before verifyTimeout closes
     * the screen.
     */
    private static final int TIMEOUT_DURATION  = 10 * 1000;

    private EditText codeText;
    private LoadingTipBox mLoadingtipbox = null;
    private TimerTask mTimeoutTimerTask;
    private Timer mTimeoutTimer;

    /**
     * Starts this screen with the verify type as an int extra; onCreate reads it back with
     * EDynamicTypeNone as the fallback.
     */
    public static void navigateFrom(Context context,int verifyType) {
        Intent intent = new Intent(context, DynamicPasswordActivity.class);
        intent.putExtra(VERIFY_TYPE,verifyType);
        context.startActivity(intent);
    }


    private void setVerifyTitle(int verifyType) {
        int resId;
        switch (verifyType) {
            case EDynamicTypeMobileToken:
                resId = R.string.ww_dynamic_mobile;
                break;
            case EDynamicTypeHardwareToken:
                resId = R.string.ww_dynamic_hardware;
                break;
            case EDynamicTypeSmsCode:
                resId = R.string.ww_dynamic_sms;
                break;
            case EDynamicTypeSecQuestion:
                resId = R.string.ww_dynamic_secquestion;
                break;
            // Covers EDynamicTypeNone and any unlisted value: a missing extra reads as 0 and shows
            // the mobile-token title, while 8 shows the SMS title.
            default:
                resId = R.string.ww_dynamic_mobile;
                break;
        }
        MFTitle title = (MFTitle) findViewById(R.id.mf_title);
        title.setTitle(resId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_dybamic_password);

        MFTitle title = (MFTitle) findViewById(R.id.mf_title);
        setVerifyTitle(getIntent().getIntExtra(VERIFY_TYPE,EDynamicTypeNone));

        codeText = (EditText) findViewById(R.id.commendCodeEt);
        title.setLeftBtn(R.drawable.ww_topic_back_ic, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.navigateForm(DynamicPasswordActivity.this);
            }
        });
        findViewById(R.id.commendOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field only shows a warning and sends nothing; otherwise the dialog goes
                // up before the request and the timeout starts after it.
                if (codeText.getText() != null && codeText.getText().length() > 0) {
                    showLoading();
                    NativeMapModel.answerDekeyCodeVerify(codeText.getText().toString());
                    startTimer();
                } else {
                    MFToast.showWarning(DynamicPasswordActivity.this, R.string.ww_person_input_empty);
                }
            }
        });
    }

    /**
     * Posted from the Timer thread to the UI thread, where finish and the toast run.
     */
    private void verifyTimeout() {
        hideLoading();
        stopTimer();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
                MFToast.showWarning(DynamicPasswordActivity.this,R.string.ww_dynamic_login_timeout);
            }
        });
    }

    private void startTimer() {
        // stopTimer cancels and nulls both fields, so each call builds a new Timer and TimerTask;
        // a cancelled Timer or an already-scheduled TimerTask cannot be scheduled again.
        stopTimer();
        if (mTimeoutTimerTask == null) {
            mTimeoutTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer 线程没有 Looper，超时交给 UI 线程处理
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            verifyTimeout();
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

    private void stopTimer() {
        if (mTimeoutTimer != null) {
            mTimeoutTimer.cancel();
            mTimeoutTimer = null;
        }
        if (mTimeoutTimerTask != null) {
            mTimeoutTimerTask.cancel();
            mTimeoutTimerTask = null;
        }
    }


    private void showLoading() {
        // A non-null box means a request is already pending, so a second tap neither stacks
        // another dialog nor dims the window again.
        if (mLoadingtipbox == null) {
            mLoadingtipbox = new LoadingTipBox(this);
            mLoadingtipbox.setText(R.string.ww_dynamic_verify);
            mLoadingtipbox.showDialog(0);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProcessUtils.setActivityAlpha(DynamicPasswordActivity.this, 0.2f);
                }
            });
        }
    }

    private void hideLoading() {
        // Stopping the timer here lets every reply callback cancel the pending timeout before it
        // can finish the screen.
        stopTimer();
        if (mLoadingtipbox != null) {
            mLoadingtipbox.hideDialog();
            mLoadingtipbox = null;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProcessUtils.setActivityAlpha(DynamicPasswordActivity.this, 1);
                }
            });
        }
    }

    @Override
    public void onLoginSucceccedNotification() {
        // Success closes only this screen; the loading state is cleared first so the timeout
        // cannot fire afterwards.
        hideLoading();
        finish();
    }

    @Override
    public void onLoginFailedNotification(Types.LoginResultData loginResultData) {
        hideLoading();
        // Clears the entered code before the failure toast so the next attempt starts from an
        // empty field.
        codeText.setText("");
        MFToast.showError(DynamicPasswordActivity.this,R.string.ww_dynamic_login_fail);
    }

    @Override
    public void onDekeyReceivedNotification(long validTime) {
        hideLoading();
        codeText.setText("");
    }

    @Override
    public void onDekeyFailedNotification() {
        hideLoading();
        codeText.setText("");
        MFToast.showError(DynamicPasswordActivity.this,R.string.ww_dynamic_verify_error);
    }
}
