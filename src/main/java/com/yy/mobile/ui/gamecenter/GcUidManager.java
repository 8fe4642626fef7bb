package com.yy.mobile.ui.gamecenter;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The game-center statistics id ("mid" of PluginReport): made once per install and kept in the
 * game-center preferences, so that every later report carries the same id.
 */
public class GcUidManager {
    private static final String PREFS = "gamecenter_uid";
    private static final String KEY = "uuid";

    public static synchronized String fetchUUid(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY, null);
        if (id == null || id.length() == 0) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
