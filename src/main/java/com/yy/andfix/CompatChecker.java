/*
 * Decides once per process whether hot patching may run, and caches the answer in static flags. It
 * requires a ROM that is not custom, AndFix.isAvailable() and an SDK level from 8 to 24 inclusive.
 */
package com.yy.andfix;

import android.annotation.SuppressLint;
import android.os.Build;

import java.lang.reflect.Method;

public class CompatChecker {
    public final static String ROM_ID = "360";

    public static boolean initialized = false;
    public static boolean supported = false;

    /**
     * Synchronized so the checks run only once; later calls return the cached flag, even when it
     * is false.
     */
    public static synchronized boolean isSupported() {
        if (initialized) return supported;
        initialized = true;

        if (!isCustomRom() && AndFix.isAvailable() && isSdkVersionSupported()) {
            supported = true;
        }

        if (isDisabledDevice()) {
            supported = false;
        }

        return supported;
    }

    /**
     * Reads two properties through SystemProperties.get by reflection; if that fails, both stay
     * null and the ROM counts as not custom. A VM name containing "lemur" in any case, or a
     * non-blank ROM version, marks the ROM as custom.
     */
    @SuppressLint("DefaultLocale")
    private static boolean isCustomRom() {
        String romVersion = null, vmVersion = null;
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            romVersion = (String) get.invoke(null, "ro.yunos.version");
            vmVersion = (String) get.invoke(null, "java.vm.name");
        } catch (Exception ex) {
        }

        return (vmVersion != null && vmVersion.toLowerCase().contains("lemur")) ||
                (romVersion != null && romVersion.trim().length() > 0);
    }

    private static boolean isSdkVersionSupported() {
        return (Build.VERSION.SDK_INT >= 8 && Build.VERSION.SDK_INT <= 24);
    }

    private static boolean isDisabledDevice() {
        return false;
    }
}
