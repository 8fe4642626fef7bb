/*
 * Singleton entry point of the auth UI library. init, called once per process, stores the
 * application context, creates the AccountProxy, initialises AuthClient and registers an internal
 * listener. Each start method first arms AuthCallbackProxy with an operation type and then opens a
 * fragment through FragmentNavigator, passing arguments in a Bundle; the flow's outcome reaches
 * the caller through AuthCallbackProxy. creditLogin tags its request with a timestamp context that
 * the internal listener matches against LoginEvent and TimeoutEvent before calling the
 * LoginCallback, while every CreditRenewEvent goes to the CreditRefreshListener. Request and
 * listener methods do nothing useful until init has succeeded.
 */
package com.yy.udbauth.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.yy.udbauth.AuthEvent;
import com.yy.udbauth.AuthRequest;
import com.yy.udbauth.log.LogManager;
import com.yy.udbauth.proto.AuthClient;
import com.yy.udbauth.ui.activity.UdbAuthActivity;
import com.yy.udbauth.ui.fragment.FindMyPasswordFragment;
import com.yy.udbauth.ui.fragment.LoginFragment;
import com.yy.udbauth.ui.fragment.ModifyPasswordFragment;
import com.yy.udbauth.ui.fragment.RegisterFragment;
import com.yy.udbauth.ui.fragment.SmsLoginFragment;
import com.yy.udbauth.ui.fragment.VerifyFragment;
import com.yy.udbauth.ui.info.InfoFlags;
import com.yy.udbauth.ui.info.LayoutRes;
import com.yy.udbauth.ui.style.FindMyPasswordPageStyle;
import com.yy.udbauth.ui.style.LoginPageStyle;
import com.yy.udbauth.ui.style.ModifyPasswordPageStyle;
import com.yy.udbauth.ui.style.NextVerifyPageStyle;
import com.yy.udbauth.ui.style.PageStyle;
import com.yy.udbauth.ui.style.RegisterPageStyle;
import com.yy.udbauth.ui.style.SmsLoginPageStyle;
import com.yy.udbauth.ui.tools.AuthCallback;
import com.yy.udbauth.ui.tools.CreditRefreshListener;
import com.yy.udbauth.ui.tools.FragmentNavigator;
import com.yy.udbauth.ui.tools.LoginCallback;
import com.yy.udbauth.ui.tools.OpreateType;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 账号管理UI库管理类<br>
 * 
 * 
 */
public class AuthUiManager {
	/**
	 * Created lazily by getInstance.
	 */
	private static AuthUiManager instance = null;
	/**
	 * Set only once AuthClient.init returns RESULT_OK, so a failed init can be attempted again.
	 */
	private static boolean initialized = false;

	private Context appContext = null;
	private AuthClient authClient = null;
	private AccountProxy accountProxy = null;
	private CreditRefreshListener creditCallback = null;
	private LoginCallback loginCallback = null;
	private PageStyle pageStyle = null;
	private LayoutRes layoutRes = new LayoutRes();
	private InfoFlags uiOptions = new InfoFlags();
	/**
	 * Context string of the outstanding creditLogin; null when none is pending, and then login and
	 * timeout events are ignored.
	 */
	private String pendingContext = null;
	private String appId = null;

	private AuthUiManager() {
	}

	/**
	 * Creates the instance when none is stored yet, and returns the stored instance.
	 */
	public static AuthUiManager getInstance() {
		if (instance == null) {
			synchronized (AuthUiManager.class) {
				instance = new AuthUiManager();
			}
		}
		return instance;
	}

