/*
 * Static shortcuts to the app context's resources and strings, looked up through
 * AppContext.instance on every call.
 */
package com.duowan.makefriends.framework.context;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

public class AppResources {
    /**
     * Private constructor; the class is used only through its static methods.
     */
    private AppResources() {
    }

    @NonNull
    public static Resources getResources2() {
        return AppContext.instance.getContext().getResources();
    }

    @NonNull
    public static String getString3(@StringRes int stringConstant) {
        return getResources2().getString(stringConstant);
    }

    @NonNull
    public static String getString2(@StringRes int stringConstant, Object... o) {
        return getResources2().getString(stringConstant, o);
    }

    /** The name most callers use; same as getResources2(). */
    @NonNull
    public static Resources getResources() {
        return getResources2();
    }

    /**
     * Same lookup as getString3.
     */
    @NonNull
    public static String getString(@StringRes int stringConstant) {
        return getString3(stringConstant);
    }

    /**
     * Formats the string with o as arguments, same as getString2.
     */
    @NonNull
    public static String getString(@StringRes int stringConstant, Object... o) {
        return getString2(stringConstant, o);
    }
}
