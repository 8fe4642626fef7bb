/*
 * Immutable action holding one boolean, read through isClearPassword. Its type name is the fully
 * qualified class name.
 */
package com.yy.mobile.model.action;

import com.yy.mobile.model.Action;

/**
 * 踢线事件，根据clearPassword值决定是否清除密码信息。
 */
public class KickoffAction implements Action {

    private static final String TAG = "KickoffAction";

    private final boolean mClearPassword;

    public KickoffAction(boolean clearPassword) {
        mClearPassword = clearPassword;
    }

    public boolean isClearPassword() {
        return mClearPassword;
    }

    @Override
    public String getActionTypeName() {
        return KickoffAction.class.getName();
    }
}
