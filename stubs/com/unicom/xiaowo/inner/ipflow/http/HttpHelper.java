package com.unicom.xiaowo.inner.ipflow.http;

import com.loopj.a.a.a;

/** Stand-in for the China Unicom "xiaowo" flow SDK: helpers around the SDK's HTTP client. */
public class HttpHelper {
    /** Cancels what the client still has running. */
    public static void release(a client) {
        if (client != null) {
            client.cancelAll();
        }
    }
}
