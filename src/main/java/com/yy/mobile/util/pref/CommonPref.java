/*
 * Lazily builds a single wrapper around the "CommonPref" file taken from
 * PreferenceManager2.PREF_NAME, so its values are shared with the other wrappers that open that
 * file.
 */
package com.yy.mobile.util.pref;

import android.content.Context;

import com.yy.mobile.config.AppConfig;

/**
 * The app's common preferences file (see {@link PreferenceManager2}) under the name its users give it.
 */
public class CommonPref extends PrefsWrapper {

    private static volatile CommonPref sInstance;

    private CommonPref() {
        // Reads the context from AppConfig when first built, so AppConfig must already have one;
        // the file is opened in private mode.
        super(AppConfig.getInstance().getContext().getSharedPreferences(PreferenceManager2.PREF_NAME, Context.MODE_PRIVATE));
    }

    public static CommonPref getInstance() {
        // The first null check skips locking once built. The second, under the class lock, stops
        // two racing threads from each building an instance.
        if (sInstance == null) {
            synchronized (CommonPref.class) {
                if (sInstance == null) {
                    sInstance = new CommonPref();
                }
            }
        }
        return sInstance;
    }

    public static CommonPref instance() {
        return getInstance();
    }
}
