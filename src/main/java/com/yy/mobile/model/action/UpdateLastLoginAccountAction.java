/*
 * Action carrying the last login account. Unlike its sibling actions, its getter does no null
 * logging and returns the field directly.
 */
package com.yy.mobile.model.action;

import com.yy.mobile.bizmodel.login.LoginAccount;
import com.yy.mobile.model.Action;

public final class UpdateLastLoginAccountAction implements Action {

    private final LoginAccount mLastLoginAccount;

    public UpdateLastLoginAccountAction(LoginAccount account) {
        mLastLoginAccount = account;
    }

    @Override
    public String getActionTypeName() {
        return UpdateLastLoginAccountAction.class.getName();
    }


    public LoginAccount getLastLoginAccount() {
        return mLastLoginAccount;
    }

}
