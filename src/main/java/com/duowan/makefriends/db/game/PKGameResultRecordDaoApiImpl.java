/*
 * Keeps each target user's win and loss tally tied to a caller-supplied timestamp, and starts a
 * fresh tally whenever a different timestamp arrives. updateResultRecord reads the stored record,
 * replaces it in memory if it is absent or stale, optionally counts one result and saves it. All
 * of this runs in one transaction on the "game" handler thread, and the record is delivered on the
 * main thread. onCreate must run first to set up the scheduler and fetch the shared database.
 */
package com.duowan.makefriends.db.game;

import com.duowan.makefriends.common.provider.db.game.IPKGameResultRecordDaoApi;
import com.duowan.makefriends.common.provider.db.game.PKGameResultRecord;
import com.duowan.makefriends.db.BusinessDBApiImpl;
import com.duowan.makefriends.db.IBusinessDBApi;
import com.duowan.makefriends.db.game.dao.PKGameResultRecordDao;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.rx.SafeSingleOnSubscribe;
import com.duowan.makefriends.framework.slog.SLog;
import com.silencedut.hub_annotation.HubInject;
import com.silencedut.taskscheduler.TaskScheduler;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

@HubInject(api = IPKGameResultRecordDaoApi.class)
public class PKGameResultRecordDaoApiImpl implements IPKGameResultRecordDaoApi {
    private BusinessDBApiImpl dbApi;
    private Scheduler scheduler;


    @Override
    public void onCreate() {
        scheduler = AndroidSchedulers.from(TaskScheduler.provideHandler("game").getLooper());
        dbApi = (BusinessDBApiImpl) Transfer.getImpl(IBusinessDBApi.class);
    }

    private PKGameResultRecordDao getDao() {
        return dbApi.getDatabase().getPKGameResultRecordDao();
    }

    @Override
    public Single<PKGameResultRecord> updateResultRecord(final long targetUid, final long timeStamp, final boolean skipRecord, final boolean won) {
        return Single.create(new SafeSingleOnSubscribe<PKGameResultRecord>() {
            @Override
            public void safeSubscribe(SingleEmitter<PKGameResultRecord> emitter) {
                dbApi.getDatabase().runInTransaction(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            PKGameResultRecord record = getDao().queryGameResultRecord(targetUid);
                            // A stored record counts only for the same timestamp. If the stored
                            // record has timestamp T and the call passes T2, the counters restart
                            // at zero.
                            if (record == null || record.timeStamp != timeStamp) {
                                record = new PKGameResultRecord();
                                record.targetUid = targetUid;
                                record.timeStamp = timeStamp;
                            }
                            // With skipRecord set, the record is returned without being counted or
                            // written, so a fresh record produced this way is not stored.
                            if (!skipRecord) {
                                if (won) {
                                    // For example, a stored record of 2 wins and 1 loss with
                                    // won=true becomes 3 wins and 1 loss before it is saved.
                                    record.winCount ++;
                                } else {
                                    record.failCount ++;
                                }
                                getDao().saveOrReplaceGameResultRecord(record);
                            }
                            // Emitted inside the transaction, so subscribers receive the record on
                            // the main thread once it is delivered there.
                            emitter.onSuccess(record);
                        } catch (Exception e) {
                            SLog.error("PKGameResultRecordDaoAp", "[updateResultRecord]", e);
                            emitter.onError(e);
                        }

                    }
                });



            }
        }).subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
