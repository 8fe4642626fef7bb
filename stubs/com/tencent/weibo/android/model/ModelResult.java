// Stand-in for the Tencent Weibo SDK (com.tencent.weibo.android): no Tencent Weibo app and no Weibo server here, so sign-in falls back to the web page, which cannot load, and every API call fails.
package com.tencent.weibo.android.model;

/** An API answer: success flag, token-expired flag, the answer object and an error text. */
public class ModelResult {
    private boolean success;
    private boolean expires;
    private Object obj;
    private String error;

    public static ModelResult failure(String error) {
        ModelResult r = new ModelResult();
        r.error = error;
        return r;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isExpires() {
        return expires;
    }

    public Object getObj() {
        return obj;
    }

    public String getError() {
        return error;
    }

    @Override
    public String toString() {
        return "ModelResult{success=" + success + ", error=" + error + "}";
    }
}
