/*
 * Runs the SMS-code step of a second verification. It sends an SMS code request, either once
 * automatically when the shared cooldown has run out or when the button is pressed. The trimmed
 * code the user types is passed, with the verify strategy, to a parent fragment that implements
 * LoginVerifyListener. onCreate reads the arguments stored by putArguments, and onCreateView then
 * needs nextVerify to be set. Each send stamps a new requestContext, and send and timeout events
 * act only when their context matches it. The static sendTimeMillis carries the 60-second
 * countdown across instances and is cleared on a failed send.
 */
package com.yy.udbauth.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.yy.android.udbauth_ui.R;
import com.yy.udbauth.AuthEvent;
import com.yy.udbauth.AuthRequest;
import com.yy.udbauth.ui.AuthUiManager;
import com.yy.udbauth.ui.tools.LoginVerifyListener;
import com.yy.udbauth.ui.widget.UdbButton;
import com.yy.udbauth.ui.widget.UdbEditText;

public class SmsVerifyFragment extends UdbAuthBaseFragment implements VerifyFragment.TokenErrorListener {
    View rootView;
    TextView titleView;
    TextView switchVerifyView;
    UdbButton getCodeButton;
    UdbEditText tokenEditText;
    Button okButton;

    boolean isUid;
    String username;
    AuthEvent.NextVerify nextVerify;
    /**
     * Alternative verification the user may switch to; when null the switch link is hidden.
     */
    AuthEvent.NextVerify otherVerifyToSwitch;

    /**
     * Timestamp string of the latest send; null until the first send, so events arriving before
     * any send here are ignored.
     */
    String requestContext = null;
    /**
     * Per instance, so a recreated view in the same fragment does not auto-send a second time.
     */
    boolean autoSendDone = false;

    // Time of the last SMS send request, shared by all instances
    public static long sendTimeMillis = 0;
    /**
     * Countdown length: a send at time T disables the button until T + 60000 ms.
     */
    private static int timeoutMillis = 60 * 1000;

    /**
     * Call before the fragment is created; the keys must match those read back in onCreate.
     */
    public void putArguments(AuthEvent.NextVerify nextVerify1, String username1, boolean isUid1, AuthEvent.NextVerify otherVerifyToSwitch1) {
        Bundle args = new Bundle();
        args.putSerializable("nextVerify", nextVerify1);
        args.putString("username", username1);
        args.putBoolean("isUid", isUid1);
        args.putSerializable("otherVerifyToSwitch", otherVerifyToSwitch1);

        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            nextVerify = (AuthEvent.NextVerify) args.getSerializable("nextVerify");
            username = args.getString("username");
            isUid = args.getBoolean("isUid");
            otherVerifyToSwitch = (AuthEvent.NextVerify) args.getSerializable("otherVerifyToSwitch");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(AuthUiManager.getInstance().getLayoutResources().ua_fragment_sms_verify, container, false);
        getCodeButton = (UdbButton) rootView.findViewById(R.id.ua_fragment_verify_btn_get_verify);
        okButton = (Button) rootView.findViewById(R.id.ua_fragment_verify_btn_ok);
        tokenEditText = (UdbEditText) rootView.findViewById(R.id.ua_fragment_verify_et_token);
        switchVerifyView = (TextView) rootView.findViewById(R.id.ua_fragment_verify_btn_goto_sms_up);
        titleView = (TextView) rootView.findViewById(R.id.ua_fragment_verify_txt_title);

        // nextVerify must be non-null here, or this throws; the title is promptTitle followed
        // directly by promptContent.
        titleView.setText(nextVerify.promptTitle + nextVerify.promptContent);

        getCodeButton.setOnClickListener(getCodeClickListener);
        switchVerifyView.setOnClickListener(switchVerifyClickListener);
        okButton.setOnClickListener(verifyClickListener);

        tokenEditText.bindClearButton(R.id.ua_fragment_verify_btn_clear_token);
        tokenEditText.setHint(nextVerify.selectTitle);

        setTitleText(R.string.ua_title_second_verify);

        // Starts from the last send time, so reopening within the window shows only the wait left.
        // For example, a send 20 s ago leaves 40 s. With sendTimeMillis at 0 the window has long
        // ended.
        getCodeButton.startCountdown(sendTimeMillis, sendTimeMillis + timeoutMillis,
                getString(R.string.ua_verify_btn_get_sms_code),
                getString(R.string.ua_verify_btn_get_sms_code_disable));

        // Send the code automatically once if the previous countdown has expired
        if (!autoSendDone && System.currentTimeMillis() > sendTimeMillis + timeoutMillis) {
            // Goes through the same listener as a click, so it also stamps requestContext and
            // restarts the countdown.
            getCodeClickListener.onClick(getCodeButton);
            autoSendDone = true;
        }

        if (otherVerifyToSwitch != null) {
            switchVerifyView.setVisibility(View.VISIBLE);
        } else {
            switchVerifyView.setVisibility(View.GONE);
        }

        applyStyles();

        return rootView;
    }

