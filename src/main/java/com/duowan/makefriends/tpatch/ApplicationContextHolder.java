/*
 * Process-wide static slots for the Application, its Context and the Tinker ApplicationLike,
 * filled in by TPatchApplicationLike and DefaultApplicationExtension during startup and read back
 * by the patch setup.
 */
package com.duowan.makefriends.tpatch;

import android.app.Application;
import android.content.Context;

import com.tencent.tinker.loader.app.ApplicationLike;

public class ApplicationContextHolder {

    protected static Application application;
    protected static Context context;
    protected static boolean enabled = true;

    protected static ApplicationLike applicationLike;

    /**
     * Returns null until DefaultApplicationExtension.onBaseContextAttached has stored the
     * application.
     */
    public static Context getContext() {
        return context;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public ApplicationContextHolder(){

    }

    public static void setApplicationLike(ApplicationLike like) {
        applicationLike = like;
    }

}
