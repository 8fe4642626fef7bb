/*
 * Runs a four-step password reset in a ViewFlipper: enter the username, enter a mobile number,
 * enter the SMS code, then set a new password. Each step sends an AuthRequest tagged with a fresh
 * request id and shows a cancelable progress dialog. The matching on...Event handler compares
 * event.context with that id, closes the dialog, and then advances the flipper, shows an error or
 * opens a web page. Cancelling a dialog nulls its id, so a late reply is dropped. A successful
 * reset reports through AuthCallbackProxy and closes all fragments, while leaving earlier can
 * report a cancel.
 */
package com.yy.udbauth.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.yy.android.udbauth_ui.R;
import com.yy.udbauth.AuthEvent;
import com.yy.udbauth.AuthRequest;
import com.yy.udbauth.AuthSDK;
import com.yy.udbauth.ui.AuthCallbackProxy;
import com.yy.udbauth.ui.AuthUI;
import com.yy.udbauth.ui.tools.AndroidHelper;
import com.yy.udbauth.ui.tools.CountdownHelper;
import com.yy.udbauth.ui.tools.FragmentHelper;
import com.yy.udbauth.ui.tools.OpreateType;
import com.yy.udbauth.ui.widget.UdbButton;
import com.yy.udbauth.ui.widget.UdbDialog;
import com.yy.udbauth.ui.widget.UdbEditText;

public class FindMyPasswordFragment extends UdbAuthBaseFragment {

	String username;
	String mobile;
	String smsCode;
	String password;
	/**
	 * Set only after a successful reset; onLeave uses it to tell a finished reset from an
	 * abandoned one.
	 */
	boolean passwordSet = false;

	/**
	 * Static, so the SMS cooldown carries over to new instances of this fragment; 0 means no send
	 * is recorded.
	 */
	public static long lastSmsSentTime = 0;
	/**
	 * Minimum gap between SMS sends: 1 * 60 * 1000 = 60000 ms.
	 */
	private static int smsCooldown = 1 * 60 * 1000;

	/**
	 * Each request id is the send time in milliseconds as a string; null means no reply is awaited
	 * for that step.
	 */
	String checkUserRequestId;
	String sendSmsRequestId;
	String verifySmsRequestId;
	String setPasswordRequestId = null;

	View rootView;
	ViewFlipper flipper;
	UdbEditText userEdit;
	UdbEditText mobileEdit;
	UdbEditText smsCodeEdit;
	UdbEditText passwordEdit;
	CheckBox showPasswordCheckBox;
	UdbButton sendSmsButton;
	Button gotoStep2Button;
	Button gotoStep3Button;
	Button gotoStep4Button;
	Button submitButton;

