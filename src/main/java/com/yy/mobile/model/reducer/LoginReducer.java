/*
 * Applies a login result: a new host state takes the logged-in flag and the current account from
 * the action, with the login model rebuilt from the old one.
 */
package com.yy.mobile.model.reducer;

import android.support.annotation.NonNull;

import com.yy.mobile.bizmodel.login.LoginState.LoginStateBuilder;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.action.LoginAction;
import com.yy.mobile.model.store.HostState;
import com.yy.mobile.model.store.HostState.HostStateBuilder;

/**
 * Handle the {@link com.yy.mobile.model.action.LoginAction} and update the login state and the current account in
 * {@link HostState#getCurrentAccount()}.
 */
public class LoginReducer implements Reducer<HostState, LoginAction> {

    @NonNull
    @Override
    public Class<LoginAction> getActionClass() {
        return LoginAction.class;
    }

    @NonNull
    @Override
    public HostState reduce(LoginAction action, HostState state) {
        HostStateBuilder hostStateBuilder = new HostStateBuilder(state);
        // state is dereferenced without a null check, so it must be non-null here.
        LoginStateBuilder loginStateBuilder = new LoginStateBuilder(state.getLoginModel());
        loginStateBuilder.setLoggedIn(action.isLoggedIn());
        // The action's account is passed along as is, null included, with no comparison against
        // the current one.
        hostStateBuilder.setLoginState(loginStateBuilder.buildLoginState()).
                setCurrentAccount(action.getAccount());
        return hostStateBuilder.buildHostState();
    }

}
