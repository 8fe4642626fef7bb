/*
 * Hands out one cached wrapper per user id, each over a private preferences file named from the
 * uid; getPreferences and forUser return the same instance as getInstance.
 */
package com.yy.mobile.util.pref;

import android.content.Context;

import com.yy.mobile.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * One preferences file per user ("UserPref_" + uid).
 */
public class UserPreferences extends PrefsWrapper {

    /**
     * Nothing here removes entries, so each uid's wrapper lives as long as the process.
     */
    private static final Map<Long, UserPreferences> sInstances = new HashMap<>();

    private UserPreferences(long uid) {
        super(AppConfig.getInstance().getContext().getSharedPreferences("UserPref_" + uid, Context.MODE_PRIVATE));
    }

    public static synchronized UserPreferences getInstance(long uid) {
        // Synchronized so two threads asking for a new uid share one instance; uid 42 opens
        // "UserPref_42".
        UserPreferences prefs = sInstances.get(uid);
        if (prefs == null) {
            prefs = new UserPreferences(uid);
            sInstances.put(uid, prefs);
        }
        return prefs;
    }

    public static UserPreferences getPreferences(long uid) {
        return getInstance(uid);
    }

    public static UserPreferences forUser(long uid) {
        return getInstance(uid);
    }
}
