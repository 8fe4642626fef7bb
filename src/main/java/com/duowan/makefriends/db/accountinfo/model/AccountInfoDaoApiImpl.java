/*
 * Exposes the account table through the IAccountInfoDaoApi hub interface and hands every query and
 * write to the DAO of the database that onCreate builds. The read methods return Singles bound to
 * the RxJava io scheduler, so no query runs until the caller subscribes. The save and delete
 * methods subscribe themselves and return at once, so callers get no result or completion signal.
 * onCreate must run before any other method, because each of them dereferences the database field.
 */
package com.duowan.makefriends.db.accountinfo.model;

import com.duowan.makefriends.common.provider.db.accountinfo.AccountInfo;
import com.duowan.makefriends.common.provider.db.accountinfo.IAccountInfoDaoApi;
import com.duowan.makefriends.db.accountinfo.db.AccountInfoDatabase;
import com.duowan.makefriends.framework.rx.SafeSingleOnSubscribe;
import com.duowan.makefriends.framework.slog.SLog;
import com.silencedut.hub_annotation.HubInject;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@HubInject(api = IAccountInfoDaoApi.class)
public class AccountInfoDaoApiImpl implements IAccountInfoDaoApi {
    /**
     * Null until onCreate assigns it; every read and write goes through it.
     */
    private AccountInfoDatabase database;

    @Override
    public void onCreate() {
        database = AccountInfoDatabase.buildDatabase();
    }

    @Override
    public Single<List<AccountInfo>> getAccounts() {
        SLog.info("AccountInfoDaoApiImpl", "[getAccounts]");
        // subscribeOn moves the query onto an io thread, keeping database access off the caller's
        // thread.
        return database.accountInfoDao().getAllAccounts().subscribeOn(Schedulers.io());
    }

    @Override
    public Single<AccountInfo> getLastLoginAccount() {
        SLog.info("AccountInfoDaoApiImpl", "[getLastLoginAccount]");
        return database.accountInfoDao().getLastLoginAccount().subscribeOn(Schedulers.io());
    }

    @Override
    public void saveOrUpdateAccount(final AccountInfo accountInfo) {
        // A null account is logged as uid -1 and is still handed to the DAO inside the task.
        SLog.info("AccountInfoDaoApiImpl", "[saveAccount] uid: %d", accountInfo == null ? -1L : accountInfo.uid);
        // The write is queued on an io thread and runs after this method has returned; nothing is
        // reported back to the caller.
        Single.create(new SafeSingleOnSubscribe<Void>() {
            @Override
            public void safeSubscribe(SingleEmitter<Void> emitter) {
                SLog.info("AccountInfoDaoApiImpl", "[saveAccount] inner uid: %d", accountInfo == null ? -1L : accountInfo.uid);
                database.accountInfoDao().saveAccount(accountInfo);
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    @Override
    public void deleteAccount(final long uid) {
        SLog.info("AccountInfoDaoApiImpl", "[deleteAccount] uid: %d", uid);
        // Runs the same way as the save: the delete happens later on an io thread and its outcome
        // is not returned.
        Single.create(new SafeSingleOnSubscribe<Void>() {
            @Override
            public void safeSubscribe(SingleEmitter<Void> emitter) {
                SLog.info("AccountInfoDaoApiImpl", "[deleteAccount] inner, uid: %d", uid);
                database.accountInfoDao().deleteAccount(uid);
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }
}
