/*
 * Sets the login state type from the action. A new host state with a rebuilt login model is built
 * only when the type differs; otherwise the incoming state object is returned.
 */
package com.yy.mobile.model.reducer;

import android.support.annotation.NonNull;

import com.yy.mobile.bizmodel.login.LoginState;
import com.yy.mobile.bizmodel.login.LoginState.LoginStateBuilder;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.action.UpdateLoginStateAction;
import com.yy.mobile.model.store.HostState;
import com.yy.mobile.model.store.HostState.HostStateBuilder;

/**
 * The reducer that updates the login state.
 */
public final class UpdateLoginStateReducer implements Reducer<HostState, UpdateLoginStateAction> {

    @NonNull
    @Override
    public Class<UpdateLoginStateAction> getActionClass() {
        return UpdateLoginStateAction.class;
    }

    @NonNull
    @Override
    public HostState reduce(UpdateLoginStateAction action, HostState state) {
        LoginState loginState = state.getLoginModel();
        // With no login model, a new state is always built. Otherwise the types are compared by
        // reference with !=, and an identical value gives back state itself.
        if (loginState == null || loginState.getLoginState() != action.getLoginState()) {
            HostState newState;

            // The builder is seeded with the existing login model, which may be null on this path.
            LoginStateBuilder stateBuilder = new LoginStateBuilder(loginState);
            stateBuilder.setLoginState(action.getLoginState());

            newState = new HostStateBuilder(state).setLoginState(stateBuilder.buildLoginState()).buildHostState();

            return newState;
        }
        return state;
    }

}
