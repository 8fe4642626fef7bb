/*
 * Stores the GUID string in a private SharedPreferences file named GuidPref, wrapped by
 * PrefsWrapper. One instance is created lazily under a class lock from the AppConfig context, and
 * saveUuid and getUuid both go through that singleton.
 */
package com.yy.mobile.guid;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.config.AppConfig;
import com.yy.mobile.util.pref.PrefsWrapper;

public class GuidPref extends PrefsWrapper {

    public static final String PREF_NAME = "GuidPref";

    private static GuidPref sInst;

    public static final String KEY_UUID = "uuid";

    private GuidPref(SharedPreferences prefs) {
        super(prefs);
    }

    public synchronized static GuidPref getInstance() {
        if (sInst == null) {
            SharedPreferences prefs = AppConfig.getInstance().getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            sInst = new GuidPref(prefs);
        }
        return sInst;
    }

    public void saveUuid(String uuid) {
        getInstance().putString(KEY_UUID, uuid);
    }

    public String getUuid() {
        // A missing key reads as "", which callers treat as no stored GUID.
        return getInstance().getString(KEY_UUID, "");
    }
}
