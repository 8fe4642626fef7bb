// Stand-in for the Kalle HTTP library (com.yanzhenjie.kalle 0.1.7, not served): the members the app calls, under the names its calls use; downloads run over OkHttp on a worker thread.
package com.yanzhenjie.kalle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Request or response headers (names compared without case). */
public class Headers {
    private final LinkedHashMap<String, List<String>> values = new LinkedHashMap<String, List<String>>();

    /** set(name, value): replaces the values of name. */
    public Headers b(String name, String value) {
        List<String> list = new ArrayList<String>();
        list.add(value);
        values.put(name.toLowerCase(Locale.US), list);
        return this;
    }

    /** getContentLength(): the Content-Length value, 0 when absent or not a number. */
    public long c() {
        String v = first("Content-Length");
        try {
            return v == null ? 0 : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    void add(String name, String value) {
        String key = name.toLowerCase(Locale.US);
        List<String> list = values.get(key);
        if (list == null) {
            list = new ArrayList<String>();
            values.put(key, list);
        }
        list.add(value);
    }

    String first(String name) {
        List<String> list = values.get(name.toLowerCase(Locale.US));
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    Map<String, List<String>> asMap() {
        return values;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
