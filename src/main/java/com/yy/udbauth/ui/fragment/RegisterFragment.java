/*
 * Runs a three-step phone registration inside a ViewFlipper: enter a mobile number and request an
 * SMS code, verify the code, then set a password and submit. Each request is tagged with a
 * millisecond timestamp string kept in a per-step id field. The event handlers act only when an
 * event's context equals that id, and cancelling the progress dialog nulls the id so a late reply
 * is dropped. A static countdown start, shared by every instance, keeps the resend button's
 * 60-second wait across fragment recreation. Success reports through AuthCallbackProxy and
 * finishes all fragments; leaving early reports a cancel.
 */
package com.yy.udbauth.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.yy.udbauth.ui.tools.CountryHelper;
import com.yy.udbauth.ui.tools.FragmentHelper;
import com.yy.udbauth.ui.tools.OpreateType;
import com.yy.udbauth.ui.widget.UdbButton;
import com.yy.udbauth.ui.widget.UdbDialog;
import com.yy.udbauth.ui.widget.UdbEditText;

/**
 * 用户注册 验证手机号
 */
public class RegisterFragment extends UdbAuthBaseFragment {
	/** 获取刷新验证码倒计时开始时间 */
	public static long smsCountdownStart = 0;
	/** 获取刷新验证码倒计时 */
	private static int smsCountdownMillis = 60000;

	View rootView;
	ViewFlipper viewFlipper;
	View countryLayout;
	UdbEditText etMobile;
	UdbEditText etSmsCode;
	UdbEditText etPassword;
	CheckBox cbShowPassword;
	Button btnSubmit;
	UdbButton btnGetSmsCode;
	Button btnGotoStep2;
	Button btnGotoStep3;
	TextView tvLicense;
	TextView tvCountryName;
	TextView tvCountryNumber;
	CheckBox cbAgree;

	/**
	 * Sent to WebViewFragment as extra_url, with the license link's own text as extra_title.
	 */
	private final String licenseUrl = "http://accounts.example/license.html";

	/** 手机号 */
	String mobile;
	/** 短信验证码 */
	String smsCode;
	/** 注册密码 */
	String password;
	/** 检查注册 */
	String checkRegisterId;
	/** 发送短信 */
	String sendSmsRequestId;
	/** 验证短信 */
	String verifySmsRequestId;
	/** 注册 */
	String registerRequestId = null;

	/** 是否已注册成功 */
	boolean registered = false;

	/**
	 * Chooses SmsRegloginReq (true) or RegisterReq (false) on submit. It is read from config in
	 * setupButtons, and the step-2 click reads it from config again.
	 */
	boolean smsRegLogin = false;

	@Override
	public void onFragmentExit() {
		// The cancel is reported only when no registration succeeded, the fragment is actually
		// exiting and the current operation is SMS_REGISTER.
		if (!registered && isExiting()) {
			if (AuthCallbackProxy.getOperateType() == OpreateType.SMS_REGISTER) {
				AuthCallbackProxy.notifyCancel(OpreateType.SMS_REGISTER);
			}
		}
		super.onFragmentExit();
	}

	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		int registerLayoutRes = AuthUI.getInstance().getLayouts().registerLayout;
		rootView = inflater.inflate(registerLayoutRes, container, false);
		viewFlipper = (ViewFlipper)rootView.findViewById(R.id.ua_register_viewflipper);

		countryLayout = rootView.findViewById(R.id.ua_register_country_layout);
		etMobile = (UdbEditText)rootView.findViewById(R.id.ua_register_et_mobile);
		etSmsCode = (UdbEditText)rootView.findViewById(R.id.ua_register_et_smscode);
		etPassword = (UdbEditText)rootView.findViewById(R.id.ua_register_et_password);
		cbShowPassword = (CheckBox)rootView.findViewById(R.id.ua_register_cb_show_password);
		btnSubmit = (Button)rootView.findViewById(R.id.ua_register_btn_submit);
		btnGetSmsCode = (UdbButton)rootView.findViewById(R.id.ua_register_btn_get_sms_code);
		btnGotoStep2 = (Button)rootView.findViewById(R.id.ua_register_btn_goto_step2);
		btnGotoStep3 = (Button)rootView.findViewById(R.id.ua_register_btn_goto_step3);
		tvLicense = (TextView)rootView.findViewById(R.id.ua_register_btn_see_license);
		tvCountryName = (TextView)rootView.findViewById(R.id.ua_register_tv_country_name);
		tvCountryNumber = (TextView)rootView.findViewById(R.id.ua_register_tv_country_number);
		cbAgree = (CheckBox)rootView.findViewById(R.id.ua_register_cb_agree);

