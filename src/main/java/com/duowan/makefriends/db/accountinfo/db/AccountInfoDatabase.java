/*
 * Declares the Room database holding the TbAccountInfo table at schema version 2, and builds it
 * from the application context under the file name user_account. Upgrades from version 1 go
 * through Migrate_1_2. It reads the account kept in the AccountInfo preferences, creates the table
 * and inserts that account as one row, so an account saved before the upgrade is still returned by
 * the DAO reads.
 */
package com.duowan.makefriends.db.accountinfo.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import com.duowan.makefriends.common.preference.SharedPreferenceHelper;
import com.duowan.makefriends.common.provider.db.accountinfo.AccountInfo;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.slog.SLog;

/**
 * Version 2 must match the delegate version in AccountInfoDatabase_Impl and the end version passed
 * to Migrate_1_2.
 */
@Database(entities = {AccountInfo.class}, version = 2, exportSchema = false)
public abstract class AccountInfoDatabase extends RoomDatabase {
    private static final String TAG = "AccountInfoDatabase";

    public abstract AccountInfoDao accountInfoDao();

    /**
     * 目前迁移策略：将SP中的数据存入Room
     */
    private static class Migrate_1_2 extends Migration {
        public Migrate_1_2(int startVersion, int endVersion) {
            super(startVersion, endVersion);
        }

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            try {
                AccountInfoPref sp = SharedPreferenceHelper.getPref(AccountInfoPref.class);

                ContentValues contentValues = new ContentValues();
                // With no stored user id, the migrated row gets uid 0.
                contentValues.put("uid", sp.getUserId(0));

                String thirdPartyType = sp.getThirdPartyType("None");
                // The third-party type defaults to None. For None, compared in any letter case,
                // the account is the stored name; for any other type it is the stored passport.
                String account = "None".equalsIgnoreCase(thirdPartyType) ? sp.getName("") : sp.getPassport("");
                contentValues.put("account", account);

                String passSha1 = sp.getEncryptedPassword("");
                contentValues.put("passSha1", passSha1);

                // The migration time becomes lastLoginTime, which makes this row the most recent
                // one for getLastLoginAccount.
                long time = System.currentTimeMillis();
                contentValues.put("lastLoginTime", time);

                // Phone logins are tagged Phone whatever the third-party type is; every other
                // login stores the third-party type, None included.
                if (sp.getLoginType("").equalsIgnoreCase("Phone")) {
                    contentValues.put("source", "Phone");
                } else {
                    contentValues.put("source", thirdPartyType);
                }

                String token = sp.getThirdPartyToken("");
                contentValues.put("tokenid", token);

                // val0, which the DAO reads back as sessionToken, receives the same name
                // preference here.
                String sessionToken = sp.getName("");
                contentValues.put("val0", sessionToken);

                // create table
                database.execSQL("CREATE TABLE IF NOT EXISTS `TbAccountInfo` (`uid` INTEGER NOT NULL, " +
                        "`account` TEXT, `passSha1` TEXT, `credit` TEXT, `source` TEXT, " +
                        "`subSource` TEXT, `appKey` TEXT, `tokenid` TEXT, `partnerUid` TEXT, " +
                        "`requestType` TEXT, `lastLoginTime` INTEGER NOT NULL, `val0` TEXT, `val1` TEXT, " +
                        "`val2` TEXT, `val3` TEXT, `val4` TEXT, " +
                        "PRIMARY KEY(`uid`))");
                // The table is created after the pref reads and before this insert. Its column
                // order differs from the fresh-install schema, but the open helper's check
                // compares columns in a map keyed by name. CONFLICT_REPLACE overwrites any row
                // that already has the same uid.
                database.insert("TbAccountInfo", SQLiteDatabase.CONFLICT_REPLACE, contentValues);
            } catch (Throwable t) {
                // Any throwable is logged and not rethrown, so Room goes on to its schema check
                // whatever happened above.
                SLog.error(TAG, "[migrate]", t);
            }
        }
    }

    // Each call builds a new instance over the user_account file with the 1-to-2 migration
    // registered.
    public static AccountInfoDatabase buildDatabase() {
        return Room.databaseBuilder(AppContext.instance.getContext(), AccountInfoDatabase.class,
                "user_account")
                .addMigrations(new Migrate_1_2(1, 2)).build();
    }
}
