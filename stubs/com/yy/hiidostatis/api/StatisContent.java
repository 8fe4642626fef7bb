package com.yy.hiidostatis.api;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the hiido statistics SDK: the key/value content of one statistics event.
 */
public class StatisContent {
    private final LinkedHashMap<String, String> mValues = new LinkedHashMap<>();

    public void put(String key, String value) {
        mValues.put(key, value);
    }

    public void put(String key, int value) {
        mValues.put(key, String.valueOf(value));
    }

    public void put(String key, long value) {
        mValues.put(key, String.valueOf(value));
    }

    public void put(String key, double value) {
        mValues.put(key, String.valueOf(value));
    }

    public String get(String key) {
        return mValues.get(key);
    }

    public StatisContent copy() {
        StatisContent c = new StatisContent();
        c.mValues.putAll(mValues);
        return c;
    }

    public Map<String, String> asMap() {
        return new LinkedHashMap<>(mValues);
    }

    @Override
    public String toString() {
        return mValues.toString();
    }
}
