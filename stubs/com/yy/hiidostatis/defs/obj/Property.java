// Stand-in for the analytics SDK's (hiidostatis) event property bag: the extra key/value pairs
// sent with one statistics event.
package com.yy.hiidostatis.defs.obj;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class Property implements Serializable {
    private final Map<String, String> values = new LinkedHashMap<>();

    public void putString(String key, String value) {
        values.put(key, value);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
