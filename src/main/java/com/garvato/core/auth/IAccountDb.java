/*
 * Storage contract for the most recent login record and the saved account list, plus a check that
 * a database context is attached.
 */
package com.garvato.core.auth;

import com.garvato.core.CoreApi;

public interface IAccountDb extends CoreApi {

    void clearLastLoginAccount();

    void saveLastLoginAccount(LastLoginAccountInfo loginAccount);

    void updateLastLoginAccount(LastLoginAccountInfo loginAccount);

    LastLoginAccountInfo getLastLoginAccount();

    void saveAccount(AccountInfo accountInfo);

    void deleteAccount(AccountInfo accountInfo);

    void queryAllAccounts();

    boolean isDbContextAttached();
}
