/*
 * Stores and reloads werewolf game records per user, giving each non-zero uid its own table. Saves
 * and loads are posted as background tasks under FightHistoryDB.EXCE_THREAD_NAME, and getDao is
 * reached only from inside those tasks. A save converts the native records to entities and then
 * replaces the whole table in one batch. A load reads the rows newest first, converts them back,
 * and delivers the list with the uid on the UI thread.
 */
package com.duowan.makefriends.person.database;

import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.person.database.bean.FightHistory;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.j256.ormlite.dao.Dao;
import com.yy.mobile.util.log.LogFacade;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import nativemap.java.Types;

public class FightHistoryRepository {

    private static final String TAG = FightHistoryRepository.class.getSimpleName();

    /**
     * Maps each uid to its own DAO. Entries are never removed, so they last as long as this
     * repository, which FightHistoryDB drops on reopen.
     */
    private Map<Long, Dao<FightHistory, Long>> mMapOther = new HashMap<>();
    private FightHistoryDB mDb;

    public FightHistoryRepository(FightHistoryDB fightHistoryDB) {
        mDb = fightHistoryDB;
    }

    public void saveWerewolf(final long uid, List<Types.SWerewolfGameRecordInfo> fightHistories){
        // Conversion runs on the caller's thread before posting, so the task works on new entity
        // objects rather than on the caller's list.
        final List<FightHistory> fhs = FightHistory.fromFightHistorys(fightHistories);
        TaskScheduler.runBgTask(FightHistoryDB.EXCE_THREAD_NAME, new Runnable() {
            @Override
            public void run() {
                saveWerewolf_(uid, fhs);
            }
        });
    }

    private void saveWerewolf_(final long uid, final List<FightHistory> datas){
        // A uid of 0 is silently ignored, and so is a failed DAO creation, where getDao returns
        // null.
        if (uid != 0)
        {
            final Dao dao = getDao(uid);
            if (dao != null)
            {
                try {
                    // Deleting every row and then inserting, all in one batch, makes the table an
                    // exact copy of the given list. An empty list leaves it empty. Because gameId
                    // is the id, duplicate games in the list collapse to the last one. Any SQL
                    // error is only logged.
                    dao.callBatchTasks(new Callable<Void>() {
                        @Override
                        public Void call() throws SQLException {
                            dao.deleteBuilder().delete();
                            for (int i = 0; i < datas.size(); i++){
                                FightHistory fightHistory = datas.get(i);
                                dao.createOrUpdate(fightHistory);
                            }
                            return null;
                        }
                    });
                }
                catch (Exception e)
                {
                    LogFacade.error(TAG, e.toString());
                }
            }
        }
    }

    public void loadWerewolf(final long uid, final ICallBackTemplate.IP2<Long, List<Types.SWerewolfGameRecordInfo>> cb){


        // With a null callback or a uid of 0, nothing is scheduled and the callback is never
        // called.
        if (cb != null && uid != 0)
        {
            TaskScheduler.runBgTask(FightHistoryDB.EXCE_THREAD_NAME, new Runnable() {
                @Override
                public void run() {
                    loadWerewolf_(uid, cb);
                }
            });
        }
    }

    private Dao<FightHistory, Long> getDao(long uid)
    {
        Dao<FightHistory, Long> dao = mMapOther.get(uid);
        if (dao == null)
        {
            // On failure nothing is cached and null is returned, so the next call for that uid
            // tries again.
            try {
                dao = mDb.createTable(FightHistory.class, getWerewolfTableName(uid));
                mMapOther.put(uid, dao);
            }
            catch (Exception e)
            {
                LogFacade.error(TAG, "create dao failed,msg:%s", e.getMessage());
            }
        }

        return dao;
    }

    private void loadWerewolf_(final long uid, final ICallBackTemplate.IP2<Long, List<Types.SWerewolfGameRecordInfo>> cb)
    {
        if (uid != 0)
        {
            final Dao dao = getDao(uid);
            if (dao != null)
            {
                try {
                    List<FightHistory> infos =(List<FightHistory>)  dao.callBatchTasks(new Callable<List<FightHistory>>() {
                        @Override
                        public List<FightHistory> call() throws SQLException {
                            // Rows are sorted by startTime, newest first.
                            return dao.queryBuilder().orderBy("startTime",false).limit(-1L).offset(0L).query();
                        }
                    });
                    if (cb != null) {
                        // Conversion happens on the background thread, and only the callback runs
                        // on the UI thread. The uid is passed along so the receiver can match the
                        // result to its request.
                        final List<Types.SWerewolfGameRecordInfo> sinfos = FightHistory.toFightHistorys(infos);
                        TaskScheduler.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                cb.onCallBack(uid, sinfos);
                            }
                        });
                    }

                }
                catch (Exception e)
                {
                    LogFacade.error(TAG, e.toString());
                }
            }
        }
    }

    /**
     * For example, uid 42 gives the table "werewolf_fighthistory_42".
     */
    private static String getWerewolfTableName(long uid) {
        return "werewolf_fighthistory_" + uid;
    }
}