		setTitle(R.string.ua_title_register1);

		// Uses the static start time, so a fragment recreated within 60 seconds of the last send
		// resumes the remaining countdown instead of re-enabling the button.
		btnGetSmsCode.setCountdown(smsCountdownStart, smsCountdownStart + smsCountdownMillis, getResString(R.string.ua_reg_btn_get_sms_code), getResString(R.string.ua_reg_btn_get_sms_code_disable));
		etMobile.bindClearButton(R.id.ua_register_btn_clear_mobile);
		etSmsCode.bindClearButton(R.id.ua_register_btn_clear_sms_code);
		etPassword.bindClearButton(R.id.ua_register_btn_clear_password);
		cbShowPassword.setOnCheckedChangeListener(showPasswordListener);
		// Set after the listener is attached, so the password field starts in its hidden input
		// type.
		cbShowPassword.setChecked(false);

		btnGetSmsCode.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				requestSmsCode();
			}
		});

		btnGotoStep2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The mobile number is captured only here; the resend button and every later
				// request reuse this value.
				mobile = etMobile.getText().toString().trim();
				requestSmsCode();
				// Re-read from config at this point, overwriting the value setupButtons read, so
				// the submit path follows the config as it stands when step 2 is entered.
				smsRegLogin = AuthUI.getInstance().getConfig().useSmsRegLogin;
			}
		});

		btnGotoStep3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				verifySmsCode(v);
			}
		});

		tvLicense.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("extra_url", licenseUrl);
				bundle.putString("extra_title", tvLicense.getText().toString());
				startFragment(WebViewFragment.class, bundle);
			}
		});

		btnSubmit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				submitRegistration(v);
			}
		});

		countryLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 3234: 选择国家的请求码
				startFragmentForResult(CountrySelectFragment.class, 3234, null);
			}
		});

		cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				btnGotoStep2.setEnabled(isChecked);
			}
		});
		// Checked after the listener is attached, so btnGotoStep2's enabled state follows the
		// agreement box from the start.
		cbAgree.setChecked(true);

		setupButtons();
		return rootView;
	}

	private void setupButtons() {
		applyButtonStyle(btnGetSmsCode);
		applyButtonStyle(btnGotoStep2);
		applyButtonStyle(btnGotoStep3);
		applyButtonStyle(btnSubmit);
		applyLinkStyle(tvLicense);
		smsRegLogin = AuthUI.getInstance().getConfig().useSmsRegLogin;
	}

	/** 显示密码切换 */
	CompoundButton.OnCheckedChangeListener showPasswordListener = new CompoundButton.OnCheckedChangeListener() {
		/*
		 * 设置密码可读或不可读 textVisiblePassword:144 textPassword:129
		 */
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				etPassword.setSelection(etPassword.getText().length());
			} else {
				etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				etPassword.setSelection(etPassword.getText().length());
			}
		}
	};

	@Override
	public boolean onBackPressed() {
		if (getHostActivity() != null) {
			// Past the first step, back asks for confirmation and consumes the press; only OK
			// finishes the fragment. On the first step back goes to the base class.
			if (viewFlipper.getDisplayedChild() > 0) {
				String message = String.format(getResString(R.string.ua_abort_opreation), getResString(R.string.ua_title_register1));
				UdbDialog.Builder builder = new UdbDialog.Builder(getHostActivity());
				builder.setTitle(R.string.ua_a_tip);
				builder.setMessage(message);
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
			}
		}
		return super.onBackPressed();
	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 3234) {
			if (resultCode == Activity.RESULT_OK) {
				// Assumes data is non-null whenever the result is RESULT_OK.
				CountryHelper.CountryInfo countryInfo = (CountryHelper.CountryInfo)data.getSerializableExtra("country_info");
				tvCountryName.setText(countryInfo.name);
				tvCountryNumber.setText(countryInfo.number);
			}
		}

		super.onFragmentResult(requestCode, resultCode, data);
	}

	/** 获取短信验证码 */
	private void requestSmsCode() {
		// A fresh id per send, so a reply to an earlier, superseded send no longer matches and is
		// ignored.
		sendSmsRequestId = Long.toString(System.currentTimeMillis());
		// The countdown and progress dialog start only if sendRequest reports the request went
		// out; otherwise the buttons are left unchanged.
		if (sendRequest(new AuthRequest.SendSmsReq(mobile, 1, 0, null, sendSmsRequestId))) {
			smsCountdownStart = System.currentTimeMillis();
			btnGotoStep2.setEnabled(true);
			btnGetSmsCode.setEnabled(false);
			btnGetSmsCode.setCountdown(smsCountdownStart, smsCountdownStart + smsCountdownMillis, getResString(R.string.ua_reg_btn_get_sms_code), getResString(R.string.ua_reg_btn_get_sms_code_disable));
			showProgressDialog(R.string.ua_requesting_sms_code, new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					sendSmsRequestId = null;
				}
			});
		}
	}

	/** 验证短信验证码 */
	public void verifySmsCode(View v) {
		// An empty code after trimming shows an error tip and sends nothing.
		smsCode = etSmsCode.getText().toString().trim();
		if (TextUtils.isEmpty(smsCode)) {
			etSmsCode.requestFocus();
			showErrorTip(R.string.ua_empty_sms_code);
			return;
		}
		verifySmsRequestId = Long.toString(System.currentTimeMillis());
		if (sendRequest(new AuthRequest.VerifySmsCodeReq(mobile, smsCode, verifySmsRequestId))) {
			showProgressDialog(R.string.ua_requesting, new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					verifySmsRequestId = null;
				}
			});
		}
	}

	/** 完成注册 */
	public void submitRegistration(View v) {
		// Not trimmed, unlike the mobile number and SMS code, so spaces reach the blank check
		// below.
		password = etPassword.getText().toString();
		if (TextUtils.isEmpty(password)) {
			etPassword.requestFocus();
			showToast(R.string.ua_empty_password);
			return;
		}

		// 全数字密码，最少9位
		if (TextUtils.isDigitsOnly(password)) {
			if (password.length() < 9) {
				etPassword.requestFocus();
				showToast(R.string.ua_invalid_password_with_9_number);
				return;
			}
		}

		// 密码有空格
		if (password.contains(" ")) {
			etPassword.requestFocus();
			showToast(R.string.ua_invalid_password_within_blank);
			return;
		}

		// 密码长度不符合要求
		if (password.length() < 8 || password.length() > 20) {
			etPassword.requestFocus();
			showToast(R.string.ua_invalid_password_out_8_20);
			return;
		}

		// Both requests carry the encrypted password.
		String enpwd = AuthSDK.encryptPassword(password);
		registerRequestId = Long.toString(System.currentTimeMillis());
		// smsRegLogin picks the request type; both use the same registerRequestId, which is why
		// onRegisterEvent and onLoginEvent both match on it.
		if (sendRequest(smsRegLogin
				? new AuthRequest.SmsRegloginReq(mobile, smsCode, enpwd, registerRequestId)
				: new AuthRequest.RegisterReq(mobile, smsCode, enpwd, registerRequestId))) {
			showProgressDialog(R.string.ua_requesting, new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					registerRequestId = null;
				}
			});
		}
	}

	@Override
	protected void onCheckRegisterEvent(AuthEvent.CheckRegisterEvent event) {
		// Matches only an id set earlier; a zero result continues straight into requestSmsCode.
		if (checkRegisterId != null && checkRegisterId.equals(event.context)) {
			updateProgressDialog(null, null);
			if (event.resultCode == 0) {
				requestSmsCode();
			} else {
				showErrorMessage(event.description);
			}
		}
	}

	@Override
	protected void onSendSmsEvent(AuthEvent.SendSmsEvent event) {
		if (sendSmsRequestId != null && sendSmsRequestId.equals(event.context)) {
			updateProgressDialog(null, null);
			if (event.resultCode == 0) {
				showToast(R.string.ua_send_sms_success);
				etSmsCode.requestFocus();
				// Advances only from the first page, so a resend from the SMS-code page keeps the
				// user where they are.
				if (viewFlipper.getChildAt(0) == viewFlipper.getCurrentView()) {
					viewFlipper.setInAnimation(getContext(), R.anim.ua_right_in);
					viewFlipper.setOutAnimation(getContext(), R.anim.ua_left_out);
					viewFlipper.showNext();
				}
			} else {
				// Resets the shared start so a recreated fragment's setCountdown gets a window
				// from 0 to 60000 instead of the failed send's window.
				smsCountdownStart = 0;
				btnGetSmsCode.stopCountdown();
				showErrorMessage(event.description);
			}
		}
	}

	@Override
	protected void onVerifySmsCodeEvent(AuthEvent.VerifySmsCodeEvent event) {
		if (verifySmsRequestId != null && verifySmsRequestId.equals(event.context)) {
			updateProgressDialog(null, null);
			if (event.resultCode == 0) {
				viewFlipper.setInAnimation(getContext(), R.anim.ua_right_in);
				viewFlipper.setOutAnimation(getContext(), R.anim.ua_left_out);
				viewFlipper.showNext();
			}

			else if (event.resultCode == 4) {
				showAlert(event.description);
			} else {
				showErrorMessage(event.description);
			}
		}
	}

	@Override
	protected void onRegisterEvent(AuthEvent.RegisterEvent event) {
		if (registerRequestId != null && registerRequestId.equals(event.context)) {
			updateProgressDialog(null, null);
			if (event.resultCode == 0) {
				showToast(R.string.ua_register_success);
				CountdownHelper.reset();
				// The event gets the mobile number as its account before it is passed to the
				// callback.
				event.account = this.mobile;
				AuthCallbackProxy.notifyResult(event, OpreateType.SMS_REGISTER);
				// Set before finishAll, so any onFragmentExit that runs afterwards skips the
				// cancel notification.
				registered = true;
				FragmentHelper.finishAll();
			} else {
				showErrorMessage(event.description);
			}
		}
	}

	@Override
	protected void onLoginEvent(AuthEvent.LoginEvent event) {
		// Handles a login event carrying the register id exactly as onRegisterEvent handles a
		// register event.
		if (registerRequestId != null && registerRequestId.equals(event.context)) {
			updateProgressDialog(null, null);
			if (event.resultCode == 0) {
				showToast(R.string.ua_register_success);
				CountdownHelper.reset();
				event.account = mobile;
				AuthCallbackProxy.notifyResult(event, OpreateType.SMS_REGISTER);
				registered = true;
				FragmentHelper.finishAll();
			} else {
				showErrorMessage(event.description);
			}
		}
	}

	@Override
	protected void onTimeoutEvent(AuthEvent.TimeoutEvent event) {
		// The ids are checked in this order and only the first match is handled; each match closes
		// the progress dialog and shows the toast for that step.
		if (checkRegisterId != null && checkRegisterId.equals(event.context)) {
			updateProgressDialog(null, null);
			showToast(R.string.ua_timeout_check_reg);
		} else if (sendSmsRequestId != null && sendSmsRequestId.equals(event.context)) {
			updateProgressDialog(null, null);
			showToast(R.string.ua_timeout_send_sms_code);
		} else if (verifySmsRequestId != null && verifySmsRequestId.equals(event.context)) {
			updateProgressDialog(null, null);
			showToast(R.string.ua_timeout_register);
		} else if (registerRequestId != null && registerRequestId.equals(event.context)) {
			updateProgressDialog(null, null);
			showToast(R.string.ua_timeout_set_password);
		}
	}

}
