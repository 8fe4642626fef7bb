/*
 * Declares Room access to the ImMessage table, with queries that select by the conversation's uid
 * and by msgId. Room generates the implementation from these SQL strings. Queries returning Single
 * run when subscribed, while methods returning int, void or List run at once on the caller's
 * thread.
 */
package com.duowan.makefriends.db.im.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.duowan.makefriends.common.provider.db.im.bean.ImMessageDBBean;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface ImMessageDao {
    /**
     * A row that clashes with an existing key is replaced instead of rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveOrReplaceMsg(ImMessageDBBean... imMessageDBBeans);

    @Query("DELETE FROM ImMessage")
    int deleteAllMsg();

    @Query("SELECT COUNT(*) FROM ImMessage WHERE uid = :targetUid AND isRead = 0")
    Single<Integer> getUnreadMsgCount(long targetUid);

    @Query("UPDATE ImMessage SET isRead = 1")
    int markAllImMessageRead();

    /**
     * Room expands the array into one placeholder per element, and every row whose uid is listed
     * is marked read.
     */
    @Query("UPDATE ImMessage SET isRead = 1 WHERE uid IN (:uidArr)")
    int markImMessageRead(long[] uidArr);

    @Query("DELETE FROM ImMessage WHERE uid = :targetUid")
    int deleteMsg(long targetUid);

    @Query("DELETE FROM ImMessage WHERE uid = :targetUid AND msgId = :targetMsgId")
    int deleteMsg(long  targetUid, long targetMsgId);
    
    @Query("SELECT * FROM ImMessage WHERE uid = :targetUid ORDER BY sendTime")
    Single<List<ImMessageDBBean>> getAllMsgByUid(long targetUid);

    @Query("SELECT * FROM ImMessage WHERE uid = :targetUid AND msgType = :msgType")
    Single<List<ImMessageDBBean>> getAllMsgByType(long targetUid, int msgType);

    @Query("UPDATE ImMessage SET msgText = :msgStr WHERE msgId = :msgId")
    int updateImMessageMsgTxt(long msgId, String msgStr);

    @Query("SELECT * FROM ImMessage WHERE uid = :targetUid AND msgId = :targetMsgId")
    Single<List<ImMessageDBBean>> getMsgByUidAndMsgId(long targetUid, long targetMsgId);

    /**
     * SQLite reads LIMIT a, b as "skip a rows, then take b". Offset 20 with pageSize 20 gives the
     * 21st to 40th newest messages.
     */
    @Query("SELECT * FROM ImMessage WHERE uid = :targetUid ORDER BY sendTime desc LIMIT :offset, :pageSize")
    Single<List<ImMessageDBBean>> getMsgByUid(long targetUid, int offset, int pageSize);

    /**
     * Rows are ordered by sendTime descending. No matching row errors the Single with EmptyResultSetException.
     */
    @Query("SELECT * FROM ImMessage WHERE uid = :targetUid AND msgType NOT IN (:excludeMsgType) ORDER BY sendTime DESC LIMIT 1")
    Single<ImMessageDBBean> getLatestMsgByUid(long targetUid,  int[] excludeMsgType);

    @Query("SELECT * FROM ImMessage WHERE uid = :targetUid AND isSendByMe = 0")
    Single<List<ImMessageDBBean>> getAllReceiveMsgById(long targetUid);

    /**
     * Returns one row per distinct uid and reads it synchronously on the caller's thread.
     */
    @Query("SELECT * FROM (SELECT * FROM ImMessage ORDER BY sendTime) AS b GROUP BY uid")
    List<ImMessageDBBean> getLatestMsgGroupByUid();
}
