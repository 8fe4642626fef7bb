/*
 * Shows a second-step verification screen that asks for a hardware token, using NextVerify data
 * for its title, hint and verify type. setNextVerify stores that data in the fragment arguments,
 * and onCreate reads it back. onCreateView then reads its fields with no null check, so it must be
 * set before the fragment is created. On confirm, a non-empty trimmed token is passed with the
 * verify type to w() when w() implements OnNextVerifyResultListener. A rejected token is reported
 * back through onTokenError.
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
import com.yy.udbauth.ui.AuthUI;
import com.yy.udbauth.ui.tools.OnNextVerifyResultListener;
import com.yy.udbauth.ui.widget.UdbEditText;

public class HardwareVerifyFragment extends UdbAuthBaseFragment implements VerifyFragment.OnTokenErrorListener {

    View rootView;

    TextView titleView;

    UdbEditText tokenInput;

    Button confirmButton;

    AuthEvent.NextVerify nextVerify;

    public void setNextVerify(AuthEvent.NextVerify nextVerify) {
        // Keeping the value in the arguments Bundle lets it be restored when the system recreates
        // the fragment. It replaces any earlier arguments.
        Bundle args = new Bundle();
        args.putSerializable("nextVerify", nextVerify);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            this.nextVerify = (AuthEvent.NextVerify) args.getSerializable("nextVerify");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(AuthUI.getInstance().getLayouts().hardwareVerifyLayout, container, false);
        confirmButton = (Button) rootView.findViewById(R.id.ua_fragment_verify_btn_ok);
        tokenInput = (UdbEditText) rootView.findViewById(R.id.ua_fragment_verify_et_token);
        titleView = (TextView) rootView.findViewById(R.id.ua_fragment_verify_txt_title);
        // Title and detail are joined with no separator.
        titleView.setText(this.nextVerify.title + this.nextVerify.titleDetail);
        confirmButton.setOnClickListener(confirmClickListener);
        tokenInput.bindClearButton(R.id.ua_fragment_verify_btn_clear_token);
        tokenInput.setHint(nextVerify.hint);
        setTitle(R.string.ua_title_second_verify);
        applyStyles();
        return rootView;
    }

    View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String token = tokenInput.getText().toString().trim();
            if(TextUtils.isEmpty(token)) {
                showMessage(R.string.ua_empty_hardware_token);
                return;
            }
            // If w() does not implement the listener, the token is dropped without any message.
            if (w() instanceof OnNextVerifyResultListener) {
                ((OnNextVerifyResultListener)w()).onVerifyResult(token, nextVerify.verifyType);
            }
        }
    };

    private void applyStyles() {
        applyTheme(confirmButton);
        applyTheme(titleView);
    }

    /**
     * Called through VerifyFragment.OnTokenErrorListener to tell the user that the submitted token
     * failed.
     */
    @Override
    public void onTokenError() {
        showMessage(R.string.ua_login_failed_with_err_hcode);
    }
}
