/*
 * Runs the password login screen. It builds the form from the configured login layout, pre-fills
 * the username from the remembered accounts and checks the input. It then sends a login request
 * carrying the SHA-1 of the password and a timestamp tag, and accepts only login or timeout events
 * that carry that same tag. A result code of 2 opens VerifyFragment with request code 1110.
 * Success, either directly or after verification, saves the account, notifies AuthCallbackProxy,
 * sets loggedIn and finishes all fragments.
 */
package com.yy.udbauth.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yy.android.udbauth_ui.R;
import com.yy.udbauth.AuthEvent;
import com.yy.udbauth.AuthRequest;
import com.yy.udbauth.AuthSDK;
import com.yy.udbauth.ui.AuthCallbackProxy;
import com.yy.udbauth.ui.AuthUI;
import com.yy.udbauth.ui.adapter.AccountAdapter;
import com.yy.udbauth.ui.info.PageSetting;
import com.yy.udbauth.ui.tools.AndroidHelper;
import com.yy.udbauth.ui.tools.CountdownHelper;
import com.yy.udbauth.ui.tools.FragmentHelper;
import com.yy.udbauth.ui.tools.LastAccountManager;
import com.yy.udbauth.ui.tools.OpreateType;
import com.yy.udbauth.ui.widget.UdbEditText;

import java.util.List;

public class LoginFragment extends UdbAuthBaseFragment implements View.OnClickListener {
	private LinearLayout usernameLayout;
	private UdbEditText usernameEdit;
	private UdbEditText passwordEdit;
	private CheckBox showPasswordCheckBox;
	private View rootView;
	private ImageButton showAccountsButton;
	private ImageButton clearUsernameButton;
	private TextView smsLoginView;
	private TextView findPasswordView;
	private Button registerButton;
	private Button loginButton;
	private AccountAdapter accountAdapter;
	private PopupWindow accountPopup;
	private ListView accountListView;
	private List<String> accountList;
	private String username;
	private String password;

	// Tag of the pending login request, used to match its response
	String lastRequestId = null;
	/**
	 * Set only on a successful login, either directly or after verification; onResume checks it so
	 * that no cancel is reported once a login has succeeded.
	 */
	boolean loggedIn = false;

