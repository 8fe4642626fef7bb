/*
 * Gives one process-wide PrefsWrapper over the private SharedPreferences file named by
 * COMMONREF_NAME, built lazily on the first instance call.
 */
package com.yy.mobile.backgroundprocess.Util.sharedpref;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.util.pref.PrefsWrapper;

/**
 * 后台进程存储的信息
 */
public class BackgroundProcessPref extends PrefsWrapper {

    /**
     * Volatile so the double-checked lock below hands other threads a fully built instance.
     */
    private static volatile BackgroundProcessPref sInst;
    private static final String COMMONREF_NAME = "BackGroundProcessPref";

    private BackgroundProcessPref(SharedPreferences pref){
        super(pref);
    }

    public static BackgroundProcessPref instance(Context context){
        if (sInst == null){
            synchronized(BackgroundProcessPref.class){
                if (sInst == null){
                    // Only the first caller's context is used; contexts passed in later calls are
                    // ignored.
                    sInst = new BackgroundProcessPref(
                            context.getSharedPreferences(COMMONREF_NAME, Context.MODE_PRIVATE));
                }
            }
        }
        return sInst;
    }



}
