/*
 * Runs the image-code check that can interrupt login: the user types the characters shown in a
 * picture and the answer is sent back to continue. onCreate takes the challenge id, context string
 * and image path from the intent and shows the image. It wires the submit button, the Enter key
 * and a tap on the image, and all three end in submitVerifyCode. Results arrive through callbacks:
 * a login-success notice closes the screen, a login-failure notice shows the reason, and
 * onVerifyCodeReceived brings a fresh challenge and image. mLoadingtipbox is shared between the
 * submit path and these callbacks, and whichever runs first hides and clears it.
 */
package com.duowan.makefriends.prelogin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.prelogin.preloginprocessmodel.ProcessUtils;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class VerifyLoginActivity extends MakeFriendsActivity implements NativeMapModelCallback.VerifyCodeReceivedCallback {
    private EditText mVerifyInput;
    private ImageView mVerifyImg;
    /**
     * Both start from the intent extras and are overwritten by each onVerifyCodeReceived, so the
     * next answer always goes with the latest challenge.
     */
    private String mTheId;
    private String mContext;
    private LoadingTipBox mLoadingtipbox = null;
    /**
     * Tells onVerifyCodeReceived that the next challenge was asked for by tapping the image, so no
     * wrong-code message is shown; it is cleared after one use.
     */
    private boolean mIsChangeVerifyImg = false;
    /**
     * Kept in a field so onDestroy can unregister it when neither login outcome has arrived.
     */
    private NativeMapModelCallback.LoginNotificationCallback mLoginCallback;
    /**
     * Sent as the answer when the image is tapped; mIsChangeVerifyImg keeps the resulting reply
     * from being reported as a wrong code.
     */
    private static final String DEFAULT_VERIFY_CODE = "123456";
    /**
     * In milliseconds: 60 * 1000 = 60000, so the verifying dialog times out after 60 seconds.
     */
    private static final int TIMEOUT_DURATION = 60 * 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prelogin_verify_activity);
        Button btnSubmit = (Button) findViewById(R.id.btn_submit);
        mVerifyImg = (ImageView) findViewById(R.id.img_verify);
        mVerifyInput = (EditText) findViewById(R.id.verifyCodeInput);
        MFTitle titleLayout = (MFTitle) findViewById(R.id.mf_title);
        titleLayout.setTitle(getIntent().getStringExtra("title"));
        titleLayout.setLeftBtn(R.drawable.common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToLoginActivity();
            }
        });
        final Intent intent = getIntent();
        mTheId = intent.getStringExtra("theId");
        mContext = intent.getStringExtra("context");
        // A null bitmap leaves the image view as the layout defines it.
        Bitmap verifyImage = ProcessUtils.getLoacalBitmap(intent.getStringExtra("imageCodePath"));
        if (verifyImage != null) {
            mVerifyImg.setImageBitmap(verifyImage);
        }

        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onSubmitBtnClicked();
            }
        });

        // Tapping the image submits a dummy code so that the server sends a new image
        mVerifyImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag must be set before submitting, so that it is already in place when the
                // reply arrives.
                mIsChangeVerifyImg = true;
                submitVerifyCode(DEFAULT_VERIFY_CODE);
            }
        });

        mVerifyInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                // Only the key-down Enter submits, so one press sends one answer; the key-up and
                // other keys return false and keep their default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if(inputMethodManager.isActive()){
                                inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                            }
                            onSubmitBtnClicked();
                            handled = true;
                            break;
                    }
                }
                return handled;
            }
        });

        // Each branch unregisters this callback after it runs, so one registration handles one
        // login outcome.
        NotificationCenter.INSTANCE.addObserver(mLoginCallback = new NativeMapModelCallback.LoginNotificationCallback() {
            @Override
            public void onLoginSucceccedNotification() {
                if (mLoadingtipbox != null) {
                    mLoadingtipbox.hideDialog();
                    mLoadingtipbox = null;
                }
                goToLoginActivity();
                NotificationCenter.INSTANCE.removeObserver(this);
            }

            @Override
            public void onLoginFailedNotification(final Types.LoginResultData reason) {
                if (mLoadingtipbox != null) {
                    mLoadingtipbox.hideDialog();
                    mLoadingtipbox = null;
                }
                final MessageBox msgbox = new MessageBox(VerifyLoginActivity.this);
                // The server's result text is shown unchanged.
                msgbox.setText(reason.strResult);
                msgbox.setButtonText(getResources().getString(R.string.common_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        msgbox.hideMsgBox();
                    }
                });
                msgbox.showMsgBox();
                NotificationCenter.INSTANCE.removeObserver(this);
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode,
                             KeyEvent event) {
        // Only the first back event finishes the screen; repeats from a held key go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            goToLoginActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onVerifyCodeReceived(Types.VerifyCodeReceivedData mNotification) {
        // The new id and context replace the old ones first, so a retry answers this challenge and
        // not the rejected one.
        mContext = mNotification.context;
        mTheId = mNotification.theId;
        // A new challenge that was not requested by a tap means the typed code was rejected.
        if (!mIsChangeVerifyImg) {
            final MessageBox msgbox = new MessageBox(VerifyLoginActivity.this);
            msgbox.setText(getResources().getString(R.string.prelogin_verify_wrong));
            msgbox.setButtonText(getResources().getString(R.string.common_confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    msgbox.hideMsgBox();
                }
            });
            msgbox.showMsgBox();
        }
        mIsChangeVerifyImg = false;

        // The loading dialog is closed only when a new image path arrives; with an empty path it
        // stays until the timeout.
        if (!mNotification.imageCodePath.isEmpty()) {
            Bitmap verifyImage = ProcessUtils.getLoacalBitmap(mNotification.imageCodePath);
            if (verifyImage != null) {
                mVerifyImg.setImageBitmap(verifyImage);
            }

            if (mLoadingtipbox != null) {
                mLoadingtipbox.hideDialog();
                mLoadingtipbox = null;
            }
        }
    }

   private void goToLoginActivity() {
        // Only finishes this activity; no other screen is started here.
        finish();
   }

   private void onSubmitBtnClicked() {
        final CommonModel commonModel = getModel(CommonModel.class);
        // This branch does not return, so a non-empty code is still submitted after the no-network
        // message.
        if (!commonModel.hasNetwork()) {
            final MessageBox msgbox = new MessageBox(VerifyLoginActivity.this);
            msgbox.setText(getResources().getString(R.string.prelogin_noNetworkTip));
            msgbox.setButtonText(getResources().getString(R.string.common_confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    msgbox.hideMsgBox();
                }
            });
            msgbox.showMsgBox();
        }

        // An empty field shows the input hint and sends nothing.
        if (!mVerifyInput.getText().toString().isEmpty()) {
            submitVerifyCode(mVerifyInput.getText().toString());
            // A loading box that is already showing is reused, so repeated taps neither stack
            // dialogs nor restart the 60-second timer.
            if (mLoadingtipbox == null) {
                mLoadingtipbox = new LoadingTipBox(this);
                mLoadingtipbox.setText(R.string.prelogin_verifying);
                mLoadingtipbox.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {
                    @Override
                    public void onTimeout() {
                        final MessageBox msgbox = new MessageBox(VerifyLoginActivity.this);
                        msgbox.setText(getResources().getString(R.string.prelogin_verify_timeout));
                        msgbox.setButtonText(getResources().getString(R.string.common_confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog stays up behind the timeout message and is cleared
                                // only once the user confirms.
                                if (mLoadingtipbox != null) {
                                    mLoadingtipbox.hideDialog();
                                    mLoadingtipbox = null;
                                }
                                msgbox.hideMsgBox();
                            }
                        });
                        msgbox.showMsgBox();
                    }
                });
                mLoadingtipbox.showDialog(TIMEOUT_DURATION);
            }
        } else {
            final MessageBox msgbox = new MessageBox(VerifyLoginActivity.this);
            msgbox.setText(getResources().getString(R.string.prelogin_verifyCodeHint));
            msgbox.setButtonText(getResources().getString(R.string.common_confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    msgbox.hideMsgBox();
                }
            });
            msgbox.showMsgBox();
        }
    }

    private void submitVerifyCode(final String verifyCode) {
        // The challenge id and context go with the answer, so the model can match it to the
        // current challenge.
        getModel(PreLoginModel.class).answerImageCodeVerify(mTheId, verifyCode, mContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both observers are unregistered here, so no notification reaches this screen after it is
        // destroyed.
        NotificationCenter.INSTANCE.removeObserver(this);
        NotificationCenter.INSTANCE.removeObserver(mLoginCallback);
    }
}