	@Override
	public void onResume() {
		// On each resume of the active page, a still-open password-login operation with no success
		// yet is reported to AuthCallbackProxy as cancelled.
		if (!loggedIn) {
			if (isActivePage()) {
				if (AuthCallbackProxy.getOperateType() == OpreateType.PWD_LOGIN) {
					AuthCallbackProxy.notifyCancel(OpreateType.PWD_LOGIN);
				}
			}
		}
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(AuthUI.getInstance().getLayoutSetting().loginLayout, container, false);

		usernameLayout = (LinearLayout) rootView
				.findViewById(R.id.ua_login_ll_username);
		usernameEdit = (UdbEditText) rootView.findViewById(R.id.ua_login_et_username);
		passwordEdit = (UdbEditText) rootView.findViewById(R.id.ua_login_et_password);
		showPasswordCheckBox = (CheckBox) rootView
				.findViewById(R.id.ua_login_cb_show_password);
		showAccountsButton = (ImageButton) rootView
				.findViewById(R.id.ua_login_btn_show_accounts_list);
		clearUsernameButton = (ImageButton) rootView
				.findViewById(R.id.ua_login_btn_clear_username);
		smsLoginView = (TextView) rootView
				.findViewById(R.id.ua_login_btn_sms_login);
		findPasswordView = (TextView) rootView
				.findViewById(R.id.ua_login_btn_find_my_password);
		registerButton = (Button) rootView.findViewById(R.id.ua_login_btn_register);
		loginButton = (Button) rootView.findViewById(R.id.ua_login_btn_login);

		// The account list is inflated on its own and not attached to rootView, because it becomes
		// the content view of accountPopup below.
		accountListView = (ListView) inflater.inflate(
				R.layout.ua_popun_window_account, container, false);

		showAccountsButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		smsLoginView.setOnClickListener(this);
		findPasswordView.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		showPasswordCheckBox.setOnCheckedChangeListener(showPasswordListener);
		// The password starts hidden.
		showPasswordCheckBox.setChecked(false);

		accountPopup = new PopupWindow(accountListView);
		accountPopup.setFocusable(true);
		accountPopup.setOutsideTouchable(false);
		// A ColorDrawable of 0 is fully transparent, so the popup draws no background of its own.
		accountPopup.setBackgroundDrawable(new ColorDrawable(0));

		usernameEdit.setClearButton(R.id.ua_login_btn_clear_username);
		passwordEdit.setClearButton(R.id.ua_login_btn_clear_password);
		// Clearing the username also clears the password, because the password belongs to that
		// account.
		clearUsernameButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				usernameEdit.setText("");
				passwordEdit.setText("");
			}
		});

		setPageTitle(R.string.ua_title_login);

		// Only the username field is restored, not the text box; refreshAccounts below still fills
		// the box from the saved accounts, while onActivityResult relies on this field.
		if (savedInstanceState != null && savedInstanceState.containsKey("username")) {
			username = savedInstanceState.getString("username");
		}

		refreshAccounts();
		setupPageLinks();
		return rootView;
	}

	private void setupPageLinks() {
		applyThemeStyle(loginButton);
		applyThemeStyle(findPasswordView);
		applyThemeStyle(smsLoginView);
		applySecondaryThemeStyle(registerButton);

		PageSetting setting = AuthUI.getInstance().getPageSetting();
		setChildVisible(rootView, R.id.ua_login_btn_find_my_password, setting.showFindPassword);
		setChildVisible(rootView, R.id.ua_login_btn_register, setting.showRegister);
		setChildVisible(rootView, R.id.ua_login_btn_sms_login, setting.showSmsLogin);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putString("username", username);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Fills the username box with the first remembered account, or leaves it empty and hides the
	 * dropdown button when no accounts are stored; the password is always cleared.
	 */
	private void refreshAccounts() {
		accountList = LastAccountManager.getAccounts(getContext());
		if (accountList.size() <= 0) {
			showAccountsButton.setVisibility(View.GONE);
			usernameEdit.setText("");
			passwordEdit.setText("");
		} else {
			showAccountsButton.setVisibility(View.VISIBLE);
			usernameEdit.setText(accountList.get(0));
			passwordEdit.setText("");
			showAccountsButton.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.ua_login_btn_show_accounts_list) {
			showAccountPopup(view);
		} else if (id == R.id.ua_login_btn_register) {
			startFragment(RegisterFragment.class);
		} else if (id == R.id.ua_login_btn_sms_login) {
			// If an SMS login page is already in the stack, the user goes back to it instead of
			// stacking a second one.
			if (FragmentHelper.findFragment(SmsLoginFragment.class) == null)
				startFragment(SmsLoginFragment.class);
			else
				goBack();
		} else if (id == R.id.ua_login_btn_find_my_password) {
			startFragment(FindMyPasswordFragment.class);
		} else if (id == R.id.ua_login_btn_login) {
			doLogin(view);
		}
	}

	/**
	 * Toggles the popup: a second tap closes it. Accounts are reloaded on every opening so
	 * deletions show up, the popup width matches the username row, and the arrow icon flips back
	 * to stretch on any dismiss.
	 */
	public void showAccountPopup(View view) {
		if(accountPopup.isShowing()){
			accountPopup.dismiss();
			return;
		}
		accountList = LastAccountManager.getAccounts(getContext());
		accountAdapter = new AccountAdapter(getContext(), accountList, deleteAccountListener);
		accountListView.setAdapter(accountAdapter);
		accountListView.setOnItemClickListener(accountItemClickListener);
		accountPopup.setWidth(usernameLayout.getWidth());
		accountPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		if(accountAdapter.getCount() <= 0) {
			// An empty list gets a fixed 40dp height instead of wrap-content; for example, at a
			// density of 2.0 this is 80 pixels.
			accountPopup.setHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getPageResources().getDisplayMetrics()));
		}
		accountPopup.showAsDropDown(usernameLayout);
		showAccountsButton.setImageResource(R.drawable.ua_ic_shrink);
		accountPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				showAccountsButton.setImageResource(R.drawable.ua_ic_stretch);
			}
		});
	}


	/**
	 * Checks the input in order: empty username, then a number starting with "00" that
	 * isPhoneNumber rejects, then empty password. Each failure focuses the offending box, shows a
	 * toast and sends nothing.
	 */
	public void doLogin(View view) {
		username = usernameEdit.getText().toString().trim();
		password = passwordEdit.getText().toString();
		if (TextUtils.isEmpty(username)) {
			usernameEdit.requestFocus();
			showToast(R.string.ua_empty_username);
			return;
		}
		if (username.startsWith("00") && !AndroidHelper.isPhoneNumber(username)) {
			usernameEdit.requestFocus();
			showToast(R.string.ua_invalid_mobile);
			return;
		}
		if (TextUtils.isEmpty(password)) {
			passwordEdit.requestFocus();
			showToast(R.string.ua_empty_password);
			return;
		}
		// This local shadows the field, so the field keeps the plain text that showVerifyFragment
		// hashes again later.
		String password = AuthSDK.sha1(this.password);
		// The tag is the current millisecond count as a string; for example, a count of 12345
		// gives the tag "12345", and it returns as event.context.
		lastRequestId = Long.toString(System.currentTimeMillis());
		// The progress dialog is shown only if sendRequest accepted the request. Cancelling the
		// dialog nulls the tag, so a late response is then ignored.
		if (sendRequest(new AuthRequest.LoginReq(username, password, 0, null, lastRequestId))) {
			showProgress(R.string.ua_logining, new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					lastRequestId = null;
				}
			});
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1110 is the request code used for VerifyFragment. Result 345271 with a non-null event in
		// the extra follows the normal success path. Any other result for 1110 calls
		// onVerifyCanceled, and a success code with a null event does nothing.
		if(requestCode == 1110 && resultCode == 345271) {
			AuthEvent.LoginEvent event = (AuthEvent.LoginEvent) data.getSerializableExtra("extra_account_info");
			if (event != null) {
				// Uses the username field, which onSaveInstanceState keeps across recreation.
				LastAccountManager.saveAccount(getContext(), username);
				event.username = username;
				AuthCallbackProxy.notifySuccess(event, OpreateType.PWD_LOGIN);
				loggedIn = true;
				FragmentHelper.finishAll();
			}
		} else if (requestCode == 1110) {
			AuthUI.getInstance().onVerifyCanceled();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onLoginEvent(AuthEvent.LoginEvent event) {
		// Drops events from other requests, and all events once the tag has been nulled by
		// cancelling.
		if (lastRequestId == null || !lastRequestId.equals(event.context)) {
			return;
		}
		updateProgress(null, null);
		if (event.resultCode == 0) {
			CountdownHelper.reset();
			showToast(R.string.ua_login_success);
			LastAccountManager.saveAccount(getContext(), username);
			event.username = username;
			AuthCallbackProxy.notifySuccess(event, OpreateType.PWD_LOGIN);
			loggedIn = true;
			FragmentHelper.finishAll();
		} else if(event.resultCode == 2) {
			showVerifyFragment(event);
		} else if(event.resultCode == 3) {
			showToast(R.string.ua_credit_is_unavailable);
			passwordEdit.setText("");
			passwordEdit.requestFocus();
		} else {
			showMessage(event.description);
		}
	}

	private void showVerifyFragment(AuthEvent.LoginEvent event) {
		// Verification needs at least one strategy; with a null or empty list an alert is shown
		// and no verify page opens.
		if(event.strategies != null && event.strategies.size() > 0) {
			Bundle data = new Bundle();
			data.putSerializable("extra_strategies", event.strategies);
			data.putString("extra_username", username);
			// This is the same SHA-1 that doLogin sent, computed again from the plain password
			// field.
			data.putString("extra_password_sha1", AuthSDK.sha1(password));

			startFragmentForResult(VerifyFragment.class, 1110, data);
		} else {
			showAlert(R.string.ua_login_failed_with_empty_verify);
		}
	}

	@Override
	protected void onTimeoutEvent(AuthEvent.TimeoutEvent event) {
		// A timeout is matched by the same tag rule as login events.
		if (lastRequestId == null || !lastRequestId.equals(event.context)) {
			return;
		}
		updateProgress(null, null);
		showToast(R.string.ua_timeout_login);
	}

	CompoundButton.OnCheckedChangeListener showPasswordListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton view, boolean checked) {
			if (checked) {
				// When checked, the visible-password variation shows the text; in both branches
				// the cursor is then moved to the end of the existing text.
				passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				passwordEdit.setSelection(passwordEdit.getText().length());
			} else {
				// The two flags are separate bits, so adding them gives the same value as OR-ing
				// them: a text field with the password variation.
				passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT +InputType.TYPE_TEXT_VARIATION_PASSWORD);
				passwordEdit.setSelection(passwordEdit.getText().length());
			}
		}
	};
	AccountAdapter.OnDeleteAccountListener deleteAccountListener = new AccountAdapter.OnDeleteAccountListener() {
		@Override
		public void onDelete(String username) {
			// Removes the account from storage, closes the popup and reloads, which also resets
			// the username box to the first remaining account or to empty.
			LastAccountManager.removeAccount(getContext(), username);
			accountPopup.dismiss();
			refreshAccounts();
		}
	};
	AdapterView.OnItemClickListener accountItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
			// The index refers to accountList, which showAccountPopup reloaded just before
			// building the adapter, so positions line up with the rows shown.
			usernameEdit.setText(accountList.get(index));
			passwordEdit.setText("");
			accountPopup.dismiss();
		}
	};
}
