/*
 * Declares account migration and last-login queries, from status flags and the third-party token
 * to getLastLoginShaPwd, user info and cleanAccount.
 */
package com.duowan.makefriends.prelogin;

import nativemap.java.Types;

public interface IAccountMigrate {

    boolean migrated();

    void migrateAccount();

    boolean isAutoLogin();

    // 是否第三方登陆
    boolean isThirdpartyLogin();

    String getThirdpartyToken();

    String getLastLoginShaPwd();

    Types.LastLoginUserInfo getLastLoginUserInfo();

    void cleanAccount();
}
