/*
 * Stores and reads friend-message rows in the FriendMessage table through Room. Writes run at once
 * on the caller's thread. The list, count and latest-row lookups return RxJava Singles: their SQL
 * is prepared and bound when the method is called but runs only when the Single is subscribed. The
 * insert's column list, the bind indexes and the row mapping in getAllFriendMsg and
 * getLatestFriendMsgByStatus all follow the same thirteen columns, so a change to one must be made
 * to all of them. getFriendMsgCountByUidAndTimestamp is the one read that returns a plain int
 * instead of a Single.
 */
package com.duowan.makefriends.db.im.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.duowan.makefriends.common.provider.db.im.bean.FriendMsgDBBean;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements FriendMessageDao over the FriendMessage table. Each write calls beginTransaction() first, does its
 * work in try, calls setTransactionSuccessful() only after the work succeeded, and calls endTransaction() in finally so it runs on
 * every path. Each query binds its arguments when the method is called and reads rows inside the
 * returned Single's callable.
 */
public class FriendMessageDao_Impl implements FriendMessageDao {
    /**
     * Used by every method here for transactions, shared statements and queries.
     */
    private final RoomDatabase database;

    /**
     * Builds the INSERT OR REPLACE statement for FriendMsgDBBean and binds each bean's fields;
     * used only by saveOrReplaceFriendMsg.
     */
    private final EntityInsertionAdapter friendMsgInsertionAdapter;

    /**
     * Reusable statement acquired and released around each markAllFriendMsgRead call.
     */
    private final SharedSQLiteStatement markAllReadStatement;

    /**
     * Reusable statement acquired, bound and released around each setFriendMsgStatus call.
     */
    private final SharedSQLiteStatement setFriendMsgStatusStatement;

    /**
     * Reusable statement acquired and released around each clearFriendMsg call.
     */
    private final SharedSQLiteStatement clearFriendMsgStatement;

