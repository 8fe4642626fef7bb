/*
 * Action carrying the account recorded at the last logout, stored as given. getAccount logs at
 * debug level when it is null and returns null anyway. The type name is the fully qualified class
 * name.
 */
package com.yy.mobile.model.action;

import android.util.Log;

import com.yy.mobile.bizmodel.login.LoginAccount;
import com.yy.mobile.model.Action;

public class UpdateLastLogOutAccountAction implements Action {
    private static final String TAG = "UpdateLastLogOutAccountAction";

    private final LoginAccount mAccount;

    public UpdateLastLogOutAccountAction (LoginAccount account) {
        mAccount = account;
    }

    /**
     * 可能返回null。
     */
    public LoginAccount getAccount() {
        if (mAccount == null) {
            Log.d(TAG, "getAccount will return null.");
        }
        return mAccount;
    }

    @Override
    public String getActionTypeName() {
        return UpdateLastLogOutAccountAction.class.getName();
    }
}
