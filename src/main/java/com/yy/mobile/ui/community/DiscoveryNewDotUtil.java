/*
 * Persists per-module last-seen values under the key type plus id; for example,
 * "discovery_new_times" with id 9 gives "discovery_new_times9".
 */
package com.yy.mobile.ui.community;

import com.yy.mobile.util.pref.PreferenceHelper;

public class DiscoveryNewDotUtil {
    public static final String DISCOVERY_NEW_TIMES="discovery_new_times";
    public static final String DISCOVERY_DOT_TIMES="discovery_dot_times";

    public static void saveLastTime(String type,int id,int time){
        PreferenceHelper.instance().putInt(type+String.valueOf(id), time);
    }

    public static int getLastTime(String type,int id){
        // Unset keys read as 0.
        return PreferenceHelper.instance().getInt(type+String.valueOf(id),0);
    }
}
