/*
 * Stores one row per download task in a single SQLite table whose columns share their names with
 * the keys read and written on DownloadTask. load rebuilds tasks from all rows, and addTask
 * inserts a full row inside a transaction. deleteTask and the three update methods find rows by
 * the url column. Each data method catches its own exceptions, logs them, and reports failure
 * through a false or null return instead of throwing. The column names appear in onCreate, load
 * and addTask and must match in all three; addTask also binds by position, so its column order and
 * bind indices must line up.
 */
package com.yy.mobile.backgroundprocess.services.downloadcenter.service.downloadcenter.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;

import com.yy.mobile.backgroundprocess.services.downloadcenter.base.DownloadTask;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;

class DownloadTaskDataBaseHelper extends SQLiteOpenHelper {
    private static final String TABLE_COMMON = "downloadtask_list_table";

    public DownloadTaskDataBaseHelper(final Context context, String name,
                                      SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogFacade.debug("DownloadTask SQL onCreate start:", "");

        try {
            StringBuilder builder = new StringBuilder();
            // The table has no primary key or unique constraint, so several rows may share a url,
            // and url-based deletes and updates affect all of them.
            builder.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_COMMON).append("(")
                    .append("id INTEGER,")
                    .append("type INTEGER,")
                    .append("dgroup INTEGER,")
                    .append("state INTEGER,")
                    .append("mrtimes INTEGER,")
                    .append("crtimes INTEGER,")
                    .append("ctrans INTEGER,")
                    .append("unzip INTEGER,")
                    .append("tgabove INTEGER,")
                    .append("size BIGINT,")
                    .append("cursize BIGINT,")
                    .append("ctime BIGINT,")
                    .append("label TEXT,")
                    .append("filename TEXT,")
                    .append("path TEXT,")
                    .append("url TEXT,")
                    .append("etagkey TEXT,")
                    .append("errorinfo TEXT,")
                    .append("extmap TEXT")
                    .append(")");
            db.execSQL(builder.toString());
        } catch (Exception e) {
            // A failure here is only logged; the table may then be missing, and later queries fail
            // inside each method's own catch.
            LogFacade.error("DownloadTask SQL onCreate error:", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private void putInt(DownloadTask task, Cursor cursor, String key) {
        // If the column is absent, getColumnIndex returns -1 and the read throws; load's catch
        // logs this.
        task.putInt(key, cursor.getInt(cursor.getColumnIndex(key)));
    }

    private void putLong(DownloadTask task, Cursor cursor, String key) {
        task.putLong(key, cursor.getLong(cursor.getColumnIndex(key)));
    }

    private void putString(DownloadTask task, Cursor cursor, String key) {
        task.putString(key, cursor.getString(cursor.getColumnIndex(key)));
    }

    public ArrayList<DownloadTask> load() {
        Cursor cursor = null;
        // Stays null when the table has no rows or the query fails; DownloadModel treats null the
        // same as an empty list.
        ArrayList<DownloadTask> tasks = null;
        try {
            // Opening the database here also creates the file and runs onCreate on first use, even
            // though this method only reads.
            SQLiteDatabase db = getWritableDatabase();
            cursor = db.query(TABLE_COMMON, null, null, null, null, null, null);
            // If a row fails partway through the loop, the catch below logs it and the tasks read
            // so far are still returned.
            if (cursor != null && cursor.getCount() > 0) {
                tasks = new ArrayList<DownloadTask>();
                while (cursor.moveToNext()) {
                    DownloadTask task = DownloadTask.newDownloadTask(new Bundle());
                    putInt(task, cursor, "id");
                    putInt(task, cursor, "type");
                    putInt(task, cursor, "dgroup");
                    putInt(task, cursor, "state");
                    putInt(task, cursor, "mrtimes");
                    putInt(task, cursor, "crtimes");
                    putInt(task, cursor, "ctrans");
                    putInt(task, cursor, "unzip");
                    putInt(task, cursor, "tgabove");
                    putLong(task, cursor, "size");
                    putLong(task, cursor, "cursize");
                    putLong(task, cursor, "ctime");
                    putString(task, cursor, "label");
                    putString(task, cursor, "filename");
                    putString(task, cursor, "path");
                    putString(task, cursor, "url");
                    putString(task, cursor, "etagkey");
                    putString(task, cursor, "errorinfo");
                    // extmap is stored as a single string and expanded by parseExternalMap;
                    // addTask writes it back with getExtendMapString.
                    task.parseExternalMap(cursor.getString(cursor.getColumnIndex("extmap")));
                    tasks.add(task);
                }
            }
        } catch (Exception e) {
            LogFacade.error("DownloadTask SQL load error:", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return tasks;
    }

    private void appKeyWithSplitChar(StringBuilder builder, String key) {
        // Every column except the last goes through this helper, and extmap is appended alone, so
        // the list never ends with a comma.
        builder.append(key).append(",");
    }

    public boolean addTask(DownloadTask task) {
        boolean ret = false;
        if (null != task) {
            SQLiteDatabase db = null;
            boolean inTransaction = false;
            try {
                db = getWritableDatabase();
                if (null != db) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("INSERT INTO ").append(TABLE_COMMON).append("(");
                    appKeyWithSplitChar(builder, "id");
                    appKeyWithSplitChar(builder, "type");
                    appKeyWithSplitChar(builder, "dgroup");
                    appKeyWithSplitChar(builder, "state");
                    appKeyWithSplitChar(builder, "mrtimes");
                    appKeyWithSplitChar(builder, "crtimes");
                    appKeyWithSplitChar(builder, "ctrans");
                    appKeyWithSplitChar(builder, "unzip");
                    appKeyWithSplitChar(builder, "tgabove");
                    appKeyWithSplitChar(builder, "size");
                    appKeyWithSplitChar(builder, "cursize");
                    appKeyWithSplitChar(builder, "ctime");
                    appKeyWithSplitChar(builder, "label");
                    appKeyWithSplitChar(builder, "filename");
                    appKeyWithSplitChar(builder, "path");
                    appKeyWithSplitChar(builder, "url");
                    appKeyWithSplitChar(builder, "etagkey");
                    appKeyWithSplitChar(builder, "errorinfo");
                    builder.append("extmap");
                    // Nineteen placeholders, one per column in the order above: 18 from the helper
                    // calls plus extmap.
                    builder.append(")").append("VALUES ( ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

                    // If any bind or the insert throws, setTransactionSuccessful is skipped, and
                    // endTransaction in the finally block rolls the insert back.
                    db.beginTransaction();
                    inTransaction = true;
                    SQLiteStatement stmt = db.compileStatement(builder.toString());
                    stmt.bindLong(1, task.getInt("id"));
                    stmt.bindLong(2, task.getInt("type"));
                    stmt.bindLong(3, task.getInt("dgroup"));
                    stmt.bindLong(4, task.getInt("state"));
                    stmt.bindLong(5, task.getInt("mrtimes"));
                    stmt.bindLong(6, task.getInt("crtimes"));
                    stmt.bindLong(7, task.getInt("ctrans"));
                    stmt.bindLong(8, task.getInt("unzip"));
                    stmt.bindLong(9, task.getInt("tgabove"));
                    stmt.bindLong(10, task.getLong("size"));
                    stmt.bindLong(11, task.getLong("cursize"));
                    stmt.bindLong(12, task.getLong("ctime"));
                    // SQLiteStatement.bindString throws on a null value, so a task missing any of
                    // these string keys fails the insert and returns false.
                    stmt.bindString(13, task.getString("label"));
                    stmt.bindString(14, task.getString("filename"));
                    stmt.bindString(15, task.getString("path"));
                    stmt.bindString(16, task.getString("url"));
                    stmt.bindString(17, task.getString("etagkey"));
                    stmt.bindString(18, task.getString("errorinfo"));
                    stmt.bindString(19, task.getExtendMapString());
                    stmt.executeInsert();
                    db.setTransactionSuccessful();
                    ret = true;
                }
            } catch (Exception e) {
                ret = false;
                LogFacade.error("DownloadTask SQL addTask:", e);
            } finally {
                // The flag is set only after beginTransaction succeeds, so endTransaction is never
                // called without a matching begin.
                if (inTransaction) {
                    try {
                        db.endTransaction();
                    } catch (Exception e) {
                        LogFacade.error("end database transaction failed.", e);
                    }
                }
            }
        }
        return ret;
    }

    public boolean deleteTask(DownloadTask task) {
        boolean ret = false;
        if (null != task) {
            try {
                SQLiteDatabase db = getWritableDatabase();
                String sqlWhere = "url = ?";
                String[] sqlValues = new String[1];
                sqlValues[0] = task.getString("url");
                // delete returns the number of rows removed; a url with no stored row gives 0 and
                // therefore false.
                if (db.delete(TABLE_COMMON, sqlWhere, sqlValues) > 0) {
                    ret = true;
                }
            } catch (Exception e) {
                ret = false;
                LogFacade.error("DownloadTask SQL deleteTask:", e);
            }
        }
        return ret;
    }

    /**
     * Writes only the state column for rows with this task's url; returns false if no row matched
     * or the update threw.
     */
    public boolean updateState(DownloadTask task) {
        boolean ret = false;
        if (null != task) {
            ContentValues values = new ContentValues();
            values.put("state", task.getInt("state"));
            try {
                String sqlWhere = "url = ?";
                String[] sqlValues = new String[1];
                sqlValues[0] = task.getString("url");
                SQLiteDatabase db = getWritableDatabase();
                if (db.update(TABLE_COMMON, values, sqlWhere, sqlValues) > 0) {
                    ret = true;
                }
            } catch (Exception e) {
                ret = false;
                LogFacade.error("DownloadTask SQL updateState:", e);
            }
        }
        return ret;
    }

    /**
     * Writes size and cursize together, so a stored row never holds one without the other from the
     * same call.
     */
    public boolean updateProgress(DownloadTask task) {
        boolean ret = false;
        if (null != task) {
            ContentValues values = new ContentValues();
            values.put("size", task.getLong("size"));
            values.put("cursize", task.getLong("cursize"));
            try {
                String sqlWhere = "url = ?";
                String[] sqlValues = new String[1];
                sqlValues[0] = task.getString("url");
                SQLiteDatabase db = getWritableDatabase();
                if (db.update(TABLE_COMMON, values, sqlWhere, sqlValues) > 0) {
                    ret = true;
                }
            } catch (Exception e) {
                ret = false;
                LogFacade.error("DownloadTask SQL updateProgress:", e);
            }
        }
        return ret;
    }

    /**
     * Writes only the crtimes column, using the same url lookup and false-on-no-match rule as
     * updateState.
     */
    public boolean updateRetryTimes(DownloadTask task) {
        boolean ret = false;
        if (null != task) {
            ContentValues values = new ContentValues();
            values.put("crtimes", task.getInt("crtimes"));
            try {
                String sqlWhere = "url = ?";
                String[] sqlValues = new String[1];
                sqlValues[0] = task.getString("url");
                SQLiteDatabase db = getWritableDatabase();
                if (db.update(TABLE_COMMON, values, sqlWhere, sqlValues) > 0) {
                    ret = true;
                }
            } catch (Exception e) {
                ret = false;
                LogFacade.error("DownloadTask SQL updateRetryTimes:", e);
            }
        }
        return ret;
    }
}
