/*
 * Drives a login screen through the ILoginView it is given, for password login and for third-party
 * authorization through ShareApi. Account data lives in HostStateStore: methods read the current
 * account and the logged-in account list from its state and change them only by dispatching
 * UpdateCurrentAccountAction or UpdateLoggedInAccountListAction. The constructor registers the
 * presenter with CoreManager3 so that its @CoreEvent methods get auth callbacks. start()
 * subscribes to the store and fills in a default account, onResume() refreshes the account list,
 * and onDestroy() must undo the registration, the subscription and the inner helpers. Both login
 * paths compute mPresence through setOnlineState() before calling AuthCoreImpl.
 */
package com.yy.mobile.ui.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginAccount;
import com.yy.mobile.bizmodel.login.LoginStateType;
import com.yy.mobile.bizmodel.login.LoginType;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.bizmodel.login.ThirdType;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.model.action.UpdateCurrentAccountAction;
import com.yy.mobile.model.action.UpdateLoggedInAccountListAction;
import com.yy.mobile.model.ActionState;
import com.yy.mobile.model.store.HostState;
import com.yy.mobile.model.store.HostStateStore;
import com.yy.mobile.share.BasePlatform;
import com.yy.mobile.share.BasePlatformActionListener;
import com.yy.mobile.share.ShareApi;
import com.yy.mobile.share.SharePlatform;
import com.yy.mobile.ui.login.xiaomi.XiaoMiAuthModule;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.Logger;
import com.yy.mobile.util.CommonUtils;
import com.yy.mobile.util.NetworkHelper;
import com.yy.mobile.util.StringHelper;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.pref.AppPreferences;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.auth.AccountConverter;
import com.garvato.core.auth.AccountInfo;
import com.garvato.core.auth.AuthCoreImpl;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.auth.LastLoginAccountInfo;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.statistic.StatisticClient;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserInfoManager;
import com.garvato.core.user.UserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 功能：包括两种登录方式：
 * 1、账号+密码
 * 2、第三方登录方式：新浪、qq、微信、小米
 */
public class LoginPresenter implements IAccountSelector {

    static final String TAG = "LoginPresenter";

    public static final int MAX_REMARK_LENGTH = 20;
    /**
     * Put into the password field by showPassword in place of a stored password longer than 20
     * characters; when the field still holds exactly this text, doLogin sends mActualPass instead.
     */
    public static final String FAKE_PASSWORD = "00011178";
    /**
     * Set to true by setYYNumber when a real number is given; start()'s subscription then skips
     * auto-filling, so the number written into the user-name field is not overwritten.
     */
    private boolean isSetPhoneNumber = false;
    private final ILoginView mLoginView;

    /**
     * Raised by sendReqQueryIcon and lowered once QueryUserInfo handles a matching reply, so a
     * detail-info reply that was not requested here leaves the current account unchanged.
     */
    private boolean isGotoReqUserImage = false;

    /**
     * -1 means no number was passed; the value comes from the "key_yy_number" argument and is
     * applied again on every onResume.
     */
    private long mYYNumber = -1;
    /**
     * Login timeout in milliseconds: 30000 from construction, raised to 46000 once
     * thirdPartyAuthorize runs with the network up.
     */
    private long mTimeOut;
    /**
     * Presence sent with each login call; setOnlineState recomputes it from preferences just
     * before every login.
     */
    private UserInfo.OnlineState mPresence;
    /**
     * Real password last given to showPassword, which can differ from the field text when that
     * text is FAKE_PASSWORD.
     */
    private String mActualPass = null;
    private final ThirdPartyAuthorizeHelper mThirdPartyAuthorizeHelper;
    private QueryUserInfo queryUserInfo;
    private Disposable mUpdateLoggedInAccountListActionSubscriber;

    /**
     * isClickWechat is set when WECHAT authorization starts and isWechatLoginComplete when
     * onComplete sees WECHAT; onResume reads the pair to learn whether the user came back without
     * finishing, then clears both.
     */
    private boolean isClickWechat;
    private boolean isWechatLoginComplete;

