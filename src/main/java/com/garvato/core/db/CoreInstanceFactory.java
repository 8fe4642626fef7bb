/*
 * Keeps one lazily made CoreDbHelper over the application context. getHelper falls back to
 * CoreManager3's context when init was never called; create and getDbCore both just look the core
 * up in CoreManager2.
 */
package com.garvato.core.db;

import android.content.Context;

import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;

/**
 * Opens and closes the core database, and gives the database cores bound in CoreManager2.
 */
public class CoreInstanceFactory {
    private static CoreDbHelper helper;

    public static synchronized void init(Context context) {
        if (helper == null) {
            helper = new CoreDbHelper(context.getApplicationContext());
        }
    }

    static synchronized boolean isAttached() {
        // True if the helper exists or could be made from CoreManager3's context.
        return helper != null || CoreManager3.getContext() != null;
    }

    static synchronized CoreDbHelper getHelper() {
        if (helper == null) {
            init(CoreManager3.getContext());
        }
        return helper;
    }

    public static <T> T create(Class<T> api) {
        return CoreManager2.getCore(api);
    }

    public static <T> T getDbCore(Class<T> api) {
        return CoreManager2.getCore(api);
    }

    public static synchronized void release() {
        if (helper != null) {
            // After release, the next getHelper call opens a new helper.
            helper.close();
            helper = null;
        }
    }
}
