package com.yy.mobile.util.pref;

/**
 * The common and the per-user preferences (see {@link UserPreferences}) as the web screens name them.
 */
public class PrefsHelper {

    /** The app's common preferences. */
    public static PreferenceHelper instance() {
        return PreferenceHelper.getInstance();
    }

    public static UserPreferences instance(long uid) {
        return UserPreferences.getInstance(uid);
    }
}
