package com.unicom.xiaowo.inner.ipflow.interfaces;

/** Stand-in for the China Unicom "xiaowo" flow SDK: the result of an IpFlowManager call. */
public interface ResultCallback {
    void onResult(int code, String message);
}
