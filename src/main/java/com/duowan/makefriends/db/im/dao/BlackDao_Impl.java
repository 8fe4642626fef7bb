/*
 * Implements BlackDao over a RoomDatabase. The constructor prepares one insert adapter and two
 * reusable delete statements, and each write method runs its statement inside a transaction on
 * that database. getAllBlacks returns a Single that runs the query only when subscribed. It maps
 * each cursor row into a BlackDBBean and closes the cursor before returning. The insert binds
 * fields by position in its column list, while the read looks columns up by name.
 */
package com.duowan.makefriends.db.im.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.duowan.makefriends.common.provider.db.im.bean.BlackDBBean;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class BlackDao_Impl implements BlackDao {
  private final RoomDatabase __db;

  /**
   * Binds one BlackDBBean per row into the INSERT OR REPLACE below. Every call to
   * saveOrReplaceBlacks shares it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBlackDBBean;

  /**
   * Reusable delete-by-uid statement. Each acquire must be paired with a release so the statement
   * can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBlack;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBlacks;

  public BlackDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBlackDBBean = new EntityInsertionAdapter<BlackDBBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes a row that clashes with an existing unique key and writes the new
        // one. Saving the same entry twice therefore leaves one row holding the latest values.
        return "INSERT OR REPLACE INTO `Black`(`uid`,`portrait`,`nickName`,`timeStamp`,`val0`,`val1`,`val2`,`val3`,`val4`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlackDBBean value) {
        // Placeholders are 1-based and follow the column list: uid is 1, portrait 2, nickName 3,
        // timeStamp 4, and val0 to val4 are 5 to 9. Adding a column means shifting these indexes
        // to match.
        stmt.bindLong(1, value.uid);
        // Null strings are stored as SQL NULL. The primitive fields uid and timeStamp are always
        // bound as numbers.
        if (value.portrait == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.portrait);
        }
        if (value.nickName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.nickName);
        }
        stmt.bindLong(4, value.timeStamp);
        if (value.val0 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.val0);
        }
        if (value.val1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.val1);
        }
        if (value.val2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.val2);
        }
        if (value.val3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.val3);
        }
        if (value.val4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.val4);
        }
      }
    };
    this.__preparedStmtOfDeleteBlack = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Black WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllBlacks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Black";
        return _query;
      }
    };
  }

  @Override
  public void saveOrReplaceBlacks(BlackDBBean... blackDbBeans) {
    // The whole batch shares one transaction, so an exception on any bean rolls back every bean in
    // the call. An empty array commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBlackDBBean.insert(blackDbBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int removeBlack(long uid) {
    // Taken before the transaction and released in finally, so the statement goes back for reuse
    // even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBlack.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, uid);
      // executeUpdateDelete gives the number of rows removed, for example 1 for a stored uid and 0
      // otherwise. That number is what the method returns.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBlack.release(_stmt);
    }
  }

  @Override
  public void removeAllBlacks() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBlacks.acquire();
    __db.beginTransaction();
    try {
      // The deleted count is discarded; this method reports failure only by throwing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllBlacks.release(_stmt);
    }
  }

  @Override
  public Single<List<BlackDBBean>> getAllBlacks() {
    final String _sql = "Select * from Black order by  timeStamp desc";
    // Zero bind arguments, since the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing runs here. The query executes on each subscription, on whatever scheduler the caller
    // subscribes on.
    return Single.fromCallable(new Callable<List<BlackDBBean>>() {
      @Override
      public List<BlackDBBean> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Looking columns up by name makes their order in the table irrelevant. A column missing
          // from the result throws IllegalArgumentException.
          final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
          final int _cursorIndexOfPortrait = _cursor.getColumnIndexOrThrow("portrait");
          final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
          final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
          final int _cursorIndexOfVal0 = _cursor.getColumnIndexOrThrow("val0");
          final int _cursorIndexOfVal1 = _cursor.getColumnIndexOrThrow("val1");
          final int _cursorIndexOfVal2 = _cursor.getColumnIndexOrThrow("val2");
          final int _cursorIndexOfVal3 = _cursor.getColumnIndexOrThrow("val3");
          final int _cursorIndexOfVal4 = _cursor.getColumnIndexOrThrow("val4");
          // Capacity is preset to the row count. An empty table yields an empty list, not an
          // error.
          final List<BlackDBBean> _result = new ArrayList<BlackDBBean>(_cursor.getCount());
          // Rows arrive newest timeStamp first, and the list keeps that order.
          while(_cursor.moveToNext()) {
            final BlackDBBean _item;
            _item = new BlackDBBean();
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            _item.uid = _tmpUid;
            final String _tmpPortrait;
            // getString returns null for a NULL column, so absent text comes back as null.
            _tmpPortrait = _cursor.getString(_cursorIndexOfPortrait);
            _item.portrait = _tmpPortrait;
            final String _tmpNickName;
            _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
            _item.nickName = _tmpNickName;
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _item.timeStamp = _tmpTimeStamp;
            final String _tmpVal0;
            _tmpVal0 = _cursor.getString(_cursorIndexOfVal0);
            _item.val0 = _tmpVal0;
            final String _tmpVal1;
            _tmpVal1 = _cursor.getString(_cursorIndexOfVal1);
            _item.val1 = _tmpVal1;
            final String _tmpVal2;
            _tmpVal2 = _cursor.getString(_cursorIndexOfVal2);
            _item.val2 = _tmpVal2;
            final String _tmpVal3;
            _tmpVal3 = _cursor.getString(_cursorIndexOfVal3);
            _item.val3 = _tmpVal3;
            final String _tmpVal4;
            _tmpVal4 = _cursor.getString(_cursorIndexOfVal4);
            _item.val4 = _tmpVal4;
            _result.add(_item);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closed even when mapping throws, so a failed read does not leave the cursor open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Gives the pooled query back when this callable is finalized rather than after each run,
        // so a resubscribed Single can still use it.
        _statement.release();
      }
    });
  }
}
