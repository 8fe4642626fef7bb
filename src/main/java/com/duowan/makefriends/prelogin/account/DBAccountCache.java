/*
 * Stores accounts in a local SQLite database through an ORMLite DAO keyed by uid. The constructor
 * opens the "user_account" database at version 1 and fetches the DAO. A failure there is logged
 * and leaves the DAO null, after which reads return null and writes do nothing. Each database
 * exception in these methods is logged and not passed on to callers.
 */
package com.duowan.makefriends.prelogin.account;

import android.content.Context;

import com.duowan.makefriends.prelogin.account.db.AccountInfoDatabaseHelper;
import com.j256.ormlite.dao.Dao;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;
import java.util.concurrent.Callable;

public class DBAccountCache implements IAccountCache {
    private static final String TAG = "DBAccountCache";
    private Dao<AccountInfo, Long> accountInfoDao;

    public DBAccountCache(Context context) {
        AccountInfoDatabaseHelper helper = new AccountInfoDatabaseHelper(context, "user_account", null, 1);
        try {
            accountInfoDao = (Dao<AccountInfo, Long>) helper.getDao(AccountInfo.class);
        } catch (Exception e) {
            LogFacade.error(TAG, "getDao error: " + e);
        }
    }

    @Override
    public List<AccountInfo> getAccounts() {
        // Stays null when there is no DAO or the query throws, so callers must handle null as well
        // as an empty list.
        List<AccountInfo> amssAccountInfos = null;
        if (accountInfoDao != null) {
            try {
                amssAccountInfos = accountInfoDao.queryForAll();
            } catch (Exception e) {
                LogFacade.error(TAG, "queryForAll error: " + e);
            }
        }

        return amssAccountInfos;
    }

    @Override
    public void save(final AccountInfo accountInfo) {
        if (accountInfoDao != null) {
            try {
                // Running the lookup, delete and insert as one batch task makes save an upsert by
                // uid: any existing row with that uid is removed and the new object inserted, so
                // saving uid 42 twice leaves one row.
                accountInfoDao.callBatchTasks(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        AccountInfo tempAccountInfo = accountInfoDao.queryForId(accountInfo.uid);
                        if (tempAccountInfo != null) {
                            accountInfoDao.delete(tempAccountInfo);
                        }
                        accountInfoDao.create(accountInfo);
                        return null;
                    }
                });
            } catch (Exception e) {
                LogFacade.error(TAG, "save error: " + e);
            }
        }
    }

    @Override
    public void delete(AccountInfo info) {
        if (accountInfoDao != null) {
            try {
                accountInfoDao.delete(info);
            } catch (Exception e) {
                // The error is only logged, so callers get no signal that the delete failed.
                LogFacade.error(TAG, "delete error: " + e);
            }
        }
    }
}
