package com.duowan.makefriends.common.preference;

import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.portalpref.PortalPref;

/**
 * The preference portal of an interface whose methods carry @Name/@Get/@Put: each call reads or writes
 * that preference file.
 */
public final class SharedPreferenceHelper {

    private SharedPreferenceHelper() {
    }

    public static <T> T getPreference(Class<T> portal) {
        return PortalPref.obtain(AppContext.INSTANCE.getContext()).getPortal(portal);
    }

    public static <T> T getPref(Class<T> portal) {
        return getPreference(portal);
    }

    public static <T> T get(Class<T> portal) {
        return getPreference(portal);
    }

    public static <T> T create(Class<T> portal) {
        return getPreference(portal);
    }
}
