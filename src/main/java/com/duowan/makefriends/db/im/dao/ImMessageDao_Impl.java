/*
 * Stores and reads chat message rows in the ImMessage table of a Room database for the
 * ImMessageDao interface. The constructor builds one insertion adapter and five reusable
 * statements; each write method runs its statement inside a transaction that rolls back unless it
 * reaches setTransactionSuccessful. Most read methods bind their SQL at call time and return an
 * RxJava Single whose Callable runs the query only when it is subscribed. Every method that maps
 * rows to ImMessageDBBean copies the same seventeen columns into the same fields that the
 * insertion adapter writes them from, so a saved bean reads back with equal field values.
 * getLatestMsgGroupByUid is the one read that queries at once on the calling thread and returns a
 * plain List. The two array-taking methods build their SQL on each call, with one placeholder per
 * array element.
 */
package com.duowan.makefriends.db.im.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.duowan.makefriends.common.provider.db.im.bean.ImMessageDBBean;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Built around one RoomDatabase, and every statement and query below runs against that database.
 */
public class ImMessageDao_Impl implements ImMessageDao {
  /**
   * Provides the transactions, compiled statements and cursors for every method. The ImMessage
   * table must have each column named below, or getColumnIndexOrThrow and the SQL fail.
   */
  private final RoomDatabase database;

  /**
   * Writes whole beans for saveOrReplaceMsg and is reused across its calls.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Used by deleteMsg(long). Each use is bracketed by acquire() and release(), so the compiled
   * statement can be handed out again.
   */
  private final SharedSQLiteStatement deleteByUidStatement;

  /**
   * Has no WHERE clause, so running it empties the whole table.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Its placeholders are uid first and then msgId, which is the order deleteMsg(long, long) binds
   * them in.
   */
  private final SharedSQLiteStatement deleteByUidAndMsgIdStatement;

  /**
   * Has no WHERE clause, so every row in the table is set to read, not just one uid's rows.
   */
  private final SharedSQLiteStatement markReadStatement;

  /**
   * Placeholder 1 is the new text and placeholder 2 is the msgId value, the order
   * updateImMessageMsgTxt binds them in.
   */
  private final SharedSQLiteStatement updateMsgTextStatement;

