/*
 * Implements ModulerDataDao on a RoomDatabase by binding method arguments into fixed SQL and
 * copying cursor columns into ModulerBean objects. The constructor prepares two reusable pieces on
 * the same database: an insertion adapter for upserts and a shared delete statement. Writes run
 * inside a transaction that is committed only after the statement finishes. The type lookup binds
 * its argument immediately but runs the query each time the returned Single is subscribed.
 */
package com.duowan.makefriends.db.game.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.duowan.makefriends.common.provider.game.bean.ModulerBean;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ModulerDataDao_Impl implements ModulerDataDao {
    /**
     * Database that every statement runs on and whose transactions bracket the writes.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfModulerBean;
    private final SharedSQLiteStatement __preparedStmtOfDeleteModuler;

    public ModulerDataDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Upsert adapter: the column order in the SQL fixes the placeholder positions that bind
        // fills, so adding a column means changing both in step.
        this.__insertionAdapterOfModulerBean = new EntityInsertionAdapter<ModulerBean>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ModulerData`(`gameId`,`modulerUrl`,`pkgMd5`,`pkgVersion`,`updateType`,`type`,`requestDate`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ModulerBean value) {
                // Each nullable string is bound as SQL NULL instead of being passed to bindString,
                // which does not accept null.
                if (value.gameId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.gameId);
                }
                if (value.modulerUrl == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.modulerUrl);
                }
                if (value.pkgMd5 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.pkgMd5);
                }
                if (value.pkgVersion == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.pkgVersion);
                }
                if (value.updateType == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.updateType);
                }
                if (value.type == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.type);
                }
                // requestDate is read through its accessor and bound as an integer, with no null
                // branch.
                stmt.bindLong(7, value.getRequestDate());
            }
        };
        // One compiled delete statement shared across calls; acquire hands it out and release
        // makes it available again.
        this.__preparedStmtOfDeleteModuler = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM ModulerData WHERE gameId = ? AND type = ?";
                return _query;
            }
        };
    }

    @Override
    public void saveOrReplaceMsg(ModulerBean... msg) {
        // Every row in msg is written in one transaction. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch.
        __db.beginTransaction();
        try {
            __insertionAdapterOfModulerBean.insert(msg);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteModuler(String gameId, String modulerType) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteModuler.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // A null gameId binds NULL, and gameId = NULL is never true in SQL, so such a call
            // deletes nothing and returns 0.
            if (gameId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, gameId);
            }
            _argIndex = 2;
            if (modulerType == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, modulerType);
            }
            // Number of rows removed. For example, with two rows for gameId g and type t and one
            // row for type u, deleting (g, t) returns 2 and leaves the u row.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on success and on failure, so the shared statement is returned after every use.
            __db.endTransaction();
            __preparedStmtOfDeleteModuler.release(_stmt);
        }
    }

    @Override
    public Single<List<ModulerBean>> getModulersByType(String modulerType) {
        final String _sql = "SELECT * FROM ModulerData WHERE type = ?";
        // Pooled query with one argument, which is bound now at call time, not when the Single
        // runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (modulerType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, modulerType);
        }
        // The query runs in call on each subscription, on the subscriber's scheduler, and any
        // exception reaches the subscriber as an error.
        return Single.fromCallable(new Callable<List<ModulerBean>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<ModulerBean> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Column positions are looked up by name on each run, and a missing column
                    // makes getColumnIndexOrThrow throw.
                    final int _cursorIndexOfGameId = _cursor.getColumnIndexOrThrow("gameId");
                    final int _cursorIndexOfModulerUrl = _cursor.getColumnIndexOrThrow("modulerUrl");
                    final int _cursorIndexOfPkgMd5 = _cursor.getColumnIndexOrThrow("pkgMd5");
                    final int _cursorIndexOfPkgVersion = _cursor.getColumnIndexOrThrow("pkgVersion");
                    final int _cursorIndexOfUpdateType = _cursor.getColumnIndexOrThrow("updateType");
                    final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    final int _cursorIndexOfRequestDate = _cursor.getColumnIndexOrThrow("requestDate");
                    // Presized to the row count; a type with no rows yields an empty list, not an
                    // error.
                    final List<ModulerBean> _result = new ArrayList<ModulerBean>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ModulerBean _item;
                        _item = new ModulerBean();
                        final String _tmpGameId;
                        _tmpGameId = _cursor.getString(_cursorIndexOfGameId);
                        _item.gameId = _tmpGameId;
                        final String _tmpModulerUrl;
                        _tmpModulerUrl = _cursor.getString(_cursorIndexOfModulerUrl);
                        _item.modulerUrl = _tmpModulerUrl;
                        final String _tmpPkgMd5;
                        _tmpPkgMd5 = _cursor.getString(_cursorIndexOfPkgMd5);
                        _item.pkgMd5 = _tmpPkgMd5;
                        final String _tmpPkgVersion;
                        _tmpPkgVersion = _cursor.getString(_cursorIndexOfPkgVersion);
                        _item.pkgVersion = _tmpPkgVersion;
                        final String _tmpUpdateType;
                        _tmpUpdateType = _cursor.getString(_cursorIndexOfUpdateType);
                        _item.updateType = _tmpUpdateType;
                        final String _tmpType;
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                        _item.type = _tmpType;
                        final long _tmpRequestDate;
                        _tmpRequestDate = _cursor.getLong(_cursorIndexOfRequestDate);
                        _item.setRequestDate(_tmpRequestDate);
                        _result.add(_item);
                    }
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when mapping a row throws.
                    _cursor.close();
                }
            }
        }
        );
    }
}
