package com.unicom.xiaowo.inner.ipflow.model;

/** Stand-in for the China Unicom "xiaowo" flow SDK: an order query's answer; data holds the orders (JSON), null when there are none. */
public class OrderInfo extends AuthResult {
    private String mData;

    public String getData() {
        return mData;
    }

    public void setData(String data) {
        mData = data;
    }
}
