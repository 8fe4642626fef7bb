/*
 * Runs account login and logout by wrapping the login protocol SDK and keeping the current account
 * and login state in HostStateStore, which getCurrentAccount reads. Each login entry point builds
 * a LoginAccount and hands it to loginInternal, which dispatches it as the current account and
 * picks a send path by login type. Results come back as typed EventBus events; doAutoLogin
 * subscribes to them, and the handlers turn them into state changes, IAuthClient notifications,
 * account database writes and statistics. Between a server challenge and the user's answer, extra
 * verification rounds live in verifyStrategies, currentStrategy and primaryStrategy. A kickoff
 * stores a preference flag that makes autoLogin drop the account until the next loginInternal
 * clears it.
 */
package com.garvato.core.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.yy.android.small.Small;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.bizmodel.login.LoginResType;
import com.yy.mobile.bizmodel.login.LoginStateType;
import com.yy.mobile.bizmodel.login.LoginType;
import com.yy.mobile.bizmodel.login.ThirdType;
import com.yy.mobile.bizmodel.login.LoginAccount;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.bizmodel.login.LoginOptions;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.EventBus;
import com.yy.mobile.model.action.KickoffAction;
import com.yy.mobile.model.action.LogoutAction;
import com.yy.mobile.model.action.UpdateCurrentAccountAction;
import com.yy.mobile.model.action.UpdateLastLogOutAccountAction;
import com.yy.mobile.model.action.UpdateLoginStateAction;
import com.yy.mobile.model.bizmodel.login.LoginAccountState;
import com.yy.mobile.model.store.HostStateStore;
import com.yy.mobile.sdkwrapper.login.LoginProtocolApi;
import com.yy.mobile.sdkwrapper.login.event.BooleanFlagEvent;
import com.yy.mobile.sdkwrapper.login.event.CodeMessageEvent;
import com.yy.mobile.sdkwrapper.login.event.IdMessageEvent;
import com.yy.mobile.sdkwrapper.login.event.NoopEvent;
import com.yy.mobile.sdkwrapper.login.event.IdNameEvent;
import com.yy.mobile.sdkwrapper.login.event.LoginResultEvent;
import com.yy.mobile.sdkwrapper.login.event.LoginStateEvent;
import com.yy.mobile.sdkwrapper.login.event.TimedSessionEvent;
import com.yy.mobile.sdkwrapper.login.event.UserListEvent;
import com.yy.mobile.sdkwrapper.login.event.UserListResultEvent;
import com.yy.mobile.sdkwrapper.login.event.NoopSessionEvent;
import com.yy.mobile.sdkwrapper.login.event.ServerInfoEvent;
import com.yy.mobile.sdkwrapper.login.event.LoginDetailEvent;
import com.yy.mobile.sdkwrapper.login.event.UserListStateEvent;
import com.yy.mobile.statistic.ComponentRegistry;
import com.yy.mobile.util.asynctask.TaskExecutor;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.UiHandler;
import com.yy.mobile.util.StringUtils3;
import com.yy.mobile.util.DeviceUtils;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.pref.UserPreferences;
import com.yy.mobile.util.pref.PreferenceManager2;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.yy.mobile.yyprotocol.core.PacketBuilder;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.db.CoreInstanceFactory;
import com.garvato.core.CoreManager2;
import com.garvato.core.logincheck.IUidCore;
import com.garvato.core.CoreManager3;
import com.garvato.core.im.ImCore;
import com.garvato.core.im.event.OnlineStateEvent;
import com.garvato.core.logincheck.BindPhoneClient;
import com.garvato.core.logincheck.ILoginDayClient;
import com.garvato.core.logincheck.ILoginDayCore;
import com.garvato.core.logincheck.IBindPhoneConfigCore;
import com.garvato.core.playtogether.IPlayTogetherClient;
import com.garvato.core.playtogether.PlayTogetherApi;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.statistic.LoginStatistic;
import com.garvato.core.statistic.StatisticClient;
import com.garvato.core.user.UserInfo;
import com.garvato.core.user.UserCore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

public class AuthCoreImpl extends AbstractBaseCore implements IAuthCore, BindPhoneClient {

    /**
     * Query parameter names used by getThirdLoginBinderUrl to assemble the binder address from
     * baseUrl; hasBeenKickoffKey below is a preference key rather than a URL parameter.
     */
    public static final String udbAppIdKey = "udb_appid";
    public static final String sourceKey = "source";
    public static final String thirdSubSysKey = "third_sub_sys";
    public static final String thirdAppKeyKey = "third_appkey";
    public static final String partnerUidKey = "partner_uid";
    public static final String tokenIdKey = "tokenid";
    public static final String callbackUrlKey = "callback_url";
    public static final String baseUrl = "https://3g.portal.example";
    /**
     * Preference key set true by the kickoff handler for every reason except
     * deleteAccountKickoffReason, and reset to false by each loginInternal; while it is true,
     * autoLogin clears the current account instead of logging in.
     */
    public static final String hasBeenKickoffKey = "has_been_kickoff";

    public static final String authApplyCapableUrl = "http://order.portal.example/order/mobile/getAuthApplyCapable.action";


    private final static String TAG = "AuthCoreImpl";

    /**
     * Set by the constructor. get() asks CoreManager2 for the IAuthCore core when this is still
     * null and then returns the field, which stays null if that lookup does not construct this
     * class.
     */
    private static AuthCoreImpl instance;

    /**
     * Cached account database handle; getAuthDb replaces it whenever it is null or reports that
     * its context is no longer attached, so reach it through getAuthDb rather than this field.
     */
    private IAccountDb authDb;

    private static int loginAttempts = 0;

    private LoginProtocolApi sdkLogin;


    /**
     * Session values copied from a valid LoginDetailEvent: ticket from its mobile field, cookie
     * from url, serverIp from email and serverPort from address. The getters return null until the
     * first valid event arrives.
     */
    private String ticket;

    private String cookie;

    private String serverIp;

    private String serverPort;

    /**
     * Taken from the retry flag of TimedSessionEvent; isNewUser returns it, and when true the
     * success handler also sends onNewUserFirstLoginSuccess.
     */
    private boolean newUserFirstLogin;

    /**
     * Reason code and message bytes saved by the kickoff handler so that checkNotifyKickoff can
     * send the same onKickOff again later.
     */
    private int kickoffReason;
    private byte[] kickoffMessage;

    /**
     * 表明目前是否处于“游客”模式.
     */
    private boolean isAnonymous = true;
    /**
     * Starts true. The kickoff handler sets it false and responseKickoff is what sets it back, so
     * every checkNotifyKickoff call in between repeats the NotLogin state and the onKickOff
     * notification.
     */
    private boolean kickoffHandled = true;
    /** 是否正在被登录? */
    private boolean isReqLogin = false;

    /**
     * Set by cancelLogin and cleared by loginInternal; handleLoginFailure reads it to skip one
     * failure statistic and then clears it. Declared volatile so that a write from one thread is
     * seen by the handlers on another.
     */
    private volatile boolean loginCancelled;

    /**
     * Session key from the remark field of the last valid LoginDetailEvent; getImPassword returns
     * it.
     */
    private String lastLoginSessionKey;
    private UserCore userInfoProvider;

    /**
     * Command number and channel name for the packet that sendMpLoginReport sends through the
     * SDK's signal tunnel.
     */
    private static final int loginReportCmd = 256010;
    private static final String udbSafeReportChannel = "udbsafe.report";
    /**
     * Option list from the latest next-verify challenge. hasVerifyStrategy and getNextVerify
     * search it by kind, and clearVerifyStrategyCache sets it back to null.
     */
    private List<LoginOptions> verifyStrategies;

    private static final int udbSafeRequestCmd = 256522;
    private static final String udbSafeResultChannel = "udbsafe.result";
    private static final int udbSafeResultCmd = 256778;

    private String pendingToken = "";

    /**
     * primaryStrategy is the strategy first chosen for a challenge and currentStrategy is the one
     * being answered, which VerifyDynamicToken can change. Zero in currentStrategy means no
     * challenge is pending, and AutoLoginIfNecessary checks for exactly that.
     */
    private int primaryStrategy = 0;
    private int currentStrategy = 0;
    /**
     * When a kickoff carries this reason, the handler wipes the stored password and dispatches
     * KickoffAction(true) instead of setting the kickoff preference.
     */
    private static final int deleteAccountKickoffReason = 12;
    /**
     * Login type of the attempt in progress, recorded by loginInternal; handleLoginSucceed copies
     * it onto the saved account when that account's own type is None.
     */
    private LoginType loginType = LoginType.None;

    /**
     * Registers this object for get(), binds the SDK holder and subscribes to OnlineStateEvent.
     * Unlike the handlers added in doAutoLogin, this subscription is not moved to the main thread
     * with observeOn.
     */
    public AuthCoreImpl() {
        instance = this;
        sdkLogin = LoginProtocolApi.Holder.getInstance();

        // Adds this object as a CoreManager3 client; the @CoreEvent methods below carry
        // annotations naming the client interfaces they handle.
        CoreManager3.addClient(this);

        EventBus.getDefault().register(OnlineStateEvent.class).subscribe(new Consumer() {
                @Override
                public void accept(@NonNull Object o) throws Exception {
                    onOnlineStateEvent((OnlineStateEvent) o);
                }

                public void onOnlineStateEvent(@NonNull OnlineStateEvent result) throws Exception {

                        if (result != null) {
                            // getLastLoginAccount returns a converted current account when one
                            // with a positive id exists, and the database record otherwise. The
                            // new online state is then written through saveLastLoginAccount, which
                            // also keeps an existing icon URL.
                            LastLoginAccountInfo accountInfo = CoreManager2.getCore(IAuthCore.class).getLastLoginAccount();
                            if (accountInfo != null) {
                                accountInfo.onlineState = result.getOnlineState();
                                saveLastLoginAccount(accountInfo);
                            }
                        }

                }
            }
            );
    }

    /**
     * Lazy accessor. When instance is null, the CoreManager2 lookup is expected to construct this
     * class and so fill the field; the result is whatever the field holds afterwards.
     */
    public static AuthCoreImpl get() {
        if (instance == null) {
            CoreManager2.getCore(IAuthCore.class);
        }
        return instance;
    }

    /**
     * Only sends the SDK request. The outcome arrives as a BooleanFlagEvent, which the handler
     * from registAnonymousLoginEvent turns into the anonymous flag and onLoginAccountOnAnonymous.
     */
    public void anonymousLogin() {
        LogFacade.info(TAG, "start anonymousLogin");
        sdkLogin.anonymousLogin();
    }

    /**
     * 3rd party login: sina, weixin, QQ ...
     *
     * @param thirdUid    third-party user id
     * @param accessToken access token from third party
     * @param loginType   {@link ThirdType} third party login type
     */
    public void thirdPartyLogin(String thirdUid, String accessToken, ThirdType loginType) {
        // Presence defaults to Online.
        thirdPartyLogin(thirdUid, accessToken, loginType, UserInfo.OnlineState.Online);
    }

    public void thirdPartyLogin(String thirdUid, String accessToken, ThirdType loginType, UserInfo.OnlineState mPresence) {
        LogFacade.info(TAG, "3rd Party login,thirdUid=%s,ThirdType=%s,mPresence=%s", thirdUid, loginType, mPresence);
        // Passes an empty password with autoLogin true, so login accepts it (it rejects only
        // null), skips hashing and stores the empty string as the hash. The token and third-party
        // type ride on the account for loginByThirdParty to read back.
        login(thirdUid, "", LoginType.ThirParty, mPresence, true, accessToken, loginType);


    }

