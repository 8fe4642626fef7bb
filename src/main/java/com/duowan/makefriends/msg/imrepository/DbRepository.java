/*
 * Base for per-user repositories, where each entity class gets its own table named after the class
 * and the uid. Subclasses call initUid, then initTable for each DAO, and keep the DAO it returns.
 */
package com.duowan.makefriends.msg.imrepository;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import nativemap.java.NativeMapModel;

public class DbRepository {
    private final ConnectionSource connectionSource;
    protected long uid;

    public DbRepository(ConnectionSource connectionSource) {
        this.connectionSource = connectionSource;
    }

    protected void initUid(long uid) {
        this.uid = uid;
    }

    /**
     * Removes the old DAO from DaoManager's cache first, so initializing again for another uid
     * binds a new DAO to the new table instead of reusing the cached one.
     */
    protected <T, K> Dao<T, K> initTable(Dao<T, K> dao, Class<T> clazz) throws SQLException {
        unregisterDao(dao);
        DatabaseTableConfig<T> config = new DatabaseTableConfig<>(clazz, tableName(clazz, uid), null);
        TableUtils.createTableIfNotExists(connectionSource, config);
        return DaoManager.createDao(connectionSource, config);
    }

    private static String tableName(Class clazz, long uid) {
        // Example: MsgGreet with uid 42 gives "MsgGreet_42".
        return String.format("%s_%d", clazz.getSimpleName(), uid);
    }

    private void unregisterDao(Dao<?, ?> dao) {
        if (dao == null) {
            return;
        }
        DaoManager.unregisterDao(connectionSource, dao);
    }

    /**
     * Uses the current native uid, not the uid stored by initUid.
     */
    public static <T> DatabaseTableConfig<T> getDatabaseTableConfig(Class<T> clazz) {
        return new DatabaseTableConfig<>(clazz, tableName(clazz, NativeMapModel.myUid()), null);
    }
}
