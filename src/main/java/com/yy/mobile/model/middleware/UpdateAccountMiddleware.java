/*
 * Reacts to kickoff, logout and account-update actions by building a new logged-in account list
 * from the store's current state and emitting it as an UpdateLoggedInAccountListAction. process
 * picks the account to merge and updateCurrentAccountInAccounts rebuilds the list. If the stored
 * entry is unchanged, nothing is emitted.
 */
package com.yy.mobile.model.middleware;

import com.yy.mobile.bizmodel.login.LoginAccount;
import com.yy.mobile.model.Action;
import com.yy.mobile.model.Epic;
import com.yy.mobile.model.action.KickoffAction;
import com.yy.mobile.model.action.LogoutAction;
import com.yy.mobile.model.action.UpdateCurrentAccountAction;
import com.yy.mobile.model.action.UpdateLastLoginAccountAction;
import com.yy.mobile.model.action.UpdateLoggedInAccountListAction;
import com.yy.mobile.model.store.HostStateStore;
import com.yy.mobile.util.log.LogFacade;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 更新当前的账号
 */
public final class UpdateAccountMiddleware implements Epic {

    private static final String TAG = "UpdateAccountMiddleware";

    @Override
    public boolean accepts(Action action) {
        return action != null && (action instanceof KickoffAction ||
                action instanceof LogoutAction ||
                action instanceof UpdateCurrentAccountAction ||
                action instanceof UpdateLastLoginAccountAction);
    }

    /**
     * Walks the stored list in order, keeping entries with other userIds and putting the given
     * account in place of the entry with the same userId. Example: stored [A uid 1, B uid 2] and
     * account B2 with uid 2 that differs from B gives [A, B2]. If B2 equals B, the method returns
     * null at once, meaning no update is needed.
     */
    private UpdateLoggedInAccountListAction updateCurrentAccountInAccounts(LoginAccount account) {
        List<LoginAccount> hasLoggedInAccountsList = HostStateStore.INSTANCE.getState().getAccounts();
        if (hasLoggedInAccountsList == null) {
            hasLoggedInAccountsList = Collections.emptyList();
        }

        List<LoginAccount> newAccountList = new ArrayList<LoginAccount>(hasLoggedInAccountsList.size() + 1);
        for (LoginAccount loginedAccount : hasLoggedInAccountsList) {
            if (loginedAccount.userId != account.userId) {
                newAccountList.add(loginedAccount);
            } else if (loginedAccount.equals(account)) {//uid相同但是相关信息并没有改变
                newAccountList.add(loginedAccount);
                return null;
            } else {
                //uid相同,替换为新的账号信息
                newAccountList.add(account);
            }
        }

        LogFacade.debug(TAG, "updateCurrentAccountInAccounts");
        return new UpdateLoggedInAccountListAction(newAccountList);
    }

    @Override
    public Observable<? extends Action> process(Action action) {

        LogFacade.debug(TAG, "UpdateAccountMiddleware, action: %s", action.getActionTypeName());

        LoginAccount account;
        if (action instanceof UpdateCurrentAccountAction) {
            account = ((UpdateCurrentAccountAction) action).getAccount();
        } else if (action instanceof UpdateLastLoginAccountAction) {
            account = ((UpdateLastLoginAccountAction) action).getLastLoginAccount();
        } else {
            /*
             * KickoffAction, LogoutAction
             * 更新hasLoggedInAccountsList
             */
            LoginAccount currentAccount = HostStateStore.INSTANCE.getState().getCurrentAccount();
            // For kickoff and logout, the current account is copied with auto-login turned off and
            // its encrypted password set to an empty string, and that copy replaces the stored
            // entry.
            account = new LoginAccount.LoginAccountBuilder(currentAccount)
                    .setAutoLogin(false)
                    .setEncryptedPassword("")
                    .buildAccount();
        }

        // A null result becomes an empty Observable, so nothing is dispatched when the account is
        // unchanged.
        UpdateLoggedInAccountListAction updateAction = updateCurrentAccountInAccounts(account);
        return updateAction == null ?
                Observable.<UpdateLoggedInAccountListAction>empty()
                : Observable.just(updateAction);

    }

}
