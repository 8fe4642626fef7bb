/*
 * Declares a Room database at schema version 1, without an exported schema, that holds the single
 * ModulerBean entity and hands out its DAO.
 */
package com.duowan.makefriends.db.game;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import com.duowan.makefriends.common.provider.game.bean.ModulerBean;
import com.duowan.makefriends.db.game.dao.ModulerDataDao;
import com.duowan.makefriends.framework.context.AppContext;

@Database(entities = {
        ModulerBean.class
}, exportSchema = false, version = 1)
public abstract class ModulerDatabase extends RoomDatabase {

    public abstract ModulerDataDao getModulerDataDao();

    // Opens "ModulerDatabase.db" with the application context from AppContext; each call builds a
    // separate database instance.
    public static ModulerDatabase createDatabase() {
        return Room.databaseBuilder(AppContext.instance.getContext(), ModulerDatabase.class, "ModulerDatabase.db").build();
    }
}
