/*
 * Action carrying an OnlineState value. getPresence logs at debug level when it is null but still
 * returns null. The type name is the fully qualified class name.
 */
package com.yy.mobile.model.action;

import android.util.Log;

import com.yy.mobile.model.Action;
import com.garvato.core.user.UserInfo.OnlineState;

/**
 * 更新在线状态的Action。
 */
public class UpdatePresenceAction implements Action {

    private static final String TAG = "UpdatePresenceAction";

    private final OnlineState mPresence;

    public UpdatePresenceAction(OnlineState presence) {
        mPresence = presence;
    }

    public OnlineState getPresence() {
        if (mPresence == null) {
            Log.d(TAG, "getPresence will return null.");
        }
        return mPresence;
    }

    @Override
    public String getActionTypeName() {
        return UpdatePresenceAction.class.getName();
    }
}
