/*
 * Declares the Room database that holds the Session table for one user. Each uid gets its own
 * database file, and callers reach the table only through the DAO it hands out.
 */
package com.duowan.makefriends.db.im;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import com.duowan.makefriends.common.provider.db.im.bean.SessionDBBean;
import com.duowan.makefriends.db.im.dao.SessionDao;
import com.duowan.makefriends.framework.context.AppContext;

@Database(entities = {SessionDBBean.class}, version = 1, exportSchema = false)
public abstract class SessionDataBase extends RoomDatabase {

    // Builds a new instance on every call, so callers should keep the result rather than reopen
    // it. The file name is "session_" followed by the uid, so uid 42 opens "session_42".
    public static SessionDataBase openSessionDataBase(long uid) {
        return Room.databaseBuilder(AppContext.instance.getContext(), SessionDataBase.class, "session_" + uid)
                .build();
    }

    public abstract SessionDao getSessionDao();
}
