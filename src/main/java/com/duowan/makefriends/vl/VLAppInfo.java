/*
 * A singleton caching the app's package name, short name, version code and version name, plus
 * helpers for device id, current process name and a background check. initAppVersion must run
 * before the version getters, which throw a RuntimeException while still unset and the flag is on.
 * With appFlag false those getters return "" or 0 and isBackground returns false.
 */
package com.duowan.makefriends.vl;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.yy.mobile.util.log.LogFacade;

import java.util.List;

public class VLAppInfo {
    private static final String TAG             = VLAppInfo.class.getSimpleName();

    /**
     * Filled only by initAppVersion; null or 0 means not yet initialized.
     */
    protected String            mAppBundleName;
    protected String            mAppName;
    protected int               mAppVersionCode;
    protected String            mAppVersionName;
    private boolean             appFlag         = true;

    private VLAppInfo() {
    }

    private static class SingletonHandler {
        public static VLAppInfo instance = new VLAppInfo();
    }

    public static VLAppInfo getInstance() {
        return SingletonHandler.instance;
    }

    public String getDeviceId(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId     = tm.getDeviceId();
        // A null id from the telephony service is turned into an empty string.
        return deviceId == null ? "" : deviceId;
    }

    /**
     * 返回包名
     */
    public final String appBundleName() {
        String appBudleName;
        if (!getAppFlag()) {
            appBudleName = "";
        } else {
            // Throws rather than returning null so a missing initAppVersion call fails at the
            // first read.
            if (mAppBundleName == null) {
                throw new RuntimeException();
            } else {
                appBudleName = mAppBundleName;
            }
        }
        return appBudleName;
    }

    /**
     * 返回APP的名称
     */
    public final String appName() {
        String appname;
        if (!getAppFlag()) {
            appname = "";
        } else {
            if (mAppName == null) {
                throw new RuntimeException();
            } else {
                appname = mAppName;
            }
        }
        return appname;
    }

    /**
     * @return APP版本号
     */
    public final int appVersionCode() {
        int appVersionCode;
        if(!getAppFlag()){
            appVersionCode = 0;
        }else{
            // A version code of 0 counts as unset and throws while the flag is on.
            if (mAppVersionCode == 0) {
                throw new RuntimeException();
            } else {
                appVersionCode = mAppVersionCode;
            }
        }
        return appVersionCode;
    }

    /**
     * @return APP版本名称
     */
    public final String appVersionName() {
        String appVersionName;
        if (!getAppFlag()) {
            appVersionName =  "";
        } else {
            if (mAppVersionName == null) {
                throw new RuntimeException();
            } else {
                appVersionName = mAppVersionName;
            }
        }
        return appVersionName;
    }

    public void initAppVersion(Context ctx) {
        mAppBundleName = ctx.getPackageName();
        // Keeps the text after the last dot, e.g. "a.b.c" gives "c"; a name without a dot is used
        // whole.
        mAppName = mAppBundleName.lastIndexOf('.') < 0 ? mAppBundleName :
                mAppBundleName.substring(mAppBundleName.lastIndexOf('.') + 1);

        // 获取包信息
        PackageInfo packageInfo = VLUtils.getSelfPackageInfo(ctx, 0);
        mAppVersionCode = packageInfo.versionCode;
        mAppVersionName = packageInfo.versionName;

        String desc = VLDebug.toDesc();
        // This log reads the values back through the checked getters, so a package without a
        // version name throws here while the flag is on.
        VLDebug.logI("============= App %s,%s Log:%s =============", 
                appBundleName(), appVersionName(), desc);
    }

    public String getCurrentProcName(Context ctx) {
        // Matches this pid against the running-process list; returns "" if the list is null or has
        // no match.
        int    pid = android.os.Process.myPid();
        LogFacade.info(TAG, "getCurrentProcName, pid: %d", pid);
        String processName = "";
        ActivityManager manager = (android.app.ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<android.app.ActivityManager.RunningAppProcessInfo> runningProcess =
                manager.getRunningAppProcesses();
        if (runningProcess != null) {
            for (ActivityManager.RunningAppProcessInfo process : runningProcess) {
                // Every running process is logged, not just the match.
                Log.i(TAG, "running process, pid: " + process.pid + ", name: " + process.processName);
                if (process.pid == pid) {
                    processName = process.processName;
                    LogFacade.info(TAG, "getCurrentProcName, pid: %d, name: %s", process.pid, process.processName);
                    break;
                }
            }
        }
        return processName;
    }
    
    public boolean isBackground(Context ctx) {
        if (!getAppFlag()) {
            return false;
        } 
           
        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only the process whose name equals the package name is checked; if none matches the
            // result is false.
            if (appProcess.processName.equals(ctx.getPackageName())) {
                // Larger importance values mean less important, so anything at perceptible level
                // or below counts as background.
                if (appProcess.importance >= ActivityManager.RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    public boolean getAppFlag() {
        return appFlag;
    }

    public void setAppFlag(boolean appFlag) {
        this.appFlag = appFlag;
    }
}
