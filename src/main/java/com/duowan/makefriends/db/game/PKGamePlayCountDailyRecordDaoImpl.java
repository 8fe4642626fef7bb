/*
 * Records each PK game played against a target user at most once per day and reports how many
 * records that user has for today. addPlayCount runs a check, an optional insert and a count
 * inside one transaction on the "game" handler thread, then delivers the count on the main thread.
 * onCreate must run first, because it sets up that scheduler and fetches the shared business
 * database through Transfer; getDao reads the database on every call.
 */
package com.duowan.makefriends.db.game;

import com.duowan.makefriends.common.provider.db.game.IPKGamePlayCountDailyRecordDaoApi;
import com.duowan.makefriends.common.provider.db.game.PKGamePlayCountDailyRecord;
import com.duowan.makefriends.db.BusinessDBApiImpl;
import com.duowan.makefriends.db.IBusinessDBApi;
import com.duowan.makefriends.db.game.dao.PKGamePlayCountDailyRecordDao;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.rx.SafeSingleOnSubscribe;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.TimeUtil;
import com.silencedut.hub_annotation.HubInject;
import com.silencedut.taskscheduler.TaskScheduler;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

@HubInject(api = IPKGamePlayCountDailyRecordDaoApi.class)
public class PKGamePlayCountDailyRecordDaoImpl implements IPKGamePlayCountDailyRecordDaoApi {

    /**
     * Obtained from Transfer in onCreate; the cast assumes the registered IBusinessDBApi is a
     * BusinessDBApiImpl.
     */
    private BusinessDBApiImpl dbApi;
    private Scheduler scheduler;

    @Override
    public void onCreate() {
        // The scheduler wraps the looper of the "game" handler, so subscriptions run one at a time
        // on that single thread.
        scheduler = AndroidSchedulers.from(TaskScheduler.provideHandler("game").getLooper());
        dbApi = (BusinessDBApiImpl) Transfer.getImpl(IBusinessDBApi.class);
    }

    private PKGamePlayCountDailyRecordDao getDao() {
        // Looked up on each call instead of cached, so every use goes through the database the
        // business API currently holds.
        return dbApi.getDatabase().getPKGamePlayCountDailyRecordDao();
    }

    @Override
    public Single<Integer> addPlayCount(final long targetUid, final long gamePKId) {
        return Single.create(new SafeSingleOnSubscribe<Integer>() {
            @Override
            public void safeSubscribe(SingleEmitter<Integer> emitter) {
                try {
                    // The check, delete, insert and count share one transaction, so the count
                    // always reflects this call's insert.
                    dbApi.getDatabase().runInTransaction(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Every play on the same day gets this same start-of-day value, so
                                // plays at 09:00 and 21:00 produce the same key.
                                long timestamp = TimeUtil.getTodayStartMillis();
                                int recordCount = getDao().getRecordCountByGamePKId(targetUid, timestamp, gamePKId);
                                // first play of this game today: drop older days' records and record it
                                if (recordCount <= 0) {
                                    getDao().deleteInvalidateRecord(targetUid, timestamp);
                                    PKGamePlayCountDailyRecord record = new PKGamePlayCountDailyRecord();
                                    record.targetUid = targetUid;
                                    record.timestamp = timestamp;
                                    record.gamePKId = gamePKId;
                                    getDao().saveOrReplace(record);
                                }
                                // Counted after any insert. If games A, B, A are played in that
                                // order, the calls return 1, 2 and 2, because the third call finds
                                // A's record and inserts nothing.
                                int count = getDao().getRecordCountByTimestamp(targetUid, timestamp);
                                emitter.onSuccess(count);
                            } catch (Exception e) {
                                SLog.error("PKGamePlayCountDailyRec", "[addPlayCount-run]", e);
                                emitter.onError(e);
                            }
                        }
                    });
                } catch (Exception e) {
                    SLog.error("PKGamePlayCountDailyRec", "[safeSubscribe]", e);
                    emitter.onError(e);
                }
            }
        })
        .subscribeOn(scheduler)
        .observeOn(AndroidSchedulers.mainThread());
    }
}
