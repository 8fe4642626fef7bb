/*
 * Reopens a database directly from its file path after a normal open has failed, logging disk-full
 * failures along the way.
 */
package com.duowan.makefriends.app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;

import com.duowan.makefriends.framework.slog.SLog;

import java.util.concurrent.atomic.AtomicInteger;

public class SqLiteOnError {
    /**
     * Static, so the count is shared by every failing open in the process.
     */
    private static AtomicInteger errorCount = new AtomicInteger(0);

    public static SQLiteDatabase openFallbackDatabase(Exception exception ,String name, SQLiteDatabase.CursorFactory factory,
                                                      Context baseContext) {
        if (exception instanceof SQLiteFullException) {
            SLog.error("SqLiteOnError", "getSqLiteDatabaseOnError error:%s", exception.getMessage());
            // getAndIncrement returns the old value, so the warning fires on the 1st, 6th, 11th
            // disk-full error and logs counts 1, 6, 11.
            if (errorCount.getAndIncrement() % 5 == 0) {
                SLog.warn("SqLiteOnError", "count:" + errorCount.get());
            }
        }
        // If this open also fails, its exception propagates to the caller.
        return SQLiteDatabase.openDatabase(baseContext.getDatabasePath(name).getPath(), factory,  SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }
}
