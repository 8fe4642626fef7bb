/*
 * Opens the SQLite database for account rows through ORMLite, and creates the AccountInfo table
 * when the database is first created.
 */
package com.duowan.makefriends.prelogin.account.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.duowan.makefriends.prelogin.account.AccountInfo;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.yy.mobile.util.log.LogFacade;

public class AccountInfoDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String TAG = "AccountInfoDatabaseHelper";

    public AccountInfoDatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            // createTableIfNotExists leaves an existing table as it is; a failure is only logged,
            // so later DAO calls in DBAccountCache hit the missing table and log their own errors.
            TableUtils.createTableIfNotExists(getConnectionSource(), AccountInfo.class);
        } catch (Exception e) {
            LogFacade.error(TAG, "createTable error: " + e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {

    }
}
