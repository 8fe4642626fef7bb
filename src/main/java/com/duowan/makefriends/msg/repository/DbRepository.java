/*
 * Base for repositories that keep one table per user on a shared ORMLite connection source.
 * Subclasses call initUid before initTable, because the table name embeds the uid.
 */
package com.duowan.makefriends.msg.repository;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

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
     * Drops the previous DAO from DaoManager's cache, creates the per-user table if absent, and
     * returns a fresh DAO for it. Passing null as daoTable on the first call skips the unregister
     * step.
     */
    protected <T, K> Dao<T, K> initTable(Dao<T, K> daoTable, Class<T> clz) throws SQLException {
        unregisterDao(daoTable);
        DatabaseTableConfig<T> tableConfig = new DatabaseTableConfig<>(clz, tableName(clz, uid), null);
        TableUtils.createTableIfNotExists(connectionSource, tableConfig);
        return DaoManager.createDao(connectionSource, tableConfig);
    }

    private String tableName(Class clz, long uid) {
        // FeedMessage with uid 42 gives "FeedMessage_42".
        return String.format("%s_%d", clz.getSimpleName(), uid);
    }

    private void unregisterDao(Dao dao) {
        if (dao != null) {
            DaoManager.unregisterDao(connectionSource, dao);
        }
    }

}
