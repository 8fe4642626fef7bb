/*
 * Tracks each day's win and loss record against the current opponent, counts daily plays, and
 * reports which result-page features are enabled. updatePKGameResultRecord reads the finished game
 * from the shared game data provider. It bumps a cached record at once, then asks the DAO to
 * persist the result, and the stored record returned by the DAO replaces the cache and is pushed
 * to resultRecordLiveData. getPKGameResultRecordCache publishes whatever is cached for an opponent
 * to that same LiveData. A successful login drops the cache and disposes pending DAO
 * subscriptions. onCreate must run first, to subscribe for login callbacks and load the
 * wrong-result report config.
 */
package com.duowan.makefriends.game.gameresult;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.LongSparseArray;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder;
import com.duowan.makefriends.common.provider.db.game.IPKGamePlayCountDailyRecordDaoApi;
import com.duowan.makefriends.common.provider.db.game.IPKGameResultRecordDaoApi;
import com.duowan.makefriends.common.provider.db.game.PKGameResultRecord;
import com.duowan.makefriends.common.provider.game.pkgameresult.IPKGameResultRpApi;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.login.callback.LoginCallback;
import com.duowan.makefriends.common.provider.online.IUserOnlineStatus;
import com.duowan.makefriends.common.provider.redpackets.IRedPackets;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.rx.SafeBiConsumer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.TimeUtil;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.game.gamelogic.protodata.PGamePlayerInfo;
import com.duowan.makefriends.game.gamelogic.provider.PKGameDataProvider;
import com.duowan.makefriends.game.gamelogic.provider.api.IPKGameLogicApi;
import com.duowan.makefriends.game.gameresult.api.IPKGameResultApi;
import com.duowan.makefriends.game.gameresult.ui.PKGameResultFragment;
import com.silencedut.hub_annotation.HubInject;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@HubInject(api = {IPKGameResultApi.class, IPKGameResultRpApi.class})
public class PKGameResultApiImpl implements IPKGameResultRpApi, LoginCallback.LoginSuccess, IPKGameResultApi {
    // Play-count subscriptions started by addPlayCountRecord. They are disposed and cleared on
    // every login success.
    private final List<Disposable> disposables = new ArrayList<>();
    // Keyed by opponent uid. Each record's timeStamp is the start of the day it covers, and
    // entries from a previous day are dropped whenever they are read.
    private LongSparseArray<PKGameResultRecord> recordCache = new LongSparseArray<>();
    private IPKGameLogicApi gameLogicApi = Transfer.getImpl(IPKGameLogicApi.class);
    private IPKGameResultRecordDaoApi resultRecordDao = Transfer.getImpl(IPKGameResultRecordDaoApi.class);
    private IPKGamePlayCountDailyRecordDaoApi playCountDao = Transfer.getImpl(IPKGamePlayCountDailyRecordDaoApi.class);
    // The single LiveData shared by every opponent. The last publish wins, whether it comes from a
    // cache lookup or from a DAO update.
    private SafeLiveData<PKGameResultRecord> resultRecordLiveData = new SafeLiveData<>();
    private IUserOnlineStatus userOnlineStatus = Transfer.getImpl(IUserOnlineStatus.class);
    private PKGameWrongResultReportLogic wrongResultReportLogic = new PKGameWrongResultReportLogic();
    private Disposable updateDisposable;

    @Override
    public void onCreate() {
        Transfer.subscribe(this);
        if (null != wrongResultReportLogic) {
            wrongResultReportLogic.fetchConfig();
        }
    }

    @Override
    public SafeLiveData<PKGameResultRecord> getPKGameResultRecordCache(long curUid) {
        // A cached record whose day start differs from today is removed, so after midnight the
        // method publishes null until the DAO writes a fresh record.
        PKGameResultRecord cacheRet = recordCache.get(curUid);
        if (null != cacheRet && cacheRet.timeStamp != TimeUtil.getTodayStartMillis()) {
            SLog.info("PKGameResultApiImpl", "[getPKGameResultRecordCache] remove old data");
            recordCache.remove(curUid);
            cacheRet = null;
        }
        resultRecordLiveData.safeSetValue(cacheRet);
        return resultRecordLiveData;
    }

