/*
 * Declares Room access to the Session table: insert or replace one session, delete by sessionId,
 * and a Single that lists all sessions with the newest sessionTime first. SessionDao_Impl runs
 * these same SQL strings.
 */
package com.duowan.makefriends.db.im.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.duowan.makefriends.common.provider.db.im.bean.SessionDBBean;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface SessionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveOrReplaceSession(SessionDBBean sessionDBBean);

    @Query("DELETE FROM Session WHERE  sessionId = :deleteSessionId")
    void deleteSession(long deleteSessionId);

    @Query("Select * from Session order by  sessionTime desc")
    Single<List<SessionDBBean>> getAllSessions();
}