    public LoginPresenter(@NonNull ILoginView view, Bundle args) {
        this.mLoginView = view;
        this.mTimeOut = 30 * 1000;

        // 提取传递过来的参数。
        if (args != null) {
            this.mYYNumber = args.getLong("key_yy_number", -1);
        }
        // Needed for the @CoreEvent methods to be called; onDestroy unregisters, so each presenter
        // must reach onDestroy.
        CoreManager3.register(this);

        mThirdPartyAuthorizeHelper = new ThirdPartyAuthorizeHelper();
    }

    public void start() {
        // Disposing any earlier subscription first stops repeated start() calls from stacking
        // several listeners.
        if (mUpdateLoggedInAccountListActionSubscriber != null) {
            mUpdateLoggedInAccountListActionSubscriber.dispose();
        }
        // Waits for the first list update that leaves a non-empty list in the store while no
        // number is preset; firstOrError ends the stream after that one event, so later list
        // updates never auto-fill again.
        mUpdateLoggedInAccountListActionSubscriber = HostStateStore.INSTANCE.observeState()
                .filter(new Predicate<ActionState<HostState>>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull ActionState<HostState> hostStateActionState) throws Exception {
                        // The list is read from the store's current state, not from the action
                        // payload.
                        return UpdateLoggedInAccountListAction.class.equals(hostStateActionState.action.getClass()) &&
                                getAccounts() != null && getAccounts().size() > 0
                                && !isSetPhoneNumber();
                    }
                }).firstOrError().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ActionState<HostState>>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull ActionState<HostState> hostStateActionState) throws Exception {
                        // 如果当前正在进行登录操作则不修改用户名和密码输入框内容，否则填充第一个账户
                        if (!mLoginView.isLoading() && TextUtils.isEmpty(mLoginView.getUserName()) && TextUtils.isEmpty(mLoginView.getPassword())) {
                            fillAccountInfo(getAccounts().get(0));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        // Also reached when the stream ends with no matching event, which
                        // firstOrError reports as an error.
                        LogFacade.exception(TAG, "UpdateLoggedInAccountListAction", throwable);
                    }
                });

        // Runs straight away, so the last logged-out account can show before any account list
        // arrives.
        setupDefaultAccount();
    }

    @CoreEvent(value = IAuthClient.class)
    public void onGetBackPwdSuccess() {
        LogFacade.info(TAG, "onGetBackPwdSuccess");
    }

    @CoreEvent(value = IAuthClient.class)
    public void onShowLoadingProgressbar() {
        // Lets the auth core show this view's loading indicator through the CoreManager3
        // registration.
        mLoginView.showLoadingProgressbar();
    }

    @CoreEvent(value = IAuthClient.class)
    public void onHideLoadingProgressbar() {
        mLoginView.hideLoadingProgressBar();
    }

    public boolean isSetPhoneNumber() {
        return isSetPhoneNumber;
    }

    /**
     * Finds the first stored account whose name equals newName exactly and fills the password and
     * portrait without rewriting the user-name field, so text the user typed stays; newName must
     * be non-null because equals is called on it.
     */
    public void updateAccountList(String newName) {
        LogFacade.debug(TAG, "updateAccountList, newName: %s", newName);

        if (getState().getAccounts() == null) return;

        for (LoginAccount accountInfo : getState().getAccounts()) {
            if (newName.equals(accountInfo.name)) {
                fillAccountInfo(accountInfo, false);
                break;
            }
        }
    }

    /**
     * Drops third-party entries from the passed list itself, then sends the rest to the store as
     * LoginAccounts. Only when a last-login record with an icon exists is every entry's loginType
     * reset to None and that icon copied onto the entry with the same userId; otherwise entries go
     * through unchanged.
     */
    public void onAllAccountsUpdated(List<AccountInfo> receiverAccounts) {
        LogFacade.debug(TAG, "onAllAccountsUpdated, accounts count: %d", receiverAccounts.size());
        List<AccountInfo> receiverAccounts$ = remove3rdAccount(receiverAccounts);
        AccountInfo lastLoginAccount = AuthCoreImpl.get().getLastLoginAccount();

        if (lastLoginAccount != null && !TextUtils.isEmpty(lastLoginAccount.iconUrl)) {
            for (AccountInfo loginAccount : receiverAccounts$) {
                loginAccount.loginType = LoginType.None;
                // 填充用户图像
                if (loginAccount.userId == lastLoginAccount.userId) {
                    loginAccount.iconUrl = lastLoginAccount.iconUrl;
                }
            }
        }
        HostStateStore.INSTANCE.dispatch(new UpdateLoggedInAccountListAction(AccountConverter.toLoginAccounts(receiverAccounts$)));
    }

    @Override
    public void selectAccount(int index) {
        LogFacade.debug(TAG, "selectAccount, index: %d", index);

        // Indices at or beyond the list size are ignored, and so is a missing list.
        if(getAccounts() == null || index >= getAccounts().size()) {
            return;
        }

        LoginAccount loginAccount = getAccounts().get(index);

        if (loginAccount == null) return;

        mLoginView.hideIME();

        if (!NetworkHelper.isNetworkAvailable(mLoginView.getContext())) {
            NetworkHelper.showDefaultNetworkErrorDialog(mLoginView.getContext());
        } else {
            mLoginView.setUserName(loginAccount.name);
            // Writes the stored password directly rather than through showPassword, so the field
            // holds the full value and mActualPass is left as it was.
            mLoginView.setPassword(loginAccount.encryptedPassword);
            mLoginView.setUserPortrait(loginAccount.iconUrl);
            LogFacade.debug(TAG, "login with username: %s", loginAccount.name);
            if (!StringHelper.isNullOrEmpty(loginAccount.encryptedPassword)) {
                mLoginView.showLoadingProgressbar();
                // Dispatched before doLogin, so doLogin's name and password comparison checks the
                // fields against this account.
                HostStateStore.INSTANCE.dispatch(new UpdateCurrentAccountAction(loginAccount));
                doLogin();
            }
        }
    }

    /**
     * Sorts the list in place, newest loginTime first, then keeps the first entry for each userId,
     * so the latest login of a user wins. Example: (uid 1, time 5), (uid 2, time 9), (uid 1, time
     * 7) sort to 9, 7, 5 and give [uid 2 at 9, uid 1 at 7]. A null list or one with fewer than two
     * entries is returned as it was passed.
     */
    private List<AccountInfo> sortAndRemoveDuplicate(List<AccountInfo> accounts) {
        if (accounts != null && accounts.size() > 1) {
            Collections.sort(accounts, new Comparator<AccountInfo>() {
                @Override
                public int compare(AccountInfo o1, AccountInfo o2) {
                    if (o1.loginTime > o2.loginTime) {
                        return -1;
                    } else if (o1.loginTime < o2.loginTime) {
                        return 1;
                    }
                    return 0;
                }
            });

            List<AccountInfo> results = new ArrayList<AccountInfo>();
            for (AccountInfo currentAccount : accounts) {
                if (!containsUserId(results, currentAccount)) {
                    results.add(currentAccount);
                }
            }
            return results;
        } else {
            return accounts;
        }
    }

    /**
     * Linear scan that matches on userId only; other fields may differ.
     */
    public boolean containsUserId(List<AccountInfo> accounts, AccountInfo targetAccount) {
        for (AccountInfo account : accounts) {
            if (account.userId == targetAccount.userId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes an account everywhere it is held: the auth core's saved accounts, the last-login
     * record when the user matches, the view when its user name matches, the current account when
     * its name or passport matches the current name, and the store's list.
     */
    void removeAccount(@NonNull LoginAccount account) {
        AuthCoreImpl.get().deleteAccount(AccountConverter.toAccountInfo(account));

        LastLoginAccountInfo lastLoginAccount = AuthCoreImpl.get().getLastLoginAccount();
        if (lastLoginAccount != null && account.userId == lastLoginAccount.userId) {
            AuthCoreImpl.get().clearLastLoginAccount();
        }

        String userName = mLoginView.getUserName();
        if (StringHelper.isEqualMaybeIgnoreCase(account.name, userName, false)) {
            mLoginView.showEmptyAccount();
        }
        LoginAccount currentAccount = getState().getCurrentAccount();

        if(currentAccount != null) {
            String currentName = currentAccount.name;
            if (StringHelper.isEqualMaybeIgnoreCase(account.name, currentName, false)
                    || StringHelper.isEqualMaybeIgnoreCase(account.passport, currentName, false)) {
                // Cancels an active session before the current account is cleared, so no login
                // stays tied to a removed account.
                if (LoginUtil.isLogined()) {
                    AuthCoreImpl.get().cancelLogin();
                }
                HostStateStore.INSTANCE.dispatch(new UpdateCurrentAccountAction(null));
            }
        }

        if(getAccounts() != null) {
            // Copies the list before removing, so the list in the current state is not changed in
            // place; removal goes by LoginAccount.equals and takes out at most one entry.
            List<LoginAccount> newAccounts = new ArrayList<LoginAccount>(getAccounts());
            newAccounts.remove(account);
            HostStateStore.INSTANCE.dispatch(new UpdateLoggedInAccountListAction(newAccounts));
        }
    }

    /**
     * Removes every entry that has a non-empty thirdPartyToken, using the iterator so removal
     * during the loop does not throw ConcurrentModificationException. The caller's list is changed
     * and returned, and null comes back as null.
     */
    private List<AccountInfo> remove3rdAccount(List<AccountInfo> accounts) {
        if (accounts != null) {
            Iterator<AccountInfo> it = accounts.iterator();
            while (it.hasNext()) {
                AccountInfo info = it.next();
                if (!TextUtils.isEmpty(info.thirdPartyToken)) {
                    it.remove();
                }
            }
        }
        return accounts;
    }

    /**
     * 功能，获取登录超时参数。
     */
    public long getTimeOut() {
        return mTimeOut;
    }

    /**
     * 功能：去注册页面。
     */
    public void navToRegister() {
        CoreManager2.getCore(StatisticClient.class).reportEvent(LoginUtil.getCurrentUserId(), "51405", "0009");  // 跳转到注册页面，上报个数
        NavigationUtils.toMobilePhoneNumLoginActivity(mLoginView.getContext());
    }

    /**
     * 功能：获取第三方的信息。
     */
    private void getThirdPartyUserInfo() {
        // A current account is required, because its thirdPartyType picks the platform whose
        // profile is fetched.
        LoginAccount account = getState().getCurrentAccount();
        if (account == null) {
            LogFacade.error(TAG, "getThirdPartyUserInfo, current account is null");
            return;
        }
        SharePlatform sharePlatform = null;
        ShareApi mShareApi = CoreApiManager.getInstance().getApi(ShareApi.class);
        if (mShareApi == null) {
            LogFacade.error("share", "shareapi is null");
            return;
        }
        switch (account.thirdPartyType) {
            case QQ:
                sharePlatform = SharePlatform.QQ;
                break;
            case WECHAT:
                sharePlatform = SharePlatform.Wechat;
                break;
            case SINA:
                sharePlatform = SharePlatform.Sina_Weibo;
                break;
            case MI:
                // MI accounts sync through their own module and skip ShareApi.showUser.
                XiaoMiAuthModule.instance().syncUserInfo();
                return;
            default:
                Logger.warn(TAG, "getThirdPartyUserInfo, wrong thirdType = " + account.thirdPartyType);
                return;
        }
        LogFacade.info(this, "getThirdPartyUserInfo");
        // The listener gets the application context plus the account's userId and thirdPartyType,
        // so the result is tied to the account read at the start of this call.
        mShareApi.showUser(mLoginView.getContext(), sharePlatform, new ThirdPartyUserInfoListener(AppConfig.getInstance().getContext(), account.userId, account.thirdPartyType));

    }

    /**
     * 功能：第三方授权登录。
     */
    public void thirdPartyAuthorize(ThirdType type) {
        // Starts third-party login for the given type once the network is available; the mapping
        // to the auth core's type uses valueOf, so the two enums must share constant names or
        // IllegalArgumentException is thrown.
        mLoginView.hideIME();

        if (!NetworkHelper.isNetworkAvailable(mLoginView.getContext())) {
            mLoginView.checkNetToast();
        } else {
            // Saves the type in the auth core before authorizing;
            // ThirdPartyAuthorizeHelper.onComplete reads the current type through
            // LoginUtil.getCurrentThirdType.
            AuthCoreImpl.get().setThirdPartyLoginType(IAuthCore.ThirdType.valueOf(type.name()));

            SharePlatform platform = null;

            // Clears any password left from a password-based account, because third-party login
            // does not use it.
            mLoginView.setPassword("");

            if (type.equals(ThirdType.QQ)) {
                platform = SharePlatform.QQ;
            } else if (type.equals(ThirdType.SINA)) {
                platform = SharePlatform.Sina_Weibo;
            } else if (type.equals(ThirdType.WECHAT)) {
                LogFacade.info(TAG, "------wechat login-----");
                isClickWechat = true;
                platform = SharePlatform.Wechat;
            } else if (type.equals(ThirdType.MI)) {
                // MI opens a separate activity and leaves platform null, so no authorize call is
                // made and no progress bar is shown here.
                NavigationUtils.toXiaoMiThirdPartyLoginActivity(mLoginView.getContext());
            }

            if (platform != null) {
                mThirdPartyAuthorizeHelper.authorize(platform);
                mLoginView.showLoadingProgressbar();
            }

            // Set on every branch once the network check passes, MI included.
            mTimeOut = 46 * 1000;
        }
    }

    public void onResume() {

        // The user came back after choosing WECHAT but onComplete never arrived, for example after
        // backing out of the other app, so the spinner shown by thirdPartyAuthorize is removed.
        if (isClickWechat && !isWechatLoginComplete) {
            mLoginView.hideLoadingProgressBar();
        }
        isClickWechat = false;
        isWechatLoginComplete = false;

        // 当前没有在登录中
        if (!mLoginView.isLoading()) {
            //无论如何都尝试填充上次登出的账号
            setupDefaultAccount();
        }

        //每次页面显示都重新获取所有账号
        AuthCoreImpl.get().requestAllAccounts();
        // Applies the preset number again after setupDefaultAccount, so the number wins over a
        // refilled default account.
        setYYNumber(mYYNumber);
    }

    public void onDestroy() {
        LogFacade.debug(TAG, "onDestroy");
        // Stops the helper's error and cancel handling and clears its ShareApi listener before the
        // view goes away.
        if (mThirdPartyAuthorizeHelper != null) {
            mThirdPartyAuthorizeHelper.terminate();
        }

        if (queryUserInfo != null) {
            // Unregisters any pending QueryUserInfo so a late reply does not touch a destroyed
            // view.
            queryUserInfo.destroy();
        }

        if (mUpdateLoggedInAccountListActionSubscriber != null) {
            mUpdateLoggedInAccountListActionSubscriber.dispose();
            mUpdateLoggedInAccountListActionSubscriber = null;
        }

        // Pairs with the registration in the constructor.
        CoreManager3.unregister(this);

    }

    /**
     * 功能：登录某个账户。
     */
    public void doLogin() {
        LogFacade.info(TAG, "doLogin");
        CoreManager2.getCore(StatisticClient.class).reportEvent(LoginUtil.getCurrentUserId(), "51405", "0001"); // 登录按钮点击统计
        mLoginView.hideIME();

        if (mLoginView.checkNetToast()) {
            // Stops auto-fill from a later list update from replacing the fields while this login
            // is in progress.
            if (mUpdateLoggedInAccountListActionSubscriber != null) {
                mUpdateLoggedInAccountListActionSubscriber.dispose();
            }

            if (LoginUtil.isLogined()) {
                AuthCoreImpl.get().cancelLogin();
            } else {
                String userName;
                String pwd;
                userName = mLoginView.getUserName();
                String currentPwd = mLoginView.getPassword();
                if (!StringHelper.isNullOrEmpty(mActualPass) && FAKE_PASSWORD.equals(currentPwd)) {
                    pwd = mActualPass;
                } else {
                    pwd = currentPwd;
                }
                // Computes mPresence and writes it into the current account before either login
                // call reads it.
                setOnlineState();

                LogFacade.debug(this, getCurrentAccount() + " name = " + userName);
                // 不需要重新登录
                if (getCurrentAccount() != null && userName.equals(getCurrentAccount().name) && pwd.equals(getCurrentAccount().encryptedPassword)) {
                    AuthCoreImpl.get().relogin();
                } else {
                    AuthCoreImpl.get().login(userName, pwd, IAuthCore.LoginType.Passport, mPresence);
                }
                mLoginView.showLoadingProgressbar();
            }
        }
    }

    /**
     * Uses the same network and active-session gating as doLogin, but on the not-logged-in path it
     * sets presence and calls logout instead of a login call, then shows the spinner.
     */
    public void doThirtyLogin() {
        LogFacade.info(TAG, "doLogin");
        CoreManager2.getCore(StatisticClient.class).reportEvent(LoginUtil.getCurrentUserId(), "51405", "0001"); // 登录按钮点击统计
        mLoginView.hideIME();

        if (mLoginView.checkNetToast()) {
            if (mUpdateLoggedInAccountListActionSubscriber != null) {
                mUpdateLoggedInAccountListActionSubscriber.dispose();
            }

            if (LoginUtil.isLogined()) {
                AuthCoreImpl.get().cancelLogin();
            } else {
                setOnlineState();

                AuthCoreImpl.get().logout();
                mLoginView.showLoadingProgressbar();
            }
        }
    }


    /**
     * 功能：设置yy跳转到登录页面时传递的yy号码。
     */
    public void setYYNumber(long number) {
        LogFacade.info(this, "setYYNumber " + number);

        mYYNumber = number;
        if (mYYNumber != -1) {
            mLoginView.showEmptyAccount();
            mLoginView.setUserName(String.valueOf(mYYNumber));
            isSetPhoneNumber = true;
        }
    }

    /**
     * Reads the invisible-login preference (false when unset) to pick Invisible or Online, then
     * dispatches the current account rebuilt with that presence.
     */
    private void setOnlineState() {
        //判断是否是隐身状态
        boolean b = AppPreferences.getInstance().getBoolean("PRE_INVISIBLE_LOGIN_SETTING", false);// 默认是非隐身的
        if (b)
            mPresence = UserInfo.OnlineState.Invisible;
        else
            mPresence = UserInfo.OnlineState.Online;

        LoginAccount.LoginAccountBuilder lab = new LoginAccount.LoginAccountBuilder(getCurrentAccount());

        lab.setOnlineState(mPresence);
        HostStateStore.INSTANCE.dispatch(new UpdateCurrentAccountAction(lab.buildAccount()));

    }

    private LoginAccount getCurrentAccount(){
        return HostStateStore.INSTANCE.getState().getCurrentAccount();
    }

    private HostState getState(){
        return HostStateStore.INSTANCE.getState();
    }

    private List<LoginAccount> getAccounts(){
        return getState().getAccounts();
    }

    /**
     * 尝试使用上次登出的账户进行填充。
     */
    private void setupDefaultAccount() {
        AccountInfo lastLoginAccount = AuthCoreImpl.get().getLastLogoutAccount();
        if (lastLoginAccount != null && lastLoginAccount.thirdPartyType == ThirdType.None) {
            fillAccountInfo(AccountConverter.toLoginAccountBuilder(lastLoginAccount)
                    .setLoginType(LoginType.None).buildAccount());
        }
        checkLoginState();
    }

    /**
     * 有无已登录的账号
     */
    public boolean hasAccounts(){
        // True only for a non-null, non-empty logged-in list in the store.
        return getAccounts() != null && getAccounts().size() > 0;
    }

    /**
     * 是否包含某个账户名
     */
    public boolean hasAccount(String accountName) {
        List<LoginAccount> accounts = getAccounts();
        if (!CommonUtils.isEmpty(accounts)) {
            for (int i = 0; i < accounts.size(); i++) {
                if (CommonUtils.isEqual(accounts.get(i).name, accountName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows the cached icon of the current account, or asks for the user's details when it has
     * none.
     */
    private void showUserIcon() {
        LoginAccount account = getCurrentAccount();

        if (account != null) {
            if (TextUtils.isEmpty(account.iconUrl)) {
                this.sendReqQueryIcon();
            } else {
                mLoginView.setUserPortrait(account.iconUrl);
            }
        }
    }

    private void checkLoginState() {
        LoginStateType loginStateType = LoginUtil.getLoginStateType();
        mLoginView.setLoginStatusText(loginStateType);
    }

    public void onLogout() {
        // Asks the auth core for the saved account list again after logout.
        AuthCoreImpl.get().requestAllAccounts();
    }

    @CoreEvent(value = IAuthClient.class)
    public void onLoginSucceed(long uid) {
        LogFacade.info(TAG, "onLoginSucceed, uid = " + uid + " isNewUser = " + AuthCoreImpl.get().isNewUser() + " account " + getCurrentAccount());

        if (getCurrentAccount().loginType.equals(LoginType.ThirParty) &&
                AuthCoreImpl.get().isNewUser()) {
            getThirdPartyUserInfo();
        }

        //检查服务器是否有头像
        LoginAccount account = getCurrentAccount();
        if (TextUtils.isEmpty(account.iconUrl)) {
            sendReqQueryIcon();
        }
    }

    /**
     * Skips third-party accounts. Each call replaces queryUserInfo with a new listener that
     * registers itself, and then raises isGotoReqUserImage so the reply is accepted.
     */
    private void sendReqQueryIcon() {
        LoginAccount account = getCurrentAccount();
        if (account != null && account.loginType != LoginType.ThirParty) {
            queryUserInfo = new QueryUserInfo();
            CoreManager.getCore(UserInfoManager.class).requestDetailUserInfo(account.userId, false);
            isGotoReqUserImage = true;
        }
    }

    /**
     * 填充第一个账户
     */
    public void fillAccountInfo() {
        // Needs a non-null list in the store and fills from its first entry when there is one.
        if (getAccounts().size() != 0) {
            fillAccountInfo(getAccounts().get(0));
        }
    }

    public void fillAccountInfo(LoginAccount account) {
        fillAccountInfo(account, true);
    }

    /**
     * 填充用户信息
     */
    public void fillAccountInfo(LoginAccount account, boolean needRefreshName) {
        LogFacade.debug(TAG, "fillAccountInfo: %s, needRefreshName: %b", account, needRefreshName);
        if (account != null && !account.loginType.equals(LoginType.ThirParty)) {
            if (needRefreshName) {
                mLoginView.setUserName(account.name);
            }
            showPassword(account.encryptedPassword);
            mLoginView.setUserPortrait(account.iconUrl);
        }

        LoginAccount currentAccount = getCurrentAccount();
        if (currentAccount == null || !currentAccount.equals(account)) {
            if(account == null || account.loginType == LoginType.ThirParty || account.loginType == LoginType.None) {
                // not need change
            } else {
                account = new LoginAccount.LoginAccountBuilder(account).setLoginType(LoginType.None).buildAccount();
            }
            HostStateStore.INSTANCE.dispatch(new UpdateCurrentAccountAction(account));
        }
    }

    private void showPassword(String password) {
        // Logs only whether a password exists, never its text.
        LogFacade.debug("devlog", LoginPresenter.class.getSimpleName() + " password " + (password == null ? "null" : "***"));
        // Length over 20 shows the placeholder: a 21-character password shows FAKE_PASSWORD, while
        // a 20-character one is shown as it is.
        if (password != null && password.length() > 20) {
            mLoginView.setPassword(FAKE_PASSWORD);
        } else {
            mLoginView.setPassword(password);
        }
        // Stored whichever branch ran, null included, so doLogin can recover the real value from a
        // masked field.
        mActualPass = password;
    }

    /**
     * One-shot listener for a detail-info reply: it registers with CoreManager when created and
     * unregisters after its first reply, whichever user that reply is for.
     */
    private class QueryUserInfo {

        public QueryUserInfo() {
            CoreManager.register(this);
        }

        @CoreEvent(value = IUserClient.class)
        public void onRequestDetailUserInfo(long uid, UserInfo userInfo, boolean isComplete, CoreError error) {
            if (error == null) {
                if (userInfo == null) {
                    LogFacade.info(TAG, "onRequestDetailUserInfo with null!");
                }

                // A reply counts only when its uid is the current account's and a request is still
                // pending; the flag is cleared at once so a second reply is ignored.
                if (getCurrentAccount() != null && uid == getCurrentAccount().userId && isGotoReqUserImage) {
                    LoginAccount.LoginAccountBuilder lab = new LoginAccount.LoginAccountBuilder(getCurrentAccount());
                    isGotoReqUserImage = false;

                    // The 100x100 URL is taken only when iconIndex is 0; otherwise the account is
                    // dispatched and saved with its old icon.
                    if (userInfo != null && userInfo.iconIndex == 0) {
                        lab.setIconUrl(userInfo.iconUrl_100_100);
                    }
                    HostStateStore.INSTANCE.dispatch(new UpdateCurrentAccountAction(lab.buildAccount()));
                    mLoginView.setUserPortrait(getCurrentAccount().iconUrl);

                    // Saving the last-login record lets a later onAllAccountsUpdated copy this
                    // icon onto the matching account.
                    AuthCoreImpl.get().saveLastLoginAccount(AccountConverter.toLastLoginAccountInfo(getCurrentAccount()));
                }
            } else {
                LogFacade.info(TAG, "onRequestDetailUserInfo with code:" + error.code);
            }
            CoreManager.unregister(this);
        }

        public void destroy() {
            CoreManager.unregister(this);
        }
    }

    /**
     * Bridges ShareApi authorization callbacks to the auth core. mShouldExecute, cleared by
     * terminate, is checked by onError and onCancel before they touch the view.
     */
    private class ThirdPartyAuthorizeHelper implements BasePlatformActionListener {

        SharePlatform mPlatform;
        private boolean mShouldExecute = true;

        public void authorize(SharePlatform platform) {
            LogFacade.info(TAG, "platform.getPlatformName() =" + platform);
            // Kept so terminate can clear the listener for this platform; if no ShareApi is found
            // the call does nothing.
            mPlatform = platform;
            if (CoreApiManager.getInstance().getApi(ShareApi.class) != null)
                CoreApiManager.getInstance().getApi(ShareApi.class).authorize(AppConfig.getInstance().getContext(), platform, this);
        }

        public void terminate() {
            mShouldExecute = false;
            if (mPlatform != null && CoreApiManager.getInstance().getApi(ShareApi.class) != null)
                CoreApiManager.getInstance().getApi(ShareApi.class).clearPlatformActionListener(AppConfig.getInstance().getContext(), mPlatform);
        }

        @Override
        public void onComplete(BasePlatform platform, int i, HashMap<String, Object> hashMap) {
            LogFacade.info(TAG, "3th Party listen onComplete %s %d %s, ShouldExecute: %b",
                    platform, i, hashMap, mShouldExecute);

            String uid = platform.getDb().getUserId();
            String thirdPartyToken = platform.getDb().getToken();
            ThirdType type = LoginUtil.getCurrentThirdType();
            if (ThirdType.WECHAT.equals(type)) {
                isWechatLoginComplete = true;
            }
            LogFacade.verbose(TAG, "------thirdParty login----- userid:%s,thirdPartyToken:%s,type:%s", uid,
                    TextUtils.isEmpty(thirdPartyToken) ? "empty" : "***", type);
            setOnlineState();
            AuthCoreImpl.get().thirdPartyLogin(uid, thirdPartyToken, IAuthCore.ThirdType.valueOf(type.name()), mPresence);
        }

        @Override
        public void onError(BasePlatform basePlatform, int i, Throwable throwable) {
            LogFacade.error(TAG, "onError %s %d %s, ShouldExecute: %b",
                    basePlatform, i, throwable, mShouldExecute);
            if (mShouldExecute) {
                // Single.just with observeOn moves view work to the main thread, because this
                // callback can arrive on another thread.
                Single.just(throwable).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        if (throwable instanceof BasePlatform.WechatClientNotExistException) {
                            // A missing WeChat client gets its own toast; every error then hides
                            // the spinner and brings the default account back.
                            mLoginView.showToast(R.string.login_wechat_not_exist);
                        }

                        mLoginView.hideLoadingProgressBar();
                        setupDefaultAccount();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        LogFacade.exception(TAG, "onError failed.", throwable);
                    }
                });
            }
        }

        @Override
        public void onCancel(BasePlatform basePlatform, int i) {
            LogFacade.info(TAG, "onCancel %s %d, ShouldExecute: %b",
                    basePlatform, i, mShouldExecute);
            // Cancelling just removes the spinner; the fields are left as they are.
            if (mShouldExecute) {
                mLoginView.hideLoadingProgressBar();
            }
        }
    }
}
