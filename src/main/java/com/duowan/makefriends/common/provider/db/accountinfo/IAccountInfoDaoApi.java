/*
 * Declares saved-account storage: it reads all accounts or the last-logged-in one as RxJava
 * Singles, and saves, updates or deletes by uid without returning a result.
 */
package com.duowan.makefriends.common.provider.db.accountinfo;

import com.duowan.makefriends.common.provider.ICoreApi;

import io.reactivex.Single;

import java.util.List;

public interface IAccountInfoDaoApi extends ICoreApi {

    Single<List<AccountInfo>> getAccounts();

    void saveOrUpdateAccount(AccountInfo account);

    Single<AccountInfo> getLastLoginAccount();

    void deleteAccount(long uid);
}
