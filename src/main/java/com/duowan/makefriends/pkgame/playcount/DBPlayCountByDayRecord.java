/*
 * Counts, per pair of user ids and per calendar day, how many times addRecord is called, keeping
 * one database row per pair and day through an ORMLite DAO. The first time a day's count reaches
 * the threshold, it notifies PlayCountOnThreshold observers. The constructor opens the
 * "play_count_by_day" database. If getting the DAO fails, every later addRecord returns without
 * doing anything. When auto-delete is on, the first successful addRecord in the process also
 * removes rows from earlier days.
 */
package com.duowan.makefriends.pkgame.playcount;

import android.content.Context;
import android.util.Log;

import com.duowan.makefriends.pkgame.playcount.callback.PlayCountCallback;
import com.duowan.makefriends.pkgame.playcount.db.DatabaseHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @description: <u>利用数据库的接口来实现的</u>pk播放数记录器
 */
public class DBPlayCountByDayRecord implements IPlayCountByDayRecord {

    private static final String TAG = "DBPlayCountByDayRecord";
    /**判断是否已经删除过旧数据的标志变量*/
    private static boolean isDelOldData = false;
    private Dao<PlayCountRecord, Integer> countRecordDao;

    /**是否自动删除过期的记录*/
    private boolean isAutoDel = true;
    /**
     * The formatted "yyyy-MM-dd" string of the current date is the day key. The same string is
     * used for the lookup, the new row and the old-data delete, so all rows of one day match by
     * string equality.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**默认的阈值设置，调用者可以更改*/
    private int threshold = 10;

    /**
     * Package-private, so callers go through PlayCountManager. If getDao throws, countRecordDao
     * stays null and addRecord becomes a no-op.
     */
    DBPlayCountByDayRecord(Context context) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context, "play_count_by_day", null, 1);
        try {
            countRecordDao = databaseHelper.getDao(PlayCountRecord.class);
        } catch (Exception e) {
            LogFacade.error(TAG, "getDao error: " + e);
        }
    }

    @Override
    public synchronized void addRecord(long myUid, long friendUid) {
        // A uid of 0 is treated as absent, so no row is written and no callback is sent.
        if (countRecordDao == null || (myUid == 0) || (friendUid == 0)) {
            return;
        }
        Log.d(TAG, String.format("addRecord myUid %d friendUid %d", myUid, friendUid));
        boolean isAttainThreshold = false;
        try {
            PlayCountRecord record;

            //首先从数据库查找有没有该记录
            record = countRecordDao.queryBuilder().where().eq("myUid", myUid).and().eq("friendUid", friendUid)
                    .and().eq("playTime", sdf.format(new Date())).queryForFirst();

            //如果有的话加1，如果没有新建数据
            if (record != null) {
                // The isAttainThreshold flag makes the callback fire only once per pair per day.
                // With threshold 10, the step from 9 to 10 fires it; the step from 10 to 11 does
                // not, because the flag is already 1.
                record.playCount++;
                if (record.playCount >= threshold && record.isAttainThreshold == 0) {
                    record.isAttainThreshold = 1;
                    isAttainThreshold = true;
                }
                LogFacade.debug(TAG, "myuid %d friendUid %d playTime %s playCount %d", record.myUid, record.friendUid, record.playTime, record.playCount);
                countRecordDao.update(record);
            } else {
                PlayCountRecord frec = new PlayCountRecord();
                {
                    frec.myUid = myUid;
                    frec.friendUid = friendUid;
                    frec.isAttainThreshold = 0;
                    frec.playCount = 1;
                    frec.playTime = sdf.format(new Date());
                }
                // A new row starts at count 1, so only a threshold of 1 is reached on creation.
                if (threshold == 1) {
                    frec.isAttainThreshold = 1;
                    isAttainThreshold = true;
                }
                countRecordDao.create(frec);
                if (threshold == 1) {
                    isAttainThreshold = true;
                }
            }

            //删除非当天的旧数据
            if (isAutoDel && !isDelOldData) {
                // The static isDelOldData is shared by all instances and is set only after the
                // delete returns. If the delete throws, the flag stays false and the cleanup is
                // tried again on the next call.
                DeleteBuilder<PlayCountRecord, Integer> delBuilder = countRecordDao.deleteBuilder();
                delBuilder.where().ne("playTime", sdf.format(new Date()));
                int delCount = countRecordDao.delete(delBuilder.prepare());
                LogFacade.info(TAG, "remove old data count: %d", delCount);
                isDelOldData = true;
            }
        } catch (Exception e) {
            LogFacade.error(TAG, "addRecord error: %s", e.getMessage());
        }
        //达到阈值回调
        if (isAttainThreshold) {
            NotificationCenter.INSTANCE.getObserver(PlayCountCallback.PlayCountOnThreshold.class).onThreshold(myUid, friendUid, threshold);
        }
    }

    @Override
    public void setThreshold(int threshold) {
        // Takes effect from the next addRecord. Rows already flagged for today are not notified
        // again, even if the threshold is changed.
        this.threshold = threshold;
    }

    @Override
    public void autoDelOutOfDateRecord(boolean isAutoDel) {
        // Only matters until the first successful cleanup in the process. After that, isDelOldData
        // keeps the delete from running again.
        this.isAutoDel = isAutoDel;
    }
}
