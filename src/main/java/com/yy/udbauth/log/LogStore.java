/*
 * Keeps log payloads in one SQLite table until they can be sent. save inserts a row whose failed
 * flag is 0. getPending returns the rows still at 0, ordered by their autoincrement id so the
 * oldest comes first. A caller then either deletes a row once it is handled, or marks it failed,
 * which keeps the row stored but hides it from later getPending calls. All methods are
 * synchronized on the instance, so concurrent calls on one store run one at a time.
 */
package com.yy.udbauth.log;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/** Log entries that could not be uploaded yet, kept for a later retry. */
public class LogStore extends SQLiteOpenHelper {
    private static final String DB_NAME = "udbauth_log.db";
    private static final String TABLE = "pending";

    /** One stored entry: its row id and the (encrypted) payload. */
    public static class Pending {
        public final long id;
        public final String json;

        Pending(long id, String json) {
            this.id = id;
            this.json = json;
        }
    }

    public LogStore(Context context) {
        // Schema version 1; onUpgrade has no body, so raising this number would leave the existing
        // table as it is.
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids rising and never reuses them after deletes, so ordering by _id
        // gives insertion order. failed defaults to 0, which is what makes a new row pending.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, json TEXT NOT NULL, failed INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void save(String json) {
        ContentValues values = new ContentValues();
        values.put("json", json);
        getWritableDatabase().insert(TABLE, null, values);
    }

    /** Entries not yet rejected by the server, oldest first. */
    public synchronized List<Pending> getPending() {
        List<Pending> result = new ArrayList<>();
        Cursor c = getReadableDatabase().query(TABLE, new String[]{"_id", "json"}, "failed = ?", new String[]{"0"}, null, null, "_id");
        try {
            while (c.moveToNext()) {
                result.add(new Pending(c.getLong(0), c.getString(1)));
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            c.close();
        }
        return result;
    }

    public synchronized void delete(long id) {
        getWritableDatabase().delete(TABLE, "_id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * The row stays in the table but drops out of getPending; in this class only delete removes
     * such a row, and nothing resets the flag.
     */
    public synchronized void markFailed(long id) {
        ContentValues values = new ContentValues();
        values.put("failed", 1);
        getWritableDatabase().update(TABLE, values, "_id = ?", new String[]{String.valueOf(id)});
    }
}
