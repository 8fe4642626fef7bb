/*
 * Supplies the concrete SessionDataBase: it tells Room how to create, drop, open and check the
 * Session table, and hands out one shared SessionDao. createOpenHelper wraps a RoomOpenHelper
 * delegate in the SQLite helper made by the configuration's factory. Room then calls
 * createAllTables when the file is first created, validateMigration after a migration, and onOpen
 * on each open. onOpen records the live database and starts change tracking on Session.
 * clearAllTables and the DAO both work on that same open database.
 */
package com.duowan.makefriends.db.im;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.duowan.makefriends.db.im.dao.SessionDao;
import com.duowan.makefriends.db.im.dao.SessionDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class SessionDataBase_Impl extends SessionDataBase {
  /**
   * Cached DAO, volatile so the unlocked read in getSessionDao sees an instance fully published by
   * another thread.
   */
  private volatile SessionDao _sessionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 must match the @Database version. RoomOpenHelper checks the two hash
    // strings passed after the delegate against the row written into room_master_table.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // sessionId is the single primary key, so a second row with the same sessionId clashes
        // with the first. The four INTEGER columns are NOT NULL, while every TEXT column accepts
        // null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Session` (`iconUrl` TEXT, `title` TEXT, `content` TEXT, `unReadCount` INTEGER NOT NULL, `sessionTime` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `extra` INTEGER NOT NULL, `types` INTEGER NOT NULL, `val0` TEXT, `val1` TEXT, `val2` TEXT, `val3` TEXT, `val4` TEXT, PRIMARY KEY(`sessionId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the schema's identity hash. It has to equal the hash given to
        // RoomOpenHelper, or Room refuses to open the database.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"ee2a6d7d2e1cb91279b181bc2656e286\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops Session alone; room_master_table stays in place.
        _db.execSQL("DROP TABLE IF EXISTS `Session`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Registered callbacks may be absent, so the list is null-checked before each callback
        // hears of the new database.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened handle first, so that the tracker and callbacks below act on this
        // database.
        mDatabase = _db;
        // Starts change tracking for the table named in createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected shape of Session and compares it with what is on disk. The expected
        // shape has 13 columns and no foreign keys or indices. Each column carries its type,
        // whether it is NOT NULL, and its primary key position.
        final HashMap<String, TableInfo.Column> _columnsSession = new HashMap<String, TableInfo.Column>(13);
        _columnsSession.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0));
        _columnsSession.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsSession.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsSession.put("unReadCount", new TableInfo.Column("unReadCount", "INTEGER", true, 0));
        _columnsSession.put("sessionTime", new TableInfo.Column("sessionTime", "INTEGER", true, 0));
        // Key position 1 marks sessionId as the only key column; every other column uses 0.
        _columnsSession.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", true, 1));
        _columnsSession.put("extra", new TableInfo.Column("extra", "INTEGER", true, 0));
        _columnsSession.put("types", new TableInfo.Column("types", "INTEGER", true, 0));
        _columnsSession.put("val0", new TableInfo.Column("val0", "TEXT", false, 0));
        _columnsSession.put("val1", new TableInfo.Column("val1", "TEXT", false, 0));
        _columnsSession.put("val2", new TableInfo.Column("val2", "TEXT", false, 0));
        _columnsSession.put("val3", new TableInfo.Column("val3", "TEXT", false, 0));
        _columnsSession.put("val4", new TableInfo.Column("val4", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSession = new TableInfo("Session", _columnsSession, _foreignKeysSession, _indicesSession);
        final TableInfo _existingSession = TableInfo.read(_db, "Session");
        // Any difference in a column's type, nullability or key position, or an extra foreign key
        // or index, stops the open with an exception that prints both shapes.
        if (! _infoSession.equals(_existingSession)) {
          throw new IllegalStateException("Migration didn't properly handle Session(com.duowan.makefriends.common.provider.db.im.bean.SessionDBBean).\n"
                  + " Expected:\n" + _infoSession + "\n"
                  + " Found:\n" + _existingSession);
        }
      }
    }, "ee2a6d7d2e1cb91279b181bc2656e286", "a1eba8de0ea8ac71d77382885568fccc");
    // Passes the configured file name, for example "session_42", to the platform helper. It also
    // routes that helper's create, upgrade and open events to the RoomOpenHelper above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openHelper)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Deleting every row blocks, so calls from the main thread are rejected.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // endTransaction in finally commits only when setTransactionSuccessful was reached;
      // otherwise the delete is rolled back.
      super.beginTransaction();
      // Removes the rows but keeps the table and its schema.
      _db.execSQL("DELETE FROM `Session`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Session is the only table whose writes are reported to observers.
    return new InvalidationTracker(this, "Session");
  }

  @Override
  public SessionDao getSessionDao() {
    // Fast path that skips the lock once the DAO exists.
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads that both passed the first check still
        // create just one SessionDao_Impl.
        if(_sessionDao == null) {
          _sessionDao = new SessionDao_Impl(this);
        }
        return _sessionDao;
      }
    }
  }
}
