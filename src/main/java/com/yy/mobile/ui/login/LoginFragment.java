/*
 * Runs the login screen as the view half of a presenter pair: LoginPresenter, built in onCreate
 * from the fragment arguments, holds the logic and calls back through the ILoginView methods here
 * to read and fill the account and password fields, set the status text and show or hide the
 * loading state. Auth core events marked with CoreEvent bring login results, state changes and
 * saved-account lists into the fragment, which passes them to the presenter or refreshes the UI.
 * Saved accounts appear in an AccountList popup with its own presenter. Removing one goes through
 * a confirm dialog that then rebuilds the popup. While a login runs, the form container collapses
 * by animation, an overlay absorbs clicks, and a delayed task cancels the login unless
 * hideLoadingProgressBar removes it first.
 */
package com.yy.mobile.ui.login;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginStateType;
import com.yy.mobile.bizmodel.login.ThirdType;
import com.yy.mobile.bizmodel.login.LoginAccount;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.imageloader.YyImageLoader;
import com.yy.mobile.share.ShareApi;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.activity.GlobalActivityManager;
import com.yy.mobile.ui.login.xiaomi.XiaoMiAuthModule;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.widget.PopupComponent;
import com.yy.mobile.util.Logger;
import com.yy.mobile.util.ActivityUtils;
import com.yy.mobile.util.DensityUtil2;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.pref.PreferenceManager2;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.auth.AccountInfo;
import com.garvato.core.auth.AuthCoreImpl;
import com.garvato.core.auth.BindPhoneAfterLoginClient;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.CoreManager2;
import com.garvato.core.statistic.StatisticClient;

import java.text.MessageFormat;
import java.util.List;

public class LoginFragment extends BaseFragment implements ILoginView {
	public static final String TAG = "LoginFragment";
	/**
	 * Extra key put on the result intent when the back icon finishes the host activity, so the
	 * caller can tell a back-out from a finished login.
	 */
	public static final String LOGIN_ON_BACK = "LoginOnBack";

	private AccountList accountList;

	private View mBottomContainer;
	/**
	 * Full height of the login container, recorded on the first call to showLoadingProgressbar and
	 * reused as the target of every expand animation; zero means not yet recorded.
	 */
	private int mLoginContainerHeight;
	private View mLoginContainer;
	private ImageView mBack;
	private ImageView mSetting;
	/**
	 * Full-screen overlay shown during loading; its click listener makes it clickable, so taps
	 * land on it instead of the form beneath.
	 */
	private View mZheZhao;

	private ImageView viewShowAccounts;

	private TextView mFindPwd;

	private LoginPresenter mPresenter;

	private CircleImageView headImg;

	private View view = null;

	private ContentView contentView = null;

	/**
	 * True when the user typed the account rather than picking a saved one; written to preferences
	 * as "0" for typed and "1" for saved.
	 */
	private boolean isInputPassword = true;

	private ProgressBar mLoadingBar;
	private TextView mLoadingText;
	/**
	 * Tracks whether the loading state is active, so hideLoadingProgressBar can skip its work and
	 * avoid running the expand animation twice.
	 */
	private boolean isShowLoadingProgressbar;
    private View mXiaomiLoginEntry;

	/**
	 * Posted with the presenter's timeout each time loading starts; if it runs, it shows a network
	 * toast, restores the form and asks the auth core to cancel the pending login.
	 */
	private Runnable processProgressTimeoutTask = new Runnable() {
        @Override
        public void run() {
            LogFacade.info(this, "login timeout");
            Toast.makeText(getActivity(), R.string.str_network_not_capable, Toast.LENGTH_LONG).show();
            hideLoadingProgressBar();
            AuthCoreImpl.get().cancelLogin();
        }
    };

