/*
 * Shows a second-step login verification screen that collects a token from the user and hands it
 * to the parent fragment. The challenge (an AuthEvent.NextVerify) is stored in the arguments by
 * setNextVerify, read back in onCreate, and then used by onCreateView for the title and hint text.
 * setNextVerify must therefore be called before the fragment is created. On confirm, the trimmed
 * token and the challenge's strategy go to the parent when it implements LoginVerifyListener. A
 * second link opens a fixed web page through an ACTION_VIEW intent.
 */
package com.yy.udbauth.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.yy.android.udbauth_ui.R;
import com.yy.udbauth.AuthEvent;
import com.yy.udbauth.ui.AuthUiManager;
import com.yy.udbauth.ui.tools.LoginVerifyListener;
import com.yy.udbauth.ui.widget.UdbEditText;

public class MobileVerifyFragment extends UdbAuthBaseFragment implements VerifyFragment.TokenErrorListener {

    private final static String KEY_NEXT_VERIFY = "key_nextverify";
    private final static String SECURITY_PAGE_URL = "https://account-security.example/app/index.html";

    View fragmentView;
    Button confirmButton;
    TextView titleText;
    UdbEditText tokenEdit;
    TextView notInstalledText;

    AuthEvent.NextVerify nextVerify;

    /**
     * Putting the challenge in the arguments Bundle lets it survive fragment recreation. This call
     * replaces any arguments already set.
     */
    public void setNextVerify(AuthEvent.NextVerify nextVerify) {
        Bundle args = new Bundle();
        args.putSerializable("nextVerify", nextVerify);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // nextVerify stays null when no arguments were set, and onCreateView reads its fields
            // directly.
            nextVerify = (AuthEvent.NextVerify) args.getSerializable("nextVerify");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(AuthUiManager.getInstance().getLayouts().ua_fragment_mobile_verify, container, false);
        confirmButton = (Button) fragmentView.findViewById(R.id.ua_fragment_verify_btn_ok);
        notInstalledText = (TextView) fragmentView.findViewById(R.id.ua_verify_txt_not_install_yet);
        tokenEdit = (UdbEditText) fragmentView.findViewById(R.id.ua_fragment_verify_et_token);
        titleText = (TextView) fragmentView.findViewById(R.id.ua_fragment_verify_txt_title);
        // The prompt title and content are joined with no separator.
        titleText.setText(nextVerify.promptTitle + nextVerify.promptContent);
        confirmButton.setOnClickListener(confirmClickListener);
        notInstalledText.setOnClickListener(openSecurityPageListener);
        // Links the clear-token button to this field so it can empty it.
        tokenEdit.bindClearButton(R.id.ua_fragment_verify_btn_clear_token);
        tokenEdit.setHint(nextVerify.selectTitle);
        setPageTitle(R.string.ua_title_second_verify);

        setupButtons();
        return fragmentView;
    }

    private void setupButtons() {
        styleMainButton(confirmButton);
        styleSubButton(notInstalledText);
        styleText(titleText);
    }

    @Override
    public void onTokenError() {
        // Called from outside when the submitted token is rejected; it only shows a toast.
        showToast(R.string.ua_login_failed_with_err_mcode);
    }

    View.OnClickListener openSecurityPageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Uri uri = Uri.parse(SECURITY_PAGE_URL);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
        }
    };

    View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Trimming makes a whitespace-only entry count as empty, so it hits the toast branch.
            String token = tokenEdit.getText().toString().trim();
            if (TextUtils.isEmpty(token)) {
                showToast(R.string.ua_empty_mobile_token);
            } else {
                // When the parent does not implement LoginVerifyListener, the click does nothing.
                // The strategy is sent with the token to identify which verification was answered.
                if (getParentFragment() instanceof LoginVerifyListener) {
                    ((LoginVerifyListener) getParentFragment()).onVerifyResult(token, nextVerify.strategy);
                }
            }
        }
    };
}
