/*
 * Runs the password-reset flow for the user name passed in the arguments. First it checks the
 * user, then it sends an SMS code to the masked phone, verifies that code and submits a hashed new
 * password. Each request is tagged with a timestamp ID kept in a field, and each AuthEvent handler
 * acts only when the event's requestId matches that field. Nulling a field on cancel therefore
 * makes a late response be ignored. The finishing flag stops onFinish from sending a cancel
 * callback after an error or result has already been reported.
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
import com.yy.udbauth.ui.tools.CountdownHelper;
import com.yy.udbauth.ui.tools.FragmentHelper;
import com.yy.udbauth.ui.tools.OpreateType;
import com.yy.udbauth.ui.widget.UdbButton;
import com.yy.udbauth.ui.widget.UdbDialog;
import com.yy.udbauth.ui.widget.UdbEditText;

/**
 * 忘记密码界面
 */
public class ModifyPasswordFragment extends UdbAuthBaseFragment {
	/**
	 * Length of the resend window in milliseconds (60 000). It is added to lastSmsSentTime to get
	 * the countdown end.
	 */
	private static int smsIntervalMillis = 60 * 1000;
	/**
	 * Static, so the last send time outlives this fragment instance and a recreated screen resumes
	 * the same countdown. It is 0 before any send, or after a failed send, which puts the window
	 * far in the past.
	 */
	public static long lastSmsSentTime;

	View rootView;
	ViewFlipper flipper;
	TextView tipsView;
	UdbEditText smsCodeEdit;
	UdbEditText passwordEdit;
	CheckBox showPasswordCheck;
	UdbButton getSmsButton;
	Button nextButton;
	Button submitButton;

	String checkUserReqId = null;
	String sendSmsReqId = null;
	String verifySmsReqId = null;
	String setPwdReqId = null;

	String username;
	String password;
	String phone;
	String smsCode;

	/**
	 * Saved and restored with the instance state, so a recreated fragment does not repeat the user
	 * check.
	 */
	boolean userChecked = false;
	/**
	 * Set before every finish that follows an error or result already reported, so onFinish skips
	 * its cancel notification.
	 */
	boolean finishing = false;

