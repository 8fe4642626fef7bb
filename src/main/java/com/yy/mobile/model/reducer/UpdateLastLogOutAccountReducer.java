/*
 * Records the action's account as the last logged-out account in a freshly built host state, with
 * no comparison against the stored one and no change to the current account.
 */
package com.yy.mobile.model.reducer;

import android.support.annotation.NonNull;

import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.action.UpdateLastLogOutAccountAction;
import com.yy.mobile.model.store.HostState;
import com.yy.mobile.model.store.HostState.HostStateBuilder;

/**
 * This reducer reacts to {@link UpdateLastLogOutAccountAction} that update
 * the last log out account.
 */
public class UpdateLastLogOutAccountReducer implements Reducer<HostState, UpdateLastLogOutAccountAction> {

    @NonNull
    @Override
    public Class<UpdateLastLogOutAccountAction> getActionClass() {
        return UpdateLastLogOutAccountAction.class;
    }

    @NonNull
    @Override
    public HostState reduce(UpdateLastLogOutAccountAction action, HostState state) {
        HostStateBuilder stateBuilder = new HostStateBuilder(state);
        // The account is set as given, null included.
        stateBuilder.setLastLogOutAccount(action.getAccount());
        return stateBuilder.buildHostState();
    }

}
