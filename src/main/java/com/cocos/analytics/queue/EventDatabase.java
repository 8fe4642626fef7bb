/*
 * Persists analytics events in a SQLite table under the app's cache directory and hands them out
 * in batches for upload. openDatabase must succeed first. Until then, every other entry point logs
 * and returns early (null, 0 or nothing) while the static handle is null or closed. insertRecord
 * trims the table toward 1000 rows before each insert. queryRecords reads up to 100 rows into a
 * JSON array string and remembers their ids, and deleteQueriedRecords later removes exactly those
 * ids. Every method that reads the static fields is synchronized on the class.
 */
package com.cocos.analytics.queue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cocos.analytics.Analytics;
import com.cocos.analytics.util.Logger2;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 事件数据库
final class EventDatabase {

    /**
     * Single shared handle. It stays null until openDatabase succeeds and is not reassigned
     * afterwards, so later calls reuse it.
     */
    private static SQLiteDatabase database = null;
    /**
     * Row ids from the latest queryRecords call that found rows. deleteQueriedRecords deletes
     * these, so the two must run in that order with no other query in between.
     */
    private static ArrayList pendingRowIds;

    /**
     * Starts a transaction and turns any exception into a logged false, so callers skip their work
     * instead of failing.
     */
    private static boolean beginTransactionSafely(SQLiteDatabase db) {

        if (db != null) {

            try {
                db.beginTransaction();
                return true;
            } catch (Exception e) {
                Logger2.printException(e);
            }
        }
        return false;
    }

    /**
     * endTransaction commits only if setTransactionSuccessful was called since the begin;
     * otherwise it rolls back. Errors are logged and reported as false.
     */
    private static boolean endTransactionSafely(SQLiteDatabase db) {

        if (db != null) {

            try {
                db.endTransaction();
                return true;
            } catch (Exception e) {
                Logger2.printException(e);
            }
        }
        return false;
    }

    // delete one record by its id
    private static synchronized void deleteRecord(int id) {

        if (database == null) {
            Logger2.error("delOneRecord: database wasn't initialized!");
            return;
        }

        if (!database.isOpen()) {
            Logger2.error("delOneRecord: database wasn't open!");
            return;
        }

        boolean transactionSuccess = beginTransactionSafely(database);

        if (transactionSuccess) {

            String delSql = "delete from event_table where _id  = " + id;

            try {
                database.execSQL(delSql);
                // Marking success here is what makes the delete commit. If execSQL throws, this
                // line is skipped and the delete rolls back.
                database.setTransactionSuccessful();
            } catch (Exception e) {
                Logger2.printException(e);
            } finally {
                endTransactionSafely(database);
            }
        }
    }

    /**
     * Rebuilds the JSONObject stored in a value blob by joining its lines without separators. It
     * returns null for a null blob or on a read or parse error, and queryRecords skips such rows.
     */
    private static JSONObject bytesToJson(final byte[] d) {

        if (d != null) {

            ByteArrayInputStream bis = new ByteArrayInputStream(d);
            BufferedReader reader = new BufferedReader(new InputStreamReader(bis), 8192);
            StringBuilder sb = new StringBuilder();

            try {

                // Empty-bodied loop: the update clause appends each line read, and the loop ends
                // when readLine returns null.
                for (String line;
                     (line = reader.readLine()) != null;
                     sb.append(line)) ;

                return new JSONObject(sb.toString());

            } catch (IOException | JSONException e) {
                Logger2.printException(e);
            }
        }

        return null;
    }