	@Override
	public void onFinish() {
		// A cancel is reported only if nothing else ended the flow and the current operation is
		// still MODIFY_PWD.
		if (!finishing && shouldNotifyCancel()) {
			if (AuthCallbackProxy.getCurrentOperation() == OpreateType.MODIFY_PWD)
				AuthCallbackProxy.notifyCancel(OpreateType.MODIFY_PWD);
		}
		super.onFinish();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(AuthUI.getInstance().getLayoutConfig().modifyPasswordLayout, container, false);

		flipper = (ViewFlipper) rootView
				.findViewById(R.id.ua_modify_password_viewflipper);
		tipsView = (TextView) rootView
				.findViewById(R.id.ua_modify_password_tv_tips);
		smsCodeEdit = (UdbEditText) rootView
				.findViewById(R.id.ua_modify_password_et_smscode);
		passwordEdit = (UdbEditText) rootView
				.findViewById(R.id.ua_modify_password_et_password);
		showPasswordCheck = (CheckBox) rootView
				.findViewById(R.id.ua_modify_password_cb_show_password);
		getSmsButton = (UdbButton) rootView
				.findViewById(R.id.ua_modify_password_btn_get_sms_code);
		nextButton = (Button) rootView
				.findViewById(R.id.ua_modify_password_btn_next);
		submitButton = (Button) rootView
				.findViewById(R.id.ua_modify_password_btn_submit);

		setTitle(R.string.ua_title_modify_password);

		// Restores any running countdown from the shared timestamp. For a send at time t, the
		// window passed is t to t+60000.
		getSmsButton.startCountdown(lastSmsSentTime, lastSmsSentTime
				+ smsIntervalMillis, a(R.string.ua_modify_password_btn_get_sms_code),
				a(R.string.ua_modify_password_btn_get_sms_code_disable));
		smsCodeEdit.bindClearButton(R.id.ua_modify_password_btn_clear_sms_code);
		passwordEdit.bindClearButton(R.id.ua_modify_password_btn_clear_password);
		// The listener is attached before setChecked(false), so the field starts in the
		// hidden-password input type.
		showPasswordCheck.setOnCheckedChangeListener(showPasswordListener);
		showPasswordCheck.setChecked(false);
		getSmsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSendSmsClick(v);
			}
		});
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onVerifySmsClick(v);
			}
		});
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSubmitClick(v);
			}
		});
		setupClearButtons();

		username = n().getString(
				"extra_user");

		// Saved state overrides the argument user name and restores whether the check already
		// succeeded.
		if (savedInstanceState != null) {
			userChecked = savedInstanceState.getBoolean("hasCallCheckModPwd");
			username = savedInstanceState.getString("hasUser");
		}

		// Without a user name the flow cannot start: error 305 is reported and the fragment closes
		// without a cancel callback.
		if (TextUtils.isEmpty(username)) {
			AuthCallbackProxy.notifyError(
					305,
					OpreateType.MODIFY_PWD);
			finishing = true;
			finish();
		} else {
			if (!userChecked) {
				// The form stays invisible until the check succeeds; onCheckModPwdEvent makes it
				// visible.
				rootView.setVisibility(View.INVISIBLE);
				checkUser(username);
			} else {
				rootView.setVisibility(View.VISIBLE);
			}
		}

		return rootView;
	}

	private void setupClearButtons() {
		applyTheme(getSmsButton);
		applyTheme(nextButton);
		applyTheme(submitButton);
	}

	@Override
	public boolean onBackPressed() {
		// When r() is non-null, back is consumed and only the dialog's OK button closes the
		// screen; otherwise the base class decides.
		if (r() != null) {
			String checkingFormat = a(R.string.ua_abort_opreation);
			final String content = String.format(checkingFormat, a(R.string.ua_title_modify_password));
			// 弹出confirm对话框，是否要取消找回密码
			UdbDialog.Builder builder = new UdbDialog.Builder(r());
			builder.setTitle(R.string.ua_a_tip);
			builder.setMessage(content);
			builder.setCancelable(true);
			builder.setNegativeButton(R.string.ua_dialog_cancel, null);
			builder.setPositiveButton(R.string.ua_dialog_ok, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			builder.create().show();

			return true;
		} else {
			return super.onBackPressed();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("hasCallCheckModPwd", userChecked);
		outState.putString("hasUser", username);
		super.onSaveInstanceState(outState);
	}
	
	private void checkUser(String username) {
		checkUserReqId = Long.toString(System.currentTimeMillis());
		// If the request is not dispatched, the fragment closes at once with finishing set, so no
		// cancel is reported.
		if (sendRequest(new AuthRequest.CheckModPwdReq(username, checkUserReqId))) {
			showProgressDialog(R.string.ua_checking_user, new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					// Nulling the ID makes onCheckModPwdEvent and onTimeoutEvent ignore any later
					// response to this check.
					checkUserReqId = null;// 让本次请求失效
					AuthCallbackProxy
							.notifyCancel(OpreateType.MODIFY_PWD);
					finish();
				}
			});
		} else {
			finishing = true;
			finish();
		}
	}

	CompoundButton.OnCheckedChangeListener showPasswordListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				// Moves the cursor to the end of the text after each input-type switch, in both
				// branches.
				passwordEdit.setSelection(passwordEdit.getText().length());
			} else {
				passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				passwordEdit.setSelection(passwordEdit.getText().length());
			}
		}
	};

	public void onSendSmsClick(View v) {
		if (TextUtils.isEmpty(username)) {
			showErrorToast(R.string.ua_empty_username2);
			return;
		}

		// The timestamp ID is what onSendSmsEvent and onTimeoutEvent compare against.
		sendSmsReqId = Long.toString(System.currentTimeMillis());
		if (sendRequest(new AuthRequest.SendSmsReq(username, null, 0, null,
				sendSmsReqId))) {
			// The send time is recorded only once the request is dispatched. onSendSmsEvent sets
			// it back to 0 on failure so the user can retry at once.
			lastSmsSentTime = System.currentTimeMillis();
			getSmsButton.setEnabled(false);
			getSmsButton.startCountdown(
					lastSmsSentTime, lastSmsSentTime + smsIntervalMillis,
					a(R.string.ua_modify_password_btn_get_sms_code),
					a(R.string.ua_modify_password_btn_get_sms_code_disable));
			showProgressDialog(R.string.ua_requesting_sms_code, new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					// 忽略本次请求的结果
					sendSmsReqId = null;
				}
			});
		}
	}

	public void onVerifySmsClick(View v) {
		// The code is trimmed, so a code of only spaces counts as empty and no request is sent.
		smsCode = smsCodeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(smsCode)) {
			smsCodeEdit.requestFocus();
			showToast(R.string.ua_empty_sms_code);
			return;
		}

		verifySmsReqId = Long.toString(System.currentTimeMillis());
		if (sendRequest(new AuthRequest.VerifySmsCodeReq(username, smsCode,
				verifySmsReqId))) {
			showProgressDialog(R.string.ua_requesting_sms_verify, new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					// 忽略本次请求的结果
					verifySmsReqId = null;
				}
			});
		}
	}

	public void onSubmitClick(View v) {
		password = passwordEdit.getText().toString();
		// Checks run in this order, and only the first failure is shown. For example, "12345678"
		// fails the digits-only rule, "123456789" passes every check, "abc 12345" fails the blank
		// rule and "abcdefg" fails the 8–20 length rule.
		if (TextUtils.isEmpty(password)) {
			passwordEdit.requestFocus();
			showToast(R.string.ua_empty_password);
		} else if (TextUtils.isDigitsOnly(password) && password.length() < 9) {
			passwordEdit.requestFocus();
			showToast(R.string.ua_invalid_password_with_9_number);
		} else if (password.contains(" ")) {
			passwordEdit.requestFocus();
			showToast(R.string.ua_invalid_password_within_blank);
		} else if (password.length() < 8 || password.length() > 20) {
			passwordEdit.requestFocus();
			showToast(R.string.ua_invalid_password_out_8_20);
		} else {
			// Only the hash from AuthSDK.hashPassword goes into the request; the plain password
			// stays in the field.
			String sha1 = AuthSDK.hashPassword(password);

			setPwdReqId = Long.toString(System.currentTimeMillis());
			if (sendRequest(new AuthRequest.QuickModPwdReq(username, sha1,
					setPwdReqId))) {
				showProgressDialog(R.string.ua_requesting, new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// 忽略本次请求的结果
						setPwdReqId = null;
					}
				});
			}
		}
	}

	/**
	 * 检查用户
	 */
	@Override
	protected void onCheckModPwdEvent(AuthEvent.CheckModPwdEvent event) {
		// The ID check ignores responses to superseded or cancelled checks.
		if (checkUserReqId != null && checkUserReqId.equals(event.requestId)) {
			showProgressDialog(null, null);

			if (event.result == 0) {
				phone = event.mobileMask;
				userChecked = true;
				// 请求发送手机
				onSendSmsClick(getSmsButton);
				rootView.setVisibility(View.VISIBLE);
				String tipFormat = a(R.string.ua_modify_password_sms_code_tv_phone_ok_hint);
				String text = String.format(tipFormat, phone);
				tipsView.setText(text);
			} else if (event.result == 6) {
				Bundle b = new Bundle();
				b.putString("extra_title", a(R.string.ua_title_modify_password));
				b.putString("extra_url", event.url);
				startFragment(WebViewFragment.class, b);

				AuthCallbackProxy
						.notifyError(306,
								OpreateType.MODIFY_PWD);
				finishing = true;
				finish();
			} else {
				showErrorMessage(event.description);
				finishing = true;
				finish();
			}
		}
	}

	/**
	 * 通过服务器发送短信结果
	 */
	@Override
	protected void onSendSmsEvent(AuthEvent.SendSmsEvent event) {
		if (sendSmsReqId != null && sendSmsReqId.equals(event.requestId)) {
			showProgressDialog(null, null);

			if (event.result == 0) {
				showToast(R.string.ua_send_sms_success);
				smsCodeEdit.requestFocus();
				// The next button is enabled only after a successful send.
				nextButton.setEnabled(true);
				// 更新UI
				String tipFormat = a(R.string.ua_modify_password_sms_code_tv_sms_ok_hint);
				String text = String.format(tipFormat, phone);
				tipsView.setText(text);
			} else {
				// On failure the timestamp and the countdown are reset, so a new code can be
				// requested at once.
				lastSmsSentTime = 0;
				getSmsButton.resetCountdown();
				showErrorMessage(event.description);
			}
		}
	}

	/**
	 * 通过服务器短信查验证码
	 */
	@Override
	protected void onVerifySmsCodeEvent(AuthEvent.VerifySmsCodeEvent event) {
		if (verifySmsReqId != null && verifySmsReqId.equals(event.requestId)) {
			showProgressDialog(null, null);

			if (event.result == 0) {
				// A verified code moves the flipper to its next page with the slide animations;
				// result 4 goes to showInputError instead.
				flipper.setInAnimation(getContext(), R.anim.ua_right_in);
				flipper.setOutAnimation(getContext(), R.anim.ua_left_out);
				flipper.showNext();
			} else if (event.result == 4) {
				showInputError(event.description);
			} else {
				showErrorMessage(event.description);
			}
		}
	}

	/**
	 * 设置密码一步到位(短信验证码)
	 */
	@Override
	protected void onSmsModPwdEvent(AuthEvent.SmsModPwdEvent event) {
		if (setPwdReqId != null && setPwdReqId.equals(event.requestId)) {
			showProgressDialog(null, null);

			if (event.result == 0) {
				showToast(R.string.ua_set_passwrod_success);

				// On success the shared countdown state is cleared before the result is reported.
				CountdownHelper.clear();

				// 回调中带上原用户名
				event.user = username;

				AuthCallbackProxy.notifyResult(event,
						OpreateType.MODIFY_PWD);
				// The finishing flag is set before closeAll, so the close does not also report a
				// cancel.
				finishing = true;
				FragmentHelper.closeAll();
			} else {
				showErrorMessage(event.description);
			}
		}
	}

	@Override
	protected void onTimeoutEvent(AuthEvent.TimeoutEvent event) {
		// Checks the four pending IDs in turn. Only a timeout of the user check closes the screen,
		// and it reuses the SMS timeout message.
		if (checkUserReqId != null && checkUserReqId.equals(event.requestId)) {
			showProgressDialog(null, null);
			showToast(R.string.ua_timeout_send_sms_code);

			finishing = true;
			finish();
		} else if (sendSmsReqId != null && sendSmsReqId.equals(event.requestId)) {
			showProgressDialog(null, null);
			showToast(R.string.ua_timeout_send_sms_code);
		} else if (setPwdReqId != null && setPwdReqId.equals(event.requestId)) {
			showProgressDialog(null, null);
			showToast(R.string.ua_timeout_set_password);
		} else if (verifySmsReqId != null && verifySmsReqId.equals(event.requestId)) {
			showProgressDialog(null, null);
			showToast(R.string.ua_timeout_verify_sms);
		}
	}
}
