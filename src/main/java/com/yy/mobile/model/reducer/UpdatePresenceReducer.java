/*
 * Handles UpdatePresenceAction by copying the current account with the new online state into a
 * rebuilt HostState. When nothing changes, it returns the same oldState instance.
 */
package com.yy.mobile.model.reducer;

import android.support.annotation.NonNull;

import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.action.UpdatePresenceAction;
import com.yy.mobile.model.store.HostState;
import com.yy.mobile.bizmodel.login.LoginAccount;

public final class UpdatePresenceReducer implements Reducer<HostState, UpdatePresenceAction> {

    @Override
    @NonNull
    public Class<UpdatePresenceAction> getActionClass() {
        return UpdatePresenceAction.class;
    }

    @Override
    @NonNull
    public HostState reduce(UpdatePresenceAction action, HostState oldState) {
        HostState newState = oldState;
        // With no current account, or when the presence already matches, the action is ignored and
        // the state is returned as it was.
        if (oldState.getCurrentAccount() != null
                && oldState.getCurrentAccount().onlineState != action.getPresence()) {
            // Starts from a copy of the existing account, so only the online state differs in the
            // new account.
            LoginAccount.LoginAccountBuilder builder = new LoginAccount.LoginAccountBuilder(oldState.getCurrentAccount());
            builder.setOnlineState(action.getPresence());
            newState = new HostState.HostStateBuilder(oldState)
                    .setCurrentAccount(builder.buildAccount())
                    .buildHostState();
        }

        return newState;
    }
}
