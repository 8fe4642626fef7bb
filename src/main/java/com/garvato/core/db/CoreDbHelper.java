/*
 * Opens the core SQLite database through OrmLite and hands out daos for entity classes. onCreate
 * and onUpgrade do nothing, so every table comes from getTableDao, once per class per helper
 * instance.
 */
package com.garvato.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

/**
 * The core database; each table is made the first time its dao is asked for.
 */
public class CoreDbHelper extends OrmLiteSqliteOpenHelper {
    static final String DB_NAME = "garvato_core.db";
    static final int DB_VERSION = 1;

    /**
     * Entity classes this helper instance has already run the create step for. A new helper made
     * after release starts empty and checks each table again, which createTableIfNotExists keeps
     * from duplicating.
     */
    private final Set<Class<?>> tables = new HashSet<>();

    public CoreDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    /**
     * Synchronized so a second caller cannot pass the add check, see the class already added, and
     * get a dao before the first caller has made the table.
     */
    public synchronized <D extends Dao<T, ?>, T> D getTableDao(Class<T> clazz) throws SQLException {
        if (tables.add(clazz)) {
            TableUtils.createTableIfNotExists(getConnectionSource(), clazz);
        }
        return getDao(clazz);
    }
}
