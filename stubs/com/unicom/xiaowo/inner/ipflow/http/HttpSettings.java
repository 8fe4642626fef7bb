package com.unicom.xiaowo.inner.ipflow.http;

/** Stand-in for the China Unicom "xiaowo" flow SDK: connection settings of HttpExecutor. */
public class HttpSettings {
    public int connectTimeoutMs = 10000;
    public int readTimeoutMs = 10000;
}
