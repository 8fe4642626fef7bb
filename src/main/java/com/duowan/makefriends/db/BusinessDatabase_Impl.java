/*
 * Opens and checks the app's SQLite store through Room: createOpenHelper() wraps a RoomOpenHelper
 * delegate that creates six tables with their indices and a one-row master table holding the
 * identity hash, drops those tables, and, when checking a migrated database, compares each table's
 * live schema to an expected TableInfo and throws IllegalStateException at the first mismatch.
 * onOpen() saves the connection in mDatabase and starts invalidation tracking before it notifies
 * registered callbacks. The tracker from createInvalidationTracker() and clearAllTables() cover
 * the same six tables, and clearAllTables() empties them in one transaction. Each DAO getter
 * builds its DAO once, on first use, under this object's lock, and passes it this database.
 */
package com.duowan.makefriends.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.duowan.makefriends.db.game.dao.PKGamePlayCountDailyRecordDao;
import com.duowan.makefriends.db.game.dao.PKGamePlayCountDailyRecordDao_Impl;
import com.duowan.makefriends.db.game.dao.PKGameResultRecordDao;
import com.duowan.makefriends.db.game.dao.PKGameResultRecordDao_Impl;
import com.duowan.makefriends.db.im.dao.BlackDao;
import com.duowan.makefriends.db.im.dao.BlackDao_Impl;
import com.duowan.makefriends.db.im.dao.FriendDao;
import com.duowan.makefriends.db.im.dao.FriendDao_Impl;
import com.duowan.makefriends.db.im.dao.FriendMessageDao;
import com.duowan.makefriends.db.im.dao.FriendMessageDao_Impl;
import com.duowan.makefriends.db.im.dao.ImMessageDao;
import com.duowan.makefriends.db.im.dao.ImMessageDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The abstract DAO getters of BusinessDatabase are implemented here, each backed by one cached
 * field below.
 */
@SuppressWarnings("unchecked")
public class BusinessDatabase_Impl extends BusinessDatabase {
  /**
   * Each DAO field starts null and is set at most once, by its getter. Because it is volatile, the
   * getter's unlocked first read sees either null or a DAO that another thread has fully
   * constructed.
   */
  private volatile ImMessageDao _imMessageDao;

  private volatile FriendMessageDao _friendMessageDao;

  private volatile FriendDao _friendDao;

  private volatile BlackDao _blackDao;

  private volatile PKGameResultRecordDao _pKGameResultRecordDao;

  private volatile PKGamePlayCountDailyRecordDao _pKGamePlayCountDailyRecordDao;

