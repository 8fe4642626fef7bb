/*
 * Action carrying the list of logged-in accounts. The list reference is kept without copying, so a
 * caller that changes it afterwards changes what handlers see. getAccounts logs at debug level
 * when the list is null and still returns null.
 */
package com.yy.mobile.model.action;

import android.util.Log;

import com.yy.mobile.bizmodel.login.LoginAccount;
import com.yy.mobile.model.Action;

import java.util.List;

public class UpdateLoggedInAccountListAction implements Action {
    private static final String TAG = "UpdateLoggedInAccountListAction";

    private final List<LoginAccount> mAccounts;

    public UpdateLoggedInAccountListAction (List<LoginAccount> accounts) {
        mAccounts = accounts;
    }

    /**
     * 可能返回null。
     */
    public List<LoginAccount> getAccounts() {
        if (mAccounts == null) {
            Log.d(TAG, "getAccounts will return null.");
        }
        return mAccounts;
    }

    @Override
    public String getActionTypeName() {
        return UpdateLoggedInAccountListAction.class.getName();
    }
}
