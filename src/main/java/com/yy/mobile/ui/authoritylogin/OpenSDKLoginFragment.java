/*
 * Password login form for a login request from another app, shown inside the activity that hosts
 * it. Edits to either field decide whether the login button is enabled. The button starts
 * dosdkLogin, which records the chosen online state in ModelStore, calls the auth core and shows a
 * loading cover with a 10 second timeout. Auth core events come back through the CoreEvent
 * handlers: success clears the timeout, sets result 102 and opens the authorized login screen with
 * the same argument bundle, while failure hides the cover and refreshes the status text. A detail
 * user info reply for the current account updates its icon URL and saves it as the last login
 * account.
 */
package com.yy.mobile.ui.authoritylogin;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginStateType;
import com.yy.mobile.bizmodel.login.LoginType;
import com.yy.mobile.bizmodel.login.ThirdType;
import com.yy.mobile.bizmodel.login.CurrentAccount;
import com.yy.mobile.bizmodel.login.LoginHelper;
import com.yy.mobile.model.action.UpdateCurrentAccountAction;
import com.yy.mobile.model.store.ModelStore;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.ActivityUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.pref.PrefsHelper;
import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.user.UserInfoManager;
import com.garvato.core.auth.AuthCoreImpl;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.auth.AccountConverter;
import com.garvato.core.CoreManager;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserInfo;

public class OpenSDKLoginFragment extends BaseFragment {

    private String TAG = "OpenSDKLoginFragment";

    private EditText mAccount;
    private EditText mPassword;

    /**
     * Argument bundle from newInstance, read in onCreate and passed on unchanged to the next
     * screen when login succeeds.
     */
    private Bundle bundle;

    private TextView mLoginButton;

    private ProgressBar mLoginBar;
    private RelativeLayout mLoginCover;
    /**
     * True between showLoadingProgressbar and hideLoadingProgressBar, so a second hide call does
     * nothing.
     */
    private boolean isShowLoadingProgressbar;

    /**
     * Real password kept while the field only shows FAKE_PASSWORD; showPassword sets it and
     * dosdkLogin reads it.
     */
    private String mActualPass = null;

    private TextView mLoginStatus;
    private TextView mLoginTxt;
    /**
     * Timeout in milliseconds, 10 * 1000 = 10000, so the cover waits 10 seconds for a login
     * result.
     */
    private final static int mTimeOut = 10 * 1000;

    /**
     * Set by setOnlineState just before each login and passed to the auth core with the
     * credentials.
     */
    private UserInfo.OnlineState onlineState;

    /**
     * Passwords longer than this, so 21 characters or more, are not shown; the field gets
     * FAKE_PASSWORD instead.
     */
    private final static int MAX_REMARK_LENGTH = 20;
    private final static String FAKE_PASSWORD = "00011178";


    /**
     * Posted by showLoadingProgressbar. It runs only if onLoginSucceed or hideLoadingProgressBar
     * has not removed it first. It then shows a timeout toast, hides the cover and cancels the
     * pending login in the auth core.
     */
    private Runnable processProgressTimeoutTask = new Runnable() {
        @Override
        public void run() {
            Logger.info(this, "login timeout");
            Toast.makeText(getActivity(), R.string.str_login_timeout, Toast.LENGTH_LONG).show();
            hideLoadingProgressBar();
            AuthCoreImpl.get().cancelLogin();
        }
    };


