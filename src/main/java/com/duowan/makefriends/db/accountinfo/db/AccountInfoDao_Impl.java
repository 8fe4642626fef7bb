/*
 * Implements the account DAO on a RoomDatabase using fixed SQL strings and maps each AccountInfo
 * field to a table column; five fields live in the generic columns val0 to val4. Writes run
 * synchronously inside a database transaction. The insert adapter and the shared delete statement
 * are built once in the constructor and reused. Reads acquire a RoomSQLiteQuery when the method is
 * called and wrap the cursor work in Single.fromCallable, so the query runs on each subscription,
 * on the subscribing thread. The pooled query goes back only when the callable is finalized.
 */
package com.duowan.makefriends.db.accountinfo.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.duowan.makefriends.common.provider.db.accountinfo.AccountInfo;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class AccountInfoDao_Impl implements AccountInfoDao {
  /**
   * Shared by every method: it supplies transactions, cursor queries and the pool that the delete
   * statement is compiled against.
   */
  private final RoomDatabase database;

  /**
   * Built once and reused for every saveAccount call, so the INSERT statement is compiled only
   * once per DAO.
   */
  private final EntityInsertionAdapter insertionAdapter;

  private final SharedSQLiteStatement deleteStatement;

  public AccountInfoDao_Impl(RoomDatabase database) {
    this.database = database;
    // The adapter pairs the INSERT text with bind(), which fills the sixteen placeholders from one
    // AccountInfo.
    this.insertionAdapter = new EntityInsertionAdapter<AccountInfo>(database) {
      @Override
      public String createQuery() {
        // This column order fixes the bind indexes below: 1 uid, 5 lastLoginTime, 8 val0 and 13 to
        // 16 val1 to val4. OR REPLACE means a row with the same uid primary key is deleted and
        // rewritten instead of raising a conflict.
        return "INSERT OR REPLACE INTO `TbAccountInfo`(`uid`,`account`,`passSha1`,`credit`,`lastLoginTime`,`source`,`tokenid`,`val0`,`subSource`,`appKey`,`partnerUid`,`requestType`,`val1`,`val2`,`val3`,`val4`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountInfo value) {
        // uid and lastLoginTime are bound as longs in every case. Each string field binds SQL NULL
        // when its Java value is null, so an AccountInfo with only uid set stores fourteen NULL
        // text columns.
        stmt.bindLong(1, value.uid);
        if (value.account == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.account);
        }
        if (value.passSha1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.passSha1);
        }
        if (value.credit == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.credit);
        }
        stmt.bindLong(5, value.lastLoginTime);
        if (value.source == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.source);
        }
        if (value.tokenId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.tokenId);
        }
        // sessionToken is stored in val0, and both reads map val0 back to sessionToken, so the
        // write and read sides must change together.
        if (value.sessionToken == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.sessionToken);
        }
        if (value.subSource == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.subSource);
        }
        if (value.appKey == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.appKey);
        }
        if (value.partnerUid == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.partnerUid);
        }
        if (value.requestType == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.requestType);
        }
        // deviceId, countryCode, loginIp and remark go to val1 through val4, in that order,
        // matching the read mapping.
        if (value.deviceId == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.deviceId);
        }
        if (value.countryCode == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.countryCode);
        }
        if (value.loginIp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.loginIp);
        }
        if (value.remark == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.remark);
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM TbAccountInfo WHERE uid = ?";
        return _query;
      }
    };
  }

  @Override
  public void saveAccount(AccountInfo info) {
    // The insert runs in its own transaction. If insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the write back.
    database.beginTransaction();
    try {
      insertionAdapter.insert(info);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAccount(long uid) {
    // Acquire hands out the compiled delete statement. The statement is released in the finally
    // block, after the transaction ends, so a failed delete still returns it.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    database.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, uid);
      // The affected-row count is ignored, so deleting a uid that has no row completes without
      // error.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public Single<List<AccountInfo>> getAllAccounts() {
    final String _sql = "SELECT * FROM TbAccountInfo";
    // 0 is the bound-argument count, because neither read query takes parameters. The statement is
    // acquired when this method is called, not when the Single is subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<AccountInfo>>() {
      @Override
      public List<AccountInfo> call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          // Column indexes are looked up by name once per run. getColumnIndexOrThrow fails the
          // Single if the table lacks any of the sixteen columns.
          final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
          final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
          final int _cursorIndexOfPassSha1 = _cursor.getColumnIndexOrThrow("passSha1");
          final int _cursorIndexOfCredit = _cursor.getColumnIndexOrThrow("credit");
          final int _cursorIndexOfLastLoginTime = _cursor.getColumnIndexOrThrow("lastLoginTime");
          final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
          final int _cursorIndexOfTokenId = _cursor.getColumnIndexOrThrow("tokenid");
          final int _cursorIndexOfSessionToken = _cursor.getColumnIndexOrThrow("val0");
          final int _cursorIndexOfSubSource = _cursor.getColumnIndexOrThrow("subSource");
          final int _cursorIndexOfAppKey = _cursor.getColumnIndexOrThrow("appKey");
          final int _cursorIndexOfPartnerUid = _cursor.getColumnIndexOrThrow("partnerUid");
          final int _cursorIndexOfRequestType = _cursor.getColumnIndexOrThrow("requestType");
          final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("val1");
          final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("val2");
          final int _cursorIndexOfLoginIp = _cursor.getColumnIndexOrThrow("val3");
          final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("val4");
          // The list is sized to the row count. An empty table yields an empty list, so this
          // Single succeeds with no items rather than erroring.
          final List<AccountInfo> _result = new ArrayList<AccountInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AccountInfo _item;
            _item = new AccountInfo();
            _item.uid = _cursor.getLong(_cursorIndexOfUid);
            _item.account = _cursor.getString(_cursorIndexOfAccount);
            _item.passSha1 = _cursor.getString(_cursorIndexOfPassSha1);
            _item.credit = _cursor.getString(_cursorIndexOfCredit);
            _item.lastLoginTime = _cursor.getLong(_cursorIndexOfLastLoginTime);
            _item.source = _cursor.getString(_cursorIndexOfSource);
            _item.tokenId = _cursor.getString(_cursorIndexOfTokenId);
            _item.sessionToken = _cursor.getString(_cursorIndexOfSessionToken);
            _item.subSource = _cursor.getString(_cursorIndexOfSubSource);
            _item.appKey = _cursor.getString(_cursorIndexOfAppKey);
            _item.partnerUid = _cursor.getString(_cursorIndexOfPartnerUid);
            _item.requestType = _cursor.getString(_cursorIndexOfRequestType);
            _item.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
            _item.loginIp = _cursor.getString(_cursorIndexOfLoginIp);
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

      // The pooled query object is released only when this callable is garbage-collected, so it
      // stays held for as long as the returned Single is reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<AccountInfo> getLastLoginAccount() {
    // The subquery picks the greatest lastLoginTime. With rows at times 100, 250 and 250, two rows
    // match. On an empty table MAX returns NULL, no row equals NULL, and the cursor comes back
    // empty.
    final String _sql = "SELECT * FROM TbAccountInfo WHERE lastLoginTime = (SELECT MAX(lastLoginTime) FROM TbAccountInfo)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<AccountInfo>() {
      @Override
      public AccountInfo call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
          final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
          final int _cursorIndexOfPassSha1 = _cursor.getColumnIndexOrThrow("passSha1");
          final int _cursorIndexOfCredit = _cursor.getColumnIndexOrThrow("credit");
          final int _cursorIndexOfLastLoginTime = _cursor.getColumnIndexOrThrow("lastLoginTime");
          final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
          final int _cursorIndexOfTokenId = _cursor.getColumnIndexOrThrow("tokenid");
          final int _cursorIndexOfSessionToken = _cursor.getColumnIndexOrThrow("val0");
          final int _cursorIndexOfSubSource = _cursor.getColumnIndexOrThrow("subSource");
          final int _cursorIndexOfAppKey = _cursor.getColumnIndexOrThrow("appKey");
          final int _cursorIndexOfPartnerUid = _cursor.getColumnIndexOrThrow("partnerUid");
          final int _cursorIndexOfRequestType = _cursor.getColumnIndexOrThrow("requestType");
          final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("val1");
          final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("val2");
          final int _cursorIndexOfLoginIp = _cursor.getColumnIndexOrThrow("val3");
          final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("val4");
          final AccountInfo _result;
          // Only the first matching row is read. When times tie, the result is whichever matching
          // row the cursor returns first.
          if(_cursor.moveToFirst()) {
            _result = new AccountInfo();
            _result.uid = _cursor.getLong(_cursorIndexOfUid);
            _result.account = _cursor.getString(_cursorIndexOfAccount);
            _result.passSha1 = _cursor.getString(_cursorIndexOfPassSha1);
            _result.credit = _cursor.getString(_cursorIndexOfCredit);
            _result.lastLoginTime = _cursor.getLong(_cursorIndexOfLastLoginTime);
            _result.source = _cursor.getString(_cursorIndexOfSource);
            _result.tokenId = _cursor.getString(_cursorIndexOfTokenId);
            _result.sessionToken = _cursor.getString(_cursorIndexOfSessionToken);
            _result.subSource = _cursor.getString(_cursorIndexOfSubSource);
            _result.appKey = _cursor.getString(_cursorIndexOfAppKey);
            _result.partnerUid = _cursor.getString(_cursorIndexOfPartnerUid);
            _result.requestType = _cursor.getString(_cursorIndexOfRequestType);
            _result.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _result.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
            _result.loginIp = _cursor.getString(_cursorIndexOfLoginIp);
            _result.remark = _cursor.getString(_cursorIndexOfRemark);
          } else {
            _result = null;
          }
          // An empty cursor leaves _result null here. That becomes an EmptyResultSetException and
          // an onError on the Single, because a Single cannot emit null.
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
    });
  }
}
