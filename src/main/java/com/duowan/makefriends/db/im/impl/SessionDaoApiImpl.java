/*
 * Stores chat sessions in a SessionDataBase opened separately for each logged-in uid, and chooses
 * that database again on every DAO access. Saves and deletes are fire-and-forget Singles
 * subscribed on the business database's worker scheduler. Reads return a Single whose result is
 * delivered on the main thread. onCreate must set login and workScheduler before any other call.
 */
package com.duowan.makefriends.db.im.impl;

import android.annotation.SuppressLint;

import com.duowan.makefriends.common.provider.db.im.api.ISessionDaoApi;
import com.duowan.makefriends.common.provider.db.im.bean.SessionDBBean;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.db.IBusinessDBApi;
import com.duowan.makefriends.db.im.SessionDataBase;
import com.duowan.makefriends.db.im.dao.SessionDao;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.rx.SafeSingleOnSubscribe;
import com.duowan.makefriends.framework.slog.SLog;
import com.silencedut.hub_annotation.HubInject;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

@SuppressLint("CheckResult")
@HubInject(api = ISessionDaoApi.class)
public class SessionDaoApiImpl implements ISessionDaoApi {
    /**
     * The uid whose database is currently open; it starts at 0, so the first access with a nonzero
     * uid opens that user's database.
     */
    private long cachedUid;
    private SessionDataBase database;
    private ILogin login;
    private Scheduler workScheduler;

    @Override
    public void onCreate() {
        login = Transfer.getImpl(ILogin.class);
        workScheduler = Transfer.getImpl(IBusinessDBApi.class).getDBWorkScheduler();
    }

    @Override
    public void saveOrReplaceSession(final SessionDBBean session) {
        // Subscribed at once on the worker with nothing returned, so the caller cannot observe
        // when the save finishes.
        Single.create(new SafeSingleOnSubscribe<SessionDBBean>() {
                    @Override
                    public void safeSubscribe(SingleEmitter<SessionDBBean> emitter) {
                        getSessionDao().saveOrReplaceSession(session);
                    }
                })
                .subscribeOn(workScheduler)
                .subscribe();
    }

    @Override
    public void deleteSession(final long uid) {
        Single.create(new SafeSingleOnSubscribe<Void>() {
            @Override
            public void safeSubscribe(SingleEmitter<Void> emitter) {
                getSessionDao().deleteSession(uid);
            }
        }).subscribeOn(workScheduler)
                .subscribe();
    }

    @Override
    public Single<List<SessionDBBean>> getAllSession() {
        // getSessionDao runs on the calling thread here, so any switch of database happens before
        // the Single is built; only the query itself moves to the worker.
        return getSessionDao().getAllSessions()
                .subscribeOn(workScheduler)
                .observeOn(AndroidSchedulers.mainThread());
    }

    // the session database is per user; reopen it when the logged-in uid changes
    private SessionDao getSessionDao() {
        // Only one database is held at a time: with cachedUid 100 and a login change to 200, the
        // database for 200 is opened, and switching back to 100 opens the database for 100 again.
        if (cachedUid != login.getMyUid()) {
            cachedUid = login.getMyUid();
            database = SessionDataBase.openSessionDataBase(cachedUid);
            SLog.info("SessionDaoApiImpl", "[getDatabase] change db for ui: %d", cachedUid);
        }

        return database.getSessionDao();
    }
}
