/*
 * Process-wide entry point for saved login accounts, backed by a database cache that is built once
 * with the application context. Each lookup rereads the full list from the cache and then either
 * takes its final element or searches it by account name. Save and delete pass straight through to
 * the cache.
 */
package com.duowan.makefriends.prelogin.account;

import com.duowan.makefriends.MakeFriendsApplication;

import java.util.List;

import nativemap.java.Types;

public class AccountManager {

    /**
     * volatile, so the double-checked lazy init in getInstance hands other threads a fully built
     * instance.
     */
    private volatile static AccountManager accountManager;

    private IAccountCache accountCache;

    private AccountManager() {
        accountCache = new DBAccountCache(MakeFriendsApplication.getApplication());
    }

    public static AccountManager getInstance() {
        if (accountManager == null) {
            synchronized (AccountManager.class) {
                if (accountManager == null) {
                    accountManager = new AccountManager();
                }
            }
        }
        return accountManager;
    }

    public Types.LastLoginUserInfo getLastLoginUserInfo(){
        List<AccountInfo> accountInfos = getAccounts();
        Types.LastLoginUserInfo lastLoginInfo = null;
        if (accountInfos!=null && accountInfos.size()>0){
            // The final element of the list the cache returns is taken as the last login; a null
            // or empty list gives null.
            AccountInfo accountInfo = accountInfos.get(accountInfos.size()-1);
            lastLoginInfo = new Types.LastLoginUserInfo();
            lastLoginInfo.uid = accountInfo.uid;
            if(accountInfo.isNormalAccount()){
                lastLoginInfo.acccount = accountInfo.account;
            }else{
                // An account without a plain name is shown as its source plus an underscore, so
                // source "abc" yields "abc_".
                lastLoginInfo.acccount = accountInfo.source + "_";
            }
        }
        return lastLoginInfo;
    }

    public AccountInfo getLastLoginAccountInfo(){
        List<AccountInfo> accountInfos = getAccounts();
        AccountInfo accountInfo = null;
        if (accountInfos!=null && accountInfos.size()>0){
            accountInfo = accountInfos.get(accountInfos.size()-1);
        }
        return accountInfo;
    }

    public AccountInfo getAccountInfoByAccount(String account){
        List<AccountInfo> accountInfos = getAccounts();
        if (accountInfos!=null && accountInfos.size()>0){
            for(AccountInfo accountInfo : accountInfos){
                // The first row whose account equals the argument wins; rows with a null account
                // are skipped, and a null argument matches none.
                if(accountInfo!=null && accountInfo.account!=null && accountInfo.account.equals(account)){
                    return accountInfo;
                }
            }
        }
        return null;
    }

    /**
     * Can return null when the cache could not read the table.
     */
    public List<AccountInfo> getAccounts(){
        return accountCache.getAccounts();
    }

    public void save(AccountInfo accountInfo) {
        accountCache.save(accountInfo);
    }

    public void delete(AccountInfo accountInfo) {
        accountCache.delete(accountInfo);
    }
}