    private void applyStyles() {
        applyButtonStyle(getCodeButton);
        applyButtonStyle(okButton);
        applyTitleStyle(titleView);
        applyLinkStyle(switchVerifyView);
    }

    View.OnClickListener getCodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The current time serves as the context that later events must echo back.
            requestContext = Long.toString(System.currentTimeMillis());
            AuthRequest.SendSmsReq sendSmsReq = null;
            // isUid picks the constructor overload, so username is passed as a uid or as a plain
            // name.
            if (isUid) {
                sendSmsReq = new AuthRequest.SendSmsReq(username, 0, null,
                        requestContext);
            } else {
                sendSmsReq = new AuthRequest.SendSmsReq(username, null, 0, null,
                        requestContext);
            }

            // Only a request that sendRequest accepts records the send time; otherwise the
            // countdown is left as it was.
            if (sendRequest(sendSmsReq)) {
                sendTimeMillis = System.currentTimeMillis();
                getCodeButton.setEnabled(false);
                getCodeButton.startCountdown(sendTimeMillis, sendTimeMillis + timeoutMillis,
                        getString(R.string.ua_verify_btn_get_sms_code),
                        getString(R.string.ua_verify_btn_get_sms_code_disable));
            }
        }
    };

    View.OnClickListener switchVerifyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // If the parent does not implement LoginVerifyListener, the click does nothing.
            if (getParentFragment() instanceof LoginVerifyListener) {
                ((LoginVerifyListener) getParentFragment()).onSwitchVerify(otherVerifyToSwitch);
            }
        }
    };

    View.OnClickListener verifyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Trimmed first, so input of only whitespace counts as empty.
            String token = tokenEditText.getText().toString().trim();
            if (TextUtils.isEmpty(token)) {
                showMessage(R.string.ua_empty_sms_code);
            } else {
                if (getParentFragment() instanceof LoginVerifyListener) {
                    ((LoginVerifyListener) getParentFragment()).onVerifyResult(token, nextVerify.strategy);
                }
            }
        }
    };

    @Override
    protected void onSendSmsEvent(AuthEvent.SendSmsEvent event) {
        // Drops events from other requests or from before this fragment sent anything.
        if (requestContext == null || !requestContext.equals(event.context)) {
            return;
        }

        // Only uiAction 0 is shown as success. Any other value clears the shared send time and the
        // countdown so a new code can be requested, then shows the event's description.
        if (event.uiAction == 0) {
            showMessage(R.string.ua_send_sms_success);
        } else {
            sendTimeMillis = 0;
            getCodeButton.resetCountdown();

            showMessageText(event.description);
        }
    }

    @Override
    protected void onTimeoutEvent(AuthEvent.TimeoutEvent event) {
        if (requestContext == null || !requestContext.equals(event.context)) {
            return;
        }

        // Only a message is shown; the countdown keeps running.
        showMessage(R.string.ua_timeout_send_sms_code);
    }

    @Override
    public void onTokenError() {
        showMessage(R.string.ua_login_failed_with_err_smscode);
    }
}
