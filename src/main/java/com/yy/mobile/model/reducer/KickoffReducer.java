/*
 * Handles a kickoff by building a logged-out host state. The login state becomes NotLogin and the
 * current account is set to null. An account rebuilt from the previous current account, with auto
 * login off and optionally a blank password, is recorded as both the kicked-out and the last
 * logged-out account.
 */
package com.yy.mobile.model.reducer;

import android.support.annotation.NonNull;

import com.yy.mobile.bizmodel.login.LoginAccount;
import com.yy.mobile.bizmodel.login.LoginAccount.LoginAccountBuilder;
import com.yy.mobile.bizmodel.login.LoginState.LoginStateBuilder;
import com.yy.mobile.bizmodel.login.LoginStateType;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.action.KickoffAction;
import com.yy.mobile.model.store.HostState;
import com.yy.mobile.model.store.HostState.HostStateBuilder;

public class KickoffReducer implements Reducer<HostState, KickoffAction> {

    @NonNull
    @Override
    public Class<KickoffAction> getActionClass() {
        return KickoffAction.class;
    }

    @NonNull
    @Override
    public HostState reduce(@NonNull KickoffAction action, @NonNull HostState state) {
        // Although the parameter is annotated non-null, both builders are seeded with null instead
        // of dereferencing a null state.
        LoginStateBuilder loginStateBuilder = new LoginStateBuilder(state == null ? null : state.getLoginModel());
        loginStateBuilder.setLoginState(LoginStateType.NotLogin);
        LoginAccountBuilder loginAccountBuilder = new LoginAccountBuilder(state == null ? null : state.getCurrentAccount());

        // The stored encrypted password is blanked only when the action requests it; otherwise the
        // rebuilt account keeps it.
        if (action.isClearPassword()) {
            loginAccountBuilder.setEncryptedPassword("");
        }

        // Auto login is switched off on every kickoff, whatever the action carries.
        loginAccountBuilder.setAutoLogin(false);
        HostStateBuilder hostStateBuilder = new HostStateBuilder(state);
        LoginAccount account = loginAccountBuilder.buildAccount();

        // The same rebuilt account instance fills both the kicked-out and the last logged-out
        // slots.
        HostState newState = hostStateBuilder.setCurrentAccount(null)
                .setKickedOutAccount(account)
                .setLastLogOutAccount(account)
                .setLoginState(loginStateBuilder.buildLoginState())
                .buildHostState();

        return newState;
    }

}
