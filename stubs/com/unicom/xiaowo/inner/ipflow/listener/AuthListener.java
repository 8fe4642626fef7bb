package com.unicom.xiaowo.inner.ipflow.listener;

import com.unicom.xiaowo.inner.ipflow.model.AuthResult;

/** Stand-in for the China Unicom "xiaowo" flow SDK: the result of a user check. */
public interface AuthListener {
    void onAuthResult(int status, AuthResult result);
}