	@Override
	public void onLeave() {
		// A cancel is reported only when the reset did not finish, this is the flow's entry
		// fragment and the pending operation is FIND_MY_PWD.
		if (!passwordSet && isEntryFragment()
				&& AuthCallbackProxy.getOpreateType() == OpreateType.FIND_MY_PWD) {
			AuthCallbackProxy.notifyCancel(OpreateType.FIND_MY_PWD);
		}
		super.onLeave();
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(AuthUI.getInstance().getLayoutConfig().findMyPasswordLayout, container, false);

		flipper = (ViewFlipper) rootView.findViewById(R.id.ua_find_my_password_viewflipper);
		userEdit = (UdbEditText) rootView.findViewById(R.id.ua_find_my_password_et_user);
		mobileEdit = (UdbEditText) rootView.findViewById(R.id.ua_find_my_password_et_mobile);
		smsCodeEdit = (UdbEditText) rootView.findViewById(R.id.ua_find_my_password_et_smscode);
		passwordEdit = (UdbEditText) rootView.findViewById(R.id.ua_find_my_password_et_password);
		showPasswordCheckBox = (CheckBox) rootView.findViewById(R.id.ua_find_my_password_cb_show_password);

		sendSmsButton = (UdbButton) rootView.findViewById(R.id.ua_find_my_password_btn_get_sms_code);

		gotoStep2Button = (Button) rootView
				.findViewById(R.id.ua_find_my_password_btn_goto_step2);
		gotoStep3Button = (Button) rootView
				.findViewById(R.id.ua_find_my_password_btn_goto_step3);
		gotoStep4Button = (Button) rootView
				.findViewById(R.id.ua_find_my_password_btn_goto_step4);
		submitButton = (Button) rootView
				.findViewById(R.id.ua_find_my_password_btn_submit);

		setTitleText(R.string.ua_title_find_my_password);

		// Resumes the cooldown from the shared send time; on a fresh start the window runs from 0
		// to 60000 ms after the epoch, which is long past.
		sendSmsButton.startCountdown(lastSmsSentTime, lastSmsSentTime + smsCooldown,
				a(R.string.ua_find_my_password_btn_get_sms_code),
				a(R.string.ua_find_my_password_btn_get_sms_code_disable));

		userEdit.setClearButton(R.id.ua_find_my_password_btn_clear_user);
		mobileEdit.setClearButton(R.id.ua_find_my_password_btn_clear_mobile);
		smsCodeEdit.setClearButton(R.id.ua_find_my_password_btn_clear_sms_code);
		passwordEdit.setClearButton(R.id.ua_find_my_password_btn_clear_password);

		showPasswordCheckBox.setOnCheckedChangeListener(showPasswordListener);
		showPasswordCheckBox.setChecked(false);

		gotoStep2Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onUsernameNextClick(v);
			}
		});

		gotoStep3Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onMobileNextClick(v);
			}
		});

		gotoStep4Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onVerifySmsCodeClick(v);
			}
		});

		sendSmsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSendSmsClick(v);
			}
		});

		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onPasswordSubmitClick(v);
			}
		});

		initButtonStates();

		return rootView;
	}

	private void initButtonStates() {
		applyButtonStyle(sendSmsButton);
		applyButtonStyle(gotoStep2Button);
		applyButtonStyle(gotoStep3Button);
		applyButtonStyle(gotoStep4Button);
		applyButtonStyle(submitButton);
	}

	@Override
	public boolean onBackPressed() {
		// From the second step onward, back asks for confirmation and consumes the key, and only
		// the OK button closes the fragment; on the first step the base class handles back.
		if (r() != null && flipper.getDisplayedChild() > 0) {
			String format = a(R.string.ua_abort_opreation);
			String content = String.format(format,
					a(R.string.ua_title_find_my_password));
			UdbDialog.Builder builder = new UdbDialog.Builder(r());
			builder.setTitle(R.string.ua_a_tip);
			builder.setMessage(content);
			builder.setCancelable(true);
			builder.setNegativeButton(R.string.ua_dialog_cancel, null);
			builder.setPositiveButton(R.string.ua_dialog_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					finishFragment();
				}
			});
			builder.create().show();
			return true;
		}

		return super.onBackPressed();
	}

	//显示密码listerner
		CompoundButton.OnCheckedChangeListener showPasswordListener=
				new CompoundButton.OnCheckedChangeListener(){

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Both branches move the cursor back to the end of the text after the input type
			// changes.
			if(isChecked){
				passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				passwordEdit.setSelection(passwordEdit.getText().length());
			}else{
				passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
				passwordEdit.setSelection(passwordEdit.getText().length());
			}
		}
	};
	
	public void onUsernameNextClick(View view) {
		username = userEdit.getText().toString().trim();

		// The username is trimmed; an empty one stops here with an input error instead of sending
		// a request.
		if (TextUtils.isEmpty(username)) {
			userEdit.requestFocus();
			showInputError(R.string.ua_empty_username);
		} else {
			checkUserRequestId = Long.toString(System.currentTimeMillis());
			// The progress dialog appears only if the request was handed off; the reply is handled
			// in onCheckModPwdEvent.
			if (sendRequest(new AuthRequest.CheckModPwdReq(username, checkUserRequestId))) {
				showProgressDialog(R.string.ua_checking_user, new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						checkUserRequestId = null;
					}
				});
			}
		}
	}

	public void onMobileNextClick(View view) {
		mobile = mobileEdit.getText().toString().trim();

		if (TextUtils.isEmpty(mobile)) {
			mobileEdit.requestFocus();
			showInputError(R.string.ua_empty_mobile);
		} else if (!AndroidHelper.isPhoneNumber(mobile)) {
			mobileEdit.requestFocus();
			showInputError(R.string.ua_invalid_mobile);
		} else {
			// 直接赋值之前发送sms验证码的mobile，发送sms验证码

			// 切到下一步是在收到msg_send_sms事件，发送短信验证码成功以后
			onSendSmsClick(sendSmsButton);
		}
	}

	public void onVerifySmsCodeClick(View view) {
		smsCode = smsCodeEdit.getText().toString().trim();

		if (TextUtils.isEmpty(smsCode)) {
			smsCodeEdit.requestFocus();
			showInputError(R.string.ua_empty_sms_code);
		} else {
			// The code is verified against the username from step one, not against the mobile
			// number.
			verifySmsRequestId = Long.toString(System.currentTimeMillis());
			AuthRequest.VerifySmsCodeReq req = new AuthRequest.VerifySmsCodeReq(
					username, smsCode, verifySmsRequestId);

			if (sendRequest(req)) {
				showProgressDialog(R.string.ua_requesting,
						new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								verifySmsRequestId = null;
							}
						});
			}
		}
	}

	public boolean onSendSmsClick(View view) {
		// Sends for the current username and mobile; for a mobile username, onCheckModPwdEvent
		// first sets mobile to the username itself.
		sendSmsRequestId = Long.toString(System.currentTimeMillis());
		AuthRequest.SendSmsReq req = new AuthRequest.SendSmsReq(username,
				mobile, 0, null, sendSmsRequestId);
		// The cooldown starts as soon as the request is handed off, before the server answers;
		// onSendSmsEvent clears it again on failure.
		if (sendRequest(req)) {
			lastSmsSentTime = System.currentTimeMillis();

			gotoStep2Button.setEnabled(true);
			sendSmsButton.setEnabled(false);
			sendSmsButton.startCountdown(lastSmsSentTime, lastSmsSentTime
					+ smsCooldown, a(R.string.ua_find_my_password_btn_get_sms_code),
					a(R.string.ua_find_my_password_btn_get_sms_code_disable));

			showProgressDialog(R.string.ua_requesting_sms_code,
					new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							sendSmsRequestId = null;
						}
					});
		}

		// Always returns true, whether or not the request was sent.
		return true;
	}

	public void onPasswordSubmitClick(View view) {
		password = passwordEdit.getText().toString();

		if (TextUtils.isEmpty(password)) {
			passwordEdit.requestFocus();
			showToast(R.string.ua_empty_password);
		} else if (TextUtils.isDigitsOnly(password) && password.length() < 9) {
			passwordEdit.requestFocus();
			showToast(R.string.ua_invalid_password_with_9_number);
		} else if (password.contains(" ")) {
			passwordEdit.requestFocus();
			showToast(R.string.ua_invalid_password_within_blank);
		} else if (password.length() < 8
				|| password.length() > 20) {
			passwordEdit.requestFocus();
			showToast(R.string.ua_invalid_password_out_8_20);
		} else {
			// Only the encrypted form returned by AuthSDK goes into the request.
			String encryptPassword = AuthSDK.encryptPassword(password);
			setPasswordRequestId = Long.toString(System.currentTimeMillis());

			AuthRequest.QuickModPwdReq req = new AuthRequest.QuickModPwdReq(username, encryptPassword, setPasswordRequestId);
			if (sendRequest(req)) {
				showProgressDialog(R.string.ua_requesting, new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						setPasswordRequestId = null;
					}
				});
			}
		}
	}

	@Override
	protected void onCheckModPwdEvent(AuthEvent.CheckModPwdEvent event) {
		// Replies for other requests, or replies that arrive after the dialog was cancelled, are
		// ignored.
		if (checkUserRequestId == null || !checkUserRequestId.equals(event.context)) {
			return;
		}

		setProgressDialog((String) null, (DialogInterface.OnCancelListener) null);

		// Result 0 for a username that is not a mobile number puts event.secMobile into the hint
		// and slides to the mobile step; for a mobile username that step is skipped and the SMS is
		// sent at once.
		if (event.resultCode == 0 && !event.userIsMobile) {
			((TextView) rootView.findViewById(R.id.ua_find_my_password_tv_secmobile)).setText(
					String.format(a(R.string.ua_find_my_password_mobile_hint), event.secMobile));

			flipper.setInAnimation(getContext(), R.anim.ua_right_in);
			flipper.setOutAnimation(getContext(), R.anim.ua_left_out);
			flipper.showNext();
		} else if (event.resultCode == 0 && event.userIsMobile)
		{
			//直接赋值之前发送sms验证码的mobile，发送sms验证码
			//切到下一步是在收到msg_send_sms事件，发送短信验证码成功以后
			mobile = username;
			onSendSmsClick(sendSmsButton);
		} else if (event.resultCode == 6) {
			Bundle args = new Bundle();
			args.putString("extra_title", a(R.string.ua_title_find_my_password));
			args.putString("extra_url", event.url);
			startFragment(WebViewFragment.class, args);
		} else {
			showError(event.description);
		}
	}

	@Override
	protected void onSendSmsEvent(AuthEvent.SendSmsEvent event) {
		if (sendSmsRequestId == null || !sendSmsRequestId.equals(event.context)) {
			return;
		}

		setProgressDialog((String) null, (DialogInterface.OnCancelListener) null);

		if (event.resultCode == 0) {
			showToast(R.string.ua_send_sms_success);
			smsCodeEdit.requestFocus();

			// Child 2 is the SMS code step; the slide runs only when coming from an earlier step,
			// so a resend from that step stays in place.
			if (flipper.getChildAt(2) != flipper.getCurrentView()) {
				flipper.setInAnimation(getContext(), R.anim.ua_right_in);
				flipper.setOutAnimation(getContext(), R.anim.ua_left_out);
				flipper.setDisplayedChild(2);
			}
		} else {
			// On failure the shared send time is cleared and the countdown stopped, so a new SMS
			// can be requested at once.
			lastSmsSentTime = 0;
			sendSmsButton.stopCountdown();

			showError(event.description);
		}
	}

	@Override
	protected void onVerifySmsCodeEvent(AuthEvent.VerifySmsCodeEvent event) {
		if (verifySmsRequestId == null || !verifySmsRequestId.equals(event.context)) {
			return;
		}

		setProgressDialog((String) null, (DialogInterface.OnCancelListener) null);

		if (event.resultCode == 0) {
			flipper.setInAnimation(getContext(), R.anim.ua_right_in);
			flipper.setOutAnimation(getContext(), R.anim.ua_left_out);
			// Child 3 is the new password step.
			flipper.setDisplayedChild(3);
		} else if (event.resultCode == 4) {
			showWarning(event.description);
		} else {
			showError(event.description);
		}
	}

	@Override
	protected void onSmsModPwdEvent(AuthEvent.SmsModPwdEvent event) {
		if (setPasswordRequestId == null || !setPasswordRequestId.equals(event.context)) {
			return;
		}

		setProgressDialog((String) null, (DialogInterface.OnCancelListener) null);

		if (event.resultCode == 0) {
			showToast(R.string.ua_set_passwrod_success);

			// The countdown state is reset and event.user is filled with the username from step
			// one before the result is passed on.
			CountdownHelper.reset();
			event.user = username;

			AuthCallbackProxy.notifyResult(event, OpreateType.FIND_MY_PWD);

			// Set before finishAll, so onLeave, if it runs while closing, does not report a
			// cancel.
			passwordSet = true;

			FragmentHelper.finishAll();
		} else {
			showError(event.description);
		}
	}

	@Override
	protected void onTimeoutEvent(AuthEvent.TimeoutEvent event) {
		// A timeout clears the progress dialog of whichever step it matches and shows that step's
		// toast; an unmatched timeout is ignored, and the ids are not cleared here.
		if (checkUserRequestId != null && checkUserRequestId.equals(event.context)) {
			setProgressDialog((String) null, (DialogInterface.OnCancelListener) null);
			showToast(R.string.ua_timeout_check_modpwd);
		} else if (sendSmsRequestId != null && sendSmsRequestId.equals(event.context)) {
			setProgressDialog((String) null, (DialogInterface.OnCancelListener) null);
			showToast(R.string.ua_timeout_verify_sms);
		} else if (verifySmsRequestId != null && verifySmsRequestId.equals(event.context)) {
			setProgressDialog((String) null, (DialogInterface.OnCancelListener) null);
			showToast(R.string.ua_timeout_set_password);
		} else if (setPasswordRequestId != null && setPasswordRequestId.equals(event.context)) {
			setProgressDialog((String) null, (DialogInterface.OnCancelListener) null);
			showToast(R.string.ua_timeout_set_password);
		}
	}

}
