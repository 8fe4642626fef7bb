/*
 * Implements FriendDao on a RoomDatabase. One insert adapter and two delete statements are built
 * once in the constructor and reused by every call, and each write is wrapped in its own
 * transaction. getFriendList defers the query into a Single: on subscription it reads the cursor,
 * copies each row into a FriendDBBean, and closes the cursor. Bind positions on the insert follow
 * the column list, while the read side finds columns by name.
 */
package com.duowan.makefriends.db.im.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.duowan.makefriends.common.provider.db.im.bean.FriendDBBean;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class FriendDao_Impl implements FriendDao {
  private final RoomDatabase __db;

  /**
   * Shared by every saveOrReplaceFriends call; writes each FriendDBBean with the INSERT OR REPLACE
   * below.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFriendDBBean;

  /**
   * Pooled statement for deleting one uid. It must be released after each acquire, or later calls
   * cannot reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFriend;

  /**
   * Pooled statement that empties Friend; it follows the same acquire and release pairing.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFriends;

  public FriendDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFriendDBBean = new EntityInsertionAdapter<FriendDBBean>(__db) {
      @Override
      public String createQuery() {
        // Eleven columns and eleven placeholders, whose order must match the bind indexes below. A
        // row that clashes on an existing unique key is replaced rather than rejected.
        return "INSERT OR REPLACE INTO `Friend`(`uid`,`portrait`,`nickName`,`sex`,`firstLetter`,`birthday`,`val0`,`val1`,`val2`,`val3`,`val4`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FriendDBBean value) {
        // Index 1 is uid. portrait, nickName, sex, firstLetter and birthday take 2 to 6, and val0
        // to val4 take 7 to 11.
        stmt.bindLong(1, value.uid);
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
        // sex is a primitive int, so it is never null and is bound as a number.
        stmt.bindLong(4, value.sex);
        // Each nullable string is bound as SQL NULL when unset, so a missing firstLetter or
        // birthday is stored as NULL.
        if (value.firstLetter == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.firstLetter);
        }
        if (value.birthday == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.birthday);
        }
        if (value.val0 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.val0);
        }
        if (value.val1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.val1);
        }
        if (value.val2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.val2);
        }
        if (value.val3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.val3);
        }
        if (value.val4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.val4);
        }
      }
    };
    this.__preparedStmtOfDeleteFriend = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Friend WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllFriends = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Friend";
        return _query;
      }
    };
  }

  @Override
  public void saveOrReplaceFriends(FriendDBBean... friendDBBeans) {
    // A single transaction covers the whole varargs batch. If any bean fails, none of them stay
    // written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFriendDBBean.insert(friendDBBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int removeFriend(long uid) {
    // Acquired outside the try and released in finally, so the shared statement is returned even
    // when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFriend.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, uid);
      // The row count from executeUpdateDelete is returned: 1 when the uid was stored, 0 when it
      // was not.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFriend.release(_stmt);
    }
  }

  @Override
  public void removeAllFriends() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFriends.acquire();
    __db.beginTransaction();
    try {
      // Runs the delete without using its count; only an exception signals failure.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllFriends.release(_stmt);
    }
  }

  @Override
  public Single<List<FriendDBBean>> getFriendList() {
    final String _sql = "SELECT * FROM Friend Order By firstLetter";
    // No arguments to bind, since the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Building the Single does not touch the database. Each subscription runs the query again on
    // the subscriber's thread.
    return Single.fromCallable(new Callable<List<FriendDBBean>>() {
      @Override
      public List<FriendDBBean> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are found by name, so table column order does not matter; an absent column
          // throws IllegalArgumentException.
          final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
          final int _cursorIndexOfPortrait = _cursor.getColumnIndexOrThrow("portrait");
          final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
          final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
          final int _cursorIndexOfFirstLetter = _cursor.getColumnIndexOrThrow("firstLetter");
          final int _cursorIndexOfBirthday = _cursor.getColumnIndexOrThrow("birthday");
          final int _cursorIndexOfVal0 = _cursor.getColumnIndexOrThrow("val0");
          final int _cursorIndexOfVal1 = _cursor.getColumnIndexOrThrow("val1");
          final int _cursorIndexOfVal2 = _cursor.getColumnIndexOrThrow("val2");
          final int _cursorIndexOfVal3 = _cursor.getColumnIndexOrThrow("val3");
          final int _cursorIndexOfVal4 = _cursor.getColumnIndexOrThrow("val4");
          // Sized to the row count; with no friends the Single emits an empty list.
          final List<FriendDBBean> _result = new ArrayList<FriendDBBean>(_cursor.getCount());
          // Rows come back sorted by firstLetter, and the list keeps that order.
          while(_cursor.moveToNext()) {
            final FriendDBBean _item;
            _item = new FriendDBBean();
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            _item.uid = _tmpUid;
            final String _tmpPortrait;
            _tmpPortrait = _cursor.getString(_cursorIndexOfPortrait);
            _item.portrait = _tmpPortrait;
            final String _tmpNickName;
            _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
            _item.nickName = _tmpNickName;
            final int _tmpSex;
            // Read with getInt to match the int field, although the value was bound with bindLong.
            _tmpSex = _cursor.getInt(_cursorIndexOfSex);
            _item.sex = _tmpSex;
            final String _tmpFirstLetter;
            _tmpFirstLetter = _cursor.getString(_cursorIndexOfFirstLetter);
            _item.firstLetter = _tmpFirstLetter;
            final String _tmpBirthday;
            _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
            _item.birthday = _tmpBirthday;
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
          // Always closed, even when a row fails to map.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Hands the pooled query back only when this callable is finalized, so the statement stays
        // usable for repeat subscriptions.
        _statement.release();
      }
    });
  }
}
