/*
 * ORMLite open helper for the app database, which is named after the package. onCreate creates
 * nothing, because per-user tables are created on demand by DbRepository.initTable. onUpgrade
 * migrates step by step, each block guarded by oldVersion, so an upgrade from version 1 runs all
 * three blocks in order. The migrations find per-user tables by scanning sqlite_master for name
 * prefixes and add columns through insertColumnName, which logs and swallows failures so that one
 * table's error does not stop the rest.
 */
package com.duowan.makefriends.msg.imrepository;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.duowan.makefriends.groupim.GroupImMessage;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.pkgame.data.PKRecord;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;
import java.io.InputStream;
import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {


    /**
     * Names the database with getDbName; the other constructors pass their arguments straight to
     * OrmLiteSqliteOpenHelper.
     */
    public DatabaseHelper(Context context, int databaseVersion) {
        this(context, getDbName(context), databaseVersion);
    }

    public DatabaseHelper(Context context, String databaseName, int databaseVersion) {
        this(context, databaseName, null, databaseVersion);
    }

    public DatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }

    public DatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion, int configFileId) {
        super(context, databaseName, factory, databaseVersion, configFileId);
    }

    public DatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion, File configFile) {
        super(context, databaseName, factory, databaseVersion, configFile);
    }

    public DatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion, InputStream stream) {
        super(context, databaseName, factory, databaseVersion, stream);
    }

    /**
     * Left empty: tables are created when a repository initializes for a user, not when the
     * database file is created.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
    }


    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        LogFacade.info(this, "oldVersion:%s,newVersion:%s", oldVersion, newVersion);
        //删除旧的Friend、Black表
        if (oldVersion < 2) {
            try {
                // Drops the unprefixed Friend and Black tables; ignoreErrors set to true keeps a
                // missing table from throwing.
                TableUtils.dropTable(connectionSource, Friend.class, true);
                TableUtils.dropTable(connectionSource, Black.class, true);
            } catch (SQLException e) {
                LogFacade.info(this, "oldVersion:%s,newVersion:%s %s", oldVersion, newVersion, e.getMessage());
                e.printStackTrace();

            }
        }

        //PKRecord添加unReadMsgCount字段
        if (oldVersion < 3) {
            // Matches by prefix because per-user tables are named like PKRecord_<uid>; every such
            // table gets an int unReadMsgCount column.
            Cursor cursor = sqLiteDatabase.query("sqlite_master", new String[]{"name"}, null, null, null, null, null);
            String pkTableName = PKRecord.class.getSimpleName();
            if (cursor != null) {
                // On an empty result, moveToFirst leaves isAfterLast true, so the loop body never
                // runs.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String tableName = cursor.getString(cursor.getColumnIndex("name"));
                    if (tableName != null && tableName.startsWith(pkTableName)) {
                        insertColumnName(sqLiteDatabase, tableName, "unReadMsgCount", "int");
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
        }

        //ImMessage,GroupImMessage,ImSession添加fromType字段
        if (oldVersion < 4) {
            Cursor cursor = sqLiteDatabase.query("sqlite_master", new String[]{"name"}, null, null, null, null, null);
            // Each table whose name starts with ImMessage, GroupImMessage or ImSession gets an int
            // fromType column.
            String imTableName = ImMessage.class.getSimpleName();
            String groupImTableName = GroupImMessage.class.getSimpleName();
            String imSessionTableName = ImSession.class.getSimpleName();
            LogFacade.info(this, "update database add fromType to ImMessage,GroupImMessage,ImSession");
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String tableName = cursor.getString(cursor.getColumnIndex("name"));
                    if (tableName != null) {
                        if (tableName.startsWith(imTableName) || tableName.startsWith(groupImTableName)) {
                            insertColumnName(sqLiteDatabase, tableName, "fromType", "int");
                        } else if (tableName.startsWith(imSessionTableName)) {
                            insertColumnName(sqLiteDatabase, tableName, "fromType", "int");
                        }
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
        }

        // Calls the empty onCreate, so no tables are created after migrating.
        onCreate(sqLiteDatabase, connectionSource);
    }

    /**
     * Adds one column with ALTER TABLE; a failure, such as the column already existing, is logged
     * and ignored.
     */
    private void insertColumnName(SQLiteDatabase sqLiteDatabase, String tableName, String columnName, String columnType) {
        try {
            sqLiteDatabase.execSQL("alter table " + tableName + " add column " + columnName + " " + columnType);
            LogFacade.debug(this, "tableName:%s,columnName:%s", tableName, columnName);
        } catch (Exception e) {
            LogFacade.info(this, "tableName:%s,columnName:%s %s", tableName, columnName, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Example: a context whose package is a.b gives "a.b.db".
     */
    public static String getDbName(Context context){
       return context.getPackageName() + ".db";
    }
}
