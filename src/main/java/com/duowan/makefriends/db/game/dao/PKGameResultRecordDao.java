/*
 * Declares Room access to PKGameResultRecord rows: batch upserts and a lookup of the record for
 * one target uid.
 */
package com.duowan.makefriends.db.game.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.duowan.makefriends.common.provider.db.game.PKGameResultRecord;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface PKGameResultRecordDao {
    @Insert(onConflict = REPLACE)
    void saveOrReplaceGameResultRecord(PKGameResultRecord... record);

    @Query("SELECT * FROM PKGameResultRecord WHERE targetUid = :uid")
    PKGameResultRecord queryGameResultRecord(long uid);
}
