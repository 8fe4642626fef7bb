package com.unicom.xiaowo.inner.ipflow.http;

import java.io.InputStream;

/** Stand-in for the China Unicom "xiaowo" flow SDK: the body of an answer, or why there is none. */
public interface ResponseCallback {
    void onResponse(InputStream inputStream);

    void onError(Exception exception);
}
