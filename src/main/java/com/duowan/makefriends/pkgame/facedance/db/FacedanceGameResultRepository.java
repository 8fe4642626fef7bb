package com.duowan.makefriends.pkgame.facedance.db;

import android.os.Handler;

import com.duowan.makefriends.msg.repository.DbRepository;
import com.duowan.makefriends.pkgame.facedance.FaceDanceCallback;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the face-dance results of the signed-in user (one table per user, like the PK records).
 * Reads and writes run on the io handler; query answers go to IFacedanceResultQueryCallback.
 */
public class FacedanceGameResultRepository extends DbRepository {
    private Dao<FacedanceGameResult, Long> resultDao;
    private boolean inited = false;
    private final Handler ioHandler;

    public FacedanceGameResultRepository(ConnectionSource db, Handler ioHandler) {
        super(db);
        this.ioHandler = ioHandler;
    }

    public void init(long uid) {
        if (!inited) {
            try {
                initUid(uid);
                resultDao = initTable(resultDao, FacedanceGameResult.class);
                inited = true;
            } catch (Exception e) {
                LogFacade.error(this, "init facedance table exception: %s", e.toString());
            }
        }
    }

    /** A result can be shown when it belongs to a user and a chat message and its level is 0-3. */
    public static boolean isValidate(FacedanceGameResult result) {
        return result != null && result.getTargetUid() > 0 && result.getMsgId() != 0
                && result.getLevel() >= 0 && result.getLevel() <= 3;
    }

    public void saveGameResult(final FacedanceGameResult result) {
        if (!inited || result == null) {
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    resultDao.createOrUpdate(result);
                } catch (Exception e) {
                    LogFacade.error(this, "save facedance result exception: %s", e.toString());
                }
            }
        });
    }

    /** The stored results played with targetUid (an empty list when there are none or on error). */
    public void queryGameResult(final long targetUid) {
        if (!inited) {
            NotificationCenter.INSTANCE.getObserver(FaceDanceCallback.IFacedanceResultQueryCallback.class)
                    .onQueryFacedanceResult(new ArrayList<FacedanceGameResult>());
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                List<FacedanceGameResult> results;
                try {
                    results = resultDao.queryForEq("targetUid", targetUid);
                } catch (Exception e) {
                    LogFacade.error(this, "query facedance result exception: %s", e.toString());
                    results = new ArrayList<>();
                }
                NotificationCenter.INSTANCE.getObserver(FaceDanceCallback.IFacedanceResultQueryCallback.class)
                        .onQueryFacedanceResult(results);
            }
        });
    }

    public void onLogout() {
        inited = false;
    }
}
