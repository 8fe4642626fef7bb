/*
 * Keeps open SQLite databases by name, opening each through an SQLiteOpenHelper whose create,
 * upgrade and open callbacks go to a caller-supplied config. Reopening a name closes the old
 * handle first, so each name maps to one live database.
 */
package com.duowan.makefriends.vl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

public class VLDBManager {

    public interface VLDBConfig {
        int dbVersion();

        void dbCreate(SQLiteDatabase db);

        /**
         * toVersion is the single version being reached, so upgrading from 2 to 4 calls this with
         * 3, then 4.
         */
        void dbUpgrade(SQLiteDatabase db, int toVersion);

        void dbOpen(SQLiteDatabase db);
    }

    protected Context mContext;
    protected HashMap<String, SQLiteDatabase> mDatabases;

    public VLDBManager(Context context) {
        mContext = context;
        mDatabases = new HashMap<String, SQLiteDatabase>();
    }

    public SQLiteDatabase getDatabase(String databaseName) {
        return mDatabases.get(databaseName);
    }

    /**
     * Unknown names are ignored; afterwards getDatabase returns null for this name.
     */
    public void closeDatabase(String databaseName) {
        SQLiteDatabase db = mDatabases.get(databaseName);
        if (db != null) {
            db.close();
            mDatabases.remove(databaseName);
        }
    }

    public SQLiteDatabase openDatabase(String databaseName, final VLDBConfig dbConfig) {
        SQLiteDatabase db = getDatabase(databaseName);
        if (db != null) {
            closeDatabase(databaseName);
        }
        // A name such as "chat" opens the file "chat.db".
        String dbFileName = databaseName + ".db";

        SQLiteOpenHelper sqlHelper = new SQLiteOpenHelper(mContext, dbFileName, null, dbConfig.dbVersion()) {

            @Override
            public void onCreate(SQLiteDatabase db) {
                dbConfig.dbCreate(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Run each intermediate version's upgrade step in order
                for (int i = oldVersion + 1; i <= newVersion; i++) {
                    dbConfig.dbUpgrade(db, i);
                }
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                dbConfig.dbOpen(db);
            }
        };

        // This runs onCreate or onUpgrade as needed, then onOpen, before the handle is stored.
        db = sqlHelper.getWritableDatabase();
        mDatabases.put(databaseName, db);

        return db;
    }
}
