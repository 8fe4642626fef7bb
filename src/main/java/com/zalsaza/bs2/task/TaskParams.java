/*
 * A string-keyed map of one task's values whose getters convert on read; a missing key gives null
 * or 0 rather than throwing.
 */
package com.zalsaza.bs2.task;

import java.util.HashMap;

/**
 * Named parameters of one transfer task.
 */
public class TaskParams extends HashMap<String, Object> {

    public String getString(String key) {
        Object v = get(key);
        return v == null ? null : v.toString();
    }

    public int getInt(String key) {
        Object v = get(key);
        // A Number is narrowed, so a Long over int range is truncated; any other value is parsed
        // from its text, so "12" gives 12 and "abc" throws NumberFormatException.
        return v instanceof Number ? ((Number) v).intValue() : v == null ? 0 : Integer.parseInt(v.toString());
    }

    public long getLong(String key) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).longValue() : v == null ? 0 : Long.parseLong(v.toString());
    }

    public byte[] getBytes(String key) {
        Object v = get(key);
        return v instanceof byte[] ? (byte[]) v : null;
    }
}