    @android.support.annotation.NonNull
    private static DynamicAuthInfo toVerifyInfo(LoginOptions item) {
        DynamicAuthInfo verifyInfo = new DynamicAuthInfo();
        verifyInfo.hint = item.label;
        verifyInfo.message = item.detail;
        verifyInfo.gateway = item.link;
        verifyInfo.picCodeUrl = item.note;
        verifyInfo.strategy = item.kind;
        return verifyInfo;
    }

    /**
     * Returns the empty string for ThirdType.None or any type not listed. getSubSource and
     * getAppKey use the same four branches, and the three together supply the source, sub-system
     * and app key for the third-party request and the binder URL.
     */
    public static String getSource(ThirdType thirdType) {
        String source = "";
        if (thirdType == ThirdType.SINA) {
            source = ThirdPartyConfig.SINA_SOURCE;
        } else if (thirdType == ThirdType.QQ) {
            source = ThirdPartyConfig.QQ_SOURCE;
        } else if (thirdType == ThirdType.WECHAT) {
            source = ThirdPartyConfig.WECHAT_SOURCE;
        } else if (thirdType == ThirdType.MI) {
            source = "xiaomi";
        }

        return source;
    }

    public static String getSubSource(ThirdType thirdType) {
        String subSource = "";
        if (thirdType == ThirdType.SINA) {
            subSource = ThirdPartyConfig.SINA_SUB_SOURCE;
        } else if (thirdType == ThirdType.QQ) {
            subSource = ThirdPartyConfig.QQ_SUB_SOURCE;
        } else if (thirdType == ThirdType.WECHAT) {
            subSource = ThirdPartyConfig.WECHAT_TAG;
        } else if (thirdType == ThirdType.MI) {
            subSource = "pandora";
        }

        return subSource;
    }

    public static String getAppKey(ThirdType thirdType) {
        String appKey = "";
        if (thirdType == ThirdType.SINA) {
            appKey = ThirdPartyConfig.SINA_APP_ID;
        } else if (thirdType == ThirdType.QQ) {
            appKey = ThirdPartyConfig.QQ_APP_ID;
        } else if (thirdType == ThirdType.WECHAT) {
            appKey = ThirdPartyConfig.WECHAT_APP_ID;
        } else if (thirdType == ThirdType.MI) {
            appKey = "YOUR_MI_APP_KEY";
        }
        return appKey;
    }

    /**
     * Common path for password, credit and third-party logins. It records the type, publishes the
     * account as current, resets the cancel and kickoff markers, sends the request that matches
     * the type, and starts a statistic session when the network is available.
     */
    private void loginInternal(final LoginAccount.LoginAccountBuilder loginAccountBuilder, LoginType loginType) {
        this.loginType = loginType;
        loginAccountBuilder.setLoginType(toBiz(loginType));
        // Must come before the switch, because loginWithStrategy, loginByCredit and
        // loginByThirdParty read the account back from HostStateStore, not from this builder.
        HostStateStore.INSTANCE.dispatch(new UpdateCurrentAccountAction(loginAccountBuilder.buildAccount()));

        // A new attempt clears any earlier cancel so that its own failure is reported. isReqLogin
        // marks the attempt for the self-info handler, which uses it to pick the old uid for
        // onLoginAccountChanged and then clears it.
        loginCancelled = false;
        isReqLogin = true;

        // Closes any statistic session left open before the new one is possibly started at the end
        // of this method.
        ComponentRegistry.getInstance().getStatistic(LoginStatistic.class).cancelCommonOption();
        // Clears the kickoff marker and resets the stored userId preference to -1, so a later
        // autoLogin is no longer blocked by an earlier kickoff.
        PreferenceManager2.getInstance().putBoolean(hasBeenKickoffKey, false);
        PreferenceManager2.getInstance().putLong("userId", -1L);

        // Passport logins keep whatever isUserInputPassword already holds; every other type,
        // Credit included, writes "2".
        if (loginType != LoginType.Passport) {
            PreferenceManager2.getInstance().putString("isUserInputPassword", "2");
        }

        LogFacade.info(TAG, "loginInternal current account: %s", LoginUtil.getCurrentUserName());

        // None, Passport, YY, Phone and Email send a name-and-hash request with strategy 0 and no
        // token. Credit and ThirParty use their own senders; any other type sends nothing but
        // still reaches the statistic step.
        switch (loginType) {
            case None:
            case Passport:
            case YY:
            case Phone:
            case Email:
                AuthCoreImpl.this.loginWithStrategy(0, null);
                break;
            case Credit:
                AuthCoreImpl.this.loginByCredit();
                break;
            case ThirParty:
                AuthCoreImpl.this.loginByThirdParty();
            default: {
                break;
            }
        }

        if (NetworkUtils2.isNetworkStrictlyAvailable(getContext())) {
            ComponentRegistry.getInstance().getStatistic(LoginStatistic.class).startCommonOption();
        }
    }


    /**
     * Do login.
     *
     * @param strategyType  认证的策略
     * @param strategyToken 如果是图形验证码，该字段为验证码 ；如果是sms登陆，该字段为验证码。
     * @return true if the request was sent, otherwise false (also when the current account is null)
     */
    private boolean loginWithStrategy(int strategyType, String strategyToken) {
        // Strategy 0 with a null token is the plain first request. VerifyDynamicToken and
        // VerifyPicCode resend through here with a strategy number and the user's answer as the
        // token.
        LogFacade.debug(TAG, "strategyType: %d, empty strategyToken: %b",
            strategyType, TextUtils.isEmpty(strategyToken));

        LoginAccount currentAccount = getCurrentAccount();

        if (currentAccount == null) {
            return false;
        }

        // Remembers the previous state before moving to Connecting, so a refused send can restore
        // it; an accepted send leaves Connecting until events change it.
        LoginStateType loginStateType = LoginUtil.getLoginStateType();
        setAndNotifyStateChange(LoginStateType.Connecting);

        int errCode = sdkLogin.login(currentAccount.name,
            currentAccount.encryptedPassword, strategyType, strategyToken);

        // Records the SDK's latest request sequence in IAuthProfile right after the send, whatever
        // errCode turns out to be.
        CoreManager3.getCore(IAuthProfile.class).setAuthContext(sdkLogin.getCurrentReqSeq());

        if (errCode == 0) {
            LogFacade.info(TAG, "send login request success.");
            return true;
        } else {
            LogFacade.warn(TAG, "send login request failed,errCode=%d", errCode);
            setAndNotifyStateChange(loginStateType);
            return false;
        }
    }

    /**
     * Sends a credit login for the current account's userId; relogin chooses this path when the
     * SDK returns a non-empty credit for that id. Returns false without any state change when
     * there is no current account; a refused send restores the previous state.
     */
    private boolean loginByCredit() {
        LoginAccount currentAccount = getCurrentAccount();

        if (currentAccount == null) {
            return false;
        }

        LoginStateType loginStateType = LoginUtil.getLoginStateType();
        setAndNotifyStateChange(LoginStateType.Connecting);
        int errCode = sdkLogin.loginByCredit(currentAccount.userId);

        CoreManager3.getCore(IAuthProfile.class).setAuthContext(sdkLogin.getCurrentReqSeq());

        if (errCode == 0) {
            LogFacade.info(TAG, "send credit login request success.");
            return true;
        } else {
            LogFacade.warn(TAG, "send credit login request failed,errCode=%d", errCode);
            setAndNotifyStateChange(loginStateType);
            return false;
        }
    }

    /**
     * Unlike the other senders, it neither sets Connecting nor returns a result, so a refused send
     * is only logged and the state is left as it was.
     */
    private void loginByThirdParty() {
        final LoginAccount currentAccount = getCurrentAccount();
        if (currentAccount != null) {

            String sourceKey = "";
            String subsourceKey = "";
            String appKey = "";
            String wechatFlag = null;

            // The third-party type is read back through LoginUtil from the current account, where
            // login placed it on the builder before loginInternal dispatched it.
            ThirdType thirdType = toCore(LoginUtil.getCurrentThirdType());
            sourceKey = getSource(thirdType);
            subsourceKey = getSubSource(thirdType);
            appKey = getAppKey(thirdType);

            // The WECHAT type passes "0" as the extra flag; every other type passes null.
            if (thirdType == ThirdType.WECHAT) {
                wechatFlag = "0";
            }


            int errCode = sdkLogin.loginByThirdParty(currentAccount.name,
                currentAccount.thirdPartyToken, sourceKey, subsourceKey, appKey, wechatFlag);

            CoreManager3.getCore(IAuthProfile.class).setAuthContext(sdkLogin.getCurrentReqSeq());

            if (errCode == 0) {
                LogFacade.info(TAG, "send 3rd login request success.");
            } else {
                LogFacade.warn(TAG, "send 3rd login request failed, errCode=%d", errCode);
            }
        }
    }

    /**
     * Called after notifyLoginFailed in the AP-failure handler. When online and the result is not
     * a success, it reports finishLogin(false, code) unless the attempt was cancelled, in which
     * case it consumes the cancel flag instead. When offline, it closes the statistic session with
     * no result.
     */
    private void handleLoginFailure(LoginResType resultType, int resultCode) {
        if (NetworkUtils2.isNetworkStrictlyAvailable(getContext())) {
            if (resultType != LoginResType.LoginSuccess) {
                if (!loginCancelled) {
                    ComponentRegistry.getInstance().getStatistic(LoginStatistic.class).finishLogin(false, resultCode, 0);
                } else {
                    // 取消登录，不上报登录失败
                    loginCancelled = false;
                }
            }
        } else {
            //关闭登录会话周期
            ComponentRegistry.getInstance().getStatistic(LoginStatistic.class).cancelCommonOption();
        }
    }

    /**
     * Decides whether a failed verification is a wrong answer the user can retry. It returns true,
     * usually after sending onDynamicTokenErr, for the strategy being answered; false tells the
     * caller to report a full login failure. Example: currentStrategy 2 (logged as MOBTOKEN) sends
     * error 2119 and returns true.
     */
    private boolean handleVerifyFailed(List<LoginOptions> users) {
        LoginOptions item;

        int errCode = 0;
        // For strategy 1, the error carries the label of the first kind-1 option in the new list.
        // If the list has no kind-1 option, the loop ends and the method takes the false path at
        // the bottom.
        if (currentStrategy == 1) {
            for (Iterator<LoginOptions> iterator = users.iterator(); iterator.hasNext(); ) {
                item = iterator.next();
                if (item.kind == 1) {
                    LogFacade.warn(this, "next verify: PIC CODE failed!");

                    errCode = 2124; // 图片校验码错误
                    notifyClients(IAuthClient.class, "onDynamicTokenErr", new CoreError(CoreError.Domain.Auth, errCode, item.label));

                    return true;
                }
            }
        } else if (currentStrategy == 16) {
            // Strategy 16 returns true without notifying any client.
            LogFacade.warn(this, "next verify: SLIDE failed!");
            return true;
        } else if (currentStrategy == 2) {
            LogFacade.warn(this, "next verify: MOBTOKEN failed!");

            errCode = 2119;// 手机令牌错误
            notifyClients(IAuthClient.class, "onDynamicTokenErr", new CoreError(CoreError.Domain.Auth, errCode));

            return true;
        } else if (currentStrategy == 4) {
            LogFacade.warn(this, "next verify: HWTOKEN failed!");

            errCode = 2120;// 硬件令牌错误
            notifyClients(IAuthClient.class, "onDynamicTokenErr", new CoreError(CoreError.Domain.Auth, errCode));

            return true;
        }
        else if (currentStrategy == 8) {
            LogFacade.warn(this, "next verify: SMSCODE(down) failed!");

            errCode = 2122;//下行验证码错误
            notifyClients(IAuthClient.class, "onDynamicTokenErr", new CoreError(CoreError.Domain.Auth, errCode));

            return true;
        }
        // Reached for strategy 0, 32 or any unlisted value, and for strategy 1 with no kind-1
        // option; the statistic session is closed and the caller fails the login.
        ComponentRegistry.getInstance().getStatistic(LoginStatistic.class).cancelCommonOption();
        return false;
    }

