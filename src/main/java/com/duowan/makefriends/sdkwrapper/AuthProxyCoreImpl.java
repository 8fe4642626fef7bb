/*
 * Supplies the auth core with the last or current user's account name, password hash, uid,
 * nickname and portrait, read from the app's login and profile models. getLastAccount prefers the
 * migrated login record and falls back to the account manager's last login; the profile getters
 * read the current user's base info.
 */
package com.duowan.makefriends.sdkwrapper;

import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.prelogin.AccountMigrateModel;
import com.duowan.makefriends.prelogin.IAccountMigrate;
import com.duowan.makefriends.prelogin.account.AccountManager;
import com.duowan.makefriends.vl.VLApplication;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.auth.AccountInfo;
import com.garvato.core.auth.IAuthProfile;

import nativemap.java.Types;

public class AuthProxyCoreImpl extends AbstractBaseCore implements IAuthProfile {
    @Override
    public void setAuthContext(String account) {
        // Hands the account straight to the shared SdkWrapper instance; nothing is kept in this
        // object.
        SdkWrapper.instance().setAuthContext(account);
    }

    @Override
    public AccountInfo getLastAccount() {
        IAccountMigrate accountMigrate = AccountMigrateModel.getInstance();
        // The migrated record is used only when a last user exists, auto-login is on and the login
        // was not third-party; in any other case the account manager's last login is used.
        if(accountMigrate.getLastLoginUserInfo() != null
                && accountMigrate.isAutoLogin()
                && !accountMigrate.isThirdpartyLogin()) {
            AccountInfo info = new AccountInfo();
            info.name = accountMigrate.getLastLoginUserInfo().acccount;
            info.encryptedPassword = accountMigrate.getLastLoginShaPwd();
            info.userId = accountMigrate.getLastLoginUserInfo().uid;;
            return info;
        }
        else
        {
            com.duowan.makefriends.prelogin.account.AccountInfo accountInfo = AccountManager.getInstance().getLastLoginAccountInfo();
            if(accountInfo == null) {
                return null;
            }
            AccountInfo ret = new AccountInfo();
            ret.userId = accountInfo.uid;
            // For an account that is not normal, only the uid is copied, so name and
            // encryptedPassword keep AccountInfo's defaults.
            if(accountInfo.isNormalAccount()) {
                ret.name = accountInfo.account;
                ret.encryptedPassword = accountInfo.passSha1;
            }
            return ret;
        }
    }

    @Override
    public String getNickName() {
        Types.SPersonBaseInfo info = VLApplication.instance().getModel(PersonModel.class).getMyPersonBaseInfo();
        // Returns an empty string, never null, when no base info is loaded; getPortrait does the
        // same.
        return info != null ? info.nickname : "";
    }

    @Override
    public String getPortrait() {
        Types.SPersonBaseInfo info = VLApplication.instance().getModel(PersonModel.class).getMyPersonBaseInfo();
        return info != null ? info.portrait :  "";
    }
}
