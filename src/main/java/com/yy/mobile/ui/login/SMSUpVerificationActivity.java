/*
 * Drives the upstream-SMS step of login verification. The screen takes the fallback verification
 * message from AuthCoreImpl, shows the text to send and the number to send it to, and offers
 * buttons to open the SMS composer and to confirm sending. Confirming calls checkUpSms and starts
 * a once-a-second timer that animates the confirm button until onSmsUpNotReceived, onResume or
 * onDestroy stops it. Other strategies reported by the auth core reveal extra links to a
 * security-center screen and a dynamic-token dialog. Auth results arrive through IAuthClient
 * @CoreEvent callbacks, which either finish the activity or pass a session-end error to the base
 * class.
 */
package com.yy.mobile.ui.login;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.dialog.DynamicTokenLoginDialog;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.AuthCoreImpl;
import com.garvato.core.auth.DynamicAuthInfo;
import com.garvato.core.auth.IAuthClient;

import java.util.Timer;
import java.util.TimerTask;

public class SMSUpVerificationActivity extends BaseActivity {
    private static final String TAG = SMSUpVerificationActivity.class.getSimpleName().toString();
    public static int FROM_SMS_UP_VERIFICATION_PAGE = 1;
    private SimpleTitleBar mTitleBar;
    private TextView mSendContentTextView,mSendToTextView, mHint;
    private TextView mGoToSendSMSBtn, mConfirmSendBtn;
    private View mGoToSecurityCenter, mGoToHWTokenVerification,mOtherVerificationArea;
    private DialogLinkManager mDialogManager;
    private String mSendToNum;
    private String mSendContent;
    /**
     * Set only once a confirm click passes checkNetToast(); both back handlers read it, so login
     * is cancelled only after a send was confirmed.
     */
    private boolean hasSendReq = false;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Animation tick counter, reset to 0 on each start and taken modulo 3 to pick an entry of
     * mPointTails.
     */
    private int mTimeCount = 0;
    /**
     * Labels cycled on the confirm button while the check is pending; the trailing spaces keep all
     * three the same length.
     */
    private String[] mPointTails = {"查询中.  ", "查询中.. ", "查询中..."};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogFacade.info(TAG, "onCreate()");
        setContentView(R.layout.layout_sms_send_activity);
        mTitleBar = (SimpleTitleBar) findViewById(R.id.sms_send_token_title_bar);
        mSendContentTextView = (TextView) findViewById(R.id.sms_send_content_text);
        mSendToTextView= (TextView) findViewById(R.id.sms_send_to_text);
        mHint = (TextView) findViewById(R.id.sms_send_token_hint_text);
        mGoToSendSMSBtn = (TextView) findViewById(R.id.sms_send_token_btn);
        mConfirmSendBtn = (TextView) findViewById(R.id.sms_send_token_confirm);
        mGoToSecurityCenter = findViewById(R.id.sms_send_token_go_to_security_center);
        mGoToHWTokenVerification = findViewById(R.id.sms_send_token_go_to_hw_token);
        mOtherVerificationArea = findViewById(R.id.sms_send_token_other_verification_area);

