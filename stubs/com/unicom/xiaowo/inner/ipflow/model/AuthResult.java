package com.unicom.xiaowo.inner.ipflow.model;

/** Stand-in for the China Unicom "xiaowo" flow SDK: a service answer's result code and message. */
public class AuthResult {
    private String mResCode;
    private String mResMsg;

    public String getResCode() {
        return mResCode;
    }

    public void setResCode(String resCode) {
        mResCode = resCode;
    }

    public String getResMsg() {
        return mResMsg;
    }

    public void setResMsg(String resMsg) {
        mResMsg = resMsg;
    }
}
