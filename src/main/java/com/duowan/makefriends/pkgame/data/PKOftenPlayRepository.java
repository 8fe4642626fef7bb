/*
 * Stores the games a user often plays in a per-user database table and reads them back. init
 * prepares the table once. queryAll and savePKPlayRecord call init on demand on the caller's
 * thread, then do the database work on the io handler's thread. Query results reach observers
 * through NotificationCenter from that thread. onLogout clears the flags so that the next call
 * prepares the table for the current uid.
 */
package com.duowan.makefriends.pkgame.data;

import android.os.Handler;

import com.duowan.makefriends.msg.imrepository.DbRepository;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;

public class PKOftenPlayRepository extends DbRepository {

    private Dao<PKOftenPlayRecord, Long> oftenPlayDao;
    private boolean inited = false;
    private boolean loaded = false;
    private Handler ioHandler;

    public PKOftenPlayRepository(ConnectionSource db, Handler ioHandler) {
        super(db);
        this.ioHandler = ioHandler;
    }

    /**
     * If table setup throws, inited stays false and the next query or save tries again.
     */
    public void init(long uid) {
        if (!inited) {
            try {
                initUid(uid);
                oftenPlayDao = initTable(oftenPlayDao, PKOftenPlayRecord.class);
                inited = true;
            } catch (Exception e) {
                LogFacade.info(this, "init exception:" + e);
            }
        }
    }

    public void queryAll() {
        if (!inited) {
            init(NativeMapModel.myUid());
        }
        LogFacade.debug(this, "query often play game list");
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the dao was never set up, this line throws and control falls to the
                    // catch, so observers still receive a list.
                    List<PKOftenPlayRecord> list = oftenPlayDao.queryForAll();
                    NotificationCenter.INSTANCE.getObserver(IPKCallback.PKOftenPlayCallback.class).onPKOftenPlayList(list);

                } catch (Exception e) {
                    // A failed read delivers an empty list instead of nothing, so observers still
                    // get an answer.
                    NotificationCenter.INSTANCE.getObserver(IPKCallback.PKOftenPlayCallback.class).onPKOftenPlayList(new ArrayList<PKOftenPlayRecord>());
                    LogFacade.info(this, "query often play record exception:" + e.toString());
                }
            }
        });
    }

    public void savePKPlayRecord(final String gameId, final int playNumber) {
        if (!inited) {
            init(NativeMapModel.myUid());
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // createIfNotExists inserts only when no row with the same id exists;
                    // otherwise it leaves the existing row as it is.
                    oftenPlayDao.createIfNotExists(new PKOftenPlayRecord(gameId, playNumber));
                } catch (Exception e) {
                    LogFacade.info(this, "save often play record exception:" + e.toString());
                }
            }
        });
    }

    public void onLogout() {
        loaded = false;
        inited = false;
    }
}
