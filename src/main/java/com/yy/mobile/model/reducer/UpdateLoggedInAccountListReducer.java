/*
 * Replaces the list of logged-in accounts in the host state with the list the action carries, and
 * logs the new size. The incoming state is returned when the list is the same instance.
 */
package com.yy.mobile.model.reducer;

import android.support.annotation.NonNull;
import android.util.Log;

import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.action.UpdateLoggedInAccountListAction;
import com.yy.mobile.model.store.HostState;
import com.yy.mobile.model.store.HostState.HostStateBuilder;

/**
 * Handle the {@link com.yy.mobile.model.action.UpdateLoggedInAccountListAction} and replace the account list in
 * {@link HostState#getAccounts()}.
 */
public final class UpdateLoggedInAccountListReducer implements Reducer<HostState, UpdateLoggedInAccountListAction> {

    /**
     * The tag is 23 characters, the length limit older Android releases allow for log tags.
     */
    private static final String TAG = "UpdateLoggedInAccountLi";

    @NonNull
    @Override
    public Class<UpdateLoggedInAccountListAction> getActionClass() {
        return UpdateLoggedInAccountListAction.class;
    }

    @NonNull
    @Override
    public HostState reduce(UpdateLoggedInAccountListAction action, HostState state) {
        // The null guard only protects the logged size, which shows 0 for a null list. A null list
        // still reaches the comparison below.
        Log.d(TAG, "UpdateLoggedInAccountListReducer, new accounts list size: " + (action.getAccounts() == null ? 0 : action.getAccounts().size()));

        // The check compares references, not contents. A new list holding the same accounts still
        // builds a new state, while the same instance mutated in place returns state unchanged.
        if (state.getAccounts() != action.getAccounts()) {
            HostStateBuilder hostStateBuilder = new HostStateBuilder(state);
            hostStateBuilder.setAccounts(action.getAccounts());
            return hostStateBuilder.buildHostState();
        }
        return state;
    }

}