    /**
     * Stores the server's list and picks one strategy in a fixed priority: 1, 8, 32, 2, then 4.
     * The pick becomes both current and primary, and clients get onDynamicToken with its info.
     * Example: kinds 4 and 8 pick 8. Strategy 16 and unknown kinds are only logged and keep the
     * earlier current and primary values. The statistic session is closed whichever branch runs.
     */
    private void handleNextVerify(List<LoginOptions> users) {
        verifyStrategies = users;

        if (hasVerifyStrategy(1)) {
            currentStrategy = 1;
            primaryStrategy = 1;
            LogFacade.info(TAG, "next verify: PICCODE");
            notifyClients(IAuthClient.class, "onDynamicToken", getNextVerify(1));
        } else if (hasVerifyStrategy(8)) {
            currentStrategy = 8;
            primaryStrategy = 8;
            LogFacade.info(TAG, "next verify: SMSCODE(down)");
            notifyClients(IAuthClient.class, "onDynamicToken", getNextVerify(8));
        }
        else if (hasVerifyStrategy(32)) {
            currentStrategy = 32;
            primaryStrategy = 32;
            LogFacade.info(TAG, "next verify: SMS_UP");
            notifyClients(IAuthClient.class, "onDynamicToken", getNextVerify(32));
        } else if (hasVerifyStrategy(2)) {
            currentStrategy = 2;
            primaryStrategy = 2;
            LogFacade.info(TAG, "next verify: MOBTOKEN");
            notifyClients(IAuthClient.class, "onDynamicToken", getNextVerify(2));
        } else if (hasVerifyStrategy(4)) {
            currentStrategy = 4;
            primaryStrategy = 4;
            LogFacade.info(TAG, "next verify: HWTOKEN");
            notifyClients(IAuthClient.class, "onDynamicToken", getNextVerify(4));
        } else if (hasVerifyStrategy(16)) {

            LogFacade.error(this, "need STRATEGY.SLIDE Verifies, not implemented!");
        } else if (verifyStrategies != null) {
            for (Iterator<LoginOptions> iterator = verifyStrategies
                .iterator(); iterator.hasNext(); ) {
                LoginOptions item = iterator.next();
                LogFacade.error(this, "unknow verify.strategy=%", item.kind);
            }
        }

        ComponentRegistry.getInstance().getStatistic(LoginStatistic.class).cancelCommonOption();
    }

    /**
     * Returns to the no-challenge state. It is called on AP success, final login failure, invalid
     * credit, valid self info, logout and in AutoLoginIfNecessary.
     */
    private void clearVerifyStrategyCache() {
        LogFacade.debug(TAG, "in clearVerifyStrategyCache");
        verifyStrategies = null;
        currentStrategy = 0;
        primaryStrategy = 0;
    }

    /**
     * 判断是否为当前安全策略是否为初始安全策略.
     */
    public boolean isPrimaryVerifyStrategy(int verifyStrategy) {
        // With no challenge pending, primaryStrategy is 0, so only 0 matches.
        return verifyStrategy == primaryStrategy;
    }

