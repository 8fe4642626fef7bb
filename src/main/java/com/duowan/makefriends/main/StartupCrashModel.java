/*
 * Keeps a startup crash counter and a crash-limit flag in the private "makefriends"
 * SharedPreferences file, with static methods to increment the counter, set the flag, read both
 * and reset them. Each method opens the preferences through the application object, and writes use
 * apply, so they are saved asynchronously.
 */
package com.duowan.makefriends.main;

import android.content.Context;
import android.content.SharedPreferences;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.vl.VLModel;

public class StartupCrashModel  extends VLModel {

    private static final String SP_NAME = "makefriends";
    private static final String SP_CRASH_COUNT_KEY = "appCrashCount";
    private static final String SP_CRASH_TO_MAX_COUNT_KEY = "appCrashToMaxCount";

    /**
     * This class never compares the count with MAX_CRASH_COUNT or uses MAX_STARTUP_TIME (10000 ms)
     * itself.
     */
    public static final int MAX_CRASH_COUNT = 5;
    public static final int MAX_STARTUP_TIME = 10 * 1000;
    
    public static void saveCrashCount() {
        SharedPreferences sharedPreferences = MakeFriendsApplication.getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Read-modify-write: a missing key reads as 0, so the first call stores 1.
        int crashCount = sharedPreferences.getInt(SP_CRASH_COUNT_KEY, 0);
        editor.putInt(SP_CRASH_COUNT_KEY, crashCount + 1);
        editor.apply();
    }
    
    public static void saveCrashToMaxCount() {
        SharedPreferences sharedPreferences = MakeFriendsApplication.getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(SP_CRASH_TO_MAX_COUNT_KEY, true);
        editor.apply();
    }
    
    public static int getCrashCount() {
        SharedPreferences sharedPreferences = MakeFriendsApplication.getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(SP_CRASH_COUNT_KEY, 0);
    }
    
    public static boolean getCrashToMaxCount() {
        SharedPreferences sharedPreferences = MakeFriendsApplication.getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(SP_CRASH_TO_MAX_COUNT_KEY, false);
    }
    
    /**
     * Clears both keys in one apply, so the count and flag change together.
     */
    public static void resetStartupCrash() {
        SharedPreferences sharedPreferences = MakeFriendsApplication.getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(SP_CRASH_COUNT_KEY, 0);
        editor.putBoolean(SP_CRASH_TO_MAX_COUNT_KEY, false);
        editor.apply();
    }
    
    /**
     * Reports only the stored flag; the counter value is not consulted.
     */
    public static boolean crashTooManyTimes() {
        return getCrashToMaxCount();
    }

}
