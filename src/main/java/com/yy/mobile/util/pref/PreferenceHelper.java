/*
 * Creates on first use a single wrapper over the preferences file named by
 * PreferenceManager2.PREF_NAME, which PrefsHelper.instance() hands out. Writes through it are seen
 * by every other wrapper of that file.
 */
package com.yy.mobile.util.pref;

import android.content.Context;

import com.yy.mobile.config.AppConfig;

/**
 * The app's common preferences file (see {@link PreferenceManager2}) under the name its users give it.
 */
public class PreferenceHelper extends PrefsWrapper {

    private static volatile PreferenceHelper sInstance;

    private PreferenceHelper() {
        // The context comes from AppConfig at first access; if AppConfig has none yet, building
        // fails and sInstance stays null for the next attempt.
        super(AppConfig.getInstance().getContext().getSharedPreferences(PreferenceManager2.PREF_NAME, Context.MODE_PRIVATE));
    }

    public static PreferenceHelper getInstance() {
        // Checked twice, outside and inside the lock, so that once built the instance is returned
        // without synchronizing.
        if (sInstance == null) {
            synchronized (PreferenceHelper.class) {
                if (sInstance == null) {
                    sInstance = new PreferenceHelper();
                }
            }
        }
        return sInstance;
    }

    public static PreferenceHelper instance() {
        return getInstance();
    }
}
