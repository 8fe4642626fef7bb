/*
 * Declares the queries on FriendMessage: read all messages newest first, insert or replace them,
 * update read and status flags, clear the table, and count messages by read state, by status, or
 * by uid and timestamp.
 */
package com.duowan.makefriends.db.im.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.duowan.makefriends.common.provider.db.im.bean.FriendMsgDBBean;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface FriendMessageDao {

    @Query("SELECT * FROM FriendMessage ORDER BY timestamp desc")
    Single<List<FriendMsgDBBean>> getAllFriendMsg();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveOrReplaceFriendMsg(FriendMsgDBBean... friendMsgDBBean);

    /**
     * Marks every message from that uid as read and gives all of them the same status. Returns the
     * number of rows changed.
     */
    @Query("UPDATE FriendMessage SET isRead = 1, status = :status WHERE uid = :uid")
    int setFriendMsgStatus(long uid, int status);

    /**
     * Returns the number of rows matched, which includes rows that were already read.
     */
    @Query("UPDATE FriendMessage SET isRead = 1")
    int markAllFriendMsgRead();

    @Query("DELETE FROM FriendMessage")
    int clearFriendMsg();

    /**
     * COUNT always yields one row, so the Single emits 0 rather than an error when nothing is
     * unread.
     */
    @Query("SELECT COUNT(id) FROM FriendMessage WHERE isRead = 0")
    Single<Integer> getUnReadFriendMsgCount();

    /**
     * Room binds the boolean as 1 or 0, matching the literal values that the updates above write
     * to isRead.
     */
    @Query("SELECT COUNT(id) FROM FriendMessage WHERE isRead = :isRead AND status = :status")
    Single<Integer> getFriendMsgCountByStatus(boolean isRead, int status);

    /**
     * A result above 0 means a message with that uid and timestamp is already stored. Unlike the
     * Single queries, this one runs synchronously on the calling thread.
     */
    @Query("SELECT COUNT(id) FROM FriendMessage WHERE uid = :uid AND timestamp = :timestamp")
    int getFriendMsgCountByUidAndTimestamp(long uid, long timestamp);

    /**
     * Returns the newest matching row by timestamp. When nothing matches, the Single ends in an
     * error.
     */
    @Query("SELECT *  FROM FriendMessage WHERE isRead = :isRead AND status = :status ORDER BY timestamp desc LIMIT 1")
    Single<FriendMsgDBBean> getLatestFriendMsgByStatus(boolean isRead, int status);
}
