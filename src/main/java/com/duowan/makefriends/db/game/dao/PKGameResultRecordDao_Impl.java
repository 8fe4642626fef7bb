/*
 * Implements PKGameResultRecordDao on a RoomDatabase. An insertion adapter writes
 * PKGameResultRecord objects with INSERT OR REPLACE inside a transaction, and the lookup reads the
 * first row for a uid back into a new object. The table's val0 to val4 columns hold the object's
 * field1 to field5, so the write binding and the read mapping must keep that pairing in step.
 */
package com.duowan.makefriends.db.game.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.duowan.makefriends.common.provider.db.game.PKGameResultRecord;

public class PKGameResultRecordDao_Impl implements PKGameResultRecordDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfPKGameResultRecord;

    public PKGameResultRecordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Upsert adapter; when a row with the same key already exists, SQLite's OR REPLACE removes
        // it before the new row is stored.
        this.__insertionAdapterOfPKGameResultRecord = new EntityInsertionAdapter<PKGameResultRecord>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `PKGameResultRecord`(`targetUid`,`timeStamp`,`winCount`,`failCount`,`val0`,`val1`,`val2`,`val3`,`val4`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PKGameResultRecord value) {
                // The four numeric fields bind without null checks; placeholders 1 to 4 match
                // targetUid, timeStamp, winCount and failCount.
                stmt.bindLong(1, value.targetUid);
                stmt.bindLong(2, value.timeStamp);
                stmt.bindLong(3, value.winCount);
                stmt.bindLong(4, value.failCount);
                // field1 to field5 go to placeholders 5 to 9, that is, columns val0 to val4. A
                // null string binds SQL NULL because bindString does not take null.
                if (value.field1 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.field1);
                }
                if (value.field2 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.field2);
                }
                if (value.field3 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.field3);
                }
                if (value.field4 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.field4);
                }
                if (value.field5 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.field5);
                }
            }
        };
    }

    @Override
    public void saveOrReplaceGameResultRecord(PKGameResultRecord... record) {
        // All records in one call are committed together; an exception skips
        // setTransactionSuccessful, and the batch is rolled back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfPKGameResultRecord.insert(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public PKGameResultRecord queryGameResultRecord(long uid) {
        final String _sql = "SELECT * FROM PKGameResultRecord WHERE targetUid = ?";
        // Pooled single-argument query, bound with the uid and run on the calling thread.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, uid);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Indexes are resolved by column name, so the column order of SELECT * does not
            // matter; a missing column throws.
            final int _cursorIndexOfTargetUid = _cursor.getColumnIndexOrThrow("targetUid");
            final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
            final int _cursorIndexOfWinCount = _cursor.getColumnIndexOrThrow("winCount");
            final int _cursorIndexOfFailCount = _cursor.getColumnIndexOrThrow("failCount");
            final int _cursorIndexOfVal0 = _cursor.getColumnIndexOrThrow("val0");
            final int _cursorIndexOfVal1 = _cursor.getColumnIndexOrThrow("val1");
            final int _cursorIndexOfVal2 = _cursor.getColumnIndexOrThrow("val2");
            final int _cursorIndexOfVal3 = _cursor.getColumnIndexOrThrow("val3");
            final int _cursorIndexOfVal4 = _cursor.getColumnIndexOrThrow("val4");
            final PKGameResultRecord _result;
            // Only the first matching row is mapped, and any further rows for the same uid are
            // ignored.
            if(_cursor.moveToFirst()) {
                _result = new PKGameResultRecord();
                final long _tmpTargetUid;
                _tmpTargetUid = _cursor.getLong(_cursorIndexOfTargetUid);
                _result.targetUid = _tmpTargetUid;
                final long _tmpTimeStamp;
                _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                _result.timeStamp = _tmpTimeStamp;
                final int _tmpWinCount;
                _tmpWinCount = _cursor.getInt(_cursorIndexOfWinCount);
                _result.winCount = _tmpWinCount;
                final int _tmpFailCount;
                _tmpFailCount = _cursor.getInt(_cursorIndexOfFailCount);
                _result.failCount = _tmpFailCount;
                final String _tmpVal0;
                _tmpVal0 = _cursor.getString(_cursorIndexOfVal0);
                // Column val0 fills field1, and each later valN fills field N+1 in the same way.
                _result.field1 = _tmpVal0;
                final String _tmpVal1;
                _tmpVal1 = _cursor.getString(_cursorIndexOfVal1);
                _result.field2 = _tmpVal1;
                final String _tmpVal2;
                _tmpVal2 = _cursor.getString(_cursorIndexOfVal2);
                _result.field3 = _tmpVal2;
                final String _tmpVal3;
                _tmpVal3 = _cursor.getString(_cursorIndexOfVal3);
                _result.field4 = _tmpVal3;
                final String _tmpVal4;
                _tmpVal4 = _cursor.getString(_cursorIndexOfVal4);
                _result.field5 = _tmpVal4;
            } else {
                // A uid with no stored record gives null, so callers must check the result before
                // use.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released whether or not mapping throws.
            _cursor.close();
            _statement.release();
        }
    }
}
