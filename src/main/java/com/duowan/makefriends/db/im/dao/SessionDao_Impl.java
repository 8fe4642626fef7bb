/*
 * Stores and reads chat-session rows in the Session table through Room. saveOrReplaceSession and
 * deleteSession run at once on the caller's thread. getAllSessions prepares its query at call time
 * and runs it only when the returned Single is subscribed. The insert's column list, the bind
 * indexes and the mapping in getAllSessions all follow the same thirteen columns, so a change to
 * one must be made to all three.
 */
package com.duowan.makefriends.db.im.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.duowan.makefriends.common.provider.db.im.bean.SessionDBBean;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements SessionDao over the Session table. Writes are wrapped in beginTransaction(), setTransactionSuccessful() and endTransaction(), and the
 * list query is read inside a Single's callable.
 */
public class SessionDao_Impl implements SessionDao {
    /**
     * Used for every transaction, shared statement and query in this class.
     */
    private final RoomDatabase database;

    /**
     * Builds the INSERT OR REPLACE statement for SessionDBBean and binds its fields; used only by
     * saveOrReplaceSession.
     */
    private final EntityInsertionAdapter sessionInsertionAdapter;

    /**
     * Reusable delete statement acquired, bound and released around each deleteSession call.
     */
    private final SharedSQLiteStatement deleteSessionStatement;

    public SessionDao_Impl(RoomDatabase database) {
        this.database = database;
        this.sessionInsertionAdapter = new EntityInsertionAdapter<SessionDBBean>(database) {
            @Override
            public String createQuery() {
                // Unlike the FriendMessage insert, no placeholder here is wrapped in nullif. Every
                // value, sessionId included, is bound as given, so a bean with sessionId 0 is
                // stored with 0. A clash on any unique column replaces the existing row.
                return "INSERT OR REPLACE INTO `Session`(`iconUrl`,`title`,`content`,`unReadCount`,`sessionTime`,`sessionId`,`extra`,`types`,`val0`,`val1`,`val2`,`val3`,`val4`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SessionDBBean value) {
                // Placeholders 1 to 13 follow createQuery's column order, and a null string must
                // go through bindNull.
                String tmp = value.iconUrl;
                if (tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, tmp);
                }
                tmp = value.title;
                if (tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, tmp);
                }
                tmp = value.content;
                if (tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, tmp);
                }
                // The int fields unReadCount and types are widened to long for binding. In this
                // table extra is a long, not a string.
                stmt.bindLong(4, (long) value.unReadCount);
                stmt.bindLong(5, value.sessionTime);
                stmt.bindLong(6, value.sessionId);
                stmt.bindLong(7, value.extra);
                stmt.bindLong(8, (long) value.types);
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
        this.deleteSessionStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes only rows whose sessionId equals the bound value; if no row matches,
                // nothing is deleted and no error is raised.
                String _query = "DELETE FROM Session WHERE  sessionId = ?";
                return _query;
            }
        };
    }

    @Override
    public void saveOrReplaceSession(SessionDBBean sessionDBBean) {
        // setTransactionSuccessful() is reached only if the insert did not throw. endTransaction() in finally runs on every path.
        this.database.beginTransaction();
        try {
            // Takes one bean per call, so each save commits in its own transaction.
            this.sessionInsertionAdapter.insert(sessionDBBean);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteSession(long deleteSessionId) {
        // The shared statement is handed back in finally, after endTransaction(), even when the delete throws.
        SupportSQLiteStatement _stmt = this.deleteSessionStatement.acquire();
        this.database.beginTransaction();
        try {
            // Binding happens inside try, so a failure still reaches endTransaction and release.
            _stmt.bindLong(1, deleteSessionId);
            // The count of affected rows is dropped; the method returns void whatever was deleted.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteSessionStatement.release(_stmt);
        }
    }

    @Override
    public Single<List<SessionDBBean>> getAllSessions() {
        // There is nothing to bind. The statement is prepared now and queried again on each
        // subscription.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * from Session order by  sessionTime desc", 0);
        return Single.fromCallable(new Callable() {
            @Override
            public Object call() throws Exception {
                return queryList();
            }

            public List<SessionDBBean> queryList() throws Exception {
                // Runs on the subscribing thread; the Single itself sets no scheduler.
                Cursor _cursor = SessionDao_Impl.this.database.query(_statement);
                try {
                    // Column indexes are found by name once per query. A missing column throws
                    // IllegalArgumentException, and that errors the Single.
                    int _cursorIndexOfIconUrl = _cursor.getColumnIndexOrThrow("iconUrl");
                    int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
                    int _cursorIndexOfUnReadCount = _cursor.getColumnIndexOrThrow("unReadCount");
                    int _cursorIndexOfSessionTime = _cursor.getColumnIndexOrThrow("sessionTime");
                    int _cursorIndexOfSessionId = _cursor.getColumnIndexOrThrow("sessionId");
                    int _cursorIndexOfExtra = _cursor.getColumnIndexOrThrow("extra");
                    int _cursorIndexOfTypes = _cursor.getColumnIndexOrThrow("types");
                    int _cursorIndexOfVal0 = _cursor.getColumnIndexOrThrow("val0");
                    int _cursorIndexOfVal1 = _cursor.getColumnIndexOrThrow("val1");
                    int _cursorIndexOfVal2 = _cursor.getColumnIndexOrThrow("val2");
                    int _cursorIndexOfVal3 = _cursor.getColumnIndexOrThrow("val3");
                    int _cursorIndexOfVal4 = _cursor.getColumnIndexOrThrow("val4");
                    // An empty Session table gives an empty list, not an error.
                    List<SessionDBBean> _result = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        SessionDBBean _item = new SessionDBBean();
                        _item.iconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                        _item.title = _cursor.getString(_cursorIndexOfTitle);
                        _item.content = _cursor.getString(_cursorIndexOfContent);
                        // Each value is read back with the getter that matches its bind:
                        // unReadCount and types as int, and sessionTime, sessionId and extra as
                        // long. For example, a stored unReadCount of 5 comes back as int 5.
                        _item.unReadCount = _cursor.getInt(_cursorIndexOfUnReadCount);
                        _item.sessionTime = _cursor.getLong(_cursorIndexOfSessionTime);
                        _item.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
                        _item.extra = _cursor.getLong(_cursorIndexOfExtra);
                        _item.types = _cursor.getInt(_cursorIndexOfTypes);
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
                    // The cursor is closed on every path, including a failure while mapping a row.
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
}
