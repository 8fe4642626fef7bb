/*
 * Shows a security-check step during login where the user types a dynamic code, plus other routes
 * offered according to the strategies the auth core reports. Confirm submits the typed code under
 * the SMS-up strategy. The picture-code route opens a dialog that submits under the picture-code
 * strategy. Leaving by the title-bar back button or the Back key cancels the pending login only
 * when SMS-up is the primary strategy, then closes the screen. Results come back through
 * IAuthClient callbacks: success closes the screen, and error 2119 while on top shows a hint and
 * clears the input.
 */
package com.yy.mobile.ui.login;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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

public class MobilePhoneTokenAuthActivity extends BaseActivity {

    private static final String TAG = MobilePhoneTokenAuthActivity.class.getSimpleName().toString();

    private SimpleTitleBar mTitleBar;

    private TextView mConfirmBtn;

    private EditText mInputToken;

    /**
     * Single link view shared by the voice and fallback routes; onCreate decides which screen it
     * opens.
     */
    private View mGoToSmsVerification;

    private View mGoToHWTokenVerification;

    private TextView mInputErrorHint;

    /**
     * Created only when the picture-code strategy is present, so it may be null.
     */
    private DialogLinkManager mDialogManager;

    /**
     * Container made visible whenever at least one other route applies.
     */
    private View mOtherVerificationArea;

    private InputMethodManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogFacade.info(TAG, "onCreate()");
        setContentView(R.layout.layout_mobile_phone_auth_activity);
        mTitleBar = (SimpleTitleBar) findViewById(R.id.mobile_phone_auth_token_title_bar);
        mInputErrorHint = (TextView) findViewById(R.id.mobile_phone_auth_token_error_hint_text);
        mConfirmBtn = (TextView) findViewById(R.id.mobile_phone_auth_token_confirm_btn);
        mInputToken = (EditText) findViewById(R.id.mobile_phone_auth_token_edit_text);
        mGoToSmsVerification = findViewById(R.id.mobile_phone_auth_go_to_sms);
        mGoToHWTokenVerification = findViewById(R.id.mobile_phone_auth_go_to_hw_token);
        mOtherVerificationArea = findViewById(R.id.mobile_phone_auth_other_verification_area);
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        mTitleBar.setTitlte("安全验证");
        mTitleBar.setLeftButton(R.drawable.icon_nav_back, new OnClickListener(){
            @Override
            public void onClick(View v) {
                // Same cancel rule as onKeyDown, so the title-bar button and the Back key behave
                // alike.
                if (AuthCoreImpl.get().isPrimaryVerifyStrategy(DynamicAuthInfo.STRATEGY_SMS_UP)) {
                    AuthCoreImpl.get().cancelLogin();
                }
                finish();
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
                changeButtonState();
            }
        });