    public FriendMessageDao_Impl(RoomDatabase database) {
        this.database = database;
        this.friendMsgInsertionAdapter = new EntityInsertionAdapter<FriendMsgDBBean>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL, so a new bean with id 0 is written
                // without an id of its own; any other id, for example 42, is written as is, and OR
                // REPLACE then replaces a row that clashes with it on a unique column instead of
                // failing.
                return "INSERT OR REPLACE INTO `FriendMessage`(`id`,`uid`,`info`,`timestamp`,`isRead`,`fake`,`status`,`extra`,`val0`,`val1`,`val2`,`val3`,`val4`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FriendMsgDBBean value) {
                // Bind indexes 1 to 13 follow the column order in createQuery; changing one
                // without the other writes values into the wrong columns.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.uid);
                // A null string must go through bindNull. The tmp variable is reused for each
                // nullable string column.
                String tmp = value.info;
                if (tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, tmp);
                }
                stmt.bindLong(4, value.timestamp);
                // Booleans are stored as 1 or 0, and the readers treat any nonzero value as true.
                stmt.bindLong(5, value.isRead ? 1 : 0);
                stmt.bindLong(6, value.fake ? 1 : 0);
                stmt.bindLong(7, value.status);
                tmp = value.extra;
                if (tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, tmp);
                }
                tmp = value.val0;
                if (tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, tmp);
                }
                tmp = value.val1;
                if (tmp == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, tmp);
                }
                tmp = value.val2;
                if (tmp == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, tmp);
                }
                tmp = value.val3;
                if (tmp == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, tmp);
                }
                tmp = value.val4;
                if (tmp == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, tmp);
                }
            }
        };
        this.markAllReadStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // With no WHERE clause every row is set, including rows already read, so the count
                // returned by markAllFriendMsgRead is the number of rows in the table.
                String _query = "UPDATE FriendMessage SET isRead = 1";
                return _query;
            }
        };
        this.setFriendMsgStatusStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Marks the rows read as well as setting the status. Placeholder 1 is status and
                // placeholder 2 is uid, matching the bind order in setFriendMsgStatus.
                String _query = "UPDATE FriendMessage SET isRead = 1, status = ? WHERE uid = ?";
                return _query;
            }
        };
        this.clearFriendMsgStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every row but keeps the table.
                String _query = "DELETE FROM FriendMessage";
                return _query;
            }
        };
    }

    @Override
    public void saveOrReplaceFriendMsg(FriendMsgDBBean... friendMsgDBBeans) {
        // All beans in one call share a single beginTransaction()/endTransaction() pair, so a failure on any bean skips setTransactionSuccessful()
        // for the whole batch.
        this.database.beginTransaction();
        try {
            // Each bean is bound and inserted in array order through the same adapter; an empty
            // array inserts nothing and still commits.
            this.friendMsgInsertionAdapter.insert(friendMsgDBBeans);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int markAllFriendMsgRead() {
        // The shared statement taken here is handed back in finally, after endTransaction(), whether or not the
        // update threw.
        SupportSQLiteStatement _stmt = this.markAllReadStatement.acquire();
        this.database.beginTransaction();
        try {
            // The number of rows the update touched is what the caller gets back.
            int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.markAllReadStatement.release(_stmt);
        }
    }

    @Override
    public int setFriendMsgStatus(long uid, int status) {
        SupportSQLiteStatement _stmt = this.setFriendMsgStatusStatement.acquire();
        this.database.beginTransaction();
        try {
            // Binding happens inside try, so endTransaction and release still run if it throws.
            // Example: uid 1001 and status 2 set status 2 and isRead 1 on every row with uid 1001,
            // and the method returns how many such rows there were.
            _stmt.bindLong(1, (long) status);
            _stmt.bindLong(2, uid);
            int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.setFriendMsgStatusStatement.release(_stmt);
        }
    }

    @Override
    public int clearFriendMsg() {
        SupportSQLiteStatement _stmt = this.clearFriendMsgStatement.acquire();
        this.database.beginTransaction();
        try {
            // Returns how many rows were deleted, which is 0 on an empty table.
            int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.clearFriendMsgStatement.release(_stmt);
        }
    }

    @Override
    public Single<List<FriendMsgDBBean>> getAllFriendMsg() {
        // Acquired now with no arguments. The query runs only when the Single is subscribed, and
        // each new subscription runs it again on this same statement.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FriendMessage ORDER BY timestamp desc", 0);
        return Single.fromCallable(new Callable() {
            @Override
            public Object call() throws Exception {
                return queryList();
            }

            public List<FriendMsgDBBean> queryList() throws Exception {
                // Runs on whichever thread subscribes; nothing here switches threads.
                Cursor _cursor = FriendMessageDao_Impl.this.database.query(_statement);
                try {
                    // Column positions are looked up by name once per query. getColumnIndexOrThrow
                    // throws IllegalArgumentException if a column is missing, and that errors the
                    // Single.
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
                    int _cursorIndexOfInfo = _cursor.getColumnIndexOrThrow("info");
                    int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
                    int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
                    int _cursorIndexOfFake = _cursor.getColumnIndexOrThrow("fake");
                    int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
                    int _cursorIndexOfExtra = _cursor.getColumnIndexOrThrow("extra");
                    int _cursorIndexOfVal0 = _cursor.getColumnIndexOrThrow("val0");
                    int _cursorIndexOfVal1 = _cursor.getColumnIndexOrThrow("val1");
                    int _cursorIndexOfVal2 = _cursor.getColumnIndexOrThrow("val2");
                    int _cursorIndexOfVal3 = _cursor.getColumnIndexOrThrow("val3");
                    int _cursorIndexOfVal4 = _cursor.getColumnIndexOrThrow("val4");
                    // The list is sized to the row count up front. An empty table yields an empty
                    // list, not an error.
                    List<FriendMsgDBBean> _result = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        FriendMsgDBBean _item = new FriendMsgDBBean();
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        _item.uid = _cursor.getLong(_cursorIndexOfUid);
                        _item.info = _cursor.getString(_cursorIndexOfInfo);
                        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        // Any nonzero stored value reads back as true, matching the 1 or 0 written
                        // by bind.
                        _item.isRead = _cursor.getInt(_cursorIndexOfIsRead) != 0;
                        _item.fake = _cursor.getInt(_cursorIndexOfFake) != 0;
                        _item.status = _cursor.getInt(_cursorIndexOfStatus);
                        _item.extra = _cursor.getString(_cursorIndexOfExtra);
                        _item.val0 = _cursor.getString(_cursorIndexOfVal0);
                        _item.val1 = _cursor.getString(_cursorIndexOfVal1);
                        _item.val2 = _cursor.getString(_cursorIndexOfVal2);
                        _item.val3 = _cursor.getString(_cursorIndexOfVal3);
                        _item.val4 = _cursor.getString(_cursorIndexOfVal4);
                        _result.add(_item);
                    }
                    if (_result != null) {
                        return _result;
                    }
                    StringBuilder append = new StringBuilder().append("Query returned empty result set: ");
                    throw new EmptyResultSetException(append.append(_statement.getSql()).toString());
                } finally {
                    // The cursor is closed on every path, including when mapping a row throws.
                    _cursor.close();
                }
            }

            // Returns the pooled query once this callable is garbage collected
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<Integer> getUnReadFriendMsgCount() {
        // Counts rows whose isRead is 0 across every uid.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM FriendMessage WHERE isRead = 0", 0);
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return queryCount();
            }

            public Integer queryCount() throws Exception {
                Integer _result;
                Cursor _cursor = FriendMessageDao_Impl.this.database.query(_statement);
                try {
                    // COUNT yields one row even on an empty table, so the Single then emits 0. The
                    // exception below is thrown only if no row or a NULL value came back.
                    if (!_cursor.moveToFirst() || _cursor.isNull(0)) {
                        _result = null;
                    } else {
                        _result = Integer.valueOf(_cursor.getInt(0));
                    }
                    if (_result != null) {
                        return _result;
                    }
                    throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                } finally {
                    _cursor.close();
                }
            }

            // Returns the pooled query once this callable is garbage collected
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<Integer> getFriendMsgCountByStatus(boolean isRead, int status) {
        // Both arguments are bound now, at call time, so every subscription counts with the values
        // passed to this call. Example: isRead false and status 3 bind 0 and 3, which counts
        // unread rows with status 3.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM FriendMessage WHERE isRead = ? AND status = ?", 2);
        _statement.bindLong(1, (long) (isRead ? 1 : 0));
        _statement.bindLong(2, (long) status);
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return queryCount();
            }

            public Integer queryCount() throws Exception {
                Integer _result;
                Cursor _cursor = FriendMessageDao_Impl.this.database.query(_statement);
                try {
                    // As in getUnReadFriendMsgCount, COUNT gives 0 rather than an error when no
                    // row matches.
                    if (!_cursor.moveToFirst() || _cursor.isNull(0)) {
                        _result = null;
                    } else {
                        _result = Integer.valueOf(_cursor.getInt(0));
                    }
                    if (_result != null) {
                        return _result;
                    }
                    throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                } finally {
                    _cursor.close();
                }
            }

            // Returns the pooled query once this callable is garbage collected
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<FriendMsgDBBean> getLatestFriendMsgByStatus(boolean isRead, int status) {
        // Rows are ordered by timestamp descending, so LIMIT 1 returns the newest matching row.
        // Among rows with equal timestamps the choice is not fixed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT *  FROM FriendMessage WHERE isRead = ? AND status = ? ORDER BY timestamp desc LIMIT 1", 2);
        // true binds 1 and false binds 0, matching how bind stores isRead.
        _statement.bindLong(1, (long) (isRead ? 1 : 0));
        _statement.bindLong(2, (long) status);
        return Single.fromCallable(new Callable<FriendMsgDBBean>() {
            @Override
            public FriendMsgDBBean call() throws Exception {
                return queryLatest();
            }

            public FriendMsgDBBean queryLatest() throws Exception {
                FriendMsgDBBean _item;
                Cursor _cursor = FriendMessageDao_Impl.this.database.query(_statement);
                try {
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
                    int _cursorIndexOfInfo = _cursor.getColumnIndexOrThrow("info");
                    int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
                    int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
                    int _cursorIndexOfFake = _cursor.getColumnIndexOrThrow("fake");
                    int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
                    int _cursorIndexOfExtra = _cursor.getColumnIndexOrThrow("extra");
                    int _cursorIndexOfVal0 = _cursor.getColumnIndexOrThrow("val0");
                    int _cursorIndexOfVal1 = _cursor.getColumnIndexOrThrow("val1");
                    int _cursorIndexOfVal2 = _cursor.getColumnIndexOrThrow("val2");
                    int _cursorIndexOfVal3 = _cursor.getColumnIndexOrThrow("val3");
                    int _cursorIndexOfVal4 = _cursor.getColumnIndexOrThrow("val4");
                    // Only the first row is read; LIMIT 1 allows at most one.
                    if (_cursor.moveToFirst()) {
                        _item = new FriendMsgDBBean();
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        _item.uid = _cursor.getLong(_cursorIndexOfUid);
                        _item.info = _cursor.getString(_cursorIndexOfInfo);
                        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _item.isRead = _cursor.getInt(_cursorIndexOfIsRead) != 0;
                        _item.fake = _cursor.getInt(_cursorIndexOfFake) != 0;
                        _item.status = _cursor.getInt(_cursorIndexOfStatus);
                        _item.extra = _cursor.getString(_cursorIndexOfExtra);
                        _item.val0 = _cursor.getString(_cursorIndexOfVal0);
                        _item.val1 = _cursor.getString(_cursorIndexOfVal1);
                        _item.val2 = _cursor.getString(_cursorIndexOfVal2);
                        _item.val3 = _cursor.getString(_cursorIndexOfVal3);
                        _item.val4 = _cursor.getString(_cursorIndexOfVal4);
                    } else {
                        _item = null;
                    }
                    if (_item != null) {
                        return _item;
                    }
                    // When no row matches, the Single errors with EmptyResultSetException carrying
                    // the SQL text instead of emitting null.
                    throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                } finally {
                    _cursor.close();
                }
            }

            // Returns the pooled query once this callable is garbage collected
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Runs at once on the caller's thread, with no Single and no transaction. The statement is
     * released in finally right after the read instead of when a callable is garbage collected.
     */
    @Override
    public int getFriendMsgCountByUidAndTimestamp(long uid, long timestamp) {
        // Stays 0 if the cursor has no row.
        int i = 0;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM FriendMessage WHERE uid = ? AND timestamp = ?", 2);
        // Example: uid 7 and timestamp 1000, with two such rows stored, return 2; a row matches
        // only if its timestamp is exactly equal.
        _statement.bindLong(1, uid);
        _statement.bindLong(2, timestamp);
        Cursor _cursor = this.database.query(_statement);
        try {
            if (_cursor.moveToFirst()) {
                i = _cursor.getInt(0);
            }
            return i;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