    /**
     * Deletes rows by id in the cursor's order once the table holds more than 1000, stopping after
     * i reaches count. Example: 1005 rows gives count 5, so deletes run for i 0 through 5, six
     * rows, leaving 999 before insertRecord adds one. With no ORDER BY, which rows go first
     * follows the query's natural order.
     */
    private static synchronized void trimOldRecords() {

        if (database == null) {
            Logger2.error("queryMaxDel: database wasn't initialized!");
            return;
        }

        if (!database.isOpen()) {
            Logger2.error("queryMaxDel: database wasn't open!");
            return;
        }

        Cursor cursor = null;

        boolean ret = beginTransactionSafely(database);
        if (ret) {

            try {
                // Selects every column of every row, though only _id is read below.
                cursor = database.query("event_table", null, null, null, null, null, null);

                database.setTransactionSuccessful();

            } catch (Exception e) {
                Logger2.printException(e);
            } finally {
                endTransactionSafely(database);
            }
        }

        if (cursor != null) {

            try {

                if (cursor.getCount() > 1000) {

                    int count = cursor.getCount() - 1000;

                    for (int i = 0; cursor.moveToNext(); ++i) {

                        int id = cursor.getInt(cursor.getColumnIndex("_id"));
                        // The class lock is already held and is reentrant, so this call proceeds,
                        // and each delete commits in its own transaction.
                        deleteRecord(id);

                        if (i >= count)
                            break;
                    }
                }

            } catch (Exception e) {
                Logger2.printException(e);
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Returns false when the SDK context is missing, the file can't be created, or opening or
     * creating the table throws. An existing handle returns true without checking whether it is
     * still open.
     */
    static synchronized boolean openDatabase() {

        if (database == null) {

            Context context = Analytics.getInstance().getContext();
            if (context == null) {

                Logger2.error("Please init sdk first!");
                return false;
            }

            String path = context.getCacheDir().getAbsolutePath();
            // Android may clear the cache directory when storage runs low, taking queued events
            // with it.
            File file = new File(path + "/cocos_analytics.db");

            if (!file.exists()) {

                try {
                    if (!file.createNewFile()) {
                        Logger2.error("create SQLite db file failed!");
                        return false;
                    }
                } catch (IOException e) {
                    Logger2.printException(e);
                    return false;
                }
            }

            try {
                database = SQLiteDatabase.openOrCreateDatabase(file, null);

                Logger2.debug("open or create table in database ...");

                // IF NOT EXISTS keeps earlier rows on reopen. The what column holds the record
                // label and value holds the encoded event bytes.
                database.execSQL("CREATE TABLE IF NOT EXISTS event_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, what char, value BLOB);");
            } catch (Exception e) {
                Logger2.printException(e);
                return false;
            }
        }

        return database != null;
    }

    static synchronized boolean isDatabaseOpen() {

        boolean isOpen = database != null && database.isOpen();

        Logger2.debug("isDataBaseOpen : " + isOpen);
        return isOpen;
    }

    /**
     * @param record which is indicators of one packet;
     * @param value  n byte strings which formal "JSONObject toByteArray()";
     */
    static synchronized void insertRecord(String record, byte[] value) {

        if (database == null) {

            Logger2.error("insertOneRecordToTable: database wasn't initialized!");
            return;
        }

        if (!database.isOpen()) {

            Logger2.error("insertOneRecordToTable: database wasn't open!");
            return;
        }

        // 确保不会超过1000条记录
        trimOldRecords();

        // A null value is stored as a NULL blob, which queryRecords leaves out of the batch but
        // still lists for deletion.
        ContentValues values = new ContentValues();
        values.put("what", record);
        values.put("value", value);

        boolean transactionSuccess = beginTransactionSafely(database);

        if (transactionSuccess) {

            try {
                database.insert("event_table", null, values);
                database.setTransactionSuccessful();
            } catch (Exception e) {
                Logger2.printException(e);
            } finally {
                endTransactionSafely(database);
            }
        }
    }

    /**
     * Returns a JSON array string of the stored events, or null when the handle is unusable, the
     * table is empty, or reading fails. The row limit is bound as the string "100" to the LIMIT
     * placeholder.
     */
    static synchronized String queryRecords(int recordsCount) {

        if (database == null) {
            Logger2.error("queryRecordsByCount: database wasn't initialized!");
            return null;
        }

        if (!database.isOpen()) {
            Logger2.error("queryRecordsByCount: database wasn't open!");
            return null;
        }

        Cursor cursor = null;

        boolean ret = beginTransactionSafely(database);
        if (ret) {

            try {
                // If rawQuery throws, cursor stays null and the method returns null.
                cursor = database.rawQuery("SELECT * FROM event_table limit ?", new String[]{"100"});
                database.setTransactionSuccessful();
            } catch (Exception e) {
                Logger2.printException(e);
            } finally {
                endTransactionSafely(database);
            }
        }


        if (cursor != null) {

            try {

                if (cursor.getCount() > 0) {

                    // A fresh list replaces the previous batch only when rows were found, so an
                    // empty result leaves the earlier ids in place.
                    pendingRowIds = new ArrayList();

                    JSONArray events = new JSONArray();

                    while (cursor.moveToNext()) {

                        int rowId = cursor.getInt(cursor.getColumnIndex("_id"));
                        byte[] value = cursor.getBlob(cursor.getColumnIndex("value"));

                        // The id is recorded before parsing, so rows whose blob fails to parse are
                        // still deleted with the batch.
                        pendingRowIds.add(rowId);

                        JSONObject result = bytesToJson(value);
                        if (result != null) {
                            Logger2.debug("query log record, row id is :" + rowId);
                            events.put(result);
                        }
                    }

                    return events.toString();
                }

            } catch (Exception e) {
                Logger2.printException(e);
            } finally {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * Returns 0 both for an empty table and when the handle is unusable or the query fails.
     */
    static synchronized int getRecordCount() {

        if (database == null) {

            Logger2.error("queryRecordsCount: database wasn't initialized!");
            return 0;
        }

        if (!database.isOpen()) {

            Logger2.error("queryRecordsCount: database wasn't open!");
            return 0;
        }

        Cursor cursor = null;

        boolean ret = beginTransactionSafely(database);
        if (ret) {

            try {

                cursor = database.rawQuery("SELECT count(*) FROM event_table", null);
                database.setTransactionSuccessful();

            } catch (Exception e) {
                Logger2.printException(e);
            } finally {
                endTransactionSafely(database);
            }
        }

        if (cursor != null) {

            try {

                // count(*) always yields exactly one row, so moveToFirst lands on it.
                cursor.moveToFirst();
                return cursor.getInt(0);

            } catch (Exception e) {
                Logger2.printException(e);
            } finally {
                cursor.close();
            }
        }

        return 0;
    }

    /**
     * Deletes every stored id in one transaction, so if any delete throws, none are removed. With
     * no prior query the list is null, and an empty transaction commits.
     */
    static synchronized void deleteQueriedRecords() {

        if (database == null) {
            Logger2.error("delRecordsByCount: database wasn't initialized!");
            return;
        }

        if (!database.isOpen()) {
            Logger2.error("delRecordsByCount: database wasn't open!");
            return;
        }

        boolean ret = beginTransactionSafely(database);

        if (ret) {

            try {

                if (pendingRowIds != null) {

                    for (int i = 0; i < pendingRowIds.size(); i++) {

                        String where = "delete from event_table where _id = "
                                + pendingRowIds.get(i);
                        database.execSQL(where);
                    }
                }

                database.setTransactionSuccessful();

            } catch (Exception e) {
                Logger2.printException(e);
            } finally {
                endTransactionSafely(database);
            }
        }
    }
}
