/*
 * Applies a presence update to the current account in the host state. reduce casts its raw
 * arguments and hands them to updatePresence. That method returns the incoming state object itself
 * when there is no current account or the presence already matches, so an unchanged result can be
 * spotted by reference.
 */
package com.yy.mobile.model.reducer;

import android.support.annotation.NonNull;

import com.yy.mobile.bizmodel.login.LoginAccount.LoginAccountBuilder;
import com.yy.mobile.model.Action;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.action.UpdatePresenceAction;
import com.yy.mobile.model.store.HostState;
import com.yy.mobile.model.store.HostState.HostStateBuilder;

/**
 * This reducer updates the online state of the current account.
 */
public final class AccountIdReducer implements Reducer {

    @NonNull
    @Override
    public Object reduce(Action action, Object state) {
        return updatePresence((UpdatePresenceAction) action, (HostState) state);
    }

    @NonNull
    @Override
    public Class<UpdatePresenceAction> getActionClass() {
        return UpdatePresenceAction.class;
    }

    @NonNull
    public HostState updatePresence(UpdatePresenceAction action, HostState state) {
        if (state.getCurrentAccount() == null) {
            return state;
        }
        if (state.getCurrentAccount().onlineState == action.getPresence()) {
            return state;
        }
        // A builder seeded with the existing account receives the action's presence, and the
        // rebuilt account becomes the current account of a newly built host state.
        LoginAccountBuilder accountBuilder = new LoginAccountBuilder(state.getCurrentAccount());
        accountBuilder.setOnlineState(action.getPresence());
        return new HostStateBuilder(state).setCurrentAccount(accountBuilder.buildAccount()).buildHostState();
    }

}
