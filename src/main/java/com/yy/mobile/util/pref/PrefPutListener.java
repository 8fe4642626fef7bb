package com.yy.mobile.util.pref;

/**
 * Told of each string written to a preferences file.
 */
public interface PrefPutListener {
    void onSharedPrefPut(String key, String value, String from);
}
