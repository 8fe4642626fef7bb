package com.unicom.xiaowo.inner.ipflow.interfaces;

/** Stand-in for the China Unicom "xiaowo" flow SDK: the phone number found for this SIM ("" when none). */
public interface SessionCallback {
    void onPhoneNumber(String phone);
}
