/*
 * Supplies the per-user BusinessDatabase and a scheduler for database work, reopening the database
 * whenever the logged-in uid differs from the last one seen. onCreate must run before getDatabase,
 * because login is set only there.
 */
package com.duowan.makefriends.db;

import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.silencedut.hub_annotation.HubInject;
import com.silencedut.taskscheduler.TaskScheduler;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

@HubInject(api = IBusinessDBApi.class)
public class BusinessDBApiImpl implements IBusinessDBApi {

    private long lastUid;
    private BusinessDatabase database;
    private ILogin login;

    @Override
    public void onCreate() {
        login = Transfer.getImpl(ILogin.class);
    }

    @Override
    public BusinessDatabase getDatabase() {
        // A uid change, for example from 100 to 200, replaces the cached database with one for the
        // new uid.
        if (lastUid != login.getMyUid()) {
            lastUid = login.getMyUid();
            database = BusinessDatabase.createForUid(lastUid);
            SLog.info("BusinessDBApiImpl", "[getDatabase] change db for ui: %d", lastUid);
        }
        // Covers a first call while the uid is still 0: that matches lastUid's default, so the
        // branch above is skipped.
        if(database == null) {
            SLog.info("BusinessDBApiImpl", "[getDatabase] businessDB is null create one", lastUid);
            database = BusinessDatabase.createForUid(login.getMyUid());
        }
        return database;
    }

    @Override
    public Scheduler getDBWorkScheduler() {
        // Rx work scheduled here runs on the Looper of the handler named DBWork.
        return AndroidSchedulers.from(TaskScheduler.provideHandler("DBWork").getLooper());
    }
}
