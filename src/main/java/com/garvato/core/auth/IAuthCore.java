/*
 * Declares the account service: password, third-party, anonymous and SMS-based login, logout,
 * relogin and account deletion, plus queries for the current login state, user id, cookie, ticket,
 * login address and saved accounts. The string constants are shared values, several grouped under
 * third-party login headings with the sub-system IDs paired to each provider. Most calls return
 * void or a boolean, so later state is read back through getters such as getLoginState and
 * isLogined. The one asynchronous call, sendReqToGetYYAccount, reports through listeners.
 */
package com.garvato.core.auth;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.SuccessListener;
import com.garvato.core.ICoreService;
import com.garvato.core.user.UserInfo;

/**
 * 统一账户的接口.
 */
public interface IAuthCore extends ICoreService {

    public final static String UDB_APP_ID = "udb_appid";
    public final static String SOURCE = "source";// 第三方登录来源
    public final static String THIRD_SUB_SYS = "third_sub_sys";
    public final static String THIRD_APP_KEY = "third_appkey";
    public final static String PARTNER_UID = "partner_uid";
    public final static String TOKEN_ID = "tokenid";
    public final static String CALLBACK_URL = "callback_url";
    public final static String MOBILE_HOME_URL = "http://mobile.example";

    // 第三方登录参数
    // 微博调起基本参数
    public final static String SINA_SUB_SYS_ID = "5184";// 微博的子系统ID
    public final static String SINA = "sina";
    public final static String WEIBO = "weibo";
    public final static String SINA_APP_KEY = "YOUR_SINA_APP_KEY";

    // qq调起基本参数
    public final static String NEWQQ_SUB_SYS_ID = "5190";
    public final static String NEWQQ = "newqq";
    public final static String WEIBO_SOURCE = "weibo";
    public final static String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
    public final static String QQ_SUB_SYS_ID = "5677";
    public final static String QQ = "qq";

    // 微信授权登录
    public final static String WECHAT_UNION = "wechatU";
    public final static String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public final static String WECHAT_SUB_SYS_ID = "5795";

    public final static String XIAOMI = "xiaomi";
    public final static String PANDORA = "pandora";

    public final static String HAS_BEEN_KICKOFF = "has_been_kickoff";

    /**
     * Six stages an implementation reports through getLoginState; isLogined and
     * isDisconnectButHaveLogined are separate queries, so callers can ask those directly instead
     * of comparing states.
     */
    public enum LoginState {
        NotLogin,
        Disconnect,
        Connecting,
        Logining,
        Logined,
        Failed
    }

    /**
     * Provider kinds for third-party login; getThirdPartyLoginType and setThirdPartyLoginType
     * exchange a value of this type, and thirdPartyLogin takes one to pick the provider.
     */
    public enum ThirdType {
        SINA, QQ, MI, None, WECHAT
    }

    /**
     * Login kinds passed to login and returned by getLoginType; ThirParty is spelled as it stands
     * and callers must use that exact name.
     */
    public enum LoginType {
        None, YY, Passport, Email, Phone, Credit, ThirParty
    }

    /**
     * 判定当前的登录状态．
     */
    public LoginState getLoginState();

    /**
     * 获取上次登出的账户
     */
    public AccountInfo getLastLogoutAccount();

    /**
     * Pairs with getLastLoginAccount and saveLastLoginAccount below, which read and store a
     * LastLoginAccountInfo.
     */
    public void clearLastLoginAccount();

    /**
     * 发起登录请求
     *
     * @param accountName 可以是passport，email，yyid(YY号)
     * @param password    密码
     * @param loginType   登录类型
     */
    public void login(String accountName, String password, LoginType loginType,
                      UserInfo.OnlineState onlineState);

    /**
     * 发起登录请求
     *
     * @param accountName 可以是passport，email，yyid(YY号)
     * @param password    密码
     * @param loginType   登录类型
     * @param saveFlag    是否保存密码
     * @param onlineState 账户在线状态
     */
    public void login(String accountName, String password, LoginType loginType,
                      UserInfo.OnlineState onlineState, boolean saveFlag);

    /**
     * 发起登录请求
     *
     * @param accountName  可以是passport，email，yyid(YY号)
     * @param password     密码
     * @param thirdLoginId 第三方的用户ID（缺省是""，其他是相应的第三方ID）
     * @param loginType    登录类型
     * @param onlineState  账户在线状态
     * @param thirdType    第三方的登录类型（缺省是None，其他是相应地值包括ThirdType.SINA，ThirdType.QQ，ThirdType.MI）
     */
    public void login(String accountName, String password, LoginType loginType,
                      UserInfo.OnlineState onlineState, boolean saveFlag, String thirdLoginId,
                      ThirdType thirdType);

