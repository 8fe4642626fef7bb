/*
 * Supplies Room's concrete ModulerDatabase: an open helper that creates, checks and opens the
 * ModulerData table, an invalidation tracker over that table, a routine that empties it, and a
 * lazily built DAO. Room drives the Delegate callbacks. createAllTables runs for a new file, and
 * validateMigration compares an existing file's table with the expected layout. onOpen then stores
 * the connection, starts invalidation tracking and forwards to any registered callbacks. The two
 * hash strings given to RoomOpenHelper are checked against the value kept in room_master_table.
 */
package com.duowan.makefriends.db.game;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.duowan.makefriends.db.game.dao.ModulerDataDao;
import com.duowan.makefriends.db.game.dao.ModulerDataDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class ModulerDatabase_Impl extends ModulerDatabase {
  /**
   * volatile lets getModulerDataDao read it without taking the lock once another thread has set
   * it.
   */
  private volatile ModulerDataDao modulerDataDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the version declared on ModulerDatabase.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The composite key (gameId, type) allows one row per game and type pair, so both columns
        // are NOT NULL while the rest may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ModulerData` (`gameId` TEXT NOT NULL, `modulerUrl` TEXT, `pkgMd5` TEXT, `pkgVersion` TEXT, `updateType` TEXT, `type` TEXT NOT NULL, `requestDate` INTEGER NOT NULL, PRIMARY KEY(`gameId`, `type`))");
        // room_master_table keeps the schema identity hash so a later open can check that the file
        // matches this layout.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"412d7297e7206fd31019dcd8482715f4\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only ModulerData is dropped here; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `ModulerData`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (ModulerDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ModulerDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ModulerDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored first and then invalidation tracking is set up on it, so
        // registered callbacks run against a fully opened database.
        ModulerDatabase_Impl.this.mDatabase = _db;
        ModulerDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (ModulerDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ModulerDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ModulerDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // In each Column, the boolean marks NOT NULL and the last number is the column's position
        // in the primary key (gameId 1, type 2, others 0), matching the CREATE TABLE statement.
        final HashMap<String, TableInfo.Column> _columnsModulerData = new HashMap<String, TableInfo.Column>(7);
        _columnsModulerData.put("gameId", new TableInfo.Column("gameId", "TEXT", true, 1));
        _columnsModulerData.put("modulerUrl", new TableInfo.Column("modulerUrl", "TEXT", false, 0));
        _columnsModulerData.put("pkgMd5", new TableInfo.Column("pkgMd5", "TEXT", false, 0));
        _columnsModulerData.put("pkgVersion", new TableInfo.Column("pkgVersion", "TEXT", false, 0));
        _columnsModulerData.put("updateType", new TableInfo.Column("updateType", "TEXT", false, 0));
        _columnsModulerData.put("type", new TableInfo.Column("type", "TEXT", true, 2));
        _columnsModulerData.put("requestDate", new TableInfo.Column("requestDate", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysModulerData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesModulerData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoModulerData = new TableInfo("ModulerData", _columnsModulerData, _foreignKeysModulerData, _indicesModulerData);
        final TableInfo _existingModulerData = TableInfo.read(_db, "ModulerData");
        // Any difference in columns, types, nullability or key order aborts the open, and both
        // table descriptions go into the message.
        if (! _infoModulerData.equals(_existingModulerData)) {
          throw new IllegalStateException("Migration didn't properly handle ModulerData(com.duowan.makefriends.common.provider.game.bean.ModulerBean).\n"
                  + " Expected:\n" + _infoModulerData + "\n"
                  + " Found:\n" + _existingModulerData);
        }
      }
    }, "412d7297e7206fd31019dcd8482715f4", "6525dac5b4cd236bcb3b4b7744027c30");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openHelper)
            .build();
    // The configured factory builds the actual SQLite helper around the Room callback defined
    // above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete runs synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction makes the clear all-or-nothing; endTransaction in finally rolls back if
      // the delete throws.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ModulerData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Registers ModulerData as the table whose changes this tracker reports to observers.
    return new InvalidationTracker(this, "ModulerData");
  }

  @Override
  public ModulerDataDao getModulerDataDao() {
    // Double-checked locking: the unlocked check serves later calls, and the second check under
    // the lock keeps racing threads from creating two ModulerDataDao_Impl instances.
    if (modulerDataDao != null) {
      return modulerDataDao;
    } else {
      synchronized(this) {
        if(modulerDataDao == null) {
          modulerDataDao = new ModulerDataDao_Impl(this);
        }
        return modulerDataDao;
      }
    }
  }
}