        mTitleBar.setTitlte("短信验证");
        mTitleBar.setLeftImageBtn(R.drawable.icon_nav_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 只有在点击了发送，并且已经升级为primary模式才能dismisssession
                if (hasSendReq
                        && AuthCoreImpl.get().isPrimaryVerifyStrategy(
                                DynamicAuthInfo.STRATEGY_FALLBACK)) {
                    AuthCoreImpl.get().cancelLogin();
                }
                finish();
            }
        });

        // If the fallback strategy is absent or getNextVerify returns null, mSendContent and
        // mSendToNum stay null and are passed as null to toSendSMS.
        if (AuthCoreImpl.get().hasVerifyStrategy(DynamicAuthInfo.STRATEGY_FALLBACK)) {
        	DynamicAuthInfo fallbackVerification = AuthCoreImpl.get()
                    .getNextVerify(DynamicAuthInfo.STRATEGY_FALLBACK);
        	
    		if(fallbackVerification != null){
            	// The same message yields both values: parseCode gives the text to send and
            	// parseGateway the recipient, as their use in toSendSMS shows.
            	mSendContent = DynamicAuthInfo.parseCode(fallbackVerification.message);
            	mSendContentTextView.setText(mSendContent); 
            	
                mSendToNum = DynamicAuthInfo.parseGateway(fallbackVerification.message);
            	mSendToTextView.setText(mSendToNum);
    		}
        }
        
        if (AuthCoreImpl.get().hasVerifyStrategy(DynamicAuthInfo.STRATEGY_VOICE)) {
        	mHint.setText("为保证正常登录，请使用密保手机" + AuthCoreImpl.get().getNextVerify(DynamicAuthInfo.STRATEGY_VOICE).message + "发短信，然后点“我已发送”按钮");
        }
      
        // Both optional strategies share mOtherVerificationArea; either one makes the area visible
        // but reveals only its own link.
        if (AuthCoreImpl.get().hasVerifyStrategy(DynamicAuthInfo.STRATEGY_SMS_UP)) {
        	mOtherVerificationArea.setVisibility(View.VISIBLE);
        	mGoToSecurityCenter.setVisibility(View.VISIBLE);
        	mGoToSecurityCenter.setOnClickListener(new View.OnClickListener() {

    			@Override
    			public void onClick(View v) {
    				LogFacade.info(TAG,"mGoToSecurityCenter clicked");
    				NavigationUtils.toMobilePhoneAuthTokenActivity(SMSUpVerificationActivity.this);
    			}
    		});
        }
        if (AuthCoreImpl.get().hasVerifyStrategy(DynamicAuthInfo.STRATEGY_PIC_CODE)) {
        	mOtherVerificationArea.setVisibility(View.VISIBLE);
        	mGoToHWTokenVerification.setVisibility(View.VISIBLE);
    		mDialogManager = new DialogLinkManager(this);
    		mGoToHWTokenVerification.setOnClickListener(new View.OnClickListener() {

    			@Override
    			public void onClick(View v) {
    				LogFacade.info(TAG,"mGoToHWTokenVerification clicked");
    				mDialogManager.showCustomDialog(new DynamicTokenLoginDialog("", "",
                            "", false, false, true, new DynamicTokenLoginDialog.DynamicTokenLoginDialogListener() {
						
						@Override
						public void onOK(String dynamicToken) {
	                        // The token is submitted, and a loading indicator requested by
	                        // broadcast to IAuthClient, only when checkNetToast() passes;
	                        // otherwise the entered token is dropped.
	                        if (checkNetToast()) {
	                            AuthCoreImpl.get().VerifyDynamicToken(DynamicAuthInfo.STRATEGY_PIC_CODE, dynamicToken);
	                            CoreManager.notifyClients(IAuthClient.class, "onShowLoadingProgressbar");
	                        }
	
						}
						
						@Override
						public void onCancle() {
							LogFacade.info("BaseActivity", "cancel onDynamicToken");
							// Dismissing the token dialog abandons the whole login, not just this
							// alternative.
							AuthCoreImpl.get().cancelLogin();
						}
					}));
    				
    			}
    		});
        }
        mGoToSendSMSBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogFacade.info(TAG, "mGoToSendSMSBtn clicked");
                // The message is sent outside this screen; the user then comes back and taps the
                // confirm button.
                NavigationUtils.toSendSMS(mSendToNum, mSendContent, SMSUpVerificationActivity.this);
            }
        });

        mConfirmSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogFacade.info(TAG, "mConfirmSendBtn clicked");
                if (checkNetToast()) {
                    hasSendReq = true;
                    // The flag is set before the request, so a back press while the check is
                    // pending cancels the login; the button is then locked.
                    AuthCoreImpl.get().checkUpSms();
                    startSendButtonCount();
                }
            }
        });
    }

    /**
     * Greys out and disables the confirm button, then starts a new Timer whose task runs at once
     * and every 1000 ms. Each tick posts to the activity handler so the label changes on the UI
     * thread. Trace: ticks raise mTimeCount to 1, 2, 3, 4, showing entries 1, 2, 0, 1 of
     * mPointTails.
     */
    private void startSendButtonCount() {
        mConfirmSendBtn.setTextColor(getResources().getColor(R.color.btn_grey_text_color));
        mConfirmSendBtn.setBackgroundResource(R.drawable.btn_white_press);
        mConfirmSendBtn.setClickable(false);
        mTimeCount = 0;
        mTimer = new Timer();
        mTimerTask = new TimerTask() {

            @Override
            public void run() {
                getHandler().post(new Runnable() {

                    @Override
                    public void run() {
                        mConfirmSendBtn.setText(mPointTails[++mTimeCount % 3]);
                    }
                });
            }
        };

        mTimer.schedule(mTimerTask, 0, 1000);
    }

    /**
     * Restores the idle look, label and clickability of the confirm button. The field keeps the
     * cancelled Timer, and a second cancel has no effect, so repeated calls from onResume and the
     * callbacks do no harm.
     */
    private void cancelSendButtonCount() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mConfirmSendBtn.setTextColor(Color.BLACK);
        mConfirmSendBtn.setBackgroundResource(R.drawable.btn_white_stroke);
        mConfirmSendBtn.setText("我已发送");

        mConfirmSendBtn.setClickable(true);
    }

    /**
     * The server reports that the upstream SMS has not arrived yet, so the button is unlocked for
     * another confirm and a retry message is shown.
     */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onSmsUpNotReceived() {
        LogFacade.info(TAG, "onSmsUpNotReceived() called");
        cancelSendButtonCount();
        toast("您的短信还没到达，请稍候重试");
    }

    /**
     * 用户token登陆界面直接检测成功，完成流程;
     */
    @Override
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginSucceed(long uid) {
        super.onLoginSucceed(uid);
        LogFacade.info(TAG, "onLoginSucceed , userId : " + uid);
        finish();
    }

    /**
     * @description 后台告知。当前sessin状态不对。需要重新登陆。
     */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginFailSessionEnd(CoreError coreError) {
        // All session-end handling of coreError is left to showLoginFailSessionEnd in the base
        // class.
        showLoginFailSessionEnd(coreError);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Applies the title-bar back rule to the hardware back key and returns true, so default
        // back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 只有在点击了发送，并且已经升级为primary模式才能Dismisssession
            if (hasSendReq
                    && AuthCoreImpl.get().isPrimaryVerifyStrategy(
                            DynamicAuthInfo.STRATEGY_FALLBACK)) {
                AuthCoreImpl.get().cancelLogin();
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        LogFacade.info(TAG, "onResume()");
        super.onResume();
        // Runs on every resume, including the first, so returning from the SMS composer always
        // leaves the button idle with its animation stopped.
        cancelSendButtonCount();
    }

    @Override
    protected void onDestroy() {
        LogFacade.info(TAG, "onDestroy()");
        super.onDestroy();
        // Stops the timer thread so no label updates are posted after the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

}
