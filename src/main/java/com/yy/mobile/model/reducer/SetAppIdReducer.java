/*
 * Copies both app ids from the action into a freshly built host state. There is no comparison with
 * the stored values, so every dispatch produces a new state object.
 */
package com.yy.mobile.model.reducer;

import android.support.annotation.NonNull;

import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.action.SetAppIdAction;
import com.yy.mobile.model.store.HostState;
import com.yy.mobile.model.store.HostState.HostStateBuilder;

/**
 * Handle the {@link SetAppIdAction} and set the app ids in {@link HostState}.
 */
public class SetAppIdReducer implements Reducer<HostState, SetAppIdAction> {

    @NonNull
    @Override
    public Class<SetAppIdAction> getActionClass() {
        return SetAppIdAction.class;
    }

    @NonNull
    @Override
    public HostState reduce(SetAppIdAction action, HostState state) {
        HostStateBuilder hostStateBuilder = new HostStateBuilder(state);
        // Both values come from the same action and are set without checks, null included.
        hostStateBuilder.setAppId(action.getAppId());
        hostStateBuilder.setAppIdWithoutPlatform(action.getAppIdWithoutPlatform());
        return hostStateBuilder.buildHostState();
    }

}
