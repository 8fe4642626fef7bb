/*
 * Runs the registration step, where the user enters a password and the SMS verification code for a
 * phone number passed in the intent. onCreate makes this activity SmsReceiver's listener and
 * starts a 60-second resend countdown. A code delivered to onReceive, or found in
 * SmsReceiver.verifyCode at onResume, is written into the code field. Submitting calls
 * PreLoginModel.registerByPhone; on success onRegisterEvent logs in with the same phone and
 * password, and onLoginSucceccedNotification opens the home screen. The loading box stays up from
 * submission until registration fails or a login result arrives.
 */
package com.duowan.makefriends.prelogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.util.ImeUtil;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.dialog.BaseAlertDialog;
import com.duowan.makefriends.home.HomeActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.IWWCallback;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class PhoneSetPasswordActivity extends MakeFriendsActivity implements SmsReceiver.OnSmsReceiverListener, IWWCallback.IRegisterCallback, NativeMapModelCallback.LoginNotificationCallback {

    /**
     * Intent key shared by navigateFrom and onCreate.
     */
    private static final String EXTRA_PHONE = "extraPhone";
    @BindView(R.id.mf_title)
    MFTitle mfTitle;
    @BindView(R.id.register_phone)
    TextView registerPhone;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.identity)
    EditText identity;
    @BindView(R.id.get_identity)
    TextView getIdentity;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    private String phone;
    /**
     * Created on the first showLoading call and reused after that.
     */
    private LoadingTipBox mLoadingTipBox;
    /**
     * Built on the first start and reused, so each resend restarts the same 60-second timer.
     */
    private CountDownTimer mTimer;

    public static void navigateFrom(Context context, String phone) {
        Intent intent = new Intent(context, PhoneSetPasswordActivity.class);
        intent.putExtra(EXTRA_PHONE, phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is attached before the views are bound, which is why onReceive checks
        // identity for null.
        SmsReceiver.setSmsReceiverListener(this);
        setContentView(R.layout.ww_phone_set_password_activity);
        ButterKnife.bind(this);
        mfTitle.setTitle(R.string.ww_prelogin_set_pwd);
        mfTitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhoneSetPasswordActivity.this.finish();
            }
        });

        // If the activity is started without this extra, phone is null and onRegisterClick never
        // submits.
        phone = getIntent().getStringExtra(EXTRA_PHONE);
        registerPhone.setText(phone);
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers call updateBtn, so the button state always reflects both fields.
                updateBtn();
            }
        });

        identity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateBtn();
            }
        });
        startCountDownTimer();
    }

    private void updateBtn() {
        // Only checks that both fields are non-empty; the password rules run on click.
        btnRegister.setEnabled(!StringUtils.isNullOrEmpty(password.getText().toString())
                && !StringUtils.isNullOrEmpty(identity.getText().toString()));
    }

    private void startCountDownTimer() {
        if (mTimer == null) {
            // Runs for 60000 ms with a tick every 1000 ms. Integer division shows whole seconds,
            // so 45999 ms remaining displays 45.
            mTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    getIdentity.setTextColor(getResources().getColor(R.color.ww_pk_invite_gray));
                    getIdentity.setText(String.format(getResources().getString(R.string.ww_prelogin_resend), millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    // Once the countdown ends, the resend view is enabled again and its label and
                    // color are restored.
                    getIdentity.setEnabled(true);
                    getIdentity.setText(R.string.ww_prelogin_get_identify);
                    getIdentity.setTextColor(getResources().getColor(R.color.ww_werewolf_dialog_title_black));

                }
            };
        }
        mTimer.start();
        // Disabled right after starting, so the resend view stays untappable until onFinish.
        getIdentity.setEnabled(false);
    }

    @OnClick({R.id.get_identity, R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_identity:
                // Requests a fresh code, then restarts the countdown.
                getModel(PreLoginModel.class).getRegSmsCode(phone);
                startCountDownTimer();
                break;
            case R.id.btn_register:
                onRegisterClick();
                break;
            default:
                break;
        }
    }

    private void onRegisterClick() {
        ImeUtil.hideIME(this);
        String pwd = password.getText().toString().trim();
        String code = identity.getText().toString().trim();
        // String.matches tests the whole string. "123456" gets the digits-only error, "abc12" the
        // length error, and "abc123" passes. An empty password fails the length check because
        // [0-9]+ needs at least one digit.
        if (pwd.matches("[0-9]+")) {
            MFToast.showError(R.string.prelogin_only_number);
        } else if (pwd.trim().length() < 6) {
            MFToast.showError(R.string.ww_prelogin_password_limit_min);
        } else {
            // If the phone or the trimmed code is empty, no request is sent and no message is
            // shown.
            if (!StringUtils.isNullOrEmpty(phone)
                    && !StringUtils.isNullOrEmpty(pwd)
                    && !StringUtils.isNullOrEmpty(code)) {
                showLoading();
                getModel(PreLoginModel.class).registerByPhone(phone, code, pwd);
            }
        }
    }

    private void showLoading() {
        if (mLoadingTipBox == null) {
            mLoadingTipBox = new LoadingTipBox(this);
        }
        mLoadingTipBox.setText(R.string.prelogin_registering);
        // Passes 0 as the timeout, so only hideLoading in the callbacks dismisses this box.
        mLoadingTipBox.showDialog(0);
    }

    private void hideLoading() {
        if (null != mLoadingTipBox) {
            mLoadingTipBox.hideDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the code SmsReceiver stored statically, covering a message that arrived while this
        // screen was not in front.
        String code = SmsReceiver.verifyCode;
        if (!StringUtils.isNullOrEmpty(code)) {
            identity.setText(code);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SmsReceiver.unRegisterSmsReceiver();
        // Detaches this activity from SmsReceiver along with the unregistering.
        SmsReceiver.resetSmsReceiverListener();
    }

    @Override
    public void onReceive(String result) {
        // Empty or null results leave the code field unchanged.
        if (!StringUtils.isNullOrEmpty(result)) {
            if (identity != null) {
                identity.setText(result);
            }
        }
    }

    @Override
    public void onRegisterEvent(boolean success, int errorCode, String desc) {
        if (success) {
            // Logs in with the password re-read and trimmed from the field. The loading box stays
            // up until a login callback hides it.
            getModel(PreLoginModel.class).loginYY(phone, password.getText().toString().trim());
        } else {
            hideLoading();
            MFToast.showError(desc);
        }
    }

    @Override
    public void onLoginSucceccedNotification() {
        VLApplication.instance().getModel(PersonModel.class).setThirdPartyInfo(true, null);
        hideLoading();
        // mTimer is non-null here because onCreate always starts it. Cancelling stops further
        // ticks from writing to the views.
        mTimer.cancel();
        finish();
        // Navigation still runs after finish, because finish does not return from this method.
        HomeActivity.navigateFrom(this);
    }

    @Override
    public void onLoginFailedNotification(Types.LoginResultData data) {
        hideLoading();
        // The alert also requires a non-empty strResult; frozen and UDB-banned results set the
        // model flag before checkBanDialog.
        if (isMFActivityResumed() && data != null && !StringUtils.isNullOrEmpty(data.strResult)) {
            BaseAlertDialog.alert(data.strResult);
            PreLoginModel model = this.getModel(PreLoginModel.class);
            if (data.loginResult == Types.TLoginResult.ELoginUserFrozen
                    || data.loginResult == Types.TLoginResult.ELoginUdbServerBanned) {
                model.setmIsUDBBanned(true);
            }
            model.checkBanDialog(this);
        }
    }
}