    /**
     * 判断是否包含指定的策略
     *
     * @param verifyStrategy 目标验证策略
     * @return 服务器是否支持指定策略
     */
    public boolean hasVerifyStrategy(int verifyStrategy) {
        // Linear scan by kind; returns false when no list is stored or it is empty.
        if (verifyStrategies != null) {
            for (Iterator<LoginOptions> iterator = verifyStrategies
                .iterator(); iterator.hasNext(); ) {
                LoginOptions item = iterator.next();
                if (item.kind == verifyStrategy) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Finds the verify info of the given strategy.
     *
     * @return a {@link DynamicAuthInfo} instance, null if {@link #verifyStrategies} is null or has no such strategy.
     */

    @Nullable
    public DynamicAuthInfo getNextVerify(int verifyStrategy) {
        // When kinds repeat in the list, the first matching option is converted and returned.
        if (verifyStrategies != null) {
            for (Iterator<LoginOptions> iterator = verifyStrategies
                .iterator(); iterator.hasNext(); ) {
                LoginOptions item = iterator.next();
                if (item.kind == verifyStrategy) {
                    return toVerifyInfo(item);
                }
            }
        }
        return null;
    }

    /**
     * Req sms down with the current account
     *
     * @return true if the request was sent, otherwise return false
     * @see #reqServerSendSmsDown(String)
     */
    public boolean reqSmsDown() {
        // Returns false with no notification when there is no current account. A refused send is
        // reported as a login failure with code 1003, which through notifyLoginFailed also moves
        // the state to Failed.
        LoginAccount currentAccount = getCurrentAccount();
        if (currentAccount == null) {
            return false;
        }

        int errCode = sdkLogin.getSmsDown(currentAccount.name);

        CoreManager3.getCore(IAuthProfile.class).setAuthContext(sdkLogin.getCurrentReqSeq());
        if (errCode != 0) {
            LogFacade.error(this, "send Req Sms Down Error!");

            errCode = 1003;
            notifyLoginFailed(new CoreError(CoreError.Domain.Auth, errCode));
            return false;
        }
        return true;
    }

    /**
     * check whether a mobile number has been registered
     *
     * @param phone mobile number
     * @return false if parameter is invalid
     */
    public boolean checkMobileRegister(String phone) {
        // The boolean only says whether the SDK accepted the request. Unlike the login senders,
        // this call does not update IAuthProfile's request sequence.
        boolean addListHandled = sdkLogin.checkMobileRegister(phone);
        if (addListHandled) {
            LogFacade.info(TAG, "checkMobileRegister req OK");
        } else {
            LogFacade.warn(this, "checkMobileRegister req failed");
        }
        return addListHandled;
    }

    /**
     * verify whether a sms code is valid for special mobile mnumber
     *
     * @param phone   mobile number
     * @param smsCode sms code
     * @return false if parameter is invalid
     */
    public boolean verifySmsCode(String phone, String smsCode) {
        // Like checkMobileRegister, it returns whether the request was accepted and leaves the
        // request sequence and login state unchanged.
        boolean addListHandled = sdkLogin.verifySmsCode(phone, smsCode);
        if (addListHandled) {
            LogFacade.info(TAG, "verifySmsCode req OK");
        } else {
            LogFacade.warn(this, "verifySmsCode req failed");
        }
        return addListHandled;
    }

    /**
     * register an account by smscode,and return the result asynchronously
     *
     * @param mobileNum mobile number
     * @param smsCode   sms code
     * @param nickname  password of the new account
     * @return false if the request could not be sent
     */
    public boolean registerAndLogin(String mobileNum, String smsCode, String nickname) {
        // The third argument is hashed with getPasswdSha1 and stored as the hash of the new
        // current phone account, while the SDK call gets it unhashed. The state is not moved to
        // Connecting here, but a refused send still restores the state read before the call.
        LoginAccount.LoginAccountBuilder accountBuilder = new LoginAccount.LoginAccountBuilder();
        String encrypetd_pwd = sdkLogin.getPasswdSha1(nickname);
        accountBuilder.setLoginType(toBiz(LoginType.Phone))
            .setName(mobileNum)
            .setEncryptedPassword(encrypetd_pwd);

        HostStateStore.INSTANCE.dispatch(new UpdateCurrentAccountAction(accountBuilder.buildAccount()));

        LoginStateType loginStateType = LoginUtil.getLoginStateType();
        int errCode = sdkLogin.registerAndLogin(mobileNum, smsCode, nickname);
        CoreManager3.getCore(IAuthProfile.class).setAuthContext(sdkLogin.getCurrentReqSeq());
        if (errCode == 0) {
            LogFacade.info(TAG, "send registerAndLogin request success.");
            return true;
        } else {
            LogFacade.warn(TAG, "send registerAndLogin request failed,errCode=%d", errCode);
            setAndNotifyStateChange(loginStateType);
            return false;
        }
    }

    /**
     * Also reattaches when the cached handle reports that its db context has gone, so callers
     * always get a handle that getDbCore has vouched for.
     */
    private IAccountDb getAuthDb() {
        if (authDb == null || !authDb.isDbContextAttached()) {
            authDb = CoreInstanceFactory.getDbCore(IAccountDb.class);
        }
        return authDb;
    }

    /**
     * Start-up entry point. It initialises the SDK's event handler, subscribes to each login
     * result event, then restores the last account. The subscriptions must exist before any
     * request is sent, because results arrive only as events; each call adds another full set of
     * subscriptions.
     */
    public void doAutoLogin() {

        authDb = getAuthDb();

        sdkLogin.initEventHandler();

        registAnonymousLoginEvent();
        registCreditInvalidEvent();
        registKickoffEvent();
        registLoginApSuccessEvent();
        registLoginFailedEvent();
        registLoginApFailedEvent();
        registStatusEvent();
        registLoginSuccessEvent();
        registNextVerifyEvent();
        registNextVerifyFailedEvent();
        registNotRecvSmsEvent();
        registRefreshPicCodeEvent();
        registSelfInfoEvent();
        registSmsCodeDownEvent();

        // When the database has no record, falls back to IAuthProfile's last account wrapped as
        // LastLoginAccountInfo.
        LastLoginAccountInfo accountInfo = getAuthDb().getLastLoginAccount();

        if (accountInfo == null) {

            AccountInfo account = CoreManager3.getCore(IAuthProfile.class).getLastAccount();
            if (account != null) {
                accountInfo = new LastLoginAccountInfo(account);
            }
        }


        if (accountInfo != null) {
            // Automatic login needs both the saved autoLogin flag and a positive user id. The
            // account is published as current first, because autoLogin and relogin read it from
            // the store.
            if (accountInfo.autoLogin && accountInfo.userId > 0) {
                LoginAccount currentAccount = AccountConverter.toLoginAccountBuilder(accountInfo).buildAccount();
                HostStateStore.INSTANCE.dispatch(new UpdateCurrentAccountAction(currentAccount));

                LogFacade.info(TAG, "doAutoLogin, account: %s", currentAccount);

                setAndNotifyStateChange(LoginStateType.Connecting);
                AuthCoreImpl.this.autoLogin();

            } else {
                LogFacade.info(TAG, "doAutoLogin, autoLogin: %b, user id: %d",
                    accountInfo.autoLogin, accountInfo.userId);
            }
        } else {
            LogFacade.warn(TAG, "doAutoLogin, last login account is null");
        }
    }

    /**
     * Makes the given type the current strategy before resending, so that a later verify failure
     * is judged against this type by handleVerifyFailed.
     */
    public void VerifyDynamicToken(int type, String token) {
        currentStrategy = type;
        loginWithStrategy(currentStrategy, token);
    }

    /**
     * 根据缓存信息尝试使用动态验证码登录.
     */
    public void AutoLoginIfNecessary() {
        // Acts only while a challenge is pending and the user is not logged in. It cancels the
        // outstanding request, drops the challenge, republishes the last saved account and, when
        // that account allows it, starts automatic login; in every other case nothing happens.
        if (currentStrategy != 0 && !LoginUtil.isLogined()) {

            LogFacade.info(TAG, "AutoLoginIfNecessary clear cached strategy");

            cancelRequest();
            clearVerifyStrategyCache();

            // No saved record leaves the challenge cleared and the current account untouched. A
            // record that fails the autoLogin check is still published as current.
            LastLoginAccountInfo accountInfo = getAuthDb().getLastLoginAccount();
            if (accountInfo == null) {
                return;
            }
            LoginAccount.LoginAccountBuilder loginAccountBuilder = AccountConverter.toLoginAccountBuilder(accountInfo);
            HostStateStore.INSTANCE.dispatch(new UpdateCurrentAccountAction(loginAccountBuilder.buildAccount()));


            if ((accountInfo.autoLogin && accountInfo.userId > 0)) {
                setAndNotifyStateChange(LoginStateType.Connecting);

                LogFacade.info(TAG, "AutoLoginIfNecessary autologin");
                AuthCoreImpl.this.autoLogin();

            }
            return;

        }

    }

    /**
     * Defaults autoLogin to false, so the password is treated as plain text and hashed.
     */
    @Override
    public void login(String name, String pwd, LoginType loginType, UserInfo.OnlineState
        presence) { login(name, pwd, loginType, presence, false); }

    @Override
    public void login(String name, String pwd, LoginType loginType, UserInfo.OnlineState presence,
                                     boolean autoLogin) {
        // Non-third-party path: no access token, and ThirdType.None.
        login(name, pwd, loginType, presence, autoLogin, null, ThirdType.None);
    }

    /**
     * @param autoLogin   true if {@code pwd} is already encrypted
     * @param accessToken third-party token
     * @param thirdType   第三方登录的类型，{@link ThirdType}, 非第三方登录请传ThirdType.None
     */
    public void login(String name, String pwd, LoginType loginType, UserInfo.OnlineState presence,
                      boolean autoLogin, String accessToken, ThirdType thirdType) {
        // An empty or null name, or a null password, returns with nothing changed; an empty
        // password is accepted and hashed or stored as given.
        LogFacade.debug(TAG, "login, account: %s, LoginType: %s, UserInfo.OnlineState: %s, isEncrypt: %b, ThirdType: %s",
            name, loginType, presence, autoLogin, thirdType);

        if (StringUtils3.isNullOrEmpty(name)
            || pwd == null) {
            LogFacade.warn(this, "skip login,account is empty or password==null");
            return;
        }

        LoginAccount.LoginAccountBuilder loginAccountBuilder = new LoginAccount.LoginAccountBuilder();
        loginAccountBuilder.setName(name);
        loginAccountBuilder.setThirdPartyToken(accessToken);
        loginAccountBuilder.setThirdPartyType(toBiz(thirdType));

        // When the stored type differs, this dispatches an interim account that carries only the
        // third-party type; the full account dispatched by loginInternal replaces it.
        setThirdPartyLoginType(thirdType);

        // autoLogin true means pwd is already the stored hash, as relogin and third-party login
        // pass it; otherwise getPasswdSha1 hashes the plain text.
        if (autoLogin) {
            loginAccountBuilder.setEncryptedPassword(pwd);
        } else {
            loginAccountBuilder.setEncryptedPassword(new String(sdkLogin.getPasswdSha1(pwd)));
        }

        loginAccountBuilder.setOnlineState(presence);
        loginInternal(loginAccountBuilder, loginType);
    }


    /**
     * Publishes a phone account with no password hash and sends the SMS-code login. The previous
     * state is read straight from the store, with a missing login state counted as NotLogin, so a
     * refused send can restore it.
     */
    public boolean loginByMobileAndSms(String mMobilePhone, String smsCode) {
        LoginAccount.LoginAccountBuilder loginAccountBuilder = new LoginAccount.LoginAccountBuilder();
        loginAccountBuilder.setLoginType(toBiz(LoginType.Phone))
            .setName(mMobilePhone)
            .setOnlineState(UserInfo.OnlineState.Online)
            .setThirdPartyType(toBiz(ThirdType.None));

        HostStateStore.INSTANCE.dispatch(new UpdateCurrentAccountAction(loginAccountBuilder.buildAccount()));

        LoginStateType loginStateType = HostStateStore.INSTANCE.getState().getLoginState() == null ? LoginStateType.NotLogin :
            HostStateStore.INSTANCE.getState().getLoginState().getLoginStateType();
        setAndNotifyStateChange(LoginStateType.Connecting);
        int errCode = sdkLogin.loginByMobileAndSms(mMobilePhone, smsCode);
        CoreManager3.getCore(IAuthProfile.class).setAuthContext(sdkLogin.getCurrentReqSeq());
        if (errCode == 0) {
            LogFacade.info(TAG, "send MobileAndSms login request success.");
            return true;
        } else {
            LogFacade.warn(TAG, "send MobileAndSms login request failed,errCode=%d", errCode);
            setAndNotifyStateChange(loginStateType);
            return false;
        }
    }

    /**
     * Does not check for a current account and leaves the login state unchanged; it only updates
     * the request sequence.
     */
    public boolean reqServerSendSmsDown(String vaildSmsCode) {
        int errCode = sdkLogin.getServerSendSmsDown(vaildSmsCode);
        CoreManager3.getCore(IAuthProfile.class).setAuthContext(sdkLogin.getCurrentReqSeq());
        if (errCode == 0) {
            LogFacade.info(TAG, "reqServerSendSmsDown request success.");
            return true;
        } else {
            LogFacade.warn(TAG, "reqServerSendSmsDown request failed,errCode=%d", errCode);
            return false;
        }
    }

    /**
     * Order matters here. Listeners hear onLoginAccountChanged(uid, 0) while the account is still
     * current; the saved record loses autoLogin while getUserId still returns the old id;
     * LogoutAction is dispatched last, after the SDK logout and the statistic cancel.
     */
    @Override
    public void logout() {
        LoginAccount acount = getCurrentAccount();
        LogFacade.info(TAG, "logout account: " + getCurrentAccount());
        if (acount != null) {
            notifyLoginAccountChanged(
                acount.userId,
                0);
        }

        clearVerifyStrategyCache();

        LastLoginAccountInfo lastLoginAccount = getAuthDb().getLastLoginAccount();
        // Only the saved record of the user being logged out is changed; a record for a different
        // user keeps its autoLogin flag.
        if (lastLoginAccount != null && lastLoginAccount.userId == getUserId()) {
            lastLoginAccount.autoLogin = false;
            getAuthDb().updateLastLoginAccount(lastLoginAccount);
        }

        setAndNotifyStateChange(LoginStateType.NotLogin);
        notifyClients(IAuthClient.class, "onLogout");

        if (CoreManager3.getCore(ImCore.class) != null) {
            CoreManager3.getCore(ImCore.class).logout();
        }
        AppConfig.getInstance().clearLoginUid();

        sdkLogin.logout();

        ComponentRegistry.getInstance().getStatistic(LoginStatistic.class).cancelCommonOption();

        // Clears the request marker so that a later self-info event is not treated as the answer
        // to this session's login.
        loginAttempts = 0;
        isReqLogin = false;

        HostStateStore.INSTANCE.dispatch(new LogoutAction());
    }

    /**
     * Returns 0 when there is no current account.
     */
    public long getUserId() {
        LoginAccount currentAccount = getCurrentAccount();
        return currentAccount == null ? 0 : currentAccount.userId;
    }

    @Override
    public long getAnoymousUid() {
        long userId = sdkLogin.getAnoymousUid();
        LogFacade.info(TAG, "getAnoymousUid uid=%d", userId);
        return userId;
    }

    @Override
    public boolean isNewUser() {
        return newUserFirstLogin;
    }

    @Override
    public String getTicket() {
        return ticket;
    }

    @Override
    public String getImPassword() {
        return lastLoginSessionKey;
    }

    /**
     * Dispatches and notifies only when the state really changes; setting the current state again
     * does nothing. Example: asking for Connecting while already Connecting sends no
     * onLoginStateChange.
     */
    public void setAndNotifyStateChange(LoginStateType loginStateType) {
        if (LoginUtil.getLoginStateType() != loginStateType) {
            LogFacade.info(TAG, "login state change from " +
                LoginUtil.getLoginStateType() + " to " + loginStateType);
            UpdateLoginStateAction action = new UpdateLoginStateAction(loginStateType);
            HostStateStore.INSTANCE.dispatch(action);
            notifyClients(IAuthClient.class,
                "onLoginStateChange", loginStateType);
        }
    }

    /**
     * Obeys the kickoff preference: after a kickoff it clears the current account instead of
     * logging in. Otherwise it relogs the current account when its id is positive, or else
     * publishes the database's last account and relogs that.
     */
    @Override
    public void autoLogin() {
        LogFacade.debug(TAG, "autoLogin");
        LoginAccount account = getCurrentAccount();
        boolean kickoff = PreferenceManager2.getInstance().getBoolean(hasBeenKickoffKey, false);

        if (!kickoff) {
            if (account != null && account.userId > 0) {
                LogFacade.info(AuthCoreImpl.TAG, "autoLogin name=%s, userId=%d", account
                    .name, account.userId);
                AuthCoreImpl.this.relogin();
            } else {
                AccountInfo lastAccount = getAuthDb().getLastLoginAccount();
                if (lastAccount != null) {
                    LogFacade.info(TAG, "autoLogin name=%s, userId=%d", lastAccount.name,
                        lastAccount.userId);
                    LoginAccount.LoginAccountBuilder accountBuilder = AccountConverter.toLoginAccountBuilder
                        (lastAccount);
                    HostStateStore.INSTANCE.dispatch(new UpdateCurrentAccountAction(accountBuilder.buildAccount()));
                    AuthCoreImpl.this.relogin();
                }
            }
        } else {
            if (account != null) {
                LogFacade.info(AuthCoreImpl.TAG, "user " + account.name + " uid " +
                    account.userId + " has been kickoff, do not autologin, currentAccount going to reset");
            }
            HostStateStore.INSTANCE.dispatch(new UpdateCurrentAccountAction(null));
        }
    }

    /**
     * Chooses the stored credential: a cached credit gives a Credit login, else a stored hash
     * gives a Passport login. With neither, the state moves to Connecting and then to Failed
     * through notifyLoginFailed, with a message asking the user to log in again with account and
     * password.
     */
    public void relogin() {
        LoginAccount account = getCurrentAccount();

        if (account == null || StringUtils3.isNullOrEmpty(account.name)) { return; }

        // The credit is looked up by user id, so an account with id 0 only finds a credit if the
        // SDK holds one for id 0.
        String cachedCredit = LoginProtocolApi.Holder.getInstance().getCredit(account.userId);

        if (!StringUtils3.isNullOrEmpty(cachedCredit)) {
            LogFacade.info(TAG, "Credit relogin account=%s", account.name);
            // Restores the account's third-party type in the store before loginInternal
            // republishes the full account.
            setThirdPartyLoginType(toCore(account.thirdPartyType));
            loginInternal(new LoginAccount.LoginAccountBuilder(account), LoginType.Credit);
        } else if (!StringUtils3.isNullOrEmpty(account.encryptedPassword)) {
            LogFacade.info(TAG, "Password relogin account=%s", account.name);
            setThirdPartyLoginType(toCore(account.thirdPartyType));
            loginInternal(new LoginAccount.LoginAccountBuilder(account), LoginType.Passport);
        } else {
            setAndNotifyStateChange(LoginStateType.Connecting);

            LogFacade.warn(TAG, "no credit and no password login");
            notifyLoginFailed(new CoreError(CoreError.Domain.Auth, -1, "请输入帐号密码重新登录"));
        }
    }

    /**
     * Runs from the self-info handler when the current account has a positive uid. It leaves
     * anonymous mode, moves to Logined, saves the account with a login time and autoLogin true to
     * both the database and the store, and requests the login-day count.
     */
    private void handleLoginSucceed() {
        LoginAccount account = getCurrentAccount();

        if (account == null) {
            LogFacade.error(TAG, "onLoginSucceed, but getCurrentAccount returns null.");
            return;
        }

        LogFacade.info(TAG, "onLoginSucceed, account: %s", account);

        notifyAnonymousLogin(false);

        setAndNotifyStateChange(LoginStateType.Logined);

        AppConfig.getInstance().setLoginUid(account.userId);

        //保存登录态

        LoginAccount.LoginAccountBuilder accountBuilder = new LoginAccount.LoginAccountBuilder(account);
        accountBuilder.setLoginTime(System.currentTimeMillis());
        // An account that reaches this point with type None takes the type that loginInternal
        // recorded.
        if(toCore(account.loginType)==LoginType.None){
            accountBuilder.setLoginType(toBiz(loginType));
        }

        CoreManager2.getCore(ILoginDayCore.class).requestLoginDay();
        LoginAccount principal = accountBuilder.setAutoLogin(true).buildAccount();
        getAuthDb().saveLastLoginAccount(AccountConverter.toLastLoginAccountInfo(principal));
        HostStateStore.INSTANCE.dispatch(new UpdateCurrentAccountAction(principal));


        LogFacade.info(TAG, "isAutoLogin:" + account.autoLogin);
        // Reads account, captured before the save, so the autoLogin true just written does not
        // count. Clients hear onLoginSucceed here for phone logins or accounts already flagged
        // autoLogin; the bind-phone callbacks below are the other callers of notifyLoginSucceed.
        if (toCore(account.loginType) == LoginType.Phone || account.autoLogin) {

            // 通知前端
            notifyLoginSucceed();
        }

    }

    /**
     * Sends out a finished login: onLoginSucceed to clients, an IM_NOTIFY_BY_LOGIN intent action
     * with the uid, the login report over the signal tunnel, and a uid request to IUidCore.
     */
    private void notifyLoginSucceed() {
        LoginAccount account = getCurrentAccount();

        notifyClients(IAuthClient.class, "onLoginSucceed",
            account.userId);

        Intent intent = new Intent("IM_NOTIFY_BY_LOGIN");
        intent.putExtra("notify_by_login_uid", account.userId);
        Small.startAction(intent, null);

        sendMpLoginReport(account.userId);

        CoreManager2.getCore(IUidCore.class).requestUid();
    }

    private void notifyAnonymousLogin(boolean isAnonymousLogin) {

        LogFacade.info(TAG, "onAnonymousLogin=%s, CurrentAccount: %s", isAnonymousLogin,
            getCurrentAccount());

        // Stores the flag before notifying, so a listener that calls isAnoymousLogined sees the
        // new value.
        this.isAnonymous = isAnonymousLogin;

        if (isAnonymousLogin) {
            CoreManager2.getCore(StatisticClient.class).reportEvent(getUserId(),
                "3",
                null);
        }
        notifyClients(IAuthClient.class, "onLoginAccountOnAnonymous", isAnonymousLogin);
    }

    /**
     * Acts only when the saved record has the current user name. With isDeleteAccount true it
     * first runs deleteAccount, which can log out and clears the credit; in both cases it then
     * turns off the record's autoLogin. The login-failed handler passes false.
     */
    private void deleteLoginRecord(boolean isDeleteAccount) {
        LastLoginAccountInfo lastLoginAccount = getAuthDb().getLastLoginAccount();
        if (lastLoginAccount != null && lastLoginAccount.name != null
            && lastLoginAccount.name.equals(LoginUtil.getCurrentUserName())) {
            LogFacade.info(TAG, "deleteLoginRecord to deleteAccount");
            if (isDeleteAccount) {
                deleteAccount(lastLoginAccount);
            }

            lastLoginAccount.autoLogin = false;
            getAuthDb().updateLastLoginAccount(lastLoginAccount);
        }
    }

    /**
     * Turns off autoLogin on the saved record when it belongs to the current user name, leaving
     * the stored hash in place.
     */
    private void unAutoLogin() {
        LastLoginAccountInfo lastLoginAccount = getAuthDb().getLastLoginAccount();
        if (lastLoginAccount != null
            && lastLoginAccount.name.equals(LoginUtil.getCurrentUserName())) {
            LogFacade.info(TAG, "unAutoLogin");
            lastLoginAccount.autoLogin = false;
            getAuthDb().updateLastLoginAccount(lastLoginAccount);
        }
    }

    private void notifyLoginAccountChanged(long oldLoginUid, long newLoginUid) {
        LogFacade.info(TAG, "onLoginAccountChanged. oldUid=%d,newUid=%d",
            oldLoginUid, newLoginUid);
        notifyClients(IAuthClient.class, "onLoginAccountChanged", oldLoginUid, newLoginUid);
    }

    /**
     * Sets a login type other than ThirParty or None back to None on the current account. Called
     * at the start of notifyLoginFailed, so that a later handleLoginSucceed would fall back to the
     * type recorded by loginInternal.
     */
    private static void resetLoginType() {
        LoginAccount currentAccount = getCurrentAccount();

        if (currentAccount != null
            && toCore(currentAccount.loginType) != LoginType.ThirParty
            && toCore(currentAccount.loginType) != LoginType.None) {
            LoginAccount.LoginAccountBuilder loginAccountBuilder = new LoginAccount.LoginAccountBuilder(currentAccount);
            loginAccountBuilder.setLoginType(toBiz(LoginType.None));

            HostStateStore.INSTANCE.dispatch(new UpdateCurrentAccountAction(loginAccountBuilder.buildAccount()));
        }
    }

    /**
     * Common failure path: reset the login type, move to Failed, then send onLoginFail with the
     * error and the account's third-party type, or ThirdType.None when there is no account.
     */
    private void notifyLoginFailed(CoreError reason) {

        LogFacade.warn(TAG, "account=%s,uid=%d,thirdPartyType=%s login failed with code=%d,desc=%s",
            LoginUtil.getCurrentUserName(),
            getUserId(),
            LoginUtil.getCurrentThirdType(),
            reason
                .code, reason.message);

        resetLoginType();

        setAndNotifyStateChange(LoginStateType.Failed);
        LoginAccount currentAccount = getCurrentAccount();

        ThirdType thirdType = currentAccount == null ? ThirdType.None : toCore(currentAccount
            .thirdPartyType);

        notifyClients(IAuthClient.class, "onLoginFail", reason, toBiz(thirdType));
    }

    /**
     * Repeats the kickoff notification with the saved reason and message while it has not been
     * acknowledged; after responseKickoff it does nothing.
     */
    public void checkNotifyKickoff() {
        if (!kickoffHandled) {
            if (AuthCoreImpl.this.getCurrentAccount() != null) {
                LogFacade.warn(TAG, "checkNotifyKickoff account " + AuthCoreImpl
                    .this.getCurrentAccount().name + " is kicked off");
            }
            setAndNotifyStateChange(LoginStateType.NotLogin);
            notifyClients(IAuthClient.class, "onKickOff", kickoffMessage, kickoffReason);
        }
    }

    public void responseKickoff() {
        LogFacade.warn(TAG, "responseKickoff");
        kickoffHandled = true;
    }


    /**
     * Used for the delete-account kickoff. It blanks the stored hash and autoLogin in the matching
     * database record and on the current account, so relogin can no longer take the password path.
     */
    private void clearPasswordInDb() {
        LogFacade.info(TAG, "clearPasswordInDb");
        LoginAccount currentAccount = getCurrentAccount();
        LastLoginAccountInfo lastLoginAccount = getAuthDb().getLastLoginAccount();
        if (lastLoginAccount != null && lastLoginAccount.name != null
            && lastLoginAccount.name.equals(LoginUtil.getCurrentUserName())) {
            lastLoginAccount.autoLogin = false;
            lastLoginAccount.encryptedPassword = "";
            getAuthDb().saveLastLoginAccount(lastLoginAccount);
        }

        LoginAccount.LoginAccountBuilder loginAccountBuilder =
            new LoginAccount.LoginAccountBuilder(currentAccount);
        loginAccountBuilder.setEncryptedPassword("");
        loginAccountBuilder.setAutoLogin(false);

        HostStateStore.INSTANCE.dispatch(new UpdateCurrentAccountAction(loginAccountBuilder.buildAccount()));
    }

    /**
     * 0 counts as bound and finishes the login at once. Otherwise the login finishes when the user
     * has already skipped binding at least the configured number of times; below that, the user is
     * sent toward binding, through the play-together client when that feature is on. Example: 2
     * skips against a limit of 3 goes to binding, while 3 skips finishes.
     */
    @CoreEvent(coreClientClass = IProfileClient.class)
    public void onBroadcastPhoneBindState(int bindState) {
        if (bindState == 0) {
            LogFacade.info(TAG, "phone is binded");
            notifyLoginSucceed();
        } else {
            int skipBindCount = UserPreferences.getInstance(getCurrentAccount().userId).getInt
                ("SkipBindPhoneCount", 0);
            CoreManager3.getCore(IBindPhoneConfigCore.class).requestBindPhoneConfig();
            int bingPhoneSkipCount = CoreManager3.getCore(IBindPhoneConfigCore.class)
                .getBingPhoneSkipCount();

            LogFacade.info(TAG, "phone is not binded, maxSkipCount:" + bingPhoneSkipCount +
                ", skipBindPhoneCount:" + skipBindCount);

            if (skipBindCount >= bingPhoneSkipCount) {
                notifyLoginSucceed();
            } else {
                if (CoreApiManager.getInstance().getApi(PlayTogetherApi.class).isPlayTogetherEnabled()) {
                    notifyClients(IPlayTogetherClient.class, "onUnBindPhoneWhenLogin");
                } else {
                    /**直接跳转到绑定手机页面*/
                    notifyClients(BindPhoneAfterLoginClient.class, "onNavToBindPhone");
                }
            }
        }
    }

    /**
     * Result 1 sends the user to the bind-phone page; any other value finishes the login.
     */
    @CoreEvent(coreClientClass = IPlayTogetherClient.class)
    public void onResultWithPayoneCoupons(int result) {
        if (result == 1) {
            notifyClients(BindPhoneAfterLoginClient.class, "onNavToBindPhone");
        } else {
            notifyLoginSucceed();
        }
    }

    /**
     * Asks the SDK to cancel and records the new request sequence; AutoLoginIfNecessary calls this
     * before dropping the challenge.
     */
    public boolean cancelRequest() {
        int errCode = sdkLogin.cancel();
        CoreManager3.getCore(IAuthProfile.class).setAuthContext(sdkLogin.getCurrentReqSeq());
        if (errCode == 0) {
            LogFacade.info(TAG, "send cancelRequest OK");
            return true;
        } else {
            LogFacade.warn(this, "send cancelRequest fail, retCode=%d",
                errCode);
        }
        return false;
    }

    /**
     * Resends with strategy 1 but, unlike VerifyDynamicToken, leaves currentStrategy as it is.
     */
    public boolean VerifyPicCode(String code) {
        return loginWithStrategy(1, code);
    }

    /**
     * Reset the auth context in IAuthProfile with current sequence before return.
     *
     * @return true if request has been send, otherwise send false
     */

    public boolean refreshPicCode() {
        // Returns false with no request when there is no current account. The handler added by
        // registRefreshPicCodeEvent forwards ServerInfoEvent to clients as onRefreshPicCode.
        LoginAccount currentAccount = getCurrentAccount();
        if (currentAccount == null) {
            return false;
        }
        String name = currentAccount.name;
        int reqPicCodeId = sdkLogin.refreshPicCode(name);
        CoreManager3.getCore(IAuthProfile.class).setAuthContext(sdkLogin.getCurrentReqSeq());

        if (reqPicCodeId == 0) {
            LogFacade.info(TAG, "Req refresh pic code OK");
            return true;
        } else {
            LogFacade.warn(this, "Req refresh pic code failed");
        }
        return false;
    }

    /**
     * Collects the packet fields on a TaskExecutor thread, then posts the tunnel send to the main
     * looper with no delay. The field order is fixed: version 1 as uint32, device id, uid as
     * uint64, local IP, and the millisecond timestamp as uint64; reordering the put calls changes
     * the packet layout.
     */
    private void sendMpLoginReport(final long uid) {
        final PacketBuilder packetBuilder = new PacketBuilder();
        final Context context = AppConfig.getInstance().getContext();

        final UiHandler uiHandler = new UiHandler(Looper.getMainLooper());

        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                long version = 1;
                Uint32 Uversion = new Uint32(version);
                String deviceid = DeviceUtils.getDeviceId(context);
                Uint64 uidValue = new Uint64(uid);
                String clientip = NetworkUtils2.getLocalIpAddress();
                long apptimestamp = System.currentTimeMillis();
                Uint64 Uapptimestamp = new Uint64(apptimestamp);
                packetBuilder.putUint32(Uversion);
                packetBuilder.putString(deviceid);
                packetBuilder.putUint64(uidValue);
                packetBuilder.putString(clientip);
                packetBuilder.putUint64(Uapptimestamp);

                LogFacade.debug(TAG, "sendMPLoginReport yyuid=%d, clientIP=%s", uidValue.longValue(),
                    clientip);

                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sdkLogin.transmitDataViaSignalTunel(
                            udbSafeReportChannel,
                            loginReportCmd,
                            packetBuilder.toByteArray()
                        );
                    }
                }, 0);
            }
        }, 0);

    }

    /**
     * 已登录时返回当前帐号，否则返回数据库中最近登录的帐号
     *
     * @return the last login account
     */
    @Override
    public LastLoginAccountInfo getLastLoginAccount() {
        LoginAccount account = getCurrentAccount();
        if (account != null && account.userId > 0) {
            return AccountConverter.toLastLoginAccountInfo(account);
        } else {
            return getAuthDb().getLastLoginAccount();
        }
    }

    public void clearLastLoginAccount() {
        LogFacade.debug(TAG, "clearLastLoginAccount");
        getAuthDb().clearLastLoginAccount();
    }

    /**
     * A null argument is logged and ignored. When the current account has the same user id and the
     * incoming icon URL is empty, the current icon is kept, so a save from an event without an
     * icon does not blank it.
     */
    public void saveLastLoginAccount(LastLoginAccountInfo account) {
        if (account == null) {
            LogFacade.warn(TAG, "saveLastLoginAccount, account is null");
            return;
        }

        LogFacade.info(TAG, "saveLastLoginAccount, name: %s, iconUrl: %s, id: %d",
            account.name,
            account.iconUrl,
            account.userId);

        LoginAccount loginAccount = getCurrentAccount();
        if (loginAccount != null) {
            LogFacade.debug(TAG, "saveLastLoginAccount, currentAccount name: %s", loginAccount);
            if (loginAccount.userId == account.userId &&
                TextUtils.isEmpty(account.iconUrl)) {
                account.iconUrl = loginAccount.iconUrl;
            }
        } else {
            LogFacade.debug(TAG, "saveLastLoginAccount, currentAccount is null");
        }

        getAuthDb().saveLastLoginAccount(account);
    }

    private LoginAccount getStoredAccount() {
        return HostStateStore.INSTANCE.getState().getLastLogoutAccount();
    }

    /**
     * Prefers the store's last-logout account when its id is positive. Otherwise it loads the
     * database's last login account, caches it in the store as the last-logout account, and
     * returns it.
     */
    public AccountInfo getLastLogoutAccount() {
        AccountInfo storedAccount = null;

        LoginAccount currentAccount = getStoredAccount();
        if (currentAccount != null && currentAccount.userId > 0) {
            storedAccount = AccountConverter.toAccountInfo(currentAccount);
        } else {
            storedAccount = getAuthDb().getLastLoginAccount();
            HostStateStore.INSTANCE.dispatch(new UpdateLastLogOutAccountAction(
                AccountConverter.toLoginAccountBuilder(storedAccount).buildAccount()));
        }

        return storedAccount;
    }

    public void requestAllAccounts() {
        getAuthDb().queryAllAccounts();
    }

    /**
     * Logs out first when the account being deleted is the signed-in one: any state but NotLogin
     * and the same non-empty name. Then it deletes the record and clears its cached credit, so
     * relogin cannot reuse it.
     */
    public void deleteAccount(AccountInfo account) {
        if (account != null) {
            if ((getCurrentAccount() != null && HostStateStore.INSTANCE.getState().getLoginState() != null &&
                !(HostStateStore.INSTANCE.getState().getLoginState().getLoginStateType() == LoginStateType.NotLogin)
                && !StringUtils3.isNullOrEmpty(account.name)
                && !StringUtils3.isNullOrEmpty(LoginUtil.getCurrentUserName())
                && account.name.equals(LoginUtil.getCurrentUserName())
            )
            ) {
                logout();
            }

            getAuthDb().deleteAccount(account);

            // 清除credit
            LoginProtocolApi.Holder.getInstance().clearCredit(account.userId);
        }
    }

    /**
     * On error, rewraps the database error in the Auth domain with the same code and message, and
     * sends a null list.
     */
    @CoreEvent(coreClientClass = IAuthDbClient.class)
    public void onQueryAllAccounts(List<AccountInfo> accounts, CoreError error) {
        if (error == null) {
            notifyClients(IAuthClient.class,
                "onRequestAllAccounts", accounts, null);
        } else {
            error = new CoreError(CoreError.Domain.Auth, error.code, error.message);
            notifyClients(IAuthClient.class,
                "onRequestAllAccounts", null, error);
        }
    }


    @Override
    public String getLoginIp() {
        return serverIp;
    }

    @Override
    public String getLoginPort() {
        return serverPort;
    }

    /**
     * Treats the lowest byte as the first octet. Example: 0x0100007F gives 127.0.0.1.
     */
    private String longToIp(long address) {
        return (address & 0xFF) + "." +
            ((address >> 8) & 0xFF) + "." +
            ((address >> 16) & 0xFF) + "." +
            (address >> 24 & 0xFF);
    }

    @Override
    public String getCookie() {
        return cookie;
    }

    public String getPassport() {
        LoginAccount account = getCurrentAccount();
        return account == null ? null : account.passport;
    }

    /**
     * When there is no account or the type differs, the dispatched account comes from an empty
     * builder holding only the third-party type, so the previous account's name, id and hash are
     * not carried over.
     */
    public void setThirdPartyLoginType(ThirdType thirdPartyLoginType) {
        LoginAccount currentAccount = getCurrentAccount();

        LogFacade.debug(TAG, "setThirdPartyLoginType, new ThirdType: %s, current account: %s", thirdPartyLoginType,
            getCurrentAccount());

        if (currentAccount == null || toCore(currentAccount.thirdPartyType) != thirdPartyLoginType) {
            LoginAccount.LoginAccountBuilder loginAccountBuilder =
                new LoginAccount.LoginAccountBuilder();
            loginAccountBuilder.setThirdPartyType(toBiz(thirdPartyLoginType));
            HostStateStore.INSTANCE.dispatch(new UpdateCurrentAccountAction(loginAccountBuilder.buildAccount()));
        }
    }

    @CoreEvent(coreClientClass = ILoginDayClient.class)
    public void onQueryLoginDay(int errCode, int count, long uid) {
        if (errCode == 0) {
            LogFacade.debug(TAG, "onQueryLoginDay ----- count:" + count + " uid:" + uid);
        } else {
            LogFacade.debug(TAG, "onQueryLoginDay fail");
        }
    }

    /**
     * Ids of 2,000,000,000 or more, and id 0, count as anonymous. Example: 1999999999 is a normal
     * user.
     */
    @Override
    public boolean isAnonymousUser(long userId) {
        return userId >= 2000000000L || userId == 0;
    }

    /**
     * Does not stop the request. It marks the attempt cancelled and, when online, records failure
     * code 1002 in the statistic, so that handleLoginFailure skips its own report once; when
     * offline it closes the session.
     */
    public void cancelLogin() {
        LogFacade.info(TAG, "cancelLogin");

        loginCancelled = true;
        if (NetworkUtils2.isNetworkStrictlyAvailable(getContext())) {
            ComponentRegistry.getInstance().getStatistic(LoginStatistic.class).finishLogin(false, 1002, 0);
        } else {
            //关闭登录会话周期
            ComponentRegistry.getInstance().getStatistic(LoginStatistic.class).cancelCommonOption();
        }
    }

    @Override
    @CoreEvent(coreClientClass = BindPhoneClient.class)
    public void onCloseBindPhone() {
        notifyLoginSucceed();
    }

    /**
     * Subscribes to NoopEvent, logged as AP login success. The handler drops any challenge and,
     * while still in anonymous mode, re-announces anonymous mode to clients.
     */
    private void registLoginApSuccessEvent() {
        EventBus.getDefault().register(NoopEvent.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(@NonNull Object o) throws Exception {
                    onLoginApSuccess((NoopEvent) o);
                }

                public void onLoginApSuccess(@NonNull NoopEvent result) throws Exception {

                        LogFacade.info(TAG, "onAuthRes: Login AP success");
                        clearVerifyStrategyCache();
                        if (isAnonymous) {
                            notifyAnonymousLogin(isAnonymous);
                        }

                }
            }
            );
    }

    /**
     * Subscribes to LoginResultEvent for AP failure. Each result except Timeout is turned into
     * onLoginFail with a short description (network error, forced kick, unknown) and then into the
     * statistic report; Timeout returns with neither.
     */
    private void registLoginApFailedEvent() {
        EventBus.getDefault().register(LoginResultEvent.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(@NonNull Object o) throws Exception {
                    onLoginApFailed((LoginResultEvent) o);
                }

                public void onLoginApFailed(@NonNull LoginResultEvent result) throws
                    Exception {

                        LoginResultEvent loginResultEvent = result;

                        LogFacade.warn(AuthCoreImpl.this, "onAuthRes: Login AP failed");
                        String errDesc = "";
                        switch (loginResultEvent.result) {
                            case NetBroken:
                                errDesc = "网络错误";
                                break;
                            case Apkickoff:
                                errDesc = "强制踢人错误";
                                break;
                            case Timeout:
                                return;
                            default:
                                errDesc = "未知错误";
                                break;
                        }

                        CoreError coreError = new CoreError(CoreError.Domain.Auth,
                            loginResultEvent.resultCode, errDesc);
                        notifyLoginFailed(coreError);

                        handleLoginFailure(loginResultEvent.result, loginResultEvent.resultCode);

                }
            }
            );
    }

    /**
     * Subscribes to TimedSessionEvent. The handler reports the login to the statistics SDK with
     * the event's timestamp field, keeps the retry flag as newUserFirstLogin and leaves anonymous
     * mode; handleLoginSucceed runs later from the self-info handler.
     */
    public void registLoginSuccessEvent() {
        EventBus.getDefault().register(TimedSessionEvent.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(@NonNull Object o) throws Exception {
                    onLoginSuccessResult((TimedSessionEvent) o);
                }

                public void onLoginSuccessResult(@NonNull TimedSessionEvent result) throws
                    Exception {

                        TimedSessionEvent loginSuccessEvent = result;

                        LogFacade.info(TAG, "onLoginResult:UIAction.SUCCESS,uid=%s,yyid=%s",
                            loginSuccessEvent.timestamp,
                            loginSuccessEvent.sessionId);
                        HiidoSDK.instance().reportLogin(loginSuccessEvent.timestamp);

                        newUserFirstLogin = loginSuccessEvent.retry;

                        isAnonymous = false;
                        if (newUserFirstLogin) {
                            CoreManager3.notifyClients(IAuthClient.class, "onNewUserFirstLoginSuccess",
                                String.valueOf(loginSuccessEvent.timestamp));
                        }

                }
            }
            );

    }

    /**
     * Subscribes to UserListEvent and passes its options to handleNextVerify, which chooses the
     * strategy the user must answer.
     */
    public void registNextVerifyEvent() {
        EventBus.getDefault().register(UserListEvent.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(@NonNull Object o) throws Exception {
                    onNextVerifyResult((UserListEvent) o);
                }

                public void onNextVerifyResult(@NonNull UserListEvent result) throws
                    Exception {

                        UserListEvent nextVerifyEvent = result;
                        handleNextVerify(nextVerifyEvent.users);

                }
            }
            );
    }

    /**
     * Subscribes to UserListResultEvent. A wrong answer for a known strategy stays inside the
     * challenge; any other failure becomes onLoginFail with the event's code and message.
     */
    public void registNextVerifyFailedEvent() {
        EventBus.getDefault().register(UserListResultEvent.class)
            .observeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(@NonNull Object o) throws Exception {
                    onNextVerifyFailed((UserListResultEvent) o);
                }

                public void onNextVerifyFailed(@NonNull UserListResultEvent result) throws
                    Exception {

                        UserListResultEvent nextVerifyFail = result;

                        if (!handleVerifyFailed(nextVerifyFail.users)) {
                            String msg = "default verify failed";
                            LogFacade.warn(AuthCoreImpl.this, "onLoginResult: " + msg);
                            CoreError error = new CoreError(CoreError.Domain.Auth,
                                nextVerifyFail
                                    .resultCode, nextVerifyFail.resultMessage);
                            notifyLoginFailed(error);
                        }

                }
            }
            );
    }

    /**
     * Subscribes to IdNameEvent, the final login failure. The handler drops the challenge, turns
     * off autoLogin on the matching saved record without deleting it, then sends onLoginFail
     * followed by onLoginFailSessionEnd.
     */
    public void registLoginFailedEvent() {
        EventBus.getDefault().register(IdNameEvent.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(@NonNull Object o) throws Exception {
                    onLoginFailedResult((IdNameEvent) o);
                }

                public void onLoginFailedResult(@NonNull IdNameEvent result) throws Exception {

                        IdNameEvent loginFailedEvent = result;

                        LogFacade.warn(AuthCoreImpl.this, "onLoginResult:UIAction" +
                                ".FAILED,errCode=%d,desc=%s",
                            loginFailedEvent.id, loginFailedEvent.name);

                        LogFacade.debug(AuthCoreImpl.this, "UIAction.FAILED, " +
                            "clearVerifyStrategyCache");
                        clearVerifyStrategyCache();

                        deleteLoginRecord(false);
                        CoreError coreError = new CoreError(CoreError.Domain.Auth,
                            loginFailedEvent.id,
                            loginFailedEvent.name);

                        notifyLoginFailed(coreError);
                        notifyClients(IAuthClient.class, "onLoginFailSessionEnd", coreError);

                }
            }
            );
    }

    /**
     * Subscribes to NoopSessionEvent and forwards it to clients as onSmsUpNotReceived, with no
     * state change.
     */
    public void registNotRecvSmsEvent() {
        EventBus.getDefault().register(NoopSessionEvent.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(@NonNull Object o) throws Exception {
                    onSmsUpNotReceived((NoopSessionEvent) o);
                }

                public void onSmsUpNotReceived(@NonNull NoopSessionEvent result) throws
                    Exception {

                        notifyClients(IAuthClient.class, "onSmsUpNotReceived");

                }
            }
            );
    }

    /**
     * Subscribes to CodeMessageEvent for a rejected credit. The cached credit is cleared and the
     * current account emptied before failing, so notifyLoginFailed finds no account and reports
     * ThirdType.None.
     */
    public void registCreditInvalidEvent() {
        EventBus.getDefault().register(CodeMessageEvent.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(@NonNull Object o) throws Exception {
                    onCreditInvalid((CodeMessageEvent) o);
                }

                public void onCreditInvalid(@NonNull CodeMessageEvent result) throws
                    Exception {

                        CodeMessageEvent invalidEvent = result;
                        LogFacade.warn(AuthCoreImpl.this, "uiAction: credit invalid");

                        clearVerifyStrategyCache();

                        if (AuthCoreImpl.this.getCurrentAccount() != null) {
                            LoginProtocolApi.Holder.getInstance().clearCredit(AuthCoreImpl.this.getCurrentAccount().userId);
                        }

                        HostStateStore.INSTANCE.dispatch(new UpdateCurrentAccountAction(null));
                        CoreError coreError = new CoreError(CoreError.Domain.Auth,
                            invalidEvent.code, invalidEvent.message);
                        notifyLoginFailed(coreError);

                }
            }
            );
    }

    /**
     * Sends the current name and hash for the upstream SMS check. Unlike the login senders, it
     * leaves the login state and the request sequence untouched.
     */
    public boolean checkUpSms() {
        LoginAccount currentAccount = getCurrentAccount();
        if (currentAccount == null) {
            LogFacade.warn(TAG, "current account is null.");
            return false;
        }

        int errCode = sdkLogin.checkUpSms(currentAccount.name,
            currentAccount.encryptedPassword);

        if (errCode == 0) {
            LogFacade.info(TAG, "send CheckSmsUpReq OK.");
            return true;
        } else {
            LogFacade.warn(TAG, "send CheckSmsUpReq failed,errCode=%d", errCode);
            return false;
        }
    }

    /**
     * Three outcomes, told apart by the first argument of onSmsCodeDown. 3 means the server
     * returned options: the first kind-1 option is sent, and nothing is sent if none is kind 1. 1
     * means an error, sent with its code and message, and 0 means success. The last argument is
     * the inverse of the event's success flag.
     */
    public void registSmsCodeDownEvent() {
        EventBus.getDefault().register(UserListStateEvent.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(@NonNull Object o) throws Exception {
                    onSmsCodeDown((UserListStateEvent) o);
                }

                public void onSmsCodeDown(@NonNull UserListStateEvent result) throws Exception {

                        UserListStateEvent smsDownEvent = result;

                        if (smsDownEvent.items != null) {
                            LogFacade.info(TAG, "onSmsCodeEvent," +
                            "Server need NEXT_VERIFY");
                            List<LoginOptions> list = smsDownEvent.items;
                            for (int i = 0; i < list.size(); i++) {
                                LoginOptions item = list.get(i);
                                if (item.kind == 1) {
                                    LogFacade.info(TAG, "next verify: PICCODE");
                                    DynamicAuthInfo verifyInfo = toVerifyInfo(item);
                                    notifyClients(IAuthClient.class, "onSmsCodeDown",
                                        3, 0, null, verifyInfo,
                                        !smsDownEvent.success);
                                    break;
                                }
                            }
                        } else if (smsDownEvent.errorMessage != null) {
                            LogFacade.error(AuthCoreImpl.this,
                                "Server send SMS(down) error," +
                                    "errCode=%d,desc=%s.",
                                smsDownEvent.errorCode, smsDownEvent.errorMessage);
                            notifyClients(IAuthClient.class, "onSmsCodeDown",
                                1, smsDownEvent.errorCode,
                                smsDownEvent.errorMessage, null,
                                !smsDownEvent.success);
                        } else {
                            LogFacade.info(TAG, "Server send SMS(down) OK.");
                            notifyClients(IAuthClient.class, "onSmsCodeDown",
                                0, 0, null, null,
                                !smsDownEvent.success);
                        }

                }
            }
            );
    }


    /**
     * Subscribes to BooleanFlagEvent. It does the same as notifyAnonymousLogin, but the flag comes
     * from the event and the statistic uses LoginUtil's current user id.
     */
    public void registAnonymousLoginEvent() {
        EventBus.getDefault().register(BooleanFlagEvent.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(@NonNull Object o) throws Exception {
                    onAnonymousLoginResult((BooleanFlagEvent) o);
                }

                public void onAnonymousLoginResult(@NonNull BooleanFlagEvent result) throws
                    Exception {

                        BooleanFlagEvent anonymousLoginEvent = result;

                        LogFacade.info(TAG, "onAnonymousLogin=%s, " +
                            "CurrentAccount: %s", anonymousLoginEvent.flag, getCurrentAccount());

                        isAnonymous = anonymousLoginEvent.flag;

                        if (isAnonymous) {
                            CoreManager2.getCore(StatisticClient.class).reportEvent(
                                LoginUtil.getCurrentUserId(),
                                "3",
                                null
                            );
                        }
                        notifyClients(IAuthClient.class, "onLoginAccountOnAnonymous", isAnonymous);
                }
            }
            );

    }

    /**
     * Subscribes to ServerInfoEvent and forwards its success flag, token, expiry seconds and user
     * id to clients, with false as the last argument.
     */
    public void registRefreshPicCodeEvent() {
        EventBus.getDefault().register(ServerInfoEvent.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(@NonNull Object o) throws Exception {
                    onRefreshPicCode((ServerInfoEvent) o);
                }

                public void onRefreshPicCode(@NonNull ServerInfoEvent result) throws
                    Exception {

                        ServerInfoEvent refreshRegPicEvent = result;

                        notifyClients(IAuthClient.class, "onRefreshPicCode",
                            refreshRegPicEvent.success,
                            refreshRegPicEvent.token,
                            refreshRegPicEvent.expireSeconds,
                            refreshRegPicEvent.userId, false);


                }
            }
            );
    }

    /**
     * Subscribes to IdMessageEvent, the kickoff. The handler saves reason and message for
     * checkNotifyKickoff. The delete-account reason wipes the stored password; any other reason
     * sets the kickoff preference and the current uid, which makes autoLogin clear the account
     * instead of logging in. Both cases then dispatch KickoffAction and move to NotLogin.
     */
    public void registKickoffEvent() {
        EventBus.getDefault().register(IdMessageEvent.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(@NonNull Object o) throws Exception {
                    onKickoffResult((IdMessageEvent) o);
                }

                public void onKickoffResult(@NonNull IdMessageEvent result) throws Exception {

                        IdMessageEvent kickoffEvent = result;
                        kickoffHandled = false;
                        kickoffReason = kickoffEvent.id;
                        kickoffMessage = kickoffEvent.message.getBytes();

                        LogFacade.warn(TAG, "account %s is kicked off, reason: %d",
                            LoginUtil.getCurrentUserName(), kickoffReason);
                        if (kickoffReason == deleteAccountKickoffReason) {
                            clearPasswordInDb();
                            LogFacade.info(TAG, "onKickOff to deleteAccount");
                        } else {
                            PreferenceManager2.getInstance().putBoolean(hasBeenKickoffKey, true);
                            PreferenceManager2.getInstance().putLong("userId",
                                LoginUtil.getCurrentUserId());
                        }
                        KickoffAction kickoffAction = new KickoffAction(
                            kickoffReason == deleteAccountKickoffReason);
                        HostStateStore.INSTANCE.dispatch(kickoffAction);
                        setAndNotifyStateChange(LoginStateType.NotLogin);
                        notifyClients(IAuthClient.class, "onKickOff", kickoffMessage,
                            kickoffReason);


                }
            }
            );
    }

    /**
     * Subscribes to LoginStateEvent and applies the SDK's state through setAndNotifyStateChange,
     * so repeated states are not re-announced.
     */
    public void registStatusEvent() {
        EventBus.getDefault().register(LoginStateEvent.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(@NonNull Object o) throws Exception {
                    onStatusResult((LoginStateEvent) o);
                }

                public void onStatusResult(@NonNull LoginStateEvent result) throws Exception {

                        LoginStateEvent statusEvent = result;
                        setAndNotifyStateChange(statusEvent.state);

                }
            }
            );
    }

    /**
     * Subscribes to LoginDetailEvent, which completes a login. When valid, the handler drops the
     * challenge, stores the session fields, sets the passport and uid and tells clients which uid
     * replaced which. Valid or not, a current account with a positive uid then goes through
     * handleLoginSucceed; otherwise the login fails with 1003.
     */
    public void registSelfInfoEvent() {
        EventBus.getDefault().register(LoginDetailEvent.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(@NonNull Object o) throws Exception {
                    onSelfInfoResult((LoginDetailEvent) o);
                }

                public void onSelfInfoResult(@NonNull LoginDetailEvent result) throws
                    Exception {

                        LoginDetailEvent selfInfoEvent = result;
                        LoginAccount currentAccount = getCurrentAccount();
                        if (selfInfoEvent.valid) {
                            clearVerifyStrategyCache();
                            lastLoginSessionKey = selfInfoEvent.remark;
                            ticket = selfInfoEvent.mobile;
                            cookie = selfInfoEvent.url;
                            serverIp = selfInfoEvent.email;
                            serverPort = selfInfoEvent.address;

                            LoginAccount.LoginAccountBuilder accountBuilder =
                                new LoginAccount
                                    .LoginAccountBuilder(currentAccount);
                            accountBuilder.setPassport(selfInfoEvent.city);

                            long newUid = selfInfoEvent.uid;
                            // The old uid reported is the current id when the uid changed, or when
                            // a typed logged-in account gets self info with no pending request.
                            // Example: current 100, new 100, Passport, isReqLogin false gives
                            // (100, 100). Otherwise, including a fresh request or no account, it
                            // is 0.
                            if (currentAccount != null && (currentAccount.userId != newUid
                                || currentAccount.userId > 0 && toCore(currentAccount.loginType) != LoginType.None
                                && !isReqLogin)) {
                                notifyLoginAccountChanged(currentAccount.userId, newUid);
                            } else {
                                notifyLoginAccountChanged(0, newUid);
                            }
                            accountBuilder.setUserId(newUid);

                            LoginAccount principal = accountBuilder.buildAccount();

                            if (principal != null) {
                                LoginAccountState.LoginAccountStateBuilder accountStateBuilder = new
                                    LoginAccountState
                                    .LoginAccountStateBuilder();
                                accountStateBuilder.setAccountName(lastLoginSessionKey)
                                    .setPassword(selfInfoEvent.mobile)
                                    .setToken(selfInfoEvent.url)
                                    .setThirdPartyId(selfInfoEvent.email)
                                    .setChannel(selfInfoEvent.address);

                                LogFacade.info(TAG, "my info: uid=%d,passport="
                                        + "%s,nick=%s,sign=%s,cookie length=%d,"
                                        + "ticket length=%d,"
                                        + "ip=%s,port=%s,isReqLogin=%s",
                                    newUid, principal.passport,
                                    selfInfoEvent.name, selfInfoEvent.icon,
                                    selfInfoEvent.url.length(),
                                    selfInfoEvent.mobile.length(), selfInfoEvent.email,
                                    selfInfoEvent.address,
                                    isReqLogin);
                            }
                            // Cleared only after the uid comparison above has used it.
                            if (isReqLogin) {
                                isReqLogin = false;
                            }
                            HostStateStore.INSTANCE.dispatch(new UpdateCurrentAccountAction(accountBuilder.buildAccount()));
                        }

                        if (AuthCoreImpl.this.getCurrentAccount() != null && AuthCoreImpl.this.getCurrentAccount().userId > 0) {
                            ComponentRegistry.getInstance().getStatistic(LoginStatistic.class).finishCommonOption(true, 0);
                            AuthCoreImpl.this.isAnonymous = false;
                            handleLoginSucceed();
                        } else {
                            LogFacade.error(AuthCoreImpl.this, "login failed uid = " +
                                LoginUtil
                                    .getCurrentUserId());
                            notifyLoginFailed(new CoreError(CoreError.Domain.Auth, 1003));
                        }



                }
            }
            );
    }

    /**
     * Static reader of the store's current account; logs an error and returns null when the store
     * has no state yet.
     */
    private static LoginAccount getCurrentAccount() {
        LoginAccount currentAccount;
        if (HostStateStore.INSTANCE.getState() == null) {
            LogFacade.error(TAG, "HostStore.INSTANCE.getState() return null just for stack");
            currentAccount = null;
        } else {
            currentAccount = HostStateStore.INSTANCE.getState().getCurrentAccount();
        }
        return currentAccount;
    }

    /** The account model (bizmodel.login) has its own login and third-party type enums; these map them to this core's. */
    private static com.yy.mobile.bizmodel.login.LoginType toBiz(LoginType type) {
        if (type == null) {
            return null;
        }
        // YY and Email have no counterpart in the account model and become Passport; other
        // constants map by name, so valueOf throws IllegalArgumentException for a name the other
        // enum lacks.
        switch (type) {
            case YY:
            case Email:
                return com.yy.mobile.bizmodel.login.LoginType.Passport;
            default:
                return com.yy.mobile.bizmodel.login.LoginType.valueOf(type.name());
        }
    }

    private static LoginType toCore(com.yy.mobile.bizmodel.login.LoginType type) {
        // A model Passport comes back as core Passport, so YY and Email become Passport after a
        // round trip through the store.
        return type == null ? null : LoginType.valueOf(type.name());
    }

    private static com.yy.mobile.bizmodel.login.ThirdType toBiz(ThirdType type) {
        return type == null ? null : com.yy.mobile.bizmodel.login.ThirdType.valueOf(type.name());
    }

    private static ThirdType toCore(com.yy.mobile.bizmodel.login.ThirdType type) {
        return type == null ? null : ThirdType.valueOf(type.name());
    }

    public LoginState getLoginState() {
        // Maps by constant name from the store's state type, so both enums must share names.
        return LoginState.valueOf(LoginUtil.getLoginStateType().name());
    }

    public boolean isLogined() {
        return LoginUtil.isLogined();
    }

    public LoginType getLoginType() {
        LoginAccount account = getCurrentAccount();
        // No current account gives None.
        return account == null ? LoginType.None : toCore(account.loginType);
    }

    public void setCurrentAccountState(UserInfo.OnlineState onlineState) {
        LoginAccount account = getCurrentAccount();
        if (account != null) {
            LoginAccount.LoginAccountBuilder builder = new LoginAccount.LoginAccountBuilder(account);
            builder.setOnlineState(onlineState);
            HostStateStore.INSTANCE.dispatch(new UpdateCurrentAccountAction(builder.buildAccount()));
        }
    }

    public String getAccountName() {
        return LoginUtil.getCurrentUserName();
    }

    public boolean isAnoymousLogined() {
        return isAnonymous;
    }

    public void relogin(AccountInfo accountInfo) {
        // A null argument relogs whatever account is already current.
        if (accountInfo != null) {
            HostStateStore.INSTANCE.dispatch(new UpdateCurrentAccountAction(
                AccountConverter.toLoginAccountBuilder(accountInfo).buildAccount()));
        }
        relogin();
    }

    public ThirdType getThirdPartyLoginType() {
        LoginAccount account = getCurrentAccount();
        return account == null ? ThirdType.None : toCore(account.thirdPartyType);
    }

    /** The portal page that binds a third-party account (source, sub-system, app key, partner uid, token). */
    public String getThirdLoginBinderUrl(String key, String token, ThirdType thirdType) {
        // Each value is URL-encoded with null turned into an empty string. Example: key "a b"
        // becomes partner_uid=a+b.
        return baseUrl + "/?" + udbAppIdKey + "=" + enc(HostStateStore.INSTANCE.getState().getAppId())
            + "&" + sourceKey + "=" + enc(getSource(thirdType))
            + "&" + thirdSubSysKey + "=" + enc(getSubSource(thirdType))
            + "&" + thirdAppKeyKey + "=" + enc(getAppKey(thirdType))
            + "&" + partnerUidKey + "=" + enc(key)
            + "&" + tokenIdKey + "=" + enc(token)
            + "&" + callbackUrlKey + "=" + enc(MOBILE_HOME_URL);
    }

    private static String enc(String value) {
        try {
            // UTF-8 is a charset every Java runtime must support, so the checked exception is
            // rethrown unchecked.
            return value == null ? "" : java.net.URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public void sendAppStatusReq(boolean isOn) {
        sdkLogin.appStatusChange(isOn);
    }

    public void transmitDataViaSignalTunel(String tunelName, int dataType, byte[] data) {
        sdkLogin.transmitDataViaSignalTunel(tunelName, dataType, data);
    }

    public void sendReqToGetYYAccount(String openid, String token, ThirdType type,
                                      com.yy.mobile.http.SuccessListener<String> callback,
                                      com.yy.mobile.http.ErrorListener errorCallback) {
        // Requests the binder URL as a string through HttpRequestManager; the response or error
        // goes straight to the given callbacks.
        com.yy.mobile.http.HttpRequestManager.getInstance().getString(getThirdLoginBinderUrl(openid, token, type), null,
            callback, errorCallback);
    }

    public boolean isDisconnectButHaveLogined() {
        // True when the connection dropped but a current account with a positive uid is still
        // held.
        return LoginUtil.getLoginStateType() == LoginStateType.Disconnect && getUserId() > 0;
    }
}
