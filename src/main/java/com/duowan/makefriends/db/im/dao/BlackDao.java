/*
 * Declares the queries on the Black table: read all rows newest timeStamp first, insert or replace
 * rows, and delete one row by uid or every row.
 */
package com.duowan.makefriends.db.im.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.duowan.makefriends.common.provider.db.im.bean.BlackDBBean;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface BlackDao {

    @Query("Select * from Black order by  timeStamp desc")
    Single<List<BlackDBBean>> getAllBlacks();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveOrReplaceBlacks(BlackDBBean... blackDbBeans);

    /**
     * Returns how many rows were deleted, which is 0 when no row has that uid.
     */
    @Query("DELETE FROM Black WHERE uid = :uid")
    int removeBlack(long uid);

    @Query("DELETE FROM Black")
    void removeAllBlacks();
}