    /**
     * 退出登录
     */
    public void cancelLogin();

    /**
     * Both auto-login calls return void, so whether login started or succeeded is read afterwards
     * through getLoginState or isLogined.
     */
    public void autoLogin();

    public void AutoLoginIfNecessary();

    /**
     * 获取Cookie
     */
    public String getCookie();

    public boolean isLogined();

    public long getUserId();

    public LoginType getLoginType();

    /**
     * 设置当前账户的在线状态
     *
     * @param onlineState 在线状态
     */
    public void setCurrentAccountState(UserInfo.OnlineState onlineState);

    public String getAccountName();

    /**
     * The names getAnoymousUid and isAnoymousLogined are spelled as they stand, unlike
     * isAnonymousUser; implementers must keep these exact names.
     */
    public long getAnoymousUid();

    /**
     * 匿名登录
     */
    public void anonymousLogin();

    public boolean isAnoymousLogined();

    /**
     * 是否为匿名用户
     *
     * @param userId 用户UID
     */
    public boolean isAnonymousUser(long userId);

    /**
     * 主动退出登陆（类似登出）
     */
    public void logout();

    public String getPassport();

    /**
     * 获取登录票据
     */
    public String getTicket();

    public String getLoginIp();

    public String getLoginPort();

    public String getImPassword();

    public LastLoginAccountInfo getLastLoginAccount();

    public void saveLastLoginAccount(LastLoginAccountInfo info);

    public void relogin(AccountInfo accountInfo);

    public void deleteAccount(AccountInfo accountInfo);

    public ThirdType getThirdPartyLoginType();

    public void setThirdPartyLoginType(ThirdType mThirdPartyLoginType);

    /**
     * The shorter overload omits onlineState; callers pick an overload by whether they set an
     * online state for the account.
     */
    public void thirdPartyLogin(String key, String token, IAuthCore.ThirdType thirdType);

    public void thirdPartyLogin(String key, String token, IAuthCore.ThirdType thirdType,
                                UserInfo.OnlineState onlineState);

    // ====================== 第三方登录 ======================
    public String getThirdLoginBinderUrl(String key, String token,
                                         IAuthCore.ThirdType thirdType);

    /**
     * IM和APP状态
     */
    public void sendAppStatusReq(boolean isOn);

    /**
     * 发送验证码
     *
     * @param moblie      手机号
     */
    public boolean reqServerSendSmsDown(String moblie);

    /**
     * These SMS steps return only a boolean synchronously; what true means is left to the
     * implementation.
     */
    public boolean reqSmsDown();

    public boolean checkUpSms();

    public boolean cancelRequest();


    public void requestAllAccounts();

    public void checkNotifyKickoff();

    public void responseKickoff();

    /**
     * Sends raw bytes tagged with dataType over the named tunnel; the parameter spelling tunelName
     * is kept as written.
     */
    public void transmitDataViaSignalTunel(String tunelName, int dataType, byte[] data);

    boolean verifySmsCode(String verifyPic, String userMobile);

    boolean refreshPicCode();

    /**
     * The dynamic verification calls are all keyed by an int StrategyId; hasVerifyStrategy and
     * isPrimaryVerifyStrategy let callers check a strategy before calling VerifyDynamicToken or
     * getNextVerify.
     */
    void VerifyDynamicToken(int StrategyId, String keycode);

    DynamicAuthInfo getNextVerify(int StrategyId);

    boolean hasVerifyStrategy(int StrategyId);

    boolean isPrimaryVerifyStrategy(int StrategyId);

    boolean VerifyPicCode(String verifyPwd);

    boolean isNewUser();

    /**
     * 是否是手机注册登录标记
     *
     * @param phone 手机号码
     */
    public boolean checkMobileRegister(String phone);

    public boolean registerAndLogin(String smsCode, String password, String phone);

    public boolean loginByMobileAndSms(String phone, String msg);

    /**
     * Unlike the other calls, the result arrives later through the SuccessListener of String or
     * the ErrorListener passed in, not through a return value.
     */
    public void sendReqToGetYYAccount(String openid, String token, ThirdType type,
                                      SuccessListener<String> callback, ErrorListener errorCallback);

    /**
     * 当前应用是否处于断网但之前已经处于登录状态
     *
     * @return true 断网但之前已经处于登录状态; false 其他
     */
    public boolean isDisconnectButHaveLogined();
}
