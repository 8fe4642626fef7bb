/*
 * Opens the SQLite database through OrmLite with a caller-chosen name, cursor factory and version,
 * and creates the table for PlayCountRecord rows when the database is first created. Errors during
 * creation are logged, not thrown, so a failed create leaves the database without that table.
 */
package com.duowan.makefriends.pkgame.playcount.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.duowan.makefriends.pkgame.playcount.PlayCountRecord;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.yy.mobile.util.log.LogFacade;

/**
 * 数据库助手类
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String TAG = "DatabaseHelper";

    public DatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            // createTableIfNotExists leaves an existing table as it is instead of failing.
            TableUtils.createTableIfNotExists(getConnectionSource(), PlayCountRecord.class);
        } catch (Exception e) {
            LogFacade.error(TAG, "createTable error: " + e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int i, int i1) {

    }
}
