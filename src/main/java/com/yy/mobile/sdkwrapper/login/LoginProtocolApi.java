/*
 * Declares the login and authentication operations the program calls, and Holder hands out the
 * single ProtocolProcessor enum constant as the implementation. Callers run initialize first and
 * then initEventHandler, because the implementation creates the login channel and handler in
 * initialize and wires them up in initEventHandler. Most request methods return the int result of
 * handing the request to the login channel, not a server reply. getCurrentReqSeq exposes the
 * sequence id of the latest tracked request, which cancel also uses.
 */
package com.yy.mobile.sdkwrapper.login;

import android.content.Context;
import android.support.annotation.NonNull;

import com.yy.mobile.EventBus;

public interface LoginProtocolApi {

    class Holder {
        /**
         * Every caller gets the same enum constant, so request-sequence fields and init state are
         * shared across the program.
         */
        public static LoginProtocolApi getInstance() {
            return ProtocolProcessor.INSTANCE;
        }
    }

    /**
     * In the implementation only the first call has any effect; the arguments of later calls are
     * ignored.
     */
    void initialize(Context context, EventBus eventBus, String loginHost, String platName);

    /**
     * Requires initialize to have run first, because the implementation uses the login object and
     * handler that initialize creates.
     */
    void initEventHandler();

    /**
     * Returns the id stored by the most recent request that tracks one; cancel sends its request
     * for this same id.
     */
    String getCurrentReqSeq();

    /**
     * @param appid 应用ID.
     */
    void insertVerifyAppid(String appid);

    String getPasswdSha1(String passwd);

    /**
     * 获取匿名身份的uid.
     *
     * @return 匿名身份的uid.
     */
    long getAnoymousUid();

    /**
     * app改变了显示状态
     */
    void appStatusChange(boolean appShow);

    //loginReqSeq 登录请求序号
    void authLogin(long yyid, String originToken, String appId, String redirectUrl);

    //checkAppReqSeq 请求序号
    void getAuthorizingAppInfoFromNetwork(String origintoken, String appid, String callingPackName, String callingSign);

    /**
     * 获取应用token.
     *
     * @return 返回应用token的string.
     */
    String getToken(String appId);

    /**
     * 获取应用token.
     *
     * @return 返回应用token的string.
     */
    String getToken2(String appId, String appKey);

    /**
     * 获取WebToken.
     *
     * @return 返回WebToken的string.
     */
    String getWebToken();

    /**
     * 根据应用appid获取OTP.
     *
     * @return 返回OTP string.
     */
    String getOTP(String appId);

    /**
     * 获取deviceData.
     *
     * @return 返回deviceData字段。如果AuthSDK没有初始化，返回空字串。
     */
    String getDeviceData();

    /**
     * Returns an empty string when the auth SDK failed to initialize, as the token getters do.
     */
    String getCredit(long uid);

    void clearCredit(long uid);

    /**
     * 发送透明通道数据
     */
    void transmitDataViaSignalTunel(String data, int uri, byte[] rs);

    int refreshPicCode(String bolt);

    //cancel要取消的请求序号
    int cancel();

    void sendSvcData(int serviceId, byte[] data, long yyidMain, long yyidSub);

    /**
     * Differs from getServerSendSmsDown only in the second SendSmsReq argument: null here, 1
     * there.
     */
    int getSmsDown(@NonNull String phone);

    int checkUpSms(String smsBody, String prefix);

    int getServerSendSmsDown(String phone);

    /**
     * 发送校验手机短信验证码的请求，请求发送成功则返回true，失败返回false。
     *
     * @param smsCode 验证码
     * @param mobile  手机号
     */
    boolean verifySmsCode(String smsCode, String mobile);

    /**
     * 发送检查手机是否已注册的请求
     *
     * @return true：请求发送成功，false：请求发送失败
     */
    boolean checkMobileRegister(String mobileNum);

    /**
     * 匿名登录.
     */
    int anonymousLogin();

    /**
     * YY登录.
     */
    int login(String account, String passwordSha1, int password_protocol, String appId);

    /**
     * 凭证登录.
     */
    int loginByCredit(long yyid);

    /**
     * ThirdPartyLoginReq登录.
     *
     * @return 登录请求的发送结果.
     */
    int loginByThirdParty(String partnerid, String accesstoken, String openid,
                          String login_channel, String appID);

    /**
     * ThirdPartyLoginReq登录.可指定oauth_type
     *
     * @return 登录请求的发送结果.
     */
    int loginByThirdParty(String partnerid, String accesstoken, String openid, String login_channel, String appID, String oauth_type);

    int loginByMobileAndSms(String mobileNum, String smsCode);

    /**
     * Builds the same request type as loginByMobileAndSms, but also passes the password after
     * AuthSDK.processString has processed it.
     */
    int registerAndLogin(String mobileNum, String smsCode, String passwd);

    /**
     * 退出登录.
     *
     * @return 退出登录请求的发送结果
     */
    int logout();

}