    /**
     * Attaches the caller's bundle as arguments so onCreate can read it back, also after the
     * framework recreates the fragment.
     */
    public static OpenSDKLoginFragment newInstance(Bundle bundle) {
        OpenSDKLoginFragment openSDKLoginFragment = new OpenSDKLoginFragment();
        openSDKLoginFragment.setArguments(bundle);
        return openSDKLoginFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_authority_login, container, false);
        initView(view);
        return view;
    }


    /**
     * Takes the form fields from the fragment's own view, but the progress bar, its text and the
     * cover from the activity, so the activity layout must already hold those ids when this runs.
     */
    private void initView(View view) {
        mAccount = (EditText) view.findViewById(R.id.sdk_EdtAccount);
        mPassword = (EditText) view.findViewById(R.id.sdk_EdtPassword);
        mLoginButton = (TextView) view.findViewById(R.id.sdk_btn_login);
        mLoginStatus = (TextView) view.findViewById(R.id.sdk_ogin_status);
        mLoginBar = (ProgressBar) getActivity().findViewById(R.id.sdk_loading_progress);
        mLoginTxt = (TextView) getActivity().findViewById(R.id.sdk_login_text);
        mLoginCover = (RelativeLayout) getActivity().findViewById(R.id.sdk_loign_cover);

        mAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any account edit empties the password field, which also fires the password
                // watcher. A password typed for an earlier account is cleared rather than kept.
                mPassword.setText("");
                changeButtonState();
            }
        });

        mAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAccount.setCursorVisible(true);
            }
        });

        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeButtonState();
            }
        });

        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the non-empty check from changeButtonState, so a click while either
                // field is empty does nothing.
                if (mAccount.getText().toString().length() > 0 && mPassword.getText().toString().length() > 0) {
                    dosdkLogin();
                }
            }
        });
    }


    /**
     * Enables the button only when both fields have text. For example, account "abc" with an empty
     * password gives grey text, the disabled background and a button that cannot be clicked.
     */
    private void  changeButtonState() {
        if (mAccount.getText().toString().length() > 0 && mPassword.getText().toString().length() > 0) {
            mLoginButton.setTextColor(Color.BLACK);
            mLoginButton.setBackgroundResource(R.drawable.bg_preview_btn_selector);
            mLoginButton.setClickable(true);
        } else {
            mLoginButton.setTextColor(getResources().getColor(R.color.btn_grey_text_color));
            mLoginButton.setBackgroundResource(R.drawable.btn_dis_corner);
            mLoginButton.setClickable(false);
        }
    }

    public String getUserName() {
        return mAccount.getText().toString();
    }

    public void setUserName(String userName) {
        mAccount.setText(userName);
    }

    public String getPassword() {
        return mPassword.getText().toString();
    }

    public void setPassword(String password) {
        // A null or short password is set as is; a 25-character password is replaced by
        // FAKE_PASSWORD in the field.
        if (null != password && password.length() > MAX_REMARK_LENGTH) {
            mPassword.setText(FAKE_PASSWORD);
        } else {
            mPassword.setText(password);
        }
    }

    /**
     * 登录
     */
    public void dosdkLogin() {
        Logger.info(TAG, "doLogin");
        ActivityUtils.hideSoftInput(getActivity());
        // Login goes ahead only when checkNetToast returns true; otherwise no request is sent and
        // no cover appears.
        boolean netFlag = checkNetToast();
        if (netFlag) {
            String userName = getUserName();
            String pass;
            // 输入框仍为假密码时使用缓存的真实密码
            if(!StringUtils2.isNullOrEmpty(mActualPass) && FAKE_PASSWORD.equals(getPassword())){
                pass = mActualPass;
            }else {
                pass = getPassword();
            }

            // Runs before the login call, so the store already holds the chosen online state when
            // the auth core starts.
            setOnlineState();
            CoreManager.getCore(IAuthCore.class).login(userName, pass, LoginType.Passport, onlineState);
            // The cover and timeout start after the login call; the result arrives later through
            // onLoginSucceed or onLoginFail.
            showLoadingProgressbar();
        }
    }


    /**
     * Shows the password, masked when it is longer than MAX_REMARK_LENGTH. It always caches the
     * unmasked value in mActualPass, so dosdkLogin can send it while the mask is displayed.
     */
    private void showPassword(String password) {
        if (null != password && password.length() > MAX_REMARK_LENGTH) {
            setPassword(FAKE_PASSWORD);
        } else {
            setPassword(password);
        }
        mActualPass = password;
    }

    private void setOnlineState() {
        // The invisible preference defaults to false, so with no stored setting the login state is
        // Online.
        if (PrefsHelper.instance().getBoolean("PRE_INVISIBLE_LOGIN_SETTING", false)) {
            onlineState = UserInfo.OnlineState.Invisible;
        } else {
            onlineState = UserInfo.OnlineState.Online;
        }
        // Copies the current account with only the online state changed and dispatches it to
        // ModelStore.
        CurrentAccount.CurrentAccountBuilder builder = new CurrentAccount.CurrentAccountBuilder(getCurrentAccount());
        builder.setOnlineState(onlineState);
        ModelStore.INSTANCE.dispatch(new UpdateCurrentAccountAction(builder.build()));
    }


    @Override
    public LoginStateType getLoginState() {
        return super.getLoginState();
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginStateChange(LoginStateType state) {
        checkLoginState();
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginSucceed(long uid) {
        Logger.debug(TAG, "onLoginSucceed, uid = " + uid);
        // The detail info is requested only when the stored account has no icon URL; the reply is
        // handled in onRequestDetailUserInfo.
        if (TextUtils.isEmpty(getCurrentAccount().iconUrl)) {
            CoreManager.getCore(UserInfoManager.class).requestDetailUserInfo(uid, false);
        }
        // Removes the pending timeout so it cannot fire after this screen closes.
        getHandler().removeCallbacks(processProgressTimeoutTask);
        // Result code 102 is set on this activity before it opens the next screen and finishes.
        getActivity().setResult(102);
        NavigationUtils.toAuthoritiedLoginActivity(getActivity(), bundle);
        getActivity().finish();
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginFail(CoreError error, ThirdType thirdType) {
        Logger.info(TAG, "onLoginFailed " + error.code);
        // Hiding the cover also removes the timeout; the status text then shows the current login
        // state.
        hideLoadingProgressBar();
        checkLoginState();
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogout() {
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onKickOff(byte[] contentBytes, int kickoffReason) {
    }


    private void checkLoginState() {
        LoginStateType stateType = LoginHelper.getLoginState();
        setLoginStatusText(stateType);
    }

    public void setLoginStatusText(LoginStateType loginStatus) {
        // Any state not listed here leaves the status text unchanged.
        switch (loginStatus) {
            case Connecting:
                mLoginStatus.setText(getText(R.string.str_connect_retry_gentle));
                break;
            case Disconnect:
                mLoginStatus.setText(getText(R.string.str_conn_unready));
                break;
            case Failed:
                mLoginStatus.setText(getText(R.string.str_auto_login_fail_msg));
                break;
            case Logined:
                mLoginStatus.setText(getText(R.string.str_login_yet));
                break;
            case Logining:
                mLoginStatus.setText(getText(R.string.str_login_gentle));
                break;
            case NotLogin:
                mLoginStatus.setText(getText(R.string.str_not_login_yet));
                break;
        }
    }


    public void hideLoadingProgressBar() {
        // Does nothing unless the cover is showing. Otherwise it removes the timeout and hides the
        // cover, bar and text together.
        if (isShowLoadingProgressbar) {
            getHandler().removeCallbacks(processProgressTimeoutTask);
            isShowLoadingProgressbar = false;
            mLoginCover.setVisibility(View.GONE);
            mLoginBar.setVisibility(View.GONE);
            mLoginTxt.setVisibility(View.GONE);
        }
    }


    public void showLoadingProgressbar() {
        // The flag is set first, so the later hideLoadingProgressBar call, including the one the
        // timeout makes, will act.
        isShowLoadingProgressbar = true;
        mLoginBar.setVisibility(View.VISIBLE);
        mLoginTxt.setVisibility(View.VISIBLE);
        mLoginCover.setVisibility(View.VISIBLE);
        getHandler().postDelayed(processProgressTimeoutTask, mTimeOut);
    }

    private CurrentAccount getCurrentAccount() {
        // Reads the global ModelStore state on every call, so each call sees updates dispatched in
        // between.
        return ModelStore.INSTANCE.getState().getCurrentAccount();
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestDetailUserInfo(final long uid, final UserInfo info, boolean onlyFromServer, CoreError error) {
        // Errors are only logged. A null info with no error is logged and ignored.
        if (error == null) {
            if (info == null) {
                Logger.info(TAG, "onRequestDetailUserInfo with null!");
                return;
            }
            // Only a reply for the logged-in account changes anything; replies for other uids are
            // ignored.
            if (getCurrentAccount() != null && uid == getCurrentAccount().userId) {
                UserInfo userInfo = info;
                CurrentAccount.CurrentAccountBuilder builder = new CurrentAccount.CurrentAccountBuilder(getCurrentAccount());
                // With iconIndex 0 the 100x100 icon URL from the reply is used. Any other index
                // builds the URL through FaceHelper from that index.
                if (userInfo.iconIndex == 0) {
                    builder.setIconUrl(userInfo.iconUrl_100_100);
                } else {
                    builder.setIconUrl(FaceHelper.getFaceUrl("", userInfo.iconIndex));
                }
                ModelStore.INSTANCE.dispatch(new UpdateCurrentAccountAction(builder.build()));
                // Reads the account back from the store after the dispatch, so the saved last
                // login account includes the new icon URL.
                AuthCoreImpl.get().saveLastLoginAccount(AccountConverter.convert(getCurrentAccount()));
            }
        } else {
            Logger.info(TAG, "onRequestDetailUserInfo with code:" + error.code);
        }
    }
}