	/**
	 * 由业务方初始化<br>
	 * 可以在{@link android.app.Application} 或 启动Activity的onCreate里面做，但最好同一进程只初始化一次<br>
	 * 多次初始化时后面初始化的将不生效
	 * 
	 * @param context
	 * @param appId
	 * @param key
	 * @param appKey
	 * @param logEnabled
	 * @param creditCallback
	 * 
	 * @return 结果码
	 */
	public int init(Context context, String appId, String appKey, String key,
			boolean logEnabled, CreditRefreshListener creditCallback) {
		int ret = ResultCode.RESULT_OK;

		try {
			// A repeat call returns RESULT_OK without touching any field, so a new creditCallback
			// passed here is ignored.
			if (initialized) {
				ret = ResultCode.RESULT_OK;
			} else {
				// Keeps the application context, not the caller's Activity.
				this.appContext = context.getApplicationContext();
				this.creditCallback = creditCallback;
				accountProxy = new AccountProxy(context);
				authClient = AuthClient.getInstance();
				// The client's return code becomes this method's result; a non-zero code leaves
				// initialized false and the listener unregistered.
				ret = authClient.init(context, appId, appKey, key, logEnabled);
				if (ret == ResultCode.RESULT_OK) {
					authClient.addListener(authListener);
					this.appId = appId;
					initialized = true;

					// The startup log carries the UI version and client type, with a duration of
					// "0".
					JSONObject json = new JSONObject();
					json.put("uiver", UiLogConstants.UI_VERSION);
					json.put("type", authClient.getType() + "");

					LogManager.getInstance()
							.recordLog(UiLogConstants.UI_LOG_TYPE, 1, appId,
									"", "", "", "0", json.toString());

					ret = ResultCode.RESULT_OK;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

			// An Exception yields RESULT_EXCEPTION (8); an Error such as a missing native library
			// yields RESULT_ERROR (9).
			ret = ResultCode.RESULT_EXCEPTION;
		} catch (Error e) {
			e.printStackTrace();

			ret = ResultCode.RESULT_ERROR;
		}

		return ret;
	}

	/**
	 * 打开登录界面
	 * 
	 * @param activity
	 * @param callback
	 */
	public void startLogin(final Activity activity, final AuthCallback callback) {
		startLoginWithStyle(activity, null, callback);
	}

	/**
	 * 设置登录界面风格后打开登录界面
	 * 
	 * @param activity
	 * @param loginPageStyle
	 * @param callback
	 */
	public void startLoginWithStyle(final Activity activity,
			final LoginPageStyle loginPageStyle, final AuthCallback callback) {
		// The callback must be armed before the fragment opens so the outcome the fragment reports
		// has somewhere to go; appId is null if init has not succeeded.
		AuthCallbackProxy.begin(callback, OpreateType.PWD_LOGIN, appId);

		if (loginPageStyle != null) {
			final Bundle bundle = new Bundle();
			// The style travels as a Serializable under "extra_page_style"; without a style the
			// fragment is opened with no arguments.
			bundle.putSerializable("extra_page_style",
					loginPageStyle);
			FragmentNavigator
					.startFragmentWithArgs(activity, LoginFragment.class,
							bundle);
		} else {
			FragmentNavigator.startFragment(activity, LoginFragment.class);
		}
	}

	/**
	 * 打开短信登录界面
	 * 
	 * @param activity
	 * @param callback
	 */
	public void startSmsLogin(Activity activity, AuthCallback callback) {
		startSmsLoginWithStyle(activity, null, callback);
	}

	/**
	 * 设置短信登录界面风格后打开短信登录界面
	 * 
	 * @param activity
	 * @param smsLoginPageStyle
	 * @param callback
	 */
	public void startSmsLoginWithStyle(final Activity activity,
			final SmsLoginPageStyle smsLoginPageStyle,
			final AuthCallback callback) {
		AuthCallbackProxy.begin(callback, OpreateType.SMS_LOGIN, appId);

		if (smsLoginPageStyle != null) {
			final Bundle bundle = new Bundle();
			bundle.putSerializable("extra_page_style",
					smsLoginPageStyle);
			FragmentNavigator.startFragmentWithArgs(activity,
					SmsLoginFragment.class, bundle);
		} else {
			FragmentNavigator.startFragment(activity, SmsLoginFragment.class);
		}
	}

	/**
	 * 打开密码找回界面
	 * 
	 * @param activity
	 * @param callback
	 */
	public void startFindPassword(Activity activity, AuthCallback callback) {
		startFindPasswordWithStyle(activity, null, callback);
	}

	/**
	 * 设置密码找回界面风格后打开密码找回界面
	 * 
	 * @param activity
	 * @param findMyPasswordPageStyle
	 * @param callback
	 */
	public void startFindPasswordWithStyle(final Activity activity,
			final FindMyPasswordPageStyle findMyPasswordPageStyle,
			final AuthCallback callback) {
		AuthCallbackProxy.begin(callback, OpreateType.FIND_MY_PWD, appId);

		if (findMyPasswordPageStyle != null) {
			final Bundle bundle = new Bundle();
			bundle.putSerializable("extra_page_style",
					findMyPasswordPageStyle);
			FragmentNavigator.startFragmentWithArgs(activity,
					FindMyPasswordFragment.class, bundle);
		} else {
			FragmentNavigator.startFragment(activity,
					FindMyPasswordFragment.class);
		}
	}

	/**
	 * 打开密码修改界面
	 * 
	 * @param activity
	 * @param username
	 * @param callback
	 */
	public void startModifyPassword(Activity activity, String username,
			AuthCallback callback) {
		startModifyPasswordWithStyle(activity, null, username, callback);
	}

	/**
	 * 设置密码修改界面风格后打开密码修改界面
	 * 
	 * @param activity
	 * @param modifyPasswordPageStyle
	 * @param username
	 * @param callback
	 */
	public void startModifyPasswordWithStyle(Activity activity,
			ModifyPasswordPageStyle modifyPasswordPageStyle, String username,
			AuthCallback callback) {
		AuthCallbackProxy.begin(callback, OpreateType.MODIFY_PWD, appId);

		// The Bundle is built if either value is present, so the absent one is stored as null
		// under its key.
		if (modifyPasswordPageStyle != null || username != null) {
			final Bundle bundle = new Bundle();
			bundle.putSerializable("extra_page_style",
					modifyPasswordPageStyle);
			bundle.putString("extra_user", username);
			FragmentNavigator.startFragmentWithArgs(activity,
					ModifyPasswordFragment.class, bundle);
		} else {
			FragmentNavigator.startFragment(activity,
					ModifyPasswordFragment.class);
		}
	}

	/**
	 * 打开注册界面
	 * 
	 * @param activity
	 * @param callback
	 */
	public void startRegister(Activity activity, AuthCallback callback) {
		startRegisterWithStyle(activity, null, callback);
	}

	/**
	 * 设置注册界面风格后打开注册界面
	 * 
	 * @param activity
	 * @param registerPageStyle
	 * @param callback
	 */
	public void startRegisterWithStyle(final Activity activity,
			final RegisterPageStyle registerPageStyle,
			final AuthCallback callback) {
		AuthCallbackProxy.begin(callback, OpreateType.SMS_REGISTER, appId);

		if (registerPageStyle != null) {
			final Bundle bundle = new Bundle();
			bundle.putSerializable("extra_page_style",
					registerPageStyle);
			FragmentNavigator.startFragmentWithArgs(activity,
					RegisterFragment.class, bundle);
		} else {
			FragmentNavigator.startFragment(activity, RegisterFragment.class);
		}
	}

	/**
	 * 按UID和凭证打开二次验证界面
	 * 
	 * @param activity
	 * @param uid
	 * @param token
	 * @param nvs
	 * @param callback
	 */
	public void startNextVerify(final Activity activity, String uid,
			String token, ArrayList<AuthEvent.NextVerify> nvs,
			final AuthCallback callback) {
		startNextVerifyWithStyle(activity, uid, token, nvs, null, callback);
	}

	/**
	 * 按UID和凭证打开二次验证界面
	 * 
	 * @param activity
	 * @param uid
	 * @param token
	 * @param nvs
	 * @param nextVerifyPageStyle
	 * @param callback
	 */
	public void startNextVerifyWithStyle(final Activity activity, String uid,
			String token, ArrayList<AuthEvent.NextVerify> nvs,
			final NextVerifyPageStyle nextVerifyPageStyle,
			final AuthCallback callback) {
		AuthCallbackProxy.begin(callback, OpreateType.NEXT_VERIFY, appId);

		final Bundle bundle = new Bundle();

		// 1 marks the UID and credential path; startVerifyByPasswordWithStyle puts 0 here for the
		// username and password path.
		bundle.putInt("extra_login_type", 1);
		bundle.putString("extra_uid", uid);
		bundle.putString("extra_credit", token);
		// The list of verification strategies is passed as a Serializable ArrayList.
		bundle.putSerializable("extra_strategies", nvs);
		if (nextVerifyPageStyle != null) {
			bundle.putSerializable("extra_page_style",
					nextVerifyPageStyle);
		}
		FragmentNavigator.startFragmentWithArgs(activity, VerifyFragment.class,
				bundle);
	}

	/**
	 * 按用户名和密码打开二次验证界面
	 * 
	 * @param activity
	 * @param username
	 * @param password
	 * @param nvs
	 * @param callback
	 */
	public void startVerifyByPassword(final Activity activity,
			String username, String password,
			ArrayList<AuthEvent.NextVerify> nvs, final AuthCallback callback) {
		startVerifyByPasswordWithStyle(activity, username, password, nvs, null,
				callback);
	}

	/**
	 * 按用户名和密码打开二次验证界面
	 * 
	 * @param activity
	 * @param username
	 * @param password
	 * @param nvs
	 * @param nextVerifyPageStyle
	 * @param callback
	 */
	public void startVerifyByPasswordWithStyle(final Activity activity,
			String username, String password,
			ArrayList<AuthEvent.NextVerify> nvs,
			final NextVerifyPageStyle nextVerifyPageStyle,
			final AuthCallback callback) {
		AuthCallbackProxy.begin(callback, OpreateType.NEXT_VERIFY, appId);

		final Bundle bundle = new Bundle();

		bundle.putInt("extra_login_type", 0);
		bundle.putString("extra_username", username);
		// The password argument is stored exactly as given under this key.
		bundle.putString("extra_password_sha1", password);
		bundle.putSerializable("extra_strategies", nvs);
		if (nextVerifyPageStyle != null) {
			bundle.putSerializable("extra_page_style",
					nextVerifyPageStyle);
		}
		FragmentNavigator.startFragmentWithArgs(activity, VerifyFragment.class,
				bundle);
	}

	/**
	 * 设置整体界面风格
	 * 
	 * @param pageStyle
	 */
	public void setPageStyle(PageStyle pageStyle) {
		this.pageStyle = pageStyle;
	}

	/**
	 * 获取当前整体界面风格
	 */
	public PageStyle getPageStyle() {
		return pageStyle;
	}

	/**
	 * 设置自定义布局，传null时重置
	 * 
	 * @param layoutRes
	 * 
	 * @see {@link LayoutRes}
	 * @see #resetLayoutRes()
	 */
	public void setLayoutRes(LayoutRes layoutRes) {
		// Null restores a freshly constructed default LayoutRes instead of storing null, so
		// getLayoutRes does not return null.
		if (layoutRes == null) {
			resetLayoutRes();
		} else {
			this.layoutRes = layoutRes;
		}
	}

	/**
	 * 获取自定义布局结构体
	 * 
	 * @see {@link LayoutRes}
	 */
	public LayoutRes getLayoutRes() {
		return layoutRes;
	}

	/**
	 * 重置自定义布局
	 * 
	 * @see {@link LayoutRes}
	 */
	public void resetLayoutRes() {
		layoutRes = new LayoutRes();
	}

	/**
	 * 获取附加选项配置<br>
	 * 
	 * @see {@link InfoFlags}
	 * @see #setUiOptions(InfoFlags)
	 * @see #resetUiOptions()
	 */
	public InfoFlags getUiOptions() {
		return uiOptions;
	}

	/**
	 * 设置附加选项配置，传null时重置
	 * 
	 * @param uiOptions
	 * @see #getUiOptions()
	 * @see {@link InfoFlags}
	 */
	public void setUiOptions(InfoFlags uiOptions) {
		if (uiOptions == null) {
			// Like setLayoutRes, null is replaced by a default InfoFlags so getUiOptions does not
			// return null.
			this.uiOptions = new InfoFlags();
		} else {
			this.uiOptions = uiOptions;
		}
	}

	/**
	 * 重置附加选项配置
	 * 
	 * @see {@link InfoFlags}
	 * @see #setUiOptions(InfoFlags)
	 */
	public void resetUiOptions() {
		uiOptions = new InfoFlags();
	}

	/**
	 * 结束所有存活的activity
	 */
	public void finishAllActivities() {
		UdbAuthActivity.finishAll();
	}

	/**
	 * @return 返回帐号代理对象
	 */
	public AccountProxy getAccountProxy() {
		return accountProxy;
	}

	/**
	 * 添加Auth监听器
	 * 
	 * @param listener
	 * @see #removeListener(AuthListener)
	 */
	public void addListener(AuthListener listener) {
		// Before a successful init authClient is null and the listener is not added, with no error
		// reported.
		if (authClient != null) {
			authClient.addListener(listener);
		}
	}

	/**
	 * 注销Auth监听器
	 * 
	 * @param listener
	 * @see #addListener(AuthListener)
	 */
	public void removeListener(AuthListener listener) {
		if (authClient != null) {
			authClient.removeListener(listener);
		}
	}

	/**
	 * @param req
	 * 
	 * @return 业务方自己发送Auth请求
	 */
	public int sendRequest(AuthRequest.AuthBaseReq req) {
		// 未初始化时返回-43
		return (authClient != null) ? authClient.sendRequest(req)
				: -43;
	}

	/**
	 * @param req
	 * 
	 * @return 业务方自己尝试发送Auth请求
	 */
	public boolean trySendRequest(AuthRequest.AuthBaseReq req) {
		// Returns false before init, without sending anything.
		return (authClient != null) && authClient.trySendRequest(req);
	}

	/**
	 * @param uid
	 * @param credit
	 * 
	 * @return 封装好的一键登录
	 */
	public int creditLogin(String uid, String credit,
			LoginCallback loginCallback) {
		// Replaces any earlier callback and context, so only the newest credit login's result is
		// delivered; events for an older request no longer match.
		this.loginCallback = loginCallback;
		// The current millisecond clock as text, e.g. 123456 becomes "123456", identifies this
		// request in the returned events.
		pendingContext = Long.toString(System.currentTimeMillis());
		AuthRequest.AuthBaseReq req = new AuthRequest.CreditLoginReq(uid, credit, 0, null,
				pendingContext);
		// Returns the client's result, or -43 when init has not succeeded.
		return sendRequest(req);
	}

	/**
	 * 取消当前验证流程
	 */
	public void cancelVerify() {
		// AuthCallbackProxy.onCancel calls this when a second verification flow is cancelled.
		if (authClient != null) {
			authClient.cancelVerify();
		}
	}

	protected String getAppId() {
		return appId;
	}

	/**
	 * Registered with AuthClient by init; the kick-off and access point failure events are ignored
	 * here.
	 */
	private AuthListener authListener = new AuthListener() {
		@Override
		public void onKickOff(int clientType, String message) {
		}

		@Override
		public void onLoginAPFalied(int errorCode) {
		}

		@Override
		public void onAuthRes(AuthEvent.AuthBaseEvent event) {
			// Credit renewals are forwarded whether or not a credit login is pending.
			if (event instanceof AuthEvent.CreditRenewEvent) {
				AuthEvent.CreditRenewEvent creditEvent = (AuthEvent.CreditRenewEvent) event;
				if (creditCallback != null) {
					creditCallback.onCreditRefresh(creditEvent);
				}
			} else if (pendingContext != null && loginCallback != null
					&& (event instanceof AuthEvent.TimeoutEvent)) {
				AuthEvent.TimeoutEvent loginEvent = (AuthEvent.TimeoutEvent) event;
				// Only the event whose context equals the pending one counts; clearing
				// pendingContext first means a second event with the same context is ignored.
				if (pendingContext.equals(loginEvent.context)) {
					pendingContext = null;
					loginCallback.onTimeout();
				}
			} else if (pendingContext != null && loginCallback != null
					&& (event instanceof AuthEvent.LoginEvent)) {
				// A LoginEvent is handled like a timeout: matched by context, then delivered once
				// through onResult.
				AuthEvent.LoginEvent loginEvent = (AuthEvent.LoginEvent) event;
				if (pendingContext.equals(loginEvent.context)) {
					pendingContext = null;
					loginCallback.onResult(loginEvent);
				}
			}
		}
	};
}
