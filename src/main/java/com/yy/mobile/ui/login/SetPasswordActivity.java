/*
 * Final step of account creation: the user chooses a password for the account and SMS code passed
 * in the launching Intent, and the confirm button sends all three to
 * AuthCoreImpl.registerAndLogin. A TextWatcher re-validates the text after every edit and enables
 * or greys out the button, so it is clickable only while checkPasswordLegal holds. An icon toggles
 * masked or plain display, a touch on the background hides the keyboard, and the IAuthClient
 * login-success event closes the screen.
 */
package com.yy.mobile.ui.login;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.PasswordUtil;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.CoreEvent;
import com.garvato.core.auth.AuthCoreImpl;
import com.garvato.core.auth.IAuthClient;

public class SetPasswordActivity extends BaseActivity {
    private static final String TAG = SetPasswordActivity.class.getSimpleName().toString();
    private SimpleTitleBar mTitleBar;
    private RecycleImageView mVisibleIcon;
    private EditText mInputPassword;
    private TextView mConfirmBtn;
    private InputMethodManager manager;
    /**
     * Upper bound for containInvalidChar; any character whose code is above this value makes the
     * password invalid.
     */
    private static final int ASIIC_MAX_VALUE = 128;
    /**
     * Starts false to match the masked input; the icon handler flips this flag and the
     * transformation together.
     */
    private boolean isPasswordVisible = false;

    private String mUser;
    private String mSmsCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogFacade.info(TAG, "SetPasswordActivity onCreate");
        setContentView(R.layout.layout_set_password_activity);

        // getStringExtra returns null for a missing extra, and these values go unchanged into
        // registerAndLogin.
        mUser = getIntent().getStringExtra("user");
        mSmsCode = getIntent().getStringExtra("smsCode");

        mTitleBar = (SimpleTitleBar) findViewById(R.id.set_password_title_bar);
        mInputPassword = (EditText) findViewById(R.id.set_password_edit_text);
        mVisibleIcon = (RecycleImageView) findViewById(R.id.set_password_is_visible);
        mConfirmBtn = (TextView) findViewById(R.id.set_password_confirm_btn);
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mTitleBar.setTitlte("设置密码");
        mTitleBar.setLeftImageBtn(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mVisibleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPasswordVisible) {
                    mVisibleIcon.setImageResource(R.drawable.icon_invisible);
                    isPasswordVisible = false;
                    mInputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // The cursor is moved to the end after swapping the transformation, so typing
                    // continues after the last character.
                    mInputPassword.setSelection(mInputPassword.getText().toString().length());
                } else {
                    mVisibleIcon.setImageResource(R.drawable.icon_visible);
                    isPasswordVisible = true;
                    mInputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mInputPassword.setSelection(mInputPassword.getText().toString().length());
                }
            }
        });

        mInputPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                //Nothing

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //Nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, deletions included, so the button state follows the
                // current text.
                changeComfirmButtonState(s);
            }
        });

        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogFacade.info(TAG, "SetPasswordActivity mConfirmBtn clicked");
                if(checkNetToast()){
                    String password = mInputPassword.getText().toString();
                    AuthCoreImpl.get().registerAndLogin(mUser, mSmsCode, password);
                }
            }
        });

        // Must come after setOnClickListener, which makes a view clickable; the button stays
        // disabled until the first valid input, though its look is not changed here.
        mConfirmBtn.setClickable(false);
    }

    private void changeComfirmButtonState(Editable s){
        if(checkPasswordLegal(s)){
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
     * Rules in order: any character above ASIIC_MAX_VALUE fails; fewer than 8 characters fails;
     * exactly 8 passes only if PasswordUtil.isWeakPassword returns false; 9 to 20 pass; more than
     * 20 fail. Examples: 7 characters fail, 12 ASCII characters pass, 21 characters fail, and a
     * Chinese character fails at any length.
     */
    private boolean checkPasswordLegal(Editable editable){
        if(containInvalidChar(editable.toString())){
            return false;
        }
        if(editable.length() >= 8){
            if(editable.length() == 8){
                if(PasswordUtil.isWeakPassword(editable.toString())){
                    return false;
                } else {
                    return true;
                }
            } else {
                // 8位以上密码
                if(editable.length() <=20){
                    return true;
                } else {
                    // 密码超过20位
                    return false;
                }
            }
        }
        //密码不足8位
        return false;
    }

    /**
     * Stops at the first character above the limit; an empty string returns false, leaving empty
     * input to fail the length check.
     */
    private boolean containInvalidChar(String password){
        boolean result = false;
        for (int i = 0, len = password.length(); i < len; i++) {
            if (password.charAt(i) > ASIIC_MAX_VALUE) { // 非ACSII字符
                result = true;
                break;
            }
        }

        return result;
    }

    @Override
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginSucceed(long uid) {
        super.onLoginSucceed(uid);
        LogFacade.info(TAG, "onLoginSucceed, userId : " + uid);
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        /**
         * 在activity中加入触摸时间，这样点击整个界面，都可以隐藏键盘
         * */
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // hideSoftInputFromWindow needs a window token, so nothing is done without a focused
            // view and its token.
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        // The event is still passed on, so hiding the keyboard does not consume the touch.
        return super.onTouchEvent(event);
    }
}
