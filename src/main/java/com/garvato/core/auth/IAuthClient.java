/*
 * Callback contract through which the auth layer reports login success or failure, logout,
 * kick-off and login state changes. It also reports the saved-account list and each step of
 * dynamic verification: tokens, SMS codes, picture-code refreshes, SMS-code checks and
 * mobile-registration checks.
 */
package com.garvato.core.auth;

import android.support.annotation.Nullable;

import com.yy.mobile.bizmodel.login.LoginStateType;
import com.yy.mobile.bizmodel.login.ThirdType;
import com.garvato.core.CoreError;
import com.garvato.core.ICoreClient;

import java.util.List;

public interface IAuthClient extends ICoreClient {

    void onLoginSucceed(long uid);

    void onLoginSucceedFrom(long uid, String source);

    void onLoginFail(CoreError error, ThirdType thirdType);

    void onLoginFailSessionEnd(CoreError error);

    void onLogout();

    void onKickOff(byte[] thirdUid, int thirdType);

    void onLoginStateChange(LoginStateType loginStateType);

    void onRequestAllAccounts(List<AccountInfo> accountInfos, CoreError error);

    void onLoginAccountChanged(long thirdUid, long yyUid);

    void onSmsUpNotReceived();

    void onDynamicToken(DynamicAuthInfo dynamicAuthInfo);

    void onDynamicTokenErr(CoreError error);

    /**
     * dynamicAuthInfo may be null, so implementations must check it before reading strategy or
     * gateway.
     */
    void onSmsCodeDown(int response, int retryCount, String gateway, @Nullable DynamicAuthInfo dynamicAuthInfo, boolean isFromPrompt);

    void onRefreshPicCode(boolean flag, String url, int category, String hint, boolean isFromPrompt);

    void onVerifySmsCode(boolean flag, int response, String message);

    void onCheckMobileRegister(boolean flag, int response, String message);

    void onLoginAccountOnAnonymous(boolean isAnonymous);
}
