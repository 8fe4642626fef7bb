/*
 * Converts accounts between AccountInfo or LastLoginAccountInfo and LoginAccount by copying the
 * same set of identity, credential, login and third-party fields one by one. A null input gives an
 * empty builder or a null result rather than an exception, except in toLoginAccounts, which needs
 * a non-null list.
 */
package com.garvato.core.auth;

import android.support.annotation.NonNull;

import com.yy.mobile.bizmodel.login.LoginAccount;

import java.util.ArrayList;
import java.util.List;

public final class AccountConverter {

    @NonNull
    public static LoginAccount.LoginAccountBuilder toLoginAccountBuilder(AccountInfo accountInfo) {
        LoginAccount.LoginAccountBuilder builder = new LoginAccount.LoginAccountBuilder();
        if (accountInfo != null) {
            // Only LastLoginAccountInfo carries autoLogin, so for a plain AccountInfo the builder
            // keeps its own default for that flag.
            if (accountInfo instanceof LastLoginAccountInfo) {
                builder.setAutoLogin(((LastLoginAccountInfo) accountInfo).autoLogin);
            }
            builder = builder.setUserId(accountInfo.userId)
                    .setName(accountInfo.name)
                    .setEncryptedPassword(accountInfo.encryptedPassword)
                    .setPassport(accountInfo.passport)
                    .setLoginType(accountInfo.loginType)
                    .setLoginTime(accountInfo.loginTime)
                    .setOnlineState(accountInfo.onlineState)
                    .setReserve1(accountInfo.reserve1)
                    .setReserve2(accountInfo.reserve2)
                    .setIconUrl(accountInfo.iconUrl)
                    .setThirdPartyToken(accountInfo.thirdPartyToken)
                    .setThirdPartyType(accountInfo.thirdPartyType);
        }
        return builder;
    }


    /**
     * Keeps the input order and builds one LoginAccount per element. A null element gives an
     * account built from an empty builder, and a null list throws NullPointerException in the
     * loop.
     */
    public static <T extends AccountInfo> List<LoginAccount> toLoginAccounts(List<T> accountInfos) {
        List<LoginAccount> loginAccounts = new ArrayList<>();
        for (T t : accountInfos) {
            loginAccounts.add(toLoginAccountBuilder(t).buildAccount());
        }
        return loginAccounts;
    }

    /**
     * Returns null for null input. Otherwise it copies every field, autoLogin included, so passing
     * the result back through toLoginAccountBuilder restores autoLogin as well.
     */
    public static LastLoginAccountInfo toLastLoginAccountInfo(LoginAccount loginAccount) {
        LastLoginAccountInfo info = null;
        if (loginAccount != null) {
            info = new LastLoginAccountInfo();
            info.userId = loginAccount.userId;
            info.name = loginAccount.name;
            info.encryptedPassword = loginAccount.encryptedPassword;
            info.passport = loginAccount.passport;
            info.loginType = loginAccount.loginType;
            info.loginTime = loginAccount.loginTime;
            info.onlineState = loginAccount.onlineState;
            info.reserve1 = loginAccount.reserve1;
            info.reserve2 = loginAccount.reserve2;
            info.iconUrl = loginAccount.iconUrl;
            info.thirdPartyToken = loginAccount.thirdPartyToken;
            info.thirdPartyType = loginAccount.thirdPartyType;
            info.autoLogin = loginAccount.autoLogin;
        }
        return info;
    }

    /**
     * Delegates to toLastLoginAccountInfo, so the returned object is a LastLoginAccountInfo, and a
     * null input gives null.
     */
    @NonNull
    public static AccountInfo toAccountInfo(LoginAccount loginAccount) {
        return toLastLoginAccountInfo(loginAccount);
    }

}
