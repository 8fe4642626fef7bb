/*
 * Immutable action holding a logged-in flag, an anonymous flag and an account, all set once in the
 * constructor. getAccount logs at debug level when the account is null and still returns it; the
 * two flags have no such check. The type name is the fully qualified class name.
 */
package com.yy.mobile.model.action;

import android.util.Log;

import com.yy.mobile.bizmodel.login.LoginAccount;
import com.yy.mobile.model.Action;

/**
 * 登录动作，包含是否已登录、是否是匿名用户、账户信息
 */
public class LoginAction implements Action {

    private static final String TAG = "LoginAction";

    private final boolean mLoggedIn;

    private final boolean mAnonymous;

    private final LoginAccount mAccount;

    /**
     * No consistency check is made, so any combination is accepted, including logged out with an
     * account.
     */
    public LoginAction(boolean loggedIn, boolean anonymous, LoginAccount account) {
        mLoggedIn = loggedIn;
        mAnonymous = anonymous;
        mAccount = account;
    }


    public boolean isLoggedIn() {
        return mLoggedIn;
    }

    public boolean isAnonymous() {
        return mAnonymous;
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
        return LoginAction.class.getName();
    }
}
