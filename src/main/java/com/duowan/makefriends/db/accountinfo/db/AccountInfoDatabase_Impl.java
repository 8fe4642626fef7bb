/*
 * Supplies the concrete database. It provides an open helper that creates the schema on a fresh
 * install, checks the table after a migration and records an identity hash, plus table clearing,
 * change tracking for TbAccountInfo and a lazily built DAO. The delegate's methods are called back
 * by RoomOpenHelper as the file is created, upgraded or opened. onOpen stores the live database
 * and starts the invalidation tracker before any user callbacks run.
 */
package com.duowan.makefriends.db.accountinfo.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class AccountInfoDatabase_Impl extends AccountInfoDatabase {
  /**
   * Declared volatile so that the double-checked lock in accountInfoDao publishes a fully built
   * DAO to other threads.
   */
  private volatile AccountInfoDao _accountInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's 2 is the schema version. The two hash strings are compared by Room with what
    // the database file records, to detect a schema that differs from the one this class expects.
    final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Fresh installs get this table directly and skip Migrate_1_2. Its columns must stay equal
        // to the set checked in validateMigration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TbAccountInfo` (`uid` INTEGER NOT NULL, `account` TEXT, `passSha1` TEXT, `credit` TEXT, `lastLoginTime` INTEGER NOT NULL, `source` TEXT, `tokenid` TEXT, `val0` TEXT, `subSource` TEXT, `appKey` TEXT, `partnerUid` TEXT, `requestType` TEXT, `val1` TEXT, `val2` TEXT, `val3` TEXT, `val4` TEXT, PRIMARY KEY(`uid`))");
        // room_master_table records the identity hash, which RoomOpenHelper reads back on later
        // opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"71628a086e4d980c0b9d071c7345335b\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the account table is dropped; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `TbAccountInfo`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised and the callbacks run, because both
        // work against the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each expected column gives its name, SQL type, NOT NULL flag and primary-key position.
        // uid has position 1 and the rest have 0, and no foreign keys or indexes are expected.
        final HashMap<String, TableInfo.Column> _columnsTbAccountInfo = new HashMap<String, TableInfo.Column>(16);
        _columnsTbAccountInfo.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsTbAccountInfo.put("account", new TableInfo.Column("account", "TEXT", false, 0));
        _columnsTbAccountInfo.put("passSha1", new TableInfo.Column("passSha1", "TEXT", false, 0));
        _columnsTbAccountInfo.put("credit", new TableInfo.Column("credit", "TEXT", false, 0));
        _columnsTbAccountInfo.put("lastLoginTime", new TableInfo.Column("lastLoginTime", "INTEGER", true, 0));
        _columnsTbAccountInfo.put("source", new TableInfo.Column("source", "TEXT", false, 0));
        _columnsTbAccountInfo.put("tokenid", new TableInfo.Column("tokenid", "TEXT", false, 0));
        _columnsTbAccountInfo.put("val0", new TableInfo.Column("val0", "TEXT", false, 0));
        _columnsTbAccountInfo.put("subSource", new TableInfo.Column("subSource", "TEXT", false, 0));
        _columnsTbAccountInfo.put("appKey", new TableInfo.Column("appKey", "TEXT", false, 0));
        _columnsTbAccountInfo.put("partnerUid", new TableInfo.Column("partnerUid", "TEXT", false, 0));
        _columnsTbAccountInfo.put("requestType", new TableInfo.Column("requestType", "TEXT", false, 0));
        _columnsTbAccountInfo.put("val1", new TableInfo.Column("val1", "TEXT", false, 0));
        _columnsTbAccountInfo.put("val2", new TableInfo.Column("val2", "TEXT", false, 0));
        _columnsTbAccountInfo.put("val3", new TableInfo.Column("val3", "TEXT", false, 0));
        _columnsTbAccountInfo.put("val4", new TableInfo.Column("val4", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbAccountInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbAccountInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbAccountInfo = new TableInfo("TbAccountInfo", _columnsTbAccountInfo, _foreignKeysTbAccountInfo, _indicesTbAccountInfo);
        // The table on disk is read after the migration. Any difference, such as a missing val4
        // column or a nullable lastLoginTime, throws and aborts the open.
        final TableInfo _existingTbAccountInfo = TableInfo.read(_db, "TbAccountInfo");
        if (! _infoTbAccountInfo.equals(_existingTbAccountInfo)) {
          throw new IllegalStateException("Migration didn't properly handle TbAccountInfo(com.duowan.makefriends.common.provider.db.accountinfo.AccountInfo).\n"
                  + " Expected:\n" + _infoTbAccountInfo + "\n"
                  + " Found:\n" + _existingTbAccountInfo);
        }
      }
    }, "71628a086e4d980c0b9d071c7345335b", "eca8c4e7afe99266f08123e152754115");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(openHelper)
        .build();
    // The SQLite helper comes from the configured factory, with RoomOpenHelper as its callback, so
    // the delegate methods above run on create, upgrade and open.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Must not run on the main thread. Rows are deleted but the table and the master entry remain,
    // all inside one transaction that rolls back on failure.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `TbAccountInfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // TbAccountInfo is the only table watched for change notifications.
    return new InvalidationTracker(this, "TbAccountInfo");
  }

  @Override
  public AccountInfoDao accountInfoDao() {
    // The fast path skips locking once the DAO exists. The second null check inside the lock stops
    // two racing threads from each creating a DAO.
    if (_accountInfoDao != null) {
      return _accountInfoDao;
    } else {
      synchronized(this) {
        if(_accountInfoDao == null) {
          _accountInfoDao = new AccountInfoDao_Impl(this);
        }
        return _accountInfoDao;
      }
    }
  }
}
