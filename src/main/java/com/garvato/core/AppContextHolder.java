/*
 * Keeps one Application in a static field; both getters return that same object, and both return
 * null until setApplication runs.
 */
package com.garvato.core;

import android.app.Application;
import android.content.Context;

public class AppContextHolder {
    private static Application application;

    public static void setApplication(Application application) {
        AppContextHolder.application = application;
    }

    public static Context getContext() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }
}
