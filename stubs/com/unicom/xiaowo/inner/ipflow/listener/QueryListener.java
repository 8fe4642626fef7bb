package com.unicom.xiaowo.inner.ipflow.listener;

/** Stand-in for the China Unicom "xiaowo" flow SDK: the result of an order query. */
public interface QueryListener {
    void onResult(int code, boolean hasOrder, Object result);
}