  // Builds the open helper that creates, drops and validates the schema
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. The first hash must equal the identity_hash written in createAllTables(); the
    // open helper compares them, and a mismatch makes Room treat the file as a different schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Creates all tables and indices
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The key is composite, so one row per (uid, msgId) pair. The key positions 1 and 2 in validateMigration()
        // must follow this column order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ImMessage` (`uid` INTEGER NOT NULL, `msgText` TEXT, `content` TEXT, `msgId` INTEGER NOT NULL, `isSendByMe` INTEGER NOT NULL, `sendTime` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `status` INTEGER NOT NULL, `msgType` INTEGER NOT NULL, `textType` INTEGER NOT NULL, `extra` TEXT, `fromType` INTEGER NOT NULL, `val0` TEXT, `val1` TEXT, `val2` TEXT, `val3` TEXT, `val4` TEXT, PRIMARY KEY(`uid`, `msgId`))");
        // These index statements lack IF NOT EXISTS, so createAllTables() must only run on a database whose
        // tables were just created. Each name here must also appear with the same column in validateMigration().
        _db.execSQL("CREATE  INDEX `index_ImMessage_uid` ON `ImMessage` (`uid`)");
        _db.execSQL("CREATE  INDEX `index_ImMessage_msgId` ON `ImMessage` (`msgId`)");
        _db.execSQL("CREATE  INDEX `index_ImMessage_isSendByMe` ON `ImMessage` (`isSendByMe`)");
        _db.execSQL("CREATE  INDEX `index_ImMessage_sendTime` ON `ImMessage` (`sendTime`)");
        // SQLite fills id when an insert leaves it out or passes NULL. AUTOINCREMENT stops ids of
        // deleted rows from being handed out again, because it records the highest id used in
        // sqlite_sequence.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FriendMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `info` TEXT, `timestamp` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `fake` INTEGER NOT NULL, `status` INTEGER NOT NULL, `extra` TEXT, `val0` TEXT, `val1` TEXT, `val2` TEXT, `val3` TEXT, `val4` TEXT)");
        _db.execSQL("CREATE  INDEX `index_FriendMessage_uid` ON `FriendMessage` (`uid`)");
        _db.execSQL("CREATE  INDEX `index_FriendMessage_timestamp` ON `FriendMessage` (`timestamp`)");
        // The key is uid alone, so each uid has at most one Friend row. An insert that repeats a
        // uid conflicts with the key, and the insert statement that issues it decides how that
        // conflict is resolved.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Friend` (`uid` INTEGER NOT NULL, `portrait` TEXT, `nickName` TEXT, `sex` INTEGER NOT NULL, `firstLetter` TEXT, `birthday` TEXT, `val0` TEXT, `val1` TEXT, `val2` TEXT, `val3` TEXT, `val4` TEXT, PRIMARY KEY(`uid`))");
        // Black is also keyed by uid alone, so there is one row per uid and no secondary index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Black` (`uid` INTEGER NOT NULL, `portrait` TEXT, `nickName` TEXT, `timeStamp` INTEGER NOT NULL, `val0` TEXT, `val1` TEXT, `val2` TEXT, `val3` TEXT, `val4` TEXT, PRIMARY KEY(`uid`))");
        // targetUid is the whole key, so one row per target holds both winCount and failCount for
        // it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PKGameResultRecord` (`targetUid` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `winCount` INTEGER NOT NULL, `failCount` INTEGER NOT NULL, `val0` TEXT, `val1` TEXT, `val2` TEXT, `val3` TEXT, `val4` TEXT, PRIMARY KEY(`targetUid`))");
        // With an autoincrement id as key, this table can hold many rows for the same targetUid
        // and timestamp. The two indices created below serve lookups by either column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PKGamePlayCountDailyRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `targetUid` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `playCount` INTEGER NOT NULL, `gamePKId` INTEGER NOT NULL)");
        _db.execSQL("CREATE  INDEX `index_PKGamePlayCountDailyRecord_targetUid` ON `PKGamePlayCountDailyRecord` (`targetUid`)");
        _db.execSQL("CREATE  INDEX `index_PKGamePlayCountDailyRecord_timestamp` ON `PKGamePlayCountDailyRecord` (`timestamp`)");
        // The fixed id keeps the master table to a single row, and INSERT OR REPLACE overwrites
        // that row rather than adding another when createAllTables() runs again after a drop.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"8d2c51409df6ebdc8f2627dfabc0abda\")");
      }

      // Drops all tables
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // In SQLite, dropping a table also drops its indices, so no DROP INDEX is needed.
        // room_master_table is not dropped here, and its row is overwritten when createAllTables()
        // next runs.
        _db.execSQL("DROP TABLE IF EXISTS `ImMessage`");
        _db.execSQL("DROP TABLE IF EXISTS `FriendMessage`");
        _db.execSQL("DROP TABLE IF EXISTS `Friend`");
        _db.execSQL("DROP TABLE IF EXISTS `Black`");
        _db.execSQL("DROP TABLE IF EXISTS `PKGameResultRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `PKGamePlayCountDailyRecord`");
      }

      // Notifies the registered callbacks that the database was created
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, and then nothing is notified. The
        // loop reads the size once and calls the callbacks in list order.
        if (BusinessDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = BusinessDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            BusinessDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Stores the opened database and notifies the registered callbacks
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before internalInitInvalidationTracker(_db) and the callbacks run, so both run with it already
        // assigned.
        BusinessDatabase_Impl.this.mDatabase = _db;
        // This starts invalidation tracking on the live connection, so the tracker built by
        // createInvalidationTracker() can see writes to the six tables.
        BusinessDatabase_Impl.this.internalInitInvalidationTracker(_db);
        // Callbacks run after tracking has started, so work they do in onOpen is already visible
        // to the tracker.
        if (BusinessDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = BusinessDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            BusinessDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Checks that the existing tables match the expected schema
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map sizes in validateMigration() equal each table's column count, for example 17 for ImMessage.
        final HashMap<String, TableInfo.Column> _columnsImMessage = new HashMap<String, TableInfo.Column>(17);
        // The Column arguments are name, SQL type, not-null flag and position in the primary key.
        // uid is 1 and msgId is 2, matching PRIMARY KEY(`uid`, `msgId`). A 0 marks a column
        // outside the key, and the flag mirrors NOT NULL, so TEXT columns such as msgText are
        // false.
        _columnsImMessage.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsImMessage.put("msgText", new TableInfo.Column("msgText", "TEXT", false, 0));
        _columnsImMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsImMessage.put("msgId", new TableInfo.Column("msgId", "INTEGER", true, 2));
        _columnsImMessage.put("isSendByMe", new TableInfo.Column("isSendByMe", "INTEGER", true, 0));
        _columnsImMessage.put("sendTime", new TableInfo.Column("sendTime", "INTEGER", true, 0));
        _columnsImMessage.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0));
        _columnsImMessage.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsImMessage.put("msgType", new TableInfo.Column("msgType", "INTEGER", true, 0));
        _columnsImMessage.put("textType", new TableInfo.Column("textType", "INTEGER", true, 0));
        _columnsImMessage.put("extra", new TableInfo.Column("extra", "TEXT", false, 0));
        _columnsImMessage.put("fromType", new TableInfo.Column("fromType", "INTEGER", true, 0));
        _columnsImMessage.put("val0", new TableInfo.Column("val0", "TEXT", false, 0));
        _columnsImMessage.put("val1", new TableInfo.Column("val1", "TEXT", false, 0));
        _columnsImMessage.put("val2", new TableInfo.Column("val2", "TEXT", false, 0));
        _columnsImMessage.put("val3", new TableInfo.Column("val3", "TEXT", false, 0));
        _columnsImMessage.put("val4", new TableInfo.Column("val4", "TEXT", false, 0));
        // No foreign keys are expected, so the live table must declare none either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysImMessage = new HashSet<TableInfo.ForeignKey>(0);
        // The capacity 4 is the number of CREATE INDEX statements for ImMessage. The false in each
        // Index means non-unique, matching the plain CREATE INDEX.
        final HashSet<TableInfo.Index> _indicesImMessage = new HashSet<TableInfo.Index>(4);
        _indicesImMessage.add(new TableInfo.Index("index_ImMessage_uid", false, Arrays.asList("uid")));
        _indicesImMessage.add(new TableInfo.Index("index_ImMessage_msgId", false, Arrays.asList("msgId")));
        _indicesImMessage.add(new TableInfo.Index("index_ImMessage_isSendByMe", false, Arrays.asList("isSendByMe")));
        _indicesImMessage.add(new TableInfo.Index("index_ImMessage_sendTime", false, Arrays.asList("sendTime")));
        // The expected TableInfo bundles the name, columns, foreign keys and indices. It is
        // compared with what TableInfo.read() reports for the live table.
        final TableInfo _infoImMessage = new TableInfo("ImMessage", _columnsImMessage, _foreignKeysImMessage, _indicesImMessage);
        final TableInfo _existingImMessage = TableInfo.read(_db, "ImMessage");
        // Any difference aborts the open. For example, a migration that leaves sendTime nullable
        // yields a Column with notNull false, the objects differ, and the exception message prints
        // both schemas.
        if (! _infoImMessage.equals(_existingImMessage)) {
          throw new IllegalStateException("Migration didn't properly handle ImMessage(com.duowan.makefriends.common.provider.db.im.bean.ImMessageDBBean).\n"
                  + " Expected:\n" + _infoImMessage + "\n"
                  + " Found:\n" + _existingImMessage);
        }
        // FriendMessage has 13 columns, and only the autoincrement id is in the key, at position
        // 1.
        final HashMap<String, TableInfo.Column> _columnsFriendMessage = new HashMap<String, TableInfo.Column>(13);
        _columnsFriendMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFriendMessage.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0));
        _columnsFriendMessage.put("info", new TableInfo.Column("info", "TEXT", false, 0));
        _columnsFriendMessage.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        _columnsFriendMessage.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0));
        _columnsFriendMessage.put("fake", new TableInfo.Column("fake", "INTEGER", true, 0));
        _columnsFriendMessage.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsFriendMessage.put("extra", new TableInfo.Column("extra", "TEXT", false, 0));
        _columnsFriendMessage.put("val0", new TableInfo.Column("val0", "TEXT", false, 0));
        _columnsFriendMessage.put("val1", new TableInfo.Column("val1", "TEXT", false, 0));
        _columnsFriendMessage.put("val2", new TableInfo.Column("val2", "TEXT", false, 0));
        _columnsFriendMessage.put("val3", new TableInfo.Column("val3", "TEXT", false, 0));
        _columnsFriendMessage.put("val4", new TableInfo.Column("val4", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFriendMessage = new HashSet<TableInfo.ForeignKey>(0);
        // The two expected indices match the FriendMessage CREATE INDEX statements on uid and
        // timestamp.
        final HashSet<TableInfo.Index> _indicesFriendMessage = new HashSet<TableInfo.Index>(2);
        _indicesFriendMessage.add(new TableInfo.Index("index_FriendMessage_uid", false, Arrays.asList("uid")));
        _indicesFriendMessage.add(new TableInfo.Index("index_FriendMessage_timestamp", false, Arrays.asList("timestamp")));
        final TableInfo _infoFriendMessage = new TableInfo("FriendMessage", _columnsFriendMessage, _foreignKeysFriendMessage, _indicesFriendMessage);
        final TableInfo _existingFriendMessage = TableInfo.read(_db, "FriendMessage");
        if (! _infoFriendMessage.equals(_existingFriendMessage)) {
          throw new IllegalStateException("Migration didn't properly handle FriendMessage(com.duowan.makefriends.common.provider.db.im.bean.FriendMsgDBBean).\n"
                  + " Expected:\n" + _infoFriendMessage + "\n"
                  + " Found:\n" + _existingFriendMessage);
        }
        // Friend has 11 columns, with uid the only key column.
        final HashMap<String, TableInfo.Column> _columnsFriend = new HashMap<String, TableInfo.Column>(11);
        _columnsFriend.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsFriend.put("portrait", new TableInfo.Column("portrait", "TEXT", false, 0));
        _columnsFriend.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0));
        _columnsFriend.put("sex", new TableInfo.Column("sex", "INTEGER", true, 0));
        _columnsFriend.put("firstLetter", new TableInfo.Column("firstLetter", "TEXT", false, 0));
        _columnsFriend.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0));
        _columnsFriend.put("val0", new TableInfo.Column("val0", "TEXT", false, 0));
        _columnsFriend.put("val1", new TableInfo.Column("val1", "TEXT", false, 0));
        _columnsFriend.put("val2", new TableInfo.Column("val2", "TEXT", false, 0));
        _columnsFriend.put("val3", new TableInfo.Column("val3", "TEXT", false, 0));
        _columnsFriend.put("val4", new TableInfo.Column("val4", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFriend = new HashSet<TableInfo.ForeignKey>(0);
        // Friend has no indices in createAllTables(), so the expected set stays empty. Adding an index means
        // changing both places.
        final HashSet<TableInfo.Index> _indicesFriend = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFriend = new TableInfo("Friend", _columnsFriend, _foreignKeysFriend, _indicesFriend);
        final TableInfo _existingFriend = TableInfo.read(_db, "Friend");
        if (! _infoFriend.equals(_existingFriend)) {
          throw new IllegalStateException("Migration didn't properly handle Friend(com.duowan.makefriends.common.provider.db.im.bean.FriendDBBean).\n"
                  + " Expected:\n" + _infoFriend + "\n"
                  + " Found:\n" + _existingFriend);
        }
        // Black has 9 columns, with uid at key position 1.
        final HashMap<String, TableInfo.Column> _columnsBlack = new HashMap<String, TableInfo.Column>(9);
        _columnsBlack.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsBlack.put("portrait", new TableInfo.Column("portrait", "TEXT", false, 0));
        _columnsBlack.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0));
        _columnsBlack.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0));
        _columnsBlack.put("val0", new TableInfo.Column("val0", "TEXT", false, 0));
        _columnsBlack.put("val1", new TableInfo.Column("val1", "TEXT", false, 0));
        _columnsBlack.put("val2", new TableInfo.Column("val2", "TEXT", false, 0));
        _columnsBlack.put("val3", new TableInfo.Column("val3", "TEXT", false, 0));
        _columnsBlack.put("val4", new TableInfo.Column("val4", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlack = new HashSet<TableInfo.ForeignKey>(0);
        // Black declares no indices, so this set stays empty to match createAllTables().
        final HashSet<TableInfo.Index> _indicesBlack = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlack = new TableInfo("Black", _columnsBlack, _foreignKeysBlack, _indicesBlack);
        final TableInfo _existingBlack = TableInfo.read(_db, "Black");
        if (! _infoBlack.equals(_existingBlack)) {
          throw new IllegalStateException("Migration didn't properly handle Black(com.duowan.makefriends.common.provider.db.im.bean.BlackDBBean).\n"
                  + " Expected:\n" + _infoBlack + "\n"
                  + " Found:\n" + _existingBlack);
        }
        // PKGameResultRecord has 9 columns, with targetUid as the single key column.
        final HashMap<String, TableInfo.Column> _columnsPKGameResultRecord = new HashMap<String, TableInfo.Column>(9);
        _columnsPKGameResultRecord.put("targetUid", new TableInfo.Column("targetUid", "INTEGER", true, 1));
        _columnsPKGameResultRecord.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0));
        _columnsPKGameResultRecord.put("winCount", new TableInfo.Column("winCount", "INTEGER", true, 0));
        _columnsPKGameResultRecord.put("failCount", new TableInfo.Column("failCount", "INTEGER", true, 0));
        _columnsPKGameResultRecord.put("val0", new TableInfo.Column("val0", "TEXT", false, 0));
        _columnsPKGameResultRecord.put("val1", new TableInfo.Column("val1", "TEXT", false, 0));
        _columnsPKGameResultRecord.put("val2", new TableInfo.Column("val2", "TEXT", false, 0));
        _columnsPKGameResultRecord.put("val3", new TableInfo.Column("val3", "TEXT", false, 0));
        _columnsPKGameResultRecord.put("val4", new TableInfo.Column("val4", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPKGameResultRecord = new HashSet<TableInfo.ForeignKey>(0);
        // No indices are expected, since the table has no CREATE INDEX statements.
        final HashSet<TableInfo.Index> _indicesPKGameResultRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPKGameResultRecord = new TableInfo("PKGameResultRecord", _columnsPKGameResultRecord, _foreignKeysPKGameResultRecord, _indicesPKGameResultRecord);
        final TableInfo _existingPKGameResultRecord = TableInfo.read(_db, "PKGameResultRecord");
        if (! _infoPKGameResultRecord.equals(_existingPKGameResultRecord)) {
          throw new IllegalStateException("Migration didn't properly handle PKGameResultRecord(com.duowan.makefriends.common.provider.db.game.PKGameResultRecord).\n"
                  + " Expected:\n" + _infoPKGameResultRecord + "\n"
                  + " Found:\n" + _existingPKGameResultRecord);
        }
        // This table has only 5 columns and, unlike the others, no val0 to val4 columns, so the
        // expected map lists exactly these five.
        final HashMap<String, TableInfo.Column> _columnsPKGamePlayCountDailyRecord = new HashMap<String, TableInfo.Column>(5);
        _columnsPKGamePlayCountDailyRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPKGamePlayCountDailyRecord.put("targetUid", new TableInfo.Column("targetUid", "INTEGER", true, 0));
        _columnsPKGamePlayCountDailyRecord.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        _columnsPKGamePlayCountDailyRecord.put("playCount", new TableInfo.Column("playCount", "INTEGER", true, 0));
        _columnsPKGamePlayCountDailyRecord.put("gamePKId", new TableInfo.Column("gamePKId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPKGamePlayCountDailyRecord = new HashSet<TableInfo.ForeignKey>(0);
        // The two index names must match the CREATE INDEX statements for this table in createAllTables().
        final HashSet<TableInfo.Index> _indicesPKGamePlayCountDailyRecord = new HashSet<TableInfo.Index>(2);
        _indicesPKGamePlayCountDailyRecord.add(new TableInfo.Index("index_PKGamePlayCountDailyRecord_targetUid", false, Arrays.asList("targetUid")));
        _indicesPKGamePlayCountDailyRecord.add(new TableInfo.Index("index_PKGamePlayCountDailyRecord_timestamp", false, Arrays.asList("timestamp")));
        final TableInfo _infoPKGamePlayCountDailyRecord = new TableInfo("PKGamePlayCountDailyRecord", _columnsPKGamePlayCountDailyRecord, _foreignKeysPKGamePlayCountDailyRecord, _indicesPKGamePlayCountDailyRecord);
        final TableInfo _existingPKGamePlayCountDailyRecord = TableInfo.read(_db, "PKGamePlayCountDailyRecord");
        if (! _infoPKGamePlayCountDailyRecord.equals(_existingPKGamePlayCountDailyRecord)) {
          throw new IllegalStateException("Migration didn't properly handle PKGamePlayCountDailyRecord(com.duowan.makefriends.common.provider.db.game.PKGamePlayCountDailyRecord).\n"
                  + " Expected:\n" + _infoPKGamePlayCountDailyRecord + "\n"
                  + " Found:\n" + _existingPKGamePlayCountDailyRecord);
        }
      }
    }, "8d2c51409df6ebdc8f2627dfabc0abda", "aa188c6bbb34ae3b1ad597943ac195d7");
    // The helper configuration takes the context and file name from the Room configuration and
    // uses the RoomOpenHelper above as its callback, so create, open and upgrade events reach the
    // delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Whatever factory the Room configuration holds chooses the concrete SQLite helper. This
    // method only supplies its settings.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the invalidation tracker for all tables
  @Override
  public void clearAllTables() {
    // Room rejects calls from the main thread here, since deleting every row blocks on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction. If one throws, for example the one on Black,
      // setTransactionSuccessful() is skipped and endTransaction() rolls back the deletes already
      // done on ImMessage, FriendMessage and Friend.
      super.beginTransaction();
      // DELETE without WHERE removes every row but keeps the tables and indices. The AUTOINCREMENT
      // counters in sqlite_sequence are not reset, so new FriendMessage and
      // PKGamePlayCountDailyRecord ids continue past the old maximum.
      _db.execSQL("DELETE FROM `ImMessage`");
      _db.execSQL("DELETE FROM `FriendMessage`");
      _db.execSQL("DELETE FROM `Friend`");
      _db.execSQL("DELETE FROM `Black`");
      _db.execSQL("DELETE FROM `PKGameResultRecord`");
      _db.execSQL("DELETE FROM `PKGamePlayCountDailyRecord`");
      super.setTransactionSuccessful();
    } finally {
      // It runs in finally, so the transaction is closed on every path, committed or rolled back.
      super.endTransaction();
    }
  }

  /**
   * These names must match the CREATE TABLE names exactly, because the tracker links writes and
   * observers to tables by name.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "ImMessage","FriendMessage","Friend","Black","PKGameResultRecord","PKGamePlayCountDailyRecord");
  }

  /**
   * The fast path returns the cached DAO without locking. On null, the getter locks this database
   * and checks again, so two racing threads build only one DAO. If threads A and B both see null,
   * A builds it inside the lock, then B enters, finds it set and returns A's instance.
   */
  @Override
  public ImMessageDao getImMessageDao() {
    if (_imMessageDao != null) {
      return _imMessageDao;
    } else {
      synchronized(this) {
        if(_imMessageDao == null) {
          _imMessageDao = new ImMessageDao_Impl(this);
        }
        return _imMessageDao;
      }
    }
  }

  /**
   * This is the same double-checked creation as getImMessageDao(), for FriendMessageDao_Impl.
   */
  @Override
  public FriendMessageDao getFriendMessageDao() {
    if (_friendMessageDao != null) {
      return _friendMessageDao;
    } else {
      synchronized(this) {
        if(_friendMessageDao == null) {
          _friendMessageDao = new FriendMessageDao_Impl(this);
        }
        return _friendMessageDao;
      }
    }
  }

  /**
   * This is the same double-checked creation, for FriendDao_Impl. All getters lock the same
   * object, so first-time creation of different DAOs runs one at a time.
   */
  @Override
  public FriendDao getFriendDao() {
    if (_friendDao != null) {
      return _friendDao;
    } else {
      synchronized(this) {
        if(_friendDao == null) {
          _friendDao = new FriendDao_Impl(this);
        }
        return _friendDao;
      }
    }
  }

  /**
   * This is the same double-checked creation, for BlackDao_Impl.
   */
  @Override
  public BlackDao getBlackDao() {
    if (_blackDao != null) {
      return _blackDao;
    } else {
      synchronized(this) {
        if(_blackDao == null) {
          _blackDao = new BlackDao_Impl(this);
        }
        return _blackDao;
      }
    }
  }

  /**
   * This is the same double-checked creation, for PKGameResultRecordDao_Impl.
   */
  @Override
  public PKGameResultRecordDao getPKGameResultRecordDao() {
    if (_pKGameResultRecordDao != null) {
      return _pKGameResultRecordDao;
    } else {
      synchronized(this) {
        if(_pKGameResultRecordDao == null) {
          _pKGameResultRecordDao = new PKGameResultRecordDao_Impl(this);
        }
        return _pKGameResultRecordDao;
      }
    }
  }

  /**
   * This is the same double-checked creation, for PKGamePlayCountDailyRecordDao_Impl, the last of
   * the six cached DAOs.
   */
  @Override
  public PKGamePlayCountDailyRecordDao getPKGamePlayCountDailyRecordDao() {
    if (_pKGamePlayCountDailyRecordDao != null) {
      return _pKGamePlayCountDailyRecordDao;
    } else {
      synchronized(this) {
        if(_pKGamePlayCountDailyRecordDao == null) {
          _pKGamePlayCountDailyRecordDao = new PKGamePlayCountDailyRecordDao_Impl(this);
        }
        return _pKGamePlayCountDailyRecordDao;
      }
    }
  }
}
