package com.unicom.xiaowo.inner.ipflow.http;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the China Unicom "xiaowo" flow SDK: named request parameters. */
public class RequestParams {
    private final LinkedHashMap<String, String> mValues = new LinkedHashMap<>();

    public void reset() {
        mValues.clear();
    }

    public void put(String key, String value) {
        mValues.put(key, value);
    }

    public Map<String, String> asMap() {
        return mValues;
    }
}
