/*
 * Declares a native doCrash entry point and loads the "crash" library once, when the class
 * initializes, logging rather than throwing if loading fails.
 */
package com.albetor.android.matoid.service.mtunnel;

import android.util.Log;

public class CrashTest {

    private static final String TAG = "CrashTest";

    public native int doCrash();

    static {
        try {
            System.loadLibrary("crash");
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Nativie library not found! Please copy libwsld.so into your project");
        } catch (Throwable e) {
            Log.e(TAG, "Failed to load library libcrash.so : " + e.getMessage());
        }
    }
}
