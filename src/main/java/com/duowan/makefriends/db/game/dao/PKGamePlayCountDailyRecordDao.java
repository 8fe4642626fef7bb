/*
 * Defines Room operations on PKGamePlayCountDailyRecord rows keyed by target uid and timestamp. It
 * covers batch upserts, removal of a uid's rows whose timestamp differs from a given one, and
 * counts of matching rows, optionally narrowed to one gamePKId.
 */
package com.duowan.makefriends.db.game.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.duowan.makefriends.common.provider.db.game.PKGamePlayCountDailyRecord;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface PKGamePlayCountDailyRecordDao {
    @Insert(onConflict = REPLACE)
    void saveOrReplace(PKGamePlayCountDailyRecord... record);

    /**
     * Keeps only the rows with the given timestamp for that uid and returns how many rows were
     * removed.
     */
    @Query("DELETE FROM PKGamePlayCountDailyRecord WHERE targetUid = :uid AND timestamp != :timestamp")
    int deleteInvalidateRecord(long uid, long timestamp);

    @Query("SELECT COUNT(id) FROM PKGamePlayCountDailyRecord WHERE targetUid = :uid AND timestamp = :timestamp AND gamePKId = :gamePKId")
    int getRecordCountByGamePKId(long uid, long timestamp, long gamePKId);

    @Query("SELECT COUNT(id) FROM PKGamePlayCountDailyRecord WHERE targetUid = :uid AND timestamp = :timestamp")
    int getRecordCountByTimestamp(long uid, long timestamp);
}
