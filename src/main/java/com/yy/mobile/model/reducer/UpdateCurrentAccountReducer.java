/*
 * Replaces the current account with the action's account only when it differs by equals. When
 * nothing changes, the same state object is returned.
 */
package com.yy.mobile.model.reducer;

import android.support.annotation.NonNull;
import android.util.Log;

import com.yy.mobile.bizmodel.login.LoginAccount;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.action.UpdateCurrentAccountAction;
import com.yy.mobile.model.store.HostState;
import com.yy.mobile.model.store.HostState.HostStateBuilder;

/**
 * Handle the {@link UpdateCurrentAccountAction} and change the current account in
 * {@link HostState#getCurrentAccount()}.
 */
public final class UpdateCurrentAccountReducer implements Reducer<HostState, UpdateCurrentAccountAction> {

    /**
     * The tag is 23 characters long, the length limit older Android releases enforce for log tags.
     */
    private static final String TAG = "UpdateCurrentAccountRed";

    @NonNull
    @Override
    public Class<UpdateCurrentAccountAction> getActionClass() {
        return UpdateCurrentAccountAction.class;
    }

    @NonNull
    @Override
    public HostState reduce(UpdateCurrentAccountAction action, HostState state) {
        LoginAccount currentAccount = state.getCurrentAccount();
        // A null current account always takes the action's account, even a null one. Otherwise
        // equals decides, so an equal account leaves state untouched and skips the log.
        if (currentAccount == null || !currentAccount.equals(action.getAccount())) {
            // String concatenation logs the account through its toString, or "null".
            Log.d(TAG, "UpdateCurrentAccountReducer, new account: " + action.getAccount());
            HostState newState;
            HostStateBuilder hostStateBuilder = new HostStateBuilder(state);
            hostStateBuilder.setCurrentAccount(action.getAccount());
            newState = hostStateBuilder.buildHostState();
            return newState;
        }
        return state;
    }

}