  /**
   * Only stores the database and creates the statement holders, whose SQL comes from the
   * createQuery overrides; no query runs here.
   */
  public ImMessageDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ImMessageDBBean>(database) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a row that collides with an existing one on the table's primary
        // key or a unique constraint replaces that row instead of failing. The order of the
        // seventeen column names fixes positions 1 to 17, which bind() fills.
        return "INSERT OR REPLACE INTO `ImMessage`(`uid`,`msgText`,`content`,`msgId`,`isSendByMe`,`sendTime`,`isRead`,`status`,`msgType`,`textType`,`extra`,`fromType`,`val0`,`val1`,`val2`,`val3`,`val4`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions follow the column list, not the bean's field names. Position 2 (msgText) gets
      // msgId, 3 (content) gets msgTxt, 4 (msgId) gets sendTime, 6 (sendTime) gets seqNo, 8
      // (status) gets msgType, 9 (msgType) gets status, 10 (textType) gets subType and 12
      // (fromType) gets sendStatus. val0 to val4 get nickname, avatarUrl, imageUrl, audioUrl and
      // remark. Every reader below undoes exactly this pairing, so changing one side alone
      // scrambles the fields.
      @Override
      public void bind(SupportSQLiteStatement stmt, ImMessageDBBean value) {
        stmt.bindLong(1, value.uid);
        // A null String is bound as SQL NULL instead of being passed to bindString, which rejects
        // null; the same check repeats for every String field below.
        if (value.msgId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.msgId);
        }
        if (value.msgTxt == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.msgTxt);
        }
        stmt.bindLong(4, value.sendTime);
        // Booleans are stored as 1 or 0, and the readers turn any non-zero value back into true.
        final int tmp = value.isSendByMe ? 1 : 0;
        stmt.bindLong(5, tmp);
        stmt.bindLong(6, value.seqNo);
        final int tmp_1 = value.isRead ? 1 : 0;
        stmt.bindLong(7, tmp_1);
        stmt.bindLong(8, value.msgType);
        stmt.bindLong(9, value.status);
        stmt.bindLong(10, value.subType);
        if (value.extra == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.extra);
        }
        stmt.bindLong(12, value.sendStatus);
        if (value.nickname == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.nickname);
        }
        if (value.avatarUrl == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.avatarUrl);
        }
        if (value.imageUrl == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.imageUrl);
        }
        if (value.audioUrl == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.audioUrl);
        }
        if (value.remark == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.remark);
        }
      }
    };
    this.deleteByUidStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM ImMessage WHERE uid = ?";
        return query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM ImMessage";
        return query;
      }
    };
    this.deleteByUidAndMsgIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM ImMessage WHERE uid = ? AND msgId = ?";
        return query;
      }
    };
    this.markReadStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "UPDATE ImMessage SET isRead = 1";
        return query;
      }
    };
    this.updateMsgTextStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "UPDATE ImMessage SET msgText = ? WHERE msgId = ?";
        return query;
      }
    };
  }

  /**
   * All beans go into one transaction. If binding or inserting throws partway,
   * setTransactionSuccessful is skipped and endTransaction rolls back the rows already written, so
   * either every bean in msgList is stored or none is. An empty argument list commits an empty
   * transaction.
   */
  @Override
  public void saveOrReplaceMsg(ImMessageDBBean... msgList) {
    database.beginTransaction();
    try {
      insertionAdapter.insert(msgList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns how many rows for this uid were removed, which is 0 when there were none. The
   * statement is acquired before the transaction opens and released in finally after
   * endTransaction, so it goes back to its holder even when executeUpdateDelete throws.
   */
  @Override
  public int deleteMsg(long uid) {
    final SupportSQLiteStatement stmt = deleteByUidStatement.acquire();
    database.beginTransaction();
    try {
      stmt.bindLong(1, uid);
      // executeUpdateDelete returns the number of rows the statement changed.
      final int _result = stmt.executeUpdateDelete();
      // Marks the work for commit. endTransaction in finally then commits it, while an exception
      // before this point makes endTransaction roll the delete back.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteByUidStatement.release(stmt);
    }
  }

  /**
   * Returns how many rows the table held before it was emptied, which is 0 for an empty table.
   * Acquire, transaction and release follow the same order as in deleteMsg(long).
   */
  @Override
  public int deleteAllMsg() {
    final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      final int _result = stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteAllStatement.release(stmt);
    }
  }

  /**
   * Removes only rows that match both uid and msgId, so the same msgId value under a different uid
   * stays. Returns 0 when nothing matches.
   */
  @Override
  public int deleteMsg(long uid, long msgId) {
    final SupportSQLiteStatement stmt = deleteByUidAndMsgIdStatement.acquire();
    database.beginTransaction();
    try {
      stmt.bindLong(1, uid);
      stmt.bindLong(2, msgId);
      final int _result = stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteByUidAndMsgIdStatement.release(stmt);
    }
  }

  /**
   * The returned count includes rows that already had isRead = 1, because the UPDATE has no
   * condition.
   */
  @Override
  public int markAllImMessageRead() {
    final SupportSQLiteStatement stmt = markReadStatement.acquire();
    database.beginTransaction();
    try {
      final int _result = stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      markReadStatement.release(stmt);
    }
  }

  /**
   * Returns how many rows had their msgText column set. A null msgTxt stores SQL NULL. Binding
   * must follow the SQL: the text fills the SET placeholder at position 1, and msgId fills the
   * WHERE placeholder at position 2.
   */
  @Override
  public int updateImMessageMsgTxt(long msgId, String msgTxt) {
    final SupportSQLiteStatement stmt = updateMsgTextStatement.acquire();
    database.beginTransaction();
    try {
      int _argIndex = 1;
      if (msgTxt == null) {
        stmt.bindNull(_argIndex);
      } else {
        stmt.bindString(_argIndex, msgTxt);
      }
      _argIndex = 2;
      stmt.bindLong(_argIndex, msgId);
      final int _result = stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      updateMsgTextStatement.release(stmt);
    }
  }

  /**
   * Arguments are bound now, when this method is called, but the SELECT runs only when the
   * returned Single is subscribed, on the thread that subscribes. Each subscription runs it again.
   * There is no ORDER BY, so row order is whatever SQLite yields. No matching row gives an empty
   * list, not an error.
   */
  @Override
  public Single<List<ImMessageDBBean>> getAllMsgByType(long uid, int msgType) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ImMessage WHERE uid = ? AND msgType = ?", 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, msgType);
    // fromCallable passes anything thrown in call(), such as a missing column or a database
    // failure, to the subscriber's onError.
    return Single.fromCallable((new Callable<List<ImMessageDBBean>>() {
      @Override
      public List<ImMessageDBBean> call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent. A
          // renamed column therefore fails here as an error on the Single instead of reading a
          // wrong index.
          final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
          final int _cursorIndexOfMsgTxt = _cursor.getColumnIndexOrThrow("msgText");
          final int _cursorIndexOfMsgContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
          final int _cursorIndexOfIsSendByMe = _cursor.getColumnIndexOrThrow("isSendByMe");
          final int _cursorIndexOfSendTime = _cursor.getColumnIndexOrThrow("sendTime");
          final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
          final int _cursorIndexOfSubtype = _cursor.getColumnIndexOrThrow("textType");
          final int _cursorIndexOfExtra = _cursor.getColumnIndexOrThrow("extra");
          final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("fromType");
          final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("val0");
          final int _cursorIndexOfAvatarUrl = _cursor.getColumnIndexOrThrow("val1");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("val2");
          final int _cursorIndexOfAudioUrl = _cursor.getColumnIndexOrThrow("val3");
          final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("val4");
          // getCount sizes the list to the number of matching rows before the loop fills it.
          final List<ImMessageDBBean> _result = new ArrayList<ImMessageDBBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ImMessageDBBean _item;
            _item = new ImMessageDBBean();
            _item.uid = _cursor.getLong(_cursorIndexOfUid);
            // Reads mirror the adapter's pairing: the msgText column fills msgId, content fills
            // msgTxt, the msgId column fills sendTime, the sendTime column fills seqNo, and the
            // status and msgType columns fill each other's fields.
            _item.msgId = _cursor.getString(_cursorIndexOfMsgTxt);
            _item.msgTxt = _cursor.getString(_cursorIndexOfMsgContent);
            _item.sendTime = _cursor.getLong(_cursorIndexOfMsgId);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSendByMe);
            _item.isSendByMe = _tmp != 0;
            _item.seqNo = _cursor.getLong(_cursorIndexOfSendTime);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRead);
            _item.isRead = _tmp_1 != 0;
            _item.msgType = _cursor.getInt(_cursorIndexOfStatus);
            _item.status = _cursor.getInt(_cursorIndexOfMsgType);
            _item.subType = _cursor.getInt(_cursorIndexOfSubtype);
            _item.extra = _cursor.getString(_cursorIndexOfExtra);
            _item.sendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
            _item.nickname = _cursor.getString(_cursorIndexOfNickname);
            _item.avatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            _item.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            _item.audioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
            _item.remark = _cursor.getString(_cursorIndexOfRemark);
            _result.add(_item);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or getter throws.
          _cursor.close();
        }
      }

      // The query goes back to Room's pool only when this Callable is garbage-collected, not at
      // the end of call(). The bound arguments therefore stay in place for later subscriptions to
      // the same Single.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }));
  }

  /**
   * Uses the same mapping and subscription behavior as getAllMsgByType, but returns every row for
   * uid in ascending order of the sendTime column, which the adapter fills from the bean's seqNo
   * field. Rows with equal values have no fixed order among themselves. An unknown uid gives an
   * empty list.
   */
  @Override
  public Single<List<ImMessageDBBean>> getAllMsgByUid(long uid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ImMessage WHERE uid = ? ORDER BY sendTime", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    return Single.fromCallable((new Callable<List<ImMessageDBBean>>() {
      @Override
      public List<ImMessageDBBean> call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
          final int _cursorIndexOfMsgTxt = _cursor.getColumnIndexOrThrow("msgText");
          final int _cursorIndexOfMsgContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
          final int _cursorIndexOfIsSendByMe = _cursor.getColumnIndexOrThrow("isSendByMe");
          final int _cursorIndexOfSendTime = _cursor.getColumnIndexOrThrow("sendTime");
          final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
          final int _cursorIndexOfSubtype = _cursor.getColumnIndexOrThrow("textType");
          final int _cursorIndexOfExtra = _cursor.getColumnIndexOrThrow("extra");
          final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("fromType");
          final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("val0");
          final int _cursorIndexOfAvatarUrl = _cursor.getColumnIndexOrThrow("val1");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("val2");
          final int _cursorIndexOfAudioUrl = _cursor.getColumnIndexOrThrow("val3");
          final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("val4");
          final List<ImMessageDBBean> _result = new ArrayList<ImMessageDBBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ImMessageDBBean _item;
            _item = new ImMessageDBBean();
            _item.uid = _cursor.getLong(_cursorIndexOfUid);
            _item.msgId = _cursor.getString(_cursorIndexOfMsgTxt);
            _item.msgTxt = _cursor.getString(_cursorIndexOfMsgContent);
            _item.sendTime = _cursor.getLong(_cursorIndexOfMsgId);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSendByMe);
            _item.isSendByMe = _tmp != 0;
            _item.seqNo = _cursor.getLong(_cursorIndexOfSendTime);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRead);
            _item.isRead = _tmp_1 != 0;
            _item.msgType = _cursor.getInt(_cursorIndexOfStatus);
            _item.status = _cursor.getInt(_cursorIndexOfMsgType);
            _item.subType = _cursor.getInt(_cursorIndexOfSubtype);
            _item.extra = _cursor.getString(_cursorIndexOfExtra);
            _item.sendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
            _item.nickname = _cursor.getString(_cursorIndexOfNickname);
            _item.avatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            _item.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            _item.audioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
            _item.remark = _cursor.getString(_cursorIndexOfRemark);
            _result.add(_item);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }));
  }

  /**
   * Keeps only rows whose isSendByMe column is 0, which the adapter writes for beans whose
   * isSendByMe was false. fromId is compared with the uid column. There is no ORDER BY, so row
   * order is not fixed.
   */
  @Override
  public Single<List<ImMessageDBBean>> getAllReceiveMsgById(long fromId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ImMessage WHERE uid = ? AND isSendByMe = 0", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fromId);
    return Single.fromCallable((new Callable<List<ImMessageDBBean>>() {
      @Override
      public List<ImMessageDBBean> call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
          final int _cursorIndexOfMsgTxt = _cursor.getColumnIndexOrThrow("msgText");
          final int _cursorIndexOfMsgContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
          final int _cursorIndexOfIsSendByMe = _cursor.getColumnIndexOrThrow("isSendByMe");
          final int _cursorIndexOfSendTime = _cursor.getColumnIndexOrThrow("sendTime");
          final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
          final int _cursorIndexOfSubtype = _cursor.getColumnIndexOrThrow("textType");
          final int _cursorIndexOfExtra = _cursor.getColumnIndexOrThrow("extra");
          final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("fromType");
          final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("val0");
          final int _cursorIndexOfAvatarUrl = _cursor.getColumnIndexOrThrow("val1");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("val2");
          final int _cursorIndexOfAudioUrl = _cursor.getColumnIndexOrThrow("val3");
          final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("val4");
          final List<ImMessageDBBean> _result = new ArrayList<ImMessageDBBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ImMessageDBBean _item;
            _item = new ImMessageDBBean();
            _item.uid = _cursor.getLong(_cursorIndexOfUid);
            _item.msgId = _cursor.getString(_cursorIndexOfMsgTxt);
            _item.msgTxt = _cursor.getString(_cursorIndexOfMsgContent);
            _item.sendTime = _cursor.getLong(_cursorIndexOfMsgId);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSendByMe);
            _item.isSendByMe = _tmp != 0;
            _item.seqNo = _cursor.getLong(_cursorIndexOfSendTime);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRead);
            _item.isRead = _tmp_1 != 0;
            _item.msgType = _cursor.getInt(_cursorIndexOfStatus);
            _item.status = _cursor.getInt(_cursorIndexOfMsgType);
            _item.subType = _cursor.getInt(_cursorIndexOfSubtype);
            _item.extra = _cursor.getString(_cursorIndexOfExtra);
            _item.sendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
            _item.nickname = _cursor.getString(_cursorIndexOfNickname);
            _item.avatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            _item.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            _item.audioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
            _item.remark = _cursor.getString(_cursorIndexOfRemark);
            _result.add(_item);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }));
  }

  /**
   * In SQLite's LIMIT a, b form, a is the offset and b is the row count, so placeholder 2 takes
   * offset and placeholder 3 takes limit. Example: if uid has 35 rows sorted by the sendTime
   * column from largest to smallest, offset 20 with limit 10 returns the 21st to 30th rows, offset
   * 30 returns the last 5, and offset 40 returns an empty list. SQLite treats a negative limit as
   * having no upper bound.
   */
  @Override
  public Single<List<ImMessageDBBean>> getMsgByUid(long uid, int offset, int limit) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ImMessage WHERE uid = ? ORDER BY sendTime desc LIMIT ?, ?", 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    return Single.fromCallable((new Callable<List<ImMessageDBBean>>() {
      @Override
      public List<ImMessageDBBean> call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
          final int _cursorIndexOfMsgTxt = _cursor.getColumnIndexOrThrow("msgText");
          final int _cursorIndexOfMsgContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
          final int _cursorIndexOfIsSendByMe = _cursor.getColumnIndexOrThrow("isSendByMe");
          final int _cursorIndexOfSendTime = _cursor.getColumnIndexOrThrow("sendTime");
          final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
          final int _cursorIndexOfSubtype = _cursor.getColumnIndexOrThrow("textType");
          final int _cursorIndexOfExtra = _cursor.getColumnIndexOrThrow("extra");
          final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("fromType");
          final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("val0");
          final int _cursorIndexOfAvatarUrl = _cursor.getColumnIndexOrThrow("val1");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("val2");
          final int _cursorIndexOfAudioUrl = _cursor.getColumnIndexOrThrow("val3");
          final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("val4");
          final List<ImMessageDBBean> _result = new ArrayList<ImMessageDBBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ImMessageDBBean _item;
            _item = new ImMessageDBBean();
            _item.uid = _cursor.getLong(_cursorIndexOfUid);
            _item.msgId = _cursor.getString(_cursorIndexOfMsgTxt);
            _item.msgTxt = _cursor.getString(_cursorIndexOfMsgContent);
            _item.sendTime = _cursor.getLong(_cursorIndexOfMsgId);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSendByMe);
            _item.isSendByMe = _tmp != 0;
            _item.seqNo = _cursor.getLong(_cursorIndexOfSendTime);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRead);
            _item.isRead = _tmp_1 != 0;
            _item.msgType = _cursor.getInt(_cursorIndexOfStatus);
            _item.status = _cursor.getInt(_cursorIndexOfMsgType);
            _item.subType = _cursor.getInt(_cursorIndexOfSubtype);
            _item.extra = _cursor.getString(_cursorIndexOfExtra);
            _item.sendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
            _item.nickname = _cursor.getString(_cursorIndexOfNickname);
            _item.avatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            _item.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            _item.audioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
            _item.remark = _cursor.getString(_cursorIndexOfRemark);
            _result.add(_item);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }));
  }

  /**
   * Returns a list even though both keys are given: zero matches give an empty list, and every row
   * that shares this uid and msgId value is returned.
   */
  @Override
  public Single<List<ImMessageDBBean>> getMsgByUidAndMsgId(long uid, long msgId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ImMessage WHERE uid = ? AND msgId = ?", 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, msgId);
    return Single.fromCallable((new Callable<List<ImMessageDBBean>>() {
      @Override
      public List<ImMessageDBBean> call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
          final int _cursorIndexOfMsgTxt = _cursor.getColumnIndexOrThrow("msgText");
          final int _cursorIndexOfMsgContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
          final int _cursorIndexOfIsSendByMe = _cursor.getColumnIndexOrThrow("isSendByMe");
          final int _cursorIndexOfSendTime = _cursor.getColumnIndexOrThrow("sendTime");
          final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
          final int _cursorIndexOfSubtype = _cursor.getColumnIndexOrThrow("textType");
          final int _cursorIndexOfExtra = _cursor.getColumnIndexOrThrow("extra");
          final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("fromType");
          final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("val0");
          final int _cursorIndexOfAvatarUrl = _cursor.getColumnIndexOrThrow("val1");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("val2");
          final int _cursorIndexOfAudioUrl = _cursor.getColumnIndexOrThrow("val3");
          final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("val4");
          final List<ImMessageDBBean> _result = new ArrayList<ImMessageDBBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ImMessageDBBean _item;
            _item = new ImMessageDBBean();
            _item.uid = _cursor.getLong(_cursorIndexOfUid);
            _item.msgId = _cursor.getString(_cursorIndexOfMsgTxt);
            _item.msgTxt = _cursor.getString(_cursorIndexOfMsgContent);
            _item.sendTime = _cursor.getLong(_cursorIndexOfMsgId);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSendByMe);
            _item.isSendByMe = _tmp != 0;
            _item.seqNo = _cursor.getLong(_cursorIndexOfSendTime);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRead);
            _item.isRead = _tmp_1 != 0;
            _item.msgType = _cursor.getInt(_cursorIndexOfStatus);
            _item.status = _cursor.getInt(_cursorIndexOfMsgType);
            _item.subType = _cursor.getInt(_cursorIndexOfSubtype);
            _item.extra = _cursor.getString(_cursorIndexOfExtra);
            _item.sendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
            _item.nickname = _cursor.getString(_cursorIndexOfNickname);
            _item.avatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            _item.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            _item.audioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
            _item.remark = _cursor.getString(_cursorIndexOfRemark);
            _result.add(_item);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }));
  }

  /**
   * Unlike the list queries, no match here is an error. When uid has no rows, or all of its rows
   * are excluded, the Single fails with EmptyResultSetException. Only the first row after the
   * descending sort is read, so the bean comes from a row with the largest sendTime column value
   * among the rows left.
   */
  @Override
  public Single<ImMessageDBBean> getLatestMsgByUid(long uid, int[] excludeType) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM ImMessage WHERE uid = ");
    _stringBuilder.append("?");
    // With excludeType {3, 5} the SQL becomes "... uid = ? AND msgType NOT IN (?,?) ORDER BY sendTime desc" and needs 1 +
    // 2 = 3 arguments. An empty array yields "NOT IN ()", which SQLite accepts and which excludes
    // nothing. A null array throws NullPointerException at the length read below, before any query
    // is built.
    _stringBuilder.append(" AND msgType NOT IN (");
    final int _inputSize = excludeType.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY sendTime desc");
    final String _sql = _stringBuilder.toString();
    // Room needs the argument count up front: 1 for uid plus one per excluded type. It must equal
    // the number of placeholders appended above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1 + _inputSize);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    // Excluded types take positions 2 and up in array order, after uid at position 1.
    for (int _item : excludeType) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    return Single.fromCallable((new Callable<ImMessageDBBean>() {
      @Override
      public ImMessageDBBean call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
          final int _cursorIndexOfMsgTxt = _cursor.getColumnIndexOrThrow("msgText");
          final int _cursorIndexOfMsgContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
          final int _cursorIndexOfIsSendByMe = _cursor.getColumnIndexOrThrow("isSendByMe");
          final int _cursorIndexOfSendTime = _cursor.getColumnIndexOrThrow("sendTime");
          final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
          final int _cursorIndexOfSubtype = _cursor.getColumnIndexOrThrow("textType");
          final int _cursorIndexOfExtra = _cursor.getColumnIndexOrThrow("extra");
          final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("fromType");
          final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("val0");
          final int _cursorIndexOfAvatarUrl = _cursor.getColumnIndexOrThrow("val1");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("val2");
          final int _cursorIndexOfAudioUrl = _cursor.getColumnIndexOrThrow("val3");
          final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("val4");
          final ImMessageDBBean _result;
          // moveToFirst returns false when there are no rows. That leaves _result null, so the
          // check below throws.
          if(_cursor.moveToFirst()) {
            _result = new ImMessageDBBean();
            _result.uid = _cursor.getLong(_cursorIndexOfUid);
            _result.msgId = _cursor.getString(_cursorIndexOfMsgTxt);
            _result.msgTxt = _cursor.getString(_cursorIndexOfMsgContent);
            _result.sendTime = _cursor.getLong(_cursorIndexOfMsgId);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSendByMe);
            _result.isSendByMe = _tmp != 0;
            _result.seqNo = _cursor.getLong(_cursorIndexOfSendTime);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRead);
            _result.isRead = _tmp_1 != 0;
            _result.msgType = _cursor.getInt(_cursorIndexOfStatus);
            _result.status = _cursor.getInt(_cursorIndexOfMsgType);
            _result.subType = _cursor.getInt(_cursorIndexOfSubtype);
            _result.extra = _cursor.getString(_cursorIndexOfExtra);
            _result.sendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
            _result.nickname = _cursor.getString(_cursorIndexOfNickname);
            _result.avatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            _result.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            _result.audioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
            _result.remark = _cursor.getString(_cursorIndexOfRemark);
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }));
  }

  /**
   * COUNT(*) always yields exactly one row, so a uid with no unread messages emits 0 instead of an
   * error. A row counts as unread only when its isRead column is exactly 0.
   */
  @Override
  public Single<Integer> getUnreadMsgCount(long uid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ImMessage WHERE uid = ? AND isRead = 0", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    return Single.fromCallable((new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }));
  }

  /**
   * Runs the query right away on the calling thread instead of through a Single. It returns one
   * bean per distinct uid, or an empty list when the table is empty. The outer query has no ORDER
   * BY, so the order of the list is not fixed.
   */
  @Override
  public List<ImMessageDBBean> getLatestMsgGroupByUid() {
    final String _sql = "SELECT * FROM (SELECT * FROM ImMessage ORDER BY sendTime) AS b GROUP BY uid";
    // The argument count is zero because this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfMsgTxt = _cursor.getColumnIndexOrThrow("msgText");
      final int _cursorIndexOfMsgContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfIsSendByMe = _cursor.getColumnIndexOrThrow("isSendByMe");
      final int _cursorIndexOfSendTime = _cursor.getColumnIndexOrThrow("sendTime");
      final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
      final int _cursorIndexOfSubtype = _cursor.getColumnIndexOrThrow("textType");
      final int _cursorIndexOfExtra = _cursor.getColumnIndexOrThrow("extra");
      final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("fromType");
      final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("val0");
      final int _cursorIndexOfAvatarUrl = _cursor.getColumnIndexOrThrow("val1");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("val2");
      final int _cursorIndexOfAudioUrl = _cursor.getColumnIndexOrThrow("val3");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("val4");
      final List<ImMessageDBBean> _result = new ArrayList<ImMessageDBBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImMessageDBBean _item;
        _item = new ImMessageDBBean();
        _item.uid = _cursor.getLong(_cursorIndexOfUid);
        _item.msgId = _cursor.getString(_cursorIndexOfMsgTxt);
        _item.msgTxt = _cursor.getString(_cursorIndexOfMsgContent);
        _item.sendTime = _cursor.getLong(_cursorIndexOfMsgId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSendByMe);
        _item.isSendByMe = _tmp != 0;
        _item.seqNo = _cursor.getLong(_cursorIndexOfSendTime);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRead);
        _item.isRead = _tmp_1 != 0;
        _item.msgType = _cursor.getInt(_cursorIndexOfStatus);
        _item.status = _cursor.getInt(_cursorIndexOfMsgType);
        _item.subType = _cursor.getInt(_cursorIndexOfSubtype);
        _item.extra = _cursor.getString(_cursorIndexOfExtra);
        _item.sendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
        _item.nickname = _cursor.getString(_cursorIndexOfNickname);
        _item.avatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        _item.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.audioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
        _item.remark = _cursor.getString(_cursorIndexOfRemark);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the query are both released here, unlike in the Single-returning reads,
      // because this query is finished once the list is built.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets isRead = 1 on every row whose uid is in uidList and returns how many rows were updated.
   * Example: {7, 9} builds "UPDATE ImMessage SET isRead = 1 WHERE uid IN (?,?)" with 7 at position
   * 1 and 9 at position 2. An empty array gives "IN ()", which matches no row and returns 0. A
   * null array throws NullPointerException before any SQL is compiled.
   */
  @Override
  public int markImMessageRead(long[] uidList) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE ImMessage SET isRead = 1 WHERE uid IN (");
    final int _inputSize = uidList.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call because the placeholder count depends on the length of uidList, so it
    // cannot be one of the shared statements. All values are bound before the transaction opens.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (long _item : uidList) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The UPDATE runs in its own transaction. An exception skips setTransactionSuccessful, and
    // endTransaction then rolls the change back.
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }
}
