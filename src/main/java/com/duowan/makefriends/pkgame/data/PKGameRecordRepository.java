package com.duowan.makefriends.pkgame.data;

import android.os.Handler;

import com.duowan.makefriends.home.HomeModel;
import com.duowan.makefriends.msg.imrepository.DbRepository;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nativemap.java.NativeMapModel;

/**
 * Caches per-friend PK records in recordMap, keyed by friend uid and kept in descending sort-time
 * order; database work runs on ioHandler. pkCount is -1 until records load, then the sum of all
 * wins and losses.
 */
public class PKGameRecordRepository extends DbRepository {
    private Dao<PKRecord, Long> pkRecordDao;
    private boolean inited = false;
    private boolean loaded = false;
    private Map<Long, PKRecord> recordMap = new LinkedHashMap<>();
    private Handler ioHandler;
    private int pkCount = -1;

    /**
     * Runs only once until onLogout() resets inited; if setup throws, inited stays false so the
     * next call tries again.
     */
    public void init(long uid) {
        if (!inited) {
            try {
                initUid(uid);
                pkRecordDao = initTable(pkRecordDao, PKRecord.class);
                inited = true;
            } catch (Exception e) {
            }
        }
    }

    public PKGameRecordRepository(ConnectionSource db, Handler ioHandler) {
        super(db);
        this.ioHandler = ioHandler;
    }

