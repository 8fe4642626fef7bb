/*
 * Action carrying a LoginStateType value. getLoginState logs at debug level when that value is
 * null but still returns it. The type name is the fully qualified class name.
 */
package com.yy.mobile.model.action;

import android.util.Log;

import com.yy.mobile.bizmodel.login.LoginStateType;
import com.yy.mobile.model.Action;

public class UpdateLoginStateAction implements Action {
    private static final String TAG = "UpdateLoginStateAction";

    private final LoginStateType mLoginState;

    public UpdateLoginStateAction (LoginStateType loginState) {
        mLoginState = loginState;
    }

    public LoginStateType getLoginState() {
        if (mLoginState == null) {
            Log.d(TAG, "getLoginState will return null.");
        }
        return mLoginState;
    }

    @Override
    public String getActionTypeName() {
        return UpdateLoginStateAction.class.getName();
    }

}
