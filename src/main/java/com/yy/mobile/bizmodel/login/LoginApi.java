package com.yy.mobile.bizmodel.login;

import com.garvato.core.CoreApi;
import com.garvato.core.auth.LastLoginAccountInfo;
import com.garvato.core.user.UserInfo;

/**
 * 登录相关功能类
 */
public interface LoginApi extends CoreApi {
    /**
     * 获取登录服务是否有效，服务没有挂，且服务器没有当机
     *
     * @return true 服务有效 false 服务挂了
     */
    boolean isLoginSupported();

    /**
     * @param name          账号
     * @param password      密码（base64）
     * @param type          账号类型
     * @param onlineState   在线状态
     * @param isAutoLogin   是否自动登录
     */
    void onLoginWithAutoLogin(String name, String password, LoginType type, UserInfo.OnlineState onlineState, boolean isAutoLogin);

    void onLoginCancel();
    /**
     * 用户登出
     */
    void onLogout();

    /**
     * 用户登录
     *
     * @param name    用户名
     * @param pass    密码（base64）
     * @param type    类型
     * @param onlineState 上线状态
     */
    void onLogin(String name, String pass, LoginType type, UserInfo.OnlineState onlineState);

    /**
     * 当前用户的Id
     */
    long getCurrentUserId();


    LastLoginAccountInfo getLastLoginAccount2();

    /**
     * 获取最后一次登陆用户的信息
     */
    String getLastLoginName();

    /**
     * @return null means no token has been store.,or will return a cookie..
     */
    String getLastLoginPassport();

    String getLastLoginPassword();

    String getLastLoginIconUrl();

    /**
     * 获取第三方登陆获取的token
     * @return token
     */
    String getLastLoginToken();

    /**
     * 是否已经登陆
     */
    boolean isUserLogined(long uid);

}