    public void queryAllRecords() {
        // After the first load, answers from memory at once without touching the database.
        if (loaded) {
            NotificationCenter.INSTANCE.getObserver(IPKCallback.QueryRecordCallback.class).onPKRecordsAck(recordMap);
            NotificationCenter.INSTANCE.getObserver(IPKCallback.PKCountCallback.class).onPkCountAck(pkCount);
            return;
        }
        // Nothing is queried while logged out, and neither callback fires.
        if (!SdkWrapper.instance().isUserLogin()) {
            return;
        }
        if (!inited) {
            init(NativeMapModel.myUid());
        }

        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    List<PKRecord> pkRecords = pkRecordDao.queryForAll();
                    // Reset before summing; e.g. records with 3+1 and 2+0 games give pkCount 6.
                    pkCount = 0;
                    if (!StringUtils2.isNullOrEmpty(pkRecords)) {
                        for (PKRecord pkRecord : pkRecords) {
                            recordMap.put(pkRecord.getFriendUid(), pkRecord);
                            pkCount += (pkRecord.getWinCount() + pkRecord.getLostCount());
                        }
                    }

                    // Set before the callbacks so later calls are answered from the cache.
                    loaded = true;
                    sortRecords();
                    NotificationCenter.INSTANCE.getObserver(IPKCallback.QueryRecordCallback.class).onPKRecordsAck(recordMap);
                    NotificationCenter.INSTANCE.getObserver(IPKCallback.PKCountCallback.class).onPkCountAck(pkCount);
                } catch (Exception e) {
                    LogFacade.error(this, "get pk records failed,%s", e.getMessage());
                }
            }
        });
    }

    // 按最近时间倒序重排
    private void sortRecords() {
        // LinkedHashMap keeps insertion order, so the map is rebuilt from a sorted copy of its
        // entries.
        List<Map.Entry<Long, PKRecord>> entryList = new ArrayList(recordMap.entrySet());
        Collections.sort(entryList, new Comparator<Map.Entry<Long, PKRecord>>() {
            @Override
            public int compare(Map.Entry<Long, PKRecord> o1, Map.Entry<Long, PKRecord> o2) {
                // Arguments are swapped so later sort times come first; equal times keep their
                // previous order because Collections.sort is stable.
                long time1 = o2.getValue().getSortTime(), time2 = o1.getValue().getSortTime();

                return time1 > time2 ? 1 : ((time1 == time2) ? 0 : -1);
            }
        });
        recordMap.clear();
        for (Map.Entry<Long, PKRecord> entry : entryList) {
            recordMap.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * A negative count means nothing has loaded yet; the answer then arrives through
     * queryAllRecords().
     */
    public void queryPkCount() {
        if (pkCount < 0) {
            queryAllRecords();
        } else {
            NotificationCenter.INSTANCE.getObserver(IPKCallback.PKCountCallback.class).onPkCountAck(pkCount);
        }

    }

    /**
     * Only uids already in the map are updated; unknown uids are ignored.
     */
    public void addUnReadMsg(long uid, int unReadNum) {
        PKRecord record = recordMap.get(uid);
        if (record != null) {
            record.setUnReadMsgCount(record.getUnReadMsgCount() + unReadNum);

            saveRecord(record);
        }
    }

    public void clearUnReadMsg(long uid) {
        PKRecord record =  recordMap.get(uid);
        if (record != null) {
            record.setUnReadMsgCount(0);
            saveRecord(record);
        }
    }

    public void saveRecord(final PKRecord record) {
        // Memory and listeners are updated at once; the database write follows later on ioHandler.
        recordMap.put(record.getFriendUid(), record);
        sortRecords();
        NotificationCenter.INSTANCE.getObserver(IPKCallback.QueryRecordCallback.class).onPKRecordsAck(recordMap);
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Records with a non-positive friend uid stay in memory only.
                    if (record.getFriendUid() > 0) {
                        pkRecordDao.createOrUpdate(record);
                    }
                } catch (Exception e) {
                    LogFacade.error(this, "save record exception:" + e.toString());
                }
            }
        });
    }

    public void saveFriend(long uid) {
        PKRecord record = recordMap.get(uid);
        if (record == null) {
            // A new entry gets playTime -1, so it sorts by addFriendTime.
            record = new PKRecord(uid, -1);
        }
        record.setAddFriendTime(System.currentTimeMillis());
        saveRecord(record);
    }

    /**
     * Only creates a record for a first-time opponent; an existing record is left unchanged.
     */
    public void savePKPlayer(long uid) {
        PKRecord record = recordMap.get(uid);
        if (record == null) {
            record = new PKRecord(uid, -1);
            record.setPlayTime(System.currentTimeMillis());
            saveRecord(record);
            recordMap.put(uid, record);

            HomeModel.instance.saveGameUid(uid);
        }
    }

    public PKRecord getRecordByUid(long uid) {
        return recordMap.get(uid);
    }

    public void saveRecord(long friendUid, boolean isWin) {
        LogFacade.debug(this, "save record:" + friendUid + "," + isWin);
        PKRecord record = recordMap.get(friendUid);
        // Counts every finished game, including the first one with a new opponent.
        pkCount++;
        long time = System.currentTimeMillis();
        if (record == null) {
            record = new PKRecord(friendUid, time);
        }
        record.setPlayTime(time);
        if (isWin) {
            record.addWinCount();
        } else {
            record.addLostCount();
        }
        saveRecord(record);
    }

    public void deleteRecord(final long friendUid) {
        // pkCount drops by the removed record's games; the row is deleted by friendUid even when
        // nothing was cached.
        PKRecord record = recordMap.remove(friendUid);
        if (record != null) {
            pkCount -= (record.getWinCount() + record.getLostCount());
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    DeleteBuilder<PKRecord, Long> builder = pkRecordDao.deleteBuilder();
                    Where<PKRecord, Long> where = builder.where();
                    where.eq("friendUid", friendUid);
                    builder.setWhere(where);
                    int count = builder.delete();
                    // Any count other than one deleted row is only logged.
                    if (1 != count) {
                        LogFacade.debug("delete error", "delete count:%d,uid:%d", count, friendUid);
                    }
                } catch (Exception e) {
                    LogFacade.error(this, "delete pk record exception,%s", e.getMessage());
                }
            }
        });

    }

    /**
     * Drops cached state so the next query reloads and init() runs again for the next user.
     */
    public void onLogout() {
        recordMap.clear();
        loaded = false;
        inited = false;
        pkCount = -1;
    }
}
