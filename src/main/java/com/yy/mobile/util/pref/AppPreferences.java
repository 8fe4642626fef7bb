/*
 * Lazily creates one process-wide wrapper over the SharedPreferences file named by
 * PreferenceManager2.PREF_NAME, so it reads and writes the same file as the other
 * common-preference singletons.
 */
package com.yy.mobile.util.pref;

import android.content.Context;

import com.yy.mobile.config.AppConfig;

/**
 * The app's common preferences file (see {@link PreferenceManager2}) under the name its users give it.
 */
public class AppPreferences extends PrefsWrapper {

    private static volatile AppPreferences sInstance;

    private AppPreferences() {
        // Needs AppConfig to hold a context by the first getInstance call; the file is opened in
        // private mode.
        super(AppConfig.getInstance().getContext().getSharedPreferences(PreferenceManager2.PREF_NAME, Context.MODE_PRIVATE));
    }

    public static AppPreferences getInstance() {
        // Double-checked locking on the volatile field: only early callers synchronize. If the
        // constructor throws, the field stays null and the next call tries again.
        if (sInstance == null) {
            synchronized (AppPreferences.class) {
                if (sInstance == null) {
                    sInstance = new AppPreferences();
                }
            }
        }
        return sInstance;
    }

    public static AppPreferences instance() {
        return getInstance();
    }
}
