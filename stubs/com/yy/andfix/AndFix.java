// Stand-in for the native method-replacement library (libandfix) behind com.yy.andfix.AndFix:
// no native code is loaded, so it reports itself unavailable and replaces no method.
package com.yy.andfix;

import java.lang.reflect.Method;

public class AndFix {
    public static boolean isAvailable() {
        return false;
    }

    public static void addReplaceMethod(Method src, Method dest) {
        throw new UnsupportedOperationException("native method replacement is not available");
    }
}
