/*
 * Static helpers that report the current process name, the app's package name, and whether the VM
 * version's major number is at least 2.
 */
package com.duowan.makefriends.common;

import android.app.ActivityManager;
import android.content.Context;

import com.duowan.makefriends.common.util.FP;

import java.util.List;

public class RunningInfoUtils {

    /**
     * Caches the looked-up name. Empty means it has not been found yet, so a lookup that fails is
     * retried on the next call.
     */
    private static String mCurProcessName = "";

    public static String getCurrentProcName(Context ctx) {
        if (FP.empty(mCurProcessName)) {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) ctx
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcessList = mActivityManager
                    .getRunningAppProcesses();
            if (null != appProcessList) {
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
                    if (appProcess.pid == pid) {
                        mCurProcessName = appProcess.processName;
                        break;
                    }
                }
            }
        }
        return mCurProcessName;
    }

    public static String getMainProName(Context context) {
        // By default Android names an app's main process after its package.
        return context.getPackageName();
    }
    
    public static boolean isRunInArt() {
    	String version = System.getProperty("java.vm.version");
    	int firstDot = version.indexOf(".");
    	// Takes the major number before the first dot: "2.1.0" gives 2 and true, while "1.6.0"
    	// gives 1 and false.
    	int vector = Integer.valueOf(version.substring(0, firstDot));
    	return vector >= 2;
    }
}
