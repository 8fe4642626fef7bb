/*
 * Declares the account-table operations that AccountInfoDao_Impl implements. saveAccount upserts
 * by uid and deleteAccount removes one uid. The two reads return RxJava Singles; the second
 * selects the row or rows with the greatest lastLoginTime.
 */
package com.duowan.makefriends.db.accountinfo.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.duowan.makefriends.common.provider.db.accountinfo.AccountInfo;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface AccountInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveAccount(AccountInfo info);

    @Query("DELETE FROM TbAccountInfo WHERE uid = :deleteUid")
    void deleteAccount(final long deleteUid);

    @Query("SELECT * FROM TbAccountInfo")
    Single<List<AccountInfo>> getAllAccounts();

    @Query("SELECT * FROM TbAccountInfo WHERE lastLoginTime = (SELECT MAX(lastLoginTime) FROM TbAccountInfo)")
    Single<AccountInfo> getLastLoginAccount();
}