        // Voice is checked first, so when voice and fallback are both present the link opens the
        // SMS-down screen and the fallback route is not offered.
        if (AuthCoreImpl.get().hasVerifyStrategy(DynamicAuthInfo.STRATEGY_VOICE)) {
            mOtherVerificationArea.setVisibility(View.VISIBLE);
            mGoToSmsVerification.setVisibility(View.VISIBLE);
            mGoToSmsVerification.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    LogFacade.info(TAG, "mGoToSmsVerification clicked" + " toSMSDownVerificationActivity");
                    NavigationUtils.toSMSDownVerificationActivity(MobilePhoneTokenAuthActivity.this);
                }
            });
        } else if (AuthCoreImpl.get().hasVerifyStrategy(DynamicAuthInfo.STRATEGY_FALLBACK)) {
            mOtherVerificationArea.setVisibility(View.VISIBLE);
            mGoToSmsVerification.setVisibility(View.VISIBLE);
            mGoToSmsVerification.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    LogFacade.info(TAG, "mGoToSmsVerification clicked" + " toSMSUpVerificationActivity");
                    NavigationUtils.toSMSUpVerificationActivity(MobilePhoneTokenAuthActivity.this);
                }
            });
        }

        // This check is separate from the SMS one, so both links can be shown at once.
        if (AuthCoreImpl.get().hasVerifyStrategy(DynamicAuthInfo.STRATEGY_PIC_CODE)) {
            mOtherVerificationArea.setVisibility(View.VISIBLE);
            mGoToHWTokenVerification.setVisibility(View.VISIBLE);
            mDialogManager = new DialogLinkManager(this);
            mGoToHWTokenVerification.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogFacade.info(TAG, "mGoToHWTokenVerification clicked");
                    mDialogManager.showCustomDialog(new DynamicTokenLoginDialog("", "", "", false, false, true, new DynamicTokenLoginDialog.DynamicTokenLoginDialogListener() {

                        @Override
                        public void onOK(String token) {
                            // The code is submitted only if the network check passes. Clients are
                            // then notified to show a loading progress bar while the result is
                            // pending.
                            if (checkNetToast()) {
                                AuthCoreImpl.get().VerifyDynamicToken(DynamicAuthInfo.STRATEGY_PIC_CODE, token);
                                CoreManager.notifyClient(IAuthClient.class,"onShowLoadingProgressbar");
                            }
                        }

                        @Override
                        public void onCancle() {
                            LogFacade.info("BaseActivity", "cancel onDynamicToken");
                            AuthCoreImpl.get().cancelLogin();
                        }
                    }));
                }});
        }

        mConfirmBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogFacade.info(TAG, "mConfirmBtn clicked");
                if (checkNetToast()) {
                    // Confirm always submits under the SMS-up strategy, whichever strategy is
                    // primary.
                    AuthCoreImpl.get().VerifyDynamicToken(DynamicAuthInfo.STRATEGY_SMS_UP, mInputToken.getText().toString());
                }
            }
        });
        // Starts disabled; the text watcher enables it once something is typed.
        mConfirmBtn.setClickable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        LogFacade.info(TAG, "onDestroy()");
        super.onDestroy();
        // The null check covers screens without the picture-code route, where no dialog manager
        // was created.
        if (mDialogManager != null && mDialogManager.isDialogShowing()) {
            mDialogManager.dismissDialog();
        }
    }

    @CoreEvent(client=IAuthClient.class)
    public void onLoginFailSessionEnd(CoreError error) {
        showLoginFailSessionEnd(error);
    }

    /**
     * Any non-empty input enables confirm; no length rule is applied.
     */
    private void changeButtonState() {
        if (mInputToken.getText().toString().length() > 0) {
            mConfirmBtn.setTextColor(Color.BLACK);
            mConfirmBtn.setBackgroundResource(R.drawable.bg_preview_btn_selector);
            mConfirmBtn.setClickable(true);
        } else {
            mConfirmBtn.setTextColor(getResources().getColor(R.color.btn_grey_text_color));
            mConfirmBtn.setBackgroundResource(R.drawable.btn_white_press);
            mConfirmBtn.setClickable(false);
        }
    }

    @Override
    @CoreEvent(client= IAuthClient.class)
    public void onLoginSucceed(long uid) {
        super.onLoginSucceed(uid);
        finish();
    }

    /**
     * Back is consumed by returning true, so the default back handling does not also run after
     * finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AuthCoreImpl.get().isPrimaryVerifyStrategy(DynamicAuthInfo.STRATEGY_SMS_UP)) {
                AuthCoreImpl.get().cancelLogin();
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMobTokenErr(CoreError error) {
        LogFacade.info(TAG, "onMobTokenErr() called");
        // isActivityOnTop limits the reaction to when this screen is visible. Only code 2119 is
        // handled; clearing the text fires the watcher, which disables confirm again.
        if (isActivityOnTop(this)) {
            if (error.code == 2119) {
                mInputErrorHint.setVisibility(View.VISIBLE);
                mInputToken.setText("");
            }
        }
    }

    /**
     * Tapping empty space hides the keyboard, as on the phone-login screen; touches consumed by
     * views never arrive here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (MobilePhoneTokenAuthActivity.this.getCurrentFocus() != null
                && MobilePhoneTokenAuthActivity.this.getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(MobilePhoneTokenAuthActivity.this
                                                    .getCurrentFocus()
                                                    .getWindowToken(),
                                            InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
