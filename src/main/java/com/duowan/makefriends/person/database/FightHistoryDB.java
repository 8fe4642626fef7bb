/*
 * Keeps one shared instance that wraps an ORMLite SQLite helper for a single database file and
 * hands out one cached FightHistoryRepository bound to it. openDB must be called before any table
 * is created, because createTable reads the helper. Calling openDB again closes the old helper and
 * drops the cached repository, so the next getFightHistoryRepository call builds a fresh one with
 * an empty DAO map. createTable makes a table under a name chosen at runtime and returns a DAO
 * that the caller keeps for itself.
 */
package com.duowan.makefriends.person.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class FightHistoryDB {
    protected static final String EXCE_THREAD_NAME = "fighthistorydb";
    private static FightHistoryDB instance;

    private DatabaseHelper mSQLiteHelper;
    private final static String DATA_BASE_NAME = "fighthitory.db";
    private FightHistoryRepository mFightHistoryRepository;

    public static FightHistoryDB getInstance(){
        if(instance == null){
            instance = new FightHistoryDB();
        }
        return instance;
    }

    public void openDB(Context context){
        if(mSQLiteHelper != null){
            mSQLiteHelper.close();
            mFightHistoryRepository = null;
        }
        // The version is fixed at 1, so onUpgrade only runs if this number is raised.
        mSQLiteHelper = new DatabaseHelper(context, DATA_BASE_NAME, 1);
    }

    public FightHistoryRepository getFightHistoryRepository(){
        if(mFightHistoryRepository == null){
            mFightHistoryRepository = new FightHistoryRepository(this);
        }
        return mFightHistoryRepository;
    }

    protected <T, K> Dao<T, K> createTable(Class<T> clazz, String tableName) throws SQLException {
        // The explicit table name overrides the entity's own, which lets one entity class back
        // many tables, one per name.
        DatabaseTableConfig<T> databaseTableConfig = new DatabaseTableConfig<T>(clazz, tableName, null);
        TableUtils.createTableIfNotExists(mSQLiteHelper.getConnectionSource(), databaseTableConfig);
        Dao<T, K> tDao = DaoManager.createDao(mSQLiteHelper.getConnectionSource(), databaseTableConfig);
        // DaoManager caches DAOs by configuration. Unregistering keeps that cache from growing
        // with one DAO per table name. The returned reference is then the only one, and the caller
        // has to keep it.
        unregisterDao(tDao);
        return tDao;
    }

    private void unregisterDao(Dao<?, ?> daoToUnregister) {
        if (daoToUnregister != null) {
            DaoManager.unregisterDao(mSQLiteHelper.getConnectionSource(), daoToUnregister);
        }
    }
    /**
     * Tables are created on demand through createTable rather than when the database is first
     * opened.
     */
    private static class DatabaseHelper extends OrmLiteSqliteOpenHelper {
        public DatabaseHelper(Context context, String databaseName, int dbVersion) {
            super(context, databaseName, null, dbVersion);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {

        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
            // This delegates to the empty onCreate, so a version change runs no migration and
            // leaves existing tables as they are.
            onCreate(sqLiteDatabase,connectionSource);
        }
    }
}
