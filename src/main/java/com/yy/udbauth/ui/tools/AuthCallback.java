package com.yy.udbauth.ui.tools;

import com.yy.udbauth.AuthEvent;

/** Result of a sign-in page flow. */
public interface AuthCallback {
    void onSuccess(AuthEvent.AuthBaseEvent event, OpreateType opType);

    void onCancel(OpreateType opType);

    void onError(int errorCode, OpreateType opType);
}
