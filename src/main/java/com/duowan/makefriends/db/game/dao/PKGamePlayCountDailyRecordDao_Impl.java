/*
 * Implements PKGamePlayCountDailyRecordDao on a RoomDatabase with one upsert adapter, one shared
 * delete statement and two count queries. Writes are wrapped in transactions that are committed
 * only after the statement succeeds. The counts run synchronously on the calling thread and return
 * plain ints. All bound values are longs, so no null binding is needed.
 */
package com.duowan.makefriends.db.game.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.duowan.makefriends.common.provider.db.game.PKGamePlayCountDailyRecord;

public class PKGamePlayCountDailyRecordDao_Impl implements PKGamePlayCountDailyRecordDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfPKGamePlayCountDailyRecord;
    private final SharedSQLiteStatement __preparedStmtOfDeleteInvalidateRecord;

    public PKGamePlayCountDailyRecordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPKGamePlayCountDailyRecord = new EntityInsertionAdapter<PKGamePlayCountDailyRecord>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a record whose id is still 0 is not stored
                // with a literal 0 key.
                return "INSERT OR REPLACE INTO `PKGamePlayCountDailyRecord`(`id`,`targetUid`,`timestamp`,`playCount`,`gamePKId`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PKGamePlayCountDailyRecord value) {
                // Placeholder positions follow the column list above: 1 id, 2 targetUid, 3
                // timestamp, 4 playCount, 5 gamePKId.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.targetUid);
                stmt.bindLong(3, value.timestamp);
                stmt.bindLong(4, value.playCount);
                stmt.bindLong(5, value.gamePKId);
            }
        };
        this.__preparedStmtOfDeleteInvalidateRecord = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM PKGamePlayCountDailyRecord WHERE targetUid = ? AND timestamp != ?";
                return _query;
            }
        };
    }

    @Override
    public void saveOrReplace(PKGamePlayCountDailyRecord... record) {
        // The whole batch is committed together or, if any insert throws, rolled back by
        // endTransaction.
        __db.beginTransaction();
        try {
            __insertionAdapterOfPKGamePlayCountDailyRecord.insert(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteInvalidateRecord(long uid, long timestamp) {
        // Removes every row for uid whose timestamp differs. For example, with rows at timestamps
        // 100 and 200 for uid 7, a call with (7, 200) removes the 100 row and returns 1.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInvalidateRecord.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, uid);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, timestamp);
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Done in finally, so the shared statement is returned whether or not the delete
            // throws.
            __preparedStmtOfDeleteInvalidateRecord.release(_stmt);
        }
    }

    @Override
    public int getRecordCountByGamePKId(long uid, long timestamp, long gamePKId) {
        final String _sql = "SELECT COUNT(id) FROM PKGamePlayCountDailyRecord WHERE targetUid = ? AND timestamp = ? AND gamePKId = ?";
        // Pooled query with three arguments, bound in the order uid, timestamp, gamePKId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, uid);
        _argIndex = 2;
        _statement.bindLong(_argIndex, timestamp);
        _argIndex = 3;
        _statement.bindLong(_argIndex, gamePKId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            // COUNT yields a single row, and column 0 holds the count; for example, three rows
            // sharing uid, timestamp and gamePKId give 3. The method returns 0 if no row is read.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // Closes the cursor and returns the query to the pool even if reading fails.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getRecordCountByTimestamp(long uid, long timestamp) {
        final String _sql = "SELECT COUNT(id) FROM PKGamePlayCountDailyRecord WHERE targetUid = ? AND timestamp = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, uid);
        _argIndex = 2;
        _statement.bindLong(_argIndex, timestamp);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            // Same counting as above without the gamePKId filter, so it counts rows across all
            // games for that uid and timestamp.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