	/**
	 * Stores the number in the arguments bundle under "key_yy_number"; onCreate hands the whole
	 * bundle to the presenter.
	 */
	public static LoginFragment newInstance(long yyNumber) {
	    LoginFragment result = new LoginFragment();
	    Bundle args = new Bundle();
        args.putLong("key_yy_number", yyNumber);
        result.setArguments(args);
        return result;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The presenter must exist before onCreateView, which calls start on it and wires click
        // handlers that call into it.
        mPresenter = new LoginPresenter(this, getArguments());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_login, container, false);
		setupContextView(view);
		mZheZhao = view.findViewById(R.id.login_zhezhao);
		// Setting a listener makes the overlay clickable, so while it is visible it consumes taps
		// that would otherwise reach the login form.
		mZheZhao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// just for zhezhao, do not delete
				LogFacade.info(this, "zhezhao");
			}
		});
		 manager = ((InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE));
		 // On ACTION_DOWN anywhere on the root view, hides the soft keyboard of the focused
		 // window; both null checks guard the case where nothing has focus or the focused view is
		 // not attached.
		 view.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						if (getActivity().getCurrentFocus() != null
								&& getActivity().getCurrentFocus()
										.getWindowToken() != null) {
							manager.hideSoftInputFromWindow(
								getActivity()
									.getCurrentFocus()
									.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
						}
					}
					// Returning false leaves the touch unconsumed, so child views and scrolling
					// still receive it.
					return false;
				}
		    });

        // Started only after every view and listener is in place, so the presenter can fill fields
        // and call view methods right away.
        mPresenter.start();

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
        mPresenter.onResume();
	}

	@Override
	public LoginStateType getLoginState() {
		return super.getLoginState();
	}


	@CoreEvent(coreClientClass = IAuthClient.class)
	public void onLoginStateChange(LoginStateType type) {
		// Only refreshes the status text from the current global login state; the state value
		// passed in is not used.
		checkLoginState();
	}

	@CoreEvent(coreClientClass = IAuthClient.class)
	public void onLoginSucceed(long uid) {
	    mPresenter.onLoginSucceed(uid);
	}

	@CoreEvent(coreClientClass = IAuthClient.class)
	public void onLoginFail(CoreError error, ThirdType thirdType) {
        Logger.info("LoginFragment", "onLoginFailed " + error.code);
        // Restores the form first, which also removes the pending timeout task, and then shows the
        // status for the failed state.
        hideLoadingProgressBar();
		checkLoginState();
	}

	@CoreEvent(coreClientClass = IAuthClient.class)
	public void onLogout() {
	    mPresenter.onLogout();
	}

	@CoreEvent(coreClientClass = IAuthClient.class)
	public void onKickOff(byte[] reason, int account) {

	}

	private void checkLoginState() {
	    setLoginStatusText(LoginUtil.getLoginStateType());
	}

	private void showUserDefaultIcon(String url) {
	}

	@Override
	public void onDestroy() {
		// Destroys the presenter before the popup; the popup is destroyed here only if it is still
		// open, because dismiss already destroyed its presenter.
		mPresenter.onDestroy();
	    if (accountList != null && !accountList.isDismissed()) {
			accountList.destroy();
		}
		super.onDestroy();
	}

	private void initTitle(View parent) {
		headImg = (CircleImageView) parent.findViewById(R.id.icon_user_head);
		showUserDefaultIcon(null);

        // The back and settings icons are wired only when hosted by LoginActivity; in any other
        // host they stay as the layout defines them.
        if (getActivity() instanceof LoginActivity) {
            mBack = (ImageView) parent.findViewById(R.id.icon_back);
            mBack.setVisibility(View.VISIBLE);
            mBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra(LOGIN_ON_BACK, true);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            });

            // The settings entry appears only for a user who is not logged in.
            if (!LoginUtil.isLogined()) {
                mSetting = (ImageView) parent.findViewById(R.id.icon_setting);
                mSetting.setVisibility(View.VISIBLE);
                mSetting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationUtils.toSetting(getActivity());
                    }
                });
            }
        }
	}

	private void initLoginContainer(View view) {
		mLoginContainer = view.findViewById(R.id.login_container);
		mBottomContainer = view.findViewById(R.id.login_center_box);
		mLoadingBar = (ProgressBar) view.findViewById(R.id.loading_progress);
		mLoadingText = (TextView) view.findViewById(R.id.login_text);
        mXiaomiLoginEntry = view.findViewById(R.id.xiaomi_login_layout);
        // The Xiaomi login entry is shown only on MIUI devices and removed from layout elsewhere.
        if (XiaoMiAuthModule.isMIUI()) {
            mXiaomiLoginEntry.setVisibility(View.VISIBLE);
        } else {
            mXiaomiLoginEntry.setVisibility(View.GONE);
        }

		// 初始化login内容
		contentView = new ContentView();
		contentView.inputContainer = view.findViewById(R.id.account_container);
		contentView.nameIcon = (RecycleImageView) view.findViewById(R.id.account_icon);
		contentView.pwdIcon = (RecycleImageView) view.findViewById(R.id.password_icon);
		contentView.accountInput = (EditText) view.findViewById(R.id.EdtAccount);
		contentView.passwordInput = (EditText) view
				.findViewById(R.id.EdtPassword);
        contentView.registerEntry = (TextView) view.findViewById(R.id.register_btn);
        contentView.registerEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogFacade.info("LoginFragment", "registerEntry clicked");
                mPresenter.navToRegister();
            }
        });

		contentView.accountInput
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						contentView.accountInput.setCursorVisible(true);
					}
				});
		// 添加用户名输入接口
		contentView.accountInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s,
					int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s,
					int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable text) {
				// Any edit to the account clears the password, resets the portrait and refilters
				// the saved accounts by the trimmed text; because setText fires this watcher, a
				// caller filling both fields must set the user name before the password.
				contentView.passwordInput.setText("");
				changeButtonState();
				YyImageLoader.setPresetBitmap(R.drawable.default_portrait_140_140, headImg, ImageConfig.portraitConfig());
				mPresenter.updateAccountList(text.toString().trim());
			}
		});

		// 添加密码输入接口
		contentView.passwordInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s,
					int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s,
					int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				changeButtonState();
			}
		});
		
		// Swaps the account and password icons so that the field holding focus shows the selected
		// icon.
		contentView.passwordInput.setOnFocusChangeListener(
			new View.OnFocusChangeListener(){

				@Override
				public void onFocusChange(View v,boolean hasFocus){
					if(hasFocus){
					YyImageLoader.setPresetBitmap(
						R.drawable.icon_login_account, contentView.nameIcon, ImageConfig.iconConfig());
					YyImageLoader.setPresetBitmap(
						R.drawable.icon_login_password_select,contentView.pwdIcon,ImageConfig.iconConfig());					
					}else{
					YyImageLoader.setPresetBitmap(R.drawable.icon_login_account_select,contentView.nameIcon,ImageConfig.iconConfig());					
					YyImageLoader.setPresetBitmap(R.drawable.icon_login_password, contentView.pwdIcon, ImageConfig.iconConfig());
					}
				}
				
			}		
		);

		contentView.loginButton = (TextView) view.findViewById(R.id.btn_login);
		contentView.statusText = (TextView) view.findViewById(R.id.login_status);
		 
		contentView.feedBack = (TextView)view.findViewById(R.id.tv_feedback);
		contentView.feedBack.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				CoreManager2.getCore(StatisticClient.class).reportEvent(LoginUtil.getCurrentUserId(),
							"51405",
							"0003");
				if(checkNetToast()){
				NavigationUtils.toFeedBack(getContext(), null);
				}	
			}
		
		});
		contentView.loginButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A name matching a saved account counts as not typed: for example, picking a
				// saved "alice" gives hasAccount true, so the flag is false and "1" is stored
				// before the presenter logs in.
				isInputPassword = !mPresenter
						.hasAccount(contentView.accountInput.getText().toString());
				PreferenceManager2.instance()
						.putString("isUserInputPassword", isInputPassword ? "0" : "1");
				mPresenter.doLogin();
			}
		});

		viewShowAccounts = (ImageView) view.findViewById(R.id.show_list);
			
		mFindPwd = (TextView) view.findViewById(R.id.tv_findpwd);
		
		mFindPwd.setOnClickListener(
			new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					CoreManager2.getCore(StatisticClient.class).reportEvent(LoginUtil.getCurrentUserId(),
								"51405",
								"0002");
				
					NavigationUtils.toSafeCenterActivity(getContext());
				}		
			}
		);
		
		
		// Initialises the share API with the application context when that API is registered; the
		// third-party buttons below rely on it for authorisation.
		if(CoreApiManager.getInstance().getApi(ShareApi.class)!=null){
		CoreApiManager.getInstance().getApi(ShareApi.class).init(AppConfig.getInstance().getContext());
		}
		
		// Each third-party and SMS entry follows the same pattern: log, report a statistic event
		// with its own code, reset the portrait to the default, then hand off to the presenter or
		// navigate.
		view.findViewById(R.id.sina_login).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LogFacade.info(LoginFragment.this.TAG, "ThirdLogin sina clicked");
                CoreManager2.getCore(StatisticClient.class).reportEvent(LoginUtil.getCurrentUserId(),
							"51405",
							"0004");
				YyImageLoader.setPresetBitmap(R.drawable.default_portrait_140_140, headImg, ImageConfig.portraitConfig());
				mPresenter.thirdPartyAuthorize(ThirdType.SINA);
			}
		});

        view.findViewById(R.id.qq_login).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogFacade.info(LoginFragment.this.TAG, "ThirdLogin qq clicked");
                CoreManager2.getCore(StatisticClient.class).reportEvent(LoginUtil.getCurrentUserId(),
						"51405",
						"0006");
                YyImageLoader.setPresetBitmap(R.drawable.default_portrait_140_140, headImg, ImageConfig.portraitConfig());
                mPresenter.thirdPartyAuthorize(ThirdType.QQ);
            }
        });

		  view.findViewById(R.id.xiaomi_login).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogFacade.info(LoginFragment.this.TAG, "ThirdLogin wechat clicked");
                CoreManager2.getCore(StatisticClient.class).reportEvent(LoginUtil.getCurrentUserId(),
						"51405",
						"0007");
                YyImageLoader.setPresetBitmap(R.drawable.default_portrait_140_140, headImg, ImageConfig.portraitConfig());
                mPresenter.thirdPartyAuthorize(ThirdType.MI);
            }
        });

        view.findViewById(R.id.wechat_login).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogFacade.info(LoginFragment.this.TAG, "ThirdLogin wechat clicked");
                CoreManager2.getCore(StatisticClient.class).reportEvent(LoginUtil.getCurrentUserId(),
						"51405",
						"0005");
                YyImageLoader.setPresetBitmap(R.drawable.default_portrait_140_140, headImg, ImageConfig.portraitConfig());
                mPresenter.thirdPartyAuthorize(ThirdType.WECHAT);
            }
        });

		view.findViewById(R.id.msg_login).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                LogFacade.info(LoginFragment.this.TAG, "MsgLogin clicked");
                CoreManager2.getCore(StatisticClient.class).reportEvent(LoginUtil.getCurrentUserId(),
						"51405",
						"0008");
				YyImageLoader.setPresetBitmap(R.drawable.default_portrait_140_140, headImg, ImageConfig.portraitConfig());
                NavigationUtils.toMobilePhoneNumLoginActivity(getActivity());
			}
		});
		
	}

	/**
	 * Enables the login button only when both fields hold at least one character, even whitespace;
	 * otherwise it is greyed and made unclickable. The null check covers watchers firing before
	 * contentView is assigned.
	 */
	private void changeButtonState(){
		if( contentView != null ){
			if (contentView.accountInput.getText().toString()
					.length() > 0
					&& contentView.passwordInput.getText().toString()
							.length() > 0) {
						contentView.loginButton.setTextColor(Color.BLACK);
						contentView.loginButton
								.setBackgroundResource(R.drawable.bg_preview_btn_selector);
						contentView.loginButton.setClickable(true);
			
					} else {
						contentView.loginButton.setTextColor(getResources().getColor(R.color.btn_grey_text_color));
						contentView.loginButton
								.setBackgroundResource(R.drawable.btn_dis_corner);
						contentView.loginButton.setClickable(false);
			
					}
		}
	}

	/**
	 * The title must be set up first because initLoginContainer's account watcher draws into
	 * headImg, which initTitle looks up.
	 */
	private void setupContextView(View view) {

		initTitle(view);
		initLoginContainer(view);


	}

	/**
	 * Receives the saved-account list from the auth core; on success the presenter stores it and
	 * the popup is rebuilt from it, while on error only a log entry is written.
	 */
	@CoreEvent(coreClientClass = IAuthClient.class)
	public void onRequestAllAccounts(List<AccountInfo> accounts, CoreError error) {
	    if (error == null) {
	        mPresenter.onAllAccountsUpdated(accounts);
	        initAccountList(view);
	    } else {
	        // The logging is wrapped so that a failure while formatting the error fields cannot
	        // escape the event callback.
	        try {
                LogFacade.error(this, "onRequestAllAccounts %s", error.message, error.cause);
	        } catch (Exception e) {
                LogFacade.exception(this, "onRequestAllAccounts", e);
            }
	    }
	}

    /**
     * Rebuilds the popup from scratch each call, destroying any previous one, so it always
     * reflects the presenter's current accounts.
     */
    private void initAccountList(View view) {
        if (mPresenter.hasAccounts()) {
            final View anchor = view.findViewById(R.id.center_list);
            if (accountList != null) {
                accountList.destroy();
            }
            accountList = new AccountList(getActivity());
            viewShowAccounts.setVisibility(View.VISIBLE);
            viewShowAccounts.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CoreManager2.getCore(StatisticClient.class).reportEvent(LoginUtil.getCurrentUserId(),
        					"51405",
        					"0010");
					// Converts 3 dp to pixels and shifts the popup left by that amount; if it
					// yields 6 pixels, the popup opens 6 pixels left of the anchor.
					int offset = (int) DensityUtil2.dipToPx(3.0F, anchor.getContext());
					accountList.showAsDropDown(anchor, -offset, 0);
					viewShowAccounts
							.setImageResource(R.drawable.btn_hide_account_list);
                }
            });

        } else {
            // With no saved accounts, the fields are cleared unless the presenter reports a phone
            // number set; the drop-down arrow is hidden either way.
            if (!mPresenter.isSetPhoneNumber()) {
            showEmptyAccount();
        }
            viewShowAccounts.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyAccount() {
        if (contentView != null) {
            if (contentView.accountInput != null) {
                contentView.accountInput.setText("");
            }
            if (contentView.passwordInput != null) {
                contentView.passwordInput.setText("");
            }
        }
        showUserDefaultIcon(null);
    }

	/**
	 * Drop-down of saved accounts, anchored under the input area; AccountListPresenter supplies
	 * the adapter and handles selection, and it is destroyed whenever the popup is dismissed or
	 * destroyed.
	 */
	private class AccountList extends PopupComponent implements IAccountListView {
		private ListView listView;
		private final AccountListPresenter mAccountListPresenter;

		@Override
		public void dismiss() {
			super.dismiss();
			mAccountListPresenter.destroy();
		}

		public AccountList(Activity context) {
			super(context);
			setContentLayout(R.layout.account_list);
			mAccountListPresenter = new AccountListPresenter(this, mPresenter);
		}

		@Override
		protected void onCreatePopup() {
			super.onCreatePopup();

			// Matches the popup width to the account input container as measured when the popup is
			// created; if that container has not been laid out yet, the width is zero.
			int pwidth = getHostView()
					.findViewById(R.id.account_container).getWidth();
			popupWindow.setWidth(pwidth);
			popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setBackgroundDrawable(LoginFragment.this.getActivity().getResources()
					.getDrawable(R.drawable.null_bg));

			// Puts the drop-down arrow back to its "show" icon however the popup closes, undoing
			// the "hide" icon set when it was opened.
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					 viewShowAccounts.setImageResource(R.drawable.btn_show_account_list);
				}
			});

			listView = (ListView) getContentView()
					.findViewById(R.id.account_list);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					CoreManager2.getCore(StatisticClient.class).reportEvent(LoginUtil.getCurrentUserId(),
		        					"51405",
		        					"0011");
					// Choosing from the list means the password was not typed, so "1" is stored
					// before the account is filled in.
					isInputPassword = false;
					PreferenceManager2.instance().putString("isUserInputPassword", isInputPassword ? "0" : "1");
					mAccountListPresenter.selectAccount(position);
					dismiss();
				}
			});
			listView.setAdapter(mAccountListPresenter.getAdapter());
		}

		/**
		 * Asks for confirmation before removing an account; one listener serves both buttons and
		 * tells them apart by the button constant.
		 */
		@Override
		public void showRemoveAccountAlert(final LoginAccount refInfo) {
			String title = getString(R.string.str_remove_account);

			String message = MessageFormat.format(
					getString(R.string.str_want_to_remove_account), refInfo.name);
			DialogInterface.OnClickListener listener = new AccountOnClickListener(refInfo);

			AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
			dialog.setTitle(title);
			dialog.setMessage(message);
			dialog.setPositiveButton(R.string.str_delete, listener)
					.setNegativeButton(R.string.str_cancel, listener);
			dialog.create().show();
		}

		public void destroy() {

			mAccountListPresenter.destroy();
		}
	}

	class AccountOnClickListener implements DialogInterface.OnClickListener {
		private LoginAccount refInfo;

		public AccountOnClickListener(LoginAccount refInfo) {
			this.refInfo = refInfo;
		}

		@Override
		public void onClick(final DialogInterface dialog, final int which) {
			// On confirm, the account is removed, the fields are refilled, and the popup is closed
			// and rebuilt so the list no longer shows the removed entry.
			if (which == DialogInterface.BUTTON_POSITIVE) {
                CoreManager2.getCore(StatisticClient.class).reportEvent(LoginUtil.getCurrentUserId(),
							"51405",
							"0013");
				mPresenter.removeAccount(refInfo);
				mPresenter.fillAccountInfo();
				accountList.dismiss();
				
				initAccountList(view);
			} else if (which == DialogInterface.BUTTON_NEGATIVE) {
				CoreManager2.getCore(StatisticClient.class).reportEvent(LoginUtil.getCurrentUserId(),
						"51405",
						"0014");
			}
		}
	}

	@Override
	public boolean isLoading() {
		// Once a height is recorded, any difference from it counts as loading, including frames
		// in the middle of the collapse or expand animation.
		return mLoginContainerHeight != 0 && mLoginContainerHeight != mLoginContainer.getHeight();
	}

	@Override
	public void showLoadingProgressbar() {
		isShowLoadingProgressbar = true;
		// The flag is set before this guard, so a later hideLoadingProgressBar still runs its
		// cleanup even if the views were missing here.
		if (mLoginContainer == null || mBottomContainer == null) {
			return;
		}

		try {
			mLoadingBar.setVisibility(View.VISIBLE);
			mLoadingText.setVisibility(View.VISIBLE);
			mZheZhao.setVisibility(View.VISIBLE);
			mBottomContainer.setVisibility(View.INVISIBLE);

			// The height is recorded only once, because on later calls the container may be
			// mid-animation or collapsed and report a smaller value.
			if(mLoginContainerHeight == 0){
				mLoginContainerHeight = mLoginContainer.getHeight();
			}
			// Animates the layout height from the recorded value down to zero over 300 ms, setting
			// it on every frame and requesting a new layout.
			final ValueAnimator collapse = ValueAnimator.ofInt(mLoginContainerHeight, 0);
			collapse.setDuration(300).start();
			collapse.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator valueAnimator) {
					int height = (Integer) valueAnimator.getAnimatedValue();
					mLoginContainer.getLayoutParams().height = height;
					mLoginContainer.requestLayout();
				}
			});

			// Schedules the timeout task; hideLoadingProgressBar removes it, so it runs only if
			// loading is still showing after the presenter's timeout.
			getHandler().postDelayed(processProgressTimeoutTask, mPresenter.getTimeOut());
		} catch (Throwable e) {
            LogFacade.error(this, "showLoadingProgressbar error:" + e);
		}
	}

	@Override
	public void setLoginStatusText(LoginStateType state) {
		// Maps each login state to its status string; a state not listed leaves the current text
		// unchanged.
		switch (state) {
		case Connecting:
			contentView.statusText
					.setText(getText(R.string.str_connect_retry_gentle));
			break;
		case NotLogin:
			contentView.statusText
					.setText(getText(R.string.str_not_login_yet));
			break;
		case Logined:
			contentView.statusText
					.setText(getText(R.string.str_login_yet));
			break;
		case Disconnect:
			contentView.statusText
					.setText(getText(R.string.str_conn_unready));
			break;
		case Logining:
			contentView.statusText
					.setText(getText(R.string.str_login_gentle));
			 break;
		case Failed:
			contentView.statusText
					.setText(getText(R.string.str_auto_login_fail_msg));
			break;
		default:
			break;
		}
	}

	@Override
	public String getUserName() {
		return contentView.accountInput.getText().toString();
	}

	@Override
	public void setUserName(String userName) {
	    contentView.accountInput.setText(userName);
	}

	@Override
	public String getPassword() {
		return contentView.passwordInput.getText().toString();
	}

	@Override
	public void setPassword(String password) {
	    // A value longer than 20 characters is not placed in the field; a fixed literal is set
	    // instead, and shorter values, including null, are passed through as given.
	    if (password != null && password.length() > 20) {
            contentView.passwordInput.setText("00011178");
        } else {
            contentView.passwordInput.setText(password);
        }

	}

	@Override
	public void setUserPortrait(String icon) {
	    showUserDefaultIcon(icon);
	}

	@Override
	public void hideLoadingProgressBar() {
		// Works only when showLoadingProgressbar set the flag, which also makes repeated calls
		// harmless.
		if (!isShowLoadingProgressbar)
			return;
		getHandler().removeCallbacks(processProgressTimeoutTask);
		isShowLoadingProgressbar = false;

		if (mLoginContainer == null || mBottomContainer == null) {
			return;
		}

		try {
			mLoadingBar.setVisibility(View.GONE);
			mLoadingText.setVisibility(View.GONE);
			mZheZhao.setVisibility(View.GONE);
			mLoginContainer.setVisibility(View.VISIBLE);
			mBottomContainer.setVisibility(View.VISIBLE);

			// Expands from zero back to the height recorded when loading began; if that was never
			// recorded, the target is zero.
			final ValueAnimator expand = ValueAnimator.ofInt(0, mLoginContainerHeight);
			expand.setDuration(300).start();
			expand.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator valueAnimator) {
					int height = (Integer) valueAnimator.getAnimatedValue();
					mLoginContainer.getLayoutParams().height = height;
					mLoginContainer.requestLayout();
				}
			});
		} catch (Throwable e) {
            LogFacade.error(this, "hideLoadingProgressBar error:" + e);
		}
	}

	@Override
	public void showToast(@StringRes int msg) {
		toast(msg);
	}

	@Override
	public void showToast(String msg) {
        toast(msg);
	}

    @Override
    public void hideIME() {
        ActivityUtils.hideSoftKeyboard(getActivity());
    }

    @CoreEvent(coreClientClass = BindPhoneAfterLoginClient.class)
    public void onNavToBindPhone() {
        // Moves to the bind-phone screen only while LoginActivity is the foreground activity.
        if (GlobalActivityManager.INSTANCE.getCurrentActivity() instanceof LoginActivity) {
            NavigationUtils.toBindPhoneNumberWithoutBack(getActivity());
        }
	}

	@CoreEvent(coreClientClass = BindPhoneAfterLoginClient.class)
	public void onBindPhoneSuccess() {
		toast("绑定成功");
	}

	/**
	 * Assigned in onCreateView and read by the root view's touch listener to hide the keyboard.
	 */
	private InputMethodManager manager;

	/**
	 * Holds the form's views, filled in initLoginContainer; until then contentView is null, so the
	 * getters and setters for name and password need the view to have been created.
	 */
	private class ContentView {
		TextView feedBack;
		EditText accountInput;
		RecycleImageView nameIcon;
		RecycleImageView pwdIcon;
		EditText passwordInput;
		TextView loginButton;
		TextView statusText;
		TextView registerEntry;
		View inputContainer;
	}

}
