package com.yy.mobile.util.pref;

/**
 * The per-user preferences (see {@link UserPreferences}) as the web screens name them.
 */
public class PrefsHelper {

    public static UserPreferences instance(long uid) {
        return UserPreferences.getInstance(uid);
    }
}
