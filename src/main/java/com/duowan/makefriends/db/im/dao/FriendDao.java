/*
 * Declares the queries on the Friend table: list all rows sorted by firstLetter, insert or replace
 * rows, and delete one row by uid or every row.
 */
package com.duowan.makefriends.db.im.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.duowan.makefriends.common.provider.db.im.bean.FriendDBBean;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface FriendDao {

    @Query("SELECT * FROM Friend Order By firstLetter")
    Single<List<FriendDBBean>> getFriendList();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveOrReplaceFriends(FriendDBBean... friendDBBeans);

    /**
     * Returns the number of deleted rows; 0 means no friend with that uid was stored.
     */
    @Query("DELETE FROM Friend WHERE uid = :uid")
    int removeFriend(long uid);

    @Query("DELETE FROM Friend")
    void removeAllFriends();

}
