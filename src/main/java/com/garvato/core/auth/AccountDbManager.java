/*
 * Keeps two account stores. The most recent login sits under fixed keys in the private
 * SharedPreferences file "AccountInfo". The list of saved accounts sits in a database table
 * reached through getDao. Preference reads and writes happen directly in each call. Database
 * saves, deletes and queries are wrapped in DbTask objects and passed to submitTask: execute does
 * the DAO work, and onSucceed or onFail logs the outcome. Query results reach callers only through
 * notifyClients on IAuthDbClient, so anyone calling queryAllAccounts must listen there rather than
 * expect a return value.
 */
package com.garvato.core.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.j256.ormlite.dao.Dao;
import com.yy.mobile.bizmodel.login.LoginType;
import com.yy.mobile.bizmodel.login.ThirdType;
import com.yy.mobile.util.StringUtils3;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.CoreError;
import com.garvato.core.db.BaseDbCore;
import com.garvato.core.db.DbTask;
import com.garvato.core.user.UserInfo;

import java.sql.SQLException;
import java.util.List;

public class AccountDbManager extends BaseDbCore implements IAccountDb {

    private static final String PREFS_NAME = "AccountInfo";

    @Override
    public void clearLastLoginAccount() {
        // Clears every key in the file, so a later getLastLoginAccount reads userId 0 and returns
        // null.
        SharedPreferences sp = getContext().getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear().apply();
    }

    @Override
    public void saveLastLoginAccount(LastLoginAccountInfo accountInfo) {
        // Preferences are written first. The database copy is skipped for LoginType.ThirParty, so
        // this method never adds third-party logins to the saved account list.
        updateLastLoginAccount(accountInfo);
        if (!accountInfo.loginType.equals(LoginType.ThirParty)) {
            saveAccount(accountInfo);
        }
    }

    @Override
    public void updateLastLoginAccount(LastLoginAccountInfo accountInfo) {
        SharedPreferences sp = getContext().getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        // loginType, onlineState and thirdPartyType must be non-null, because name() or toString()
        // is called on each. reserve1 and reserve2 are not written. apply() updates memory at once
        // and writes to disk in the background.
        sp.edit().putLong("userId", accountInfo.userId)
                .putString("name", accountInfo.name)
                .putString("encryptedPassword", accountInfo.encryptedPassword)
                .putString("passport", accountInfo.passport)
                .putString("loginType", accountInfo.loginType.name())
                .putLong("loginTime", accountInfo.loginTime)
                .putString("iconUrl", accountInfo.iconUrl)
                .putString("onlineState", accountInfo.onlineState.name())
                .putString("third_party_type", accountInfo.thirdPartyType.toString())
                .putString("third_party_token", accountInfo.thirdPartyToken)
                .putBoolean("auto_login", accountInfo.autoLogin)
                .apply();
    }

    @Override
    public LastLoginAccountInfo getLastLoginAccount() {
        SharedPreferences sp = getContext().getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        long userId = sp.getLong("userId", 0L);
        LastLoginAccountInfo accountInfo = null;

        // An absent key reads as 0, and any non-positive userId counts as no last login, so the
        // method returns null.
        if (userId > 0) {
            accountInfo = new LastLoginAccountInfo();
            accountInfo.userId = userId;
            accountInfo.name = sp.getString("name", null);
            accountInfo.encryptedPassword = sp.getString("encryptedPassword", null);
            accountInfo.passport = sp.getString("passport", null);
            // Each enum is rebuilt with valueOf from its stored name, defaulting to None, Online
            // and None when the key is absent. A stored string that matches no constant makes
            // valueOf throw IllegalArgumentException.
            accountInfo.loginType = LoginType.valueOf(sp.getString("loginType", "None"));
            accountInfo.loginTime = sp.getLong("loginTime", 0L);
            accountInfo.iconUrl = sp.getString("iconUrl", null);
            accountInfo.onlineState = UserInfo.OnlineState.valueOf(sp.getString("onlineState", "Online"));
            accountInfo.thirdPartyToken = sp.getString("third_party_token", null);
            accountInfo.thirdPartyType = ThirdType.valueOf(sp.getString("third_party_type", "None"));
            accountInfo.autoLogin = sp.getBoolean("auto_login", true);
        }
        return accountInfo;
    }


    @Override
    public void saveAccount(AccountInfo accountInfo) {
        // Accounts that are null or have no name are ignored here and in deleteAccount.
        if (accountInfo == null || StringUtils3.isNullOrEmpty(accountInfo.name)) {
            return;
        }

        final AccountInfo accountCopy = new AccountInfo(accountInfo);

        DbTask task = new DbTask() {

            @Override
            public void execute() throws SQLException {
                LogFacade.info(AccountDbManager.this, "saveAccount " + accountCopy.name);
                Dao dao = getDao(AccountInfo.class);
                // createOrUpdate inserts a new row or overwrites the row with the same id, so
                // saving an existing account again updates it instead of duplicating it.
                dao.createOrUpdate(accountCopy);
            }

            @Override
            public void onSucceed(Object data) {
                LogFacade.info(AccountDbManager.this, "saveAccount " + accountCopy.name + " succeeded");
            }

            @Override
            public void onFail(CoreError error) {
                LogFacade.error(AccountDbManager.this, "saveAccount " + accountCopy.name + " failed: " + error.message + ", error = " + error.throwable);
            }
        };

        submitTask(task);
    }

    @Override
    public void deleteAccount(AccountInfo accountInfo) {
        if (accountInfo == null || StringUtils3.isNullOrEmpty(accountInfo.name)) {
            return;
        }

        final AccountInfo accountCopy = new AccountInfo(accountInfo);

        DbTask task = new DbTask() {

            @Override
            public void execute() throws SQLException {
                LogFacade.info(AccountDbManager.this, "deleteAccount " + accountCopy.name);
                Dao dao = getDao(AccountInfo.class);
                dao.delete(accountCopy);
            }

            @Override
            public void onSucceed(Object data) {
                LogFacade.info(AccountDbManager.this, "deleteAccount " + accountCopy.name + " succeeded");
            }

            @Override
            public void onFail(CoreError error) {
                LogFacade.error(AccountDbManager.this, "deleteAccount " + accountCopy.name + " failed: " + error.message + ", error = " + error.throwable);
            }
        };

        submitTask(task);
    }

    @Override
    public void queryAllAccounts() {
        DbTask task = new DbTask() {

            @Override
            public void execute() throws SQLException {
                Dao dao = getDao(AccountInfo.class);
                LogFacade.info(AccountDbManager.this, "queryAllAccounts");
                // Passing false to orderBy sorts by loginTime descending, so the most recent login
                // comes first.
                result.value = dao.queryBuilder().orderBy("loginTime", false).query();
            }

            @Override
            public void onSucceed(Object data) {
                // A null list is logged as zero accounts but still passed to clients as null.
                List accounts = (List) data;
                LogFacade.info(AccountDbManager.this, "queryAllAccounts succeeded number " + (accounts != null ? accounts.size() : 0));
                notifyClients(IAuthDbClient.class, "onQueryAllAccounts", accounts, null);
            }

            @Override
            public void onFail(CoreError error) {
                LogFacade.error(AccountDbManager.this, "queryAllAccounts failed: " + error.message + ", error =  " + error.throwable);
                // Failure uses the same client callback with a null list and the error, so clients
                // tell the two cases apart by which argument is null.
                notifyClients(IAuthDbClient.class, "onQueryAllAccounts", null, error);
            }
        };

        submitTask(task);
    }

}
