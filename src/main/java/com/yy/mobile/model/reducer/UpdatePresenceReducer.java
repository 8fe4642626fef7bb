package com.yy.mobile.model.reducer;

import android.support.annotation.NonNull;

import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.action.UpdatePresenceAction;
import com.yy.mobile.model.store.HostState;
import com.yy.mobile.model.store.bizmodel.AccountInfo2;

public final class UpdatePresenceReducer implements Reducer<HostState, UpdatePresenceAction> {

    @Override
    @NonNull
    public Class<UpdatePresenceAction> getActionClass() {
        return UpdatePresenceAction.class;
    }

    @Override
    @NonNull
    public HostState reduce(UpdatePresenceAction action, HostState oldState) {
        // The old instance is returned unchanged when there is no current account or the presence
        // already matches.
        HostState newState = oldState;
        if (oldState.getCurrentAccount() != null
                && oldState.getCurrentAccount().presence != action.getPresence()) {
            AccountInfo2.Builder builder = new AccountInfo2.Builder(oldState.getCurrentAccount());
            builder.setPresence(action.getPresence());
            // Builder(oldState) does not carry over the last login or last logout account, so both
            // are null in the new state.
            newState = new HostState.Builder(oldState)
                    .setCurrentAccount(builder.build())
                    .buildHostState();
        }

        return newState;
    }
}
