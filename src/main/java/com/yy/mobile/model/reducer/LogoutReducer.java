/*
 * Builds a logged-out host state. The login state becomes NotLogin, the current account is set to
 * null, and the account that was current becomes the last logged-out account.
 */
package com.yy.mobile.model.reducer;

import android.support.annotation.NonNull;

import com.yy.mobile.bizmodel.login.LoginState.LoginStateBuilder;
import com.yy.mobile.bizmodel.login.LoginStateType;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.action.LogoutAction;
import com.yy.mobile.model.store.HostState;
import com.yy.mobile.model.store.HostState.HostStateBuilder;

/**
 * This reducer reacts to {@link LogoutAction} in logout process.
 */
public final class LogoutReducer implements Reducer<HostState, LogoutAction> {

    @NonNull
    @Override
    public Class<LogoutAction> getActionClass() {
        return LogoutAction.class;
    }

    @NonNull
    @Override
    public HostState reduce(LogoutAction action, HostState state) {
        HostStateBuilder hostStateBuilder = new HostStateBuilder(state);
        // A null state is tolerated: the login builder is seeded with null and the last logged-out
        // account becomes null.
        LoginStateBuilder loginStateBuilder = new LoginStateBuilder(state == null ? null : state.getLoginModel());
        loginStateBuilder.setLoginState(LoginStateType.NotLogin);
        // The previous account is read from state and not from the builder, so clearing the
        // current account earlier in the chain does not lose it.
        HostState newState = hostStateBuilder.setCurrentAccount(null)
                .setLastLogOutAccount(state != null ? state.getCurrentAccount() : null)
                .setLoginState(loginStateBuilder.buildLoginState())
                .buildHostState();
        return newState;
    }

}
