package com.unicom.xiaowo.inner.ipflow.http;

import org.apache.http.Header;

/** Stand-in for the China Unicom "xiaowo" flow SDK: the answer to an account request (UserAccountApi). */
public abstract class RegisterListener {
    public abstract void onSuccess(int statusCode, Header[] headers, String body);

    public abstract void onFailure(int statusCode, Header[] headers, String body, Throwable error);
}
