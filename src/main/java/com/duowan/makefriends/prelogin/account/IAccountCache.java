/*
 * Storage contract for saved accounts: list all, save one, delete one.
 */
package com.duowan.makefriends.prelogin.account;

import java.util.List;

public interface IAccountCache {
    List<AccountInfo> getAccounts();

    void save(AccountInfo accountInfo);

    void delete(AccountInfo accountInfo);

}