    @Override
    public void updatePKGameResultRecord() {
        PKGameDataProvider gameData = gameLogicApi.getGameDataProvider();
        // play modes 2 and 3 keep no result record
        if (gameData.getGameResult() == null || gameData.getPlayMode() == 2
                || gameData.getPlayMode() == 3) {
            return;
        }
        // On a draw, isCurrentUidWin stays false and no win or loss is counted. Only the DAO
        // receives isTie.
        boolean isTie = gameData.getGameResult().isDraw;
        boolean isCurrentUidWin = false;
        if (!isTie && gameData.getGameResult().playerList != null) {
            long uid = Transfer.getImpl(ILogin.class).getMyUid();
            for (PGamePlayerInfo winInfo : gameData.getGameResult().playerList) {
                // Requires a positive own uid. If the player list lacks the current user, the game
                // counts as a loss.
                if (winInfo != null && winInfo.uid == uid && uid > 0) {
                    isCurrentUidWin = winInfo.win;
                    break;
                }
            }
        }
        long targetUid = findTargetUid(gameData);
        // Optimistic update. A cached record from today with winCount 3 becomes 4 right away on a
        // win. A stale record is removed instead, and the DAO result repopulates it.
        PKGameResultRecord cacheRet = recordCache.get(targetUid);
        if (null != cacheRet) {
            if (cacheRet.timeStamp != TimeUtil.getTodayStartMillis()) {
                recordCache.remove(targetUid);
            } else {
                if (!isTie) {
                    if (isCurrentUidWin) {
                        cacheRet.winCount++;
                    } else {
                        cacheRet.failCount++;
                    }
                }
            }
        }
        // Each call replaces updateDisposable, so onLoginSuccess can dispose only the most recent
        // update.
        updateDisposable = resultRecordDao.updateResultRecord(targetUid, TimeUtil.getTodayStartMillis(), isTie, isCurrentUidWin)
                .subscribe(new SafeBiConsumer<PKGameResultRecord, Throwable>() {
                    @Override
                    public void safeAccept(PKGameResultRecord rec, Throwable throwable) throws Exception {
                        SLog.info("PKGameResultApiImpl", "[updatePKGameResultRecord-safeAccept] error: %s, result: %s", throwable, rec);
                        // On error the record may be null, and cacheResultRecord then leaves both
                        // the cache and the LiveData unchanged.
                        cacheResultRecord(rec);
                    }
                });
    }

    @Override
    public void onLoginSuccess(long uid) {
        // Disposes pending work and clears the cache, so that records and callbacks for the
        // previous account are not applied after switching users.
        if (null != updateDisposable) {
            updateDisposable.dispose();
            updateDisposable = null;
        }
        recordCache.clear();
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        disposables.clear();
    }

    // Returns the uid of the first non-null player that is not the current user. If no such player
    // exists, or the list is null, it returns 0, and records are then kept under key 0.
    private long findTargetUid(PKGameDataProvider gameData) {
        long myUid = Transfer.getImpl(ILogin.class).getMyUid();
        if (gameData.getGameResult().playerList != null) {
            for (PGamePlayerInfo info : gameData.getGameResult().playerList) {
                if (info != null && info.uid != myUid) {
                    return info.uid;
                }
            }
        }
        return 0;
    }

    private void cacheResultRecord(PKGameResultRecord record) {
        if (null != record) {
            // Caches under the record's own targetUid rather than the uid the update was requested
            // for.
            recordCache.put(record.targetUid, record);
            resultRecordLiveData.safeSetValue(record);
        }
    }

    @Override
    public void addPlayCountRecord(long myUid, long targetUid) {
        SLog.info("PKGameResultApiImpl", "[addPlayCountRecord] uid: %d", myUid);
        if (myUid > 0) {
            Disposable disposable = playCountDao.addPlayCount(myUid, targetUid).subscribe(new BiConsumer<Integer, Throwable>() {
                @Override
                public void accept(Integer integer, Throwable throwable) throws Exception {
                    onPlayCountAccepted(integer, throwable);
                }

                public void onPlayCountAccepted(Integer count, Throwable throwable) throws Exception {
                    SLog.info("PKGameResultApiImpl", "[addPlayCountRecord-accept] playCount: %d, error: %s", count, throwable);
                    // Sends the online-notify request only when the DAO reports exactly 10 plays,
                    // so it fires once as the count passes 10 and not on later plays.
                    if (count != null && count.intValue() == 10) {
                        userOnlineStatus.sendOnlineNotifyMeReq(myUid);
                    }
                }
            });
            disposables.add(disposable);
        }
    }

    @Override
    public boolean isReportEnable() {
        return null != wrongResultReportLogic && wrongResultReportLogic.getEntryEnable();
    }

    @Override
    public boolean isRPStealEnable(int rpType) {
        // Only red packet type 1 can be stolen, and only while the red packets service reports
        // itself enabled.
        return rpType == 1 &&
                Transfer.getImpl(IRedPackets.class).isEnable();
    }

    @NotNull
    @Override
    public BaseSupportFragment getPopResultPage(@NonNull Context context) {
        // Looks up an existing result fragment for the context. It returns it only when
        // getTargetDelegate is true, and otherwise returns null.
        PKGameResultFragment retOnBottom = (PKGameResultFragment) SupportFragmentFinder.findFragment(context, PKGameResultFragment.class);
        if (null == retOnBottom || !retOnBottom.getTargetDelegate()) {
            return null;
        }
        return retOnBottom;
    }
}
