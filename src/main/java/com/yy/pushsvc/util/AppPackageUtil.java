/*
 * Both public lookups go through one scan of the services that ActivityManager reports as running,
 * taking the first entry whose class name equals the given name. isServiceRunning also requires
 * the package to match, while getServicePID accepts a service from any package.
 */
package com.yy.pushsvc.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppPackageUtil {
    /** Whether the service class runs in a process of the package. */
    public static boolean isServiceRunning(Context context, String packageName, String serviceClassName) {
        return find(context, packageName, serviceClassName) != null;
    }

    /** The pid of the process the service runs in, 0 when it does not run. */
    public static int getServicePID(Context context, String serviceClassName) {
        ActivityManager.RunningServiceInfo info = find(context, serviceClassName);
        return info == null ? 0 : info.pid;
    }

    private static ActivityManager.RunningServiceInfo find(Context context, String serviceClassName) {
        return find(context, null, serviceClassName);
    }

    private static ActivityManager.RunningServiceInfo find(Context context, String packageName, String serviceClassName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager or a null list is treated as not running, so getServicePID
        // gives 0.
        if (am == null) {
            return null;
        }
        // Integer.MAX_VALUE asks for every running service rather than a capped list.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return null;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            // Entries without a component are skipped. A null packageName lets any package match.
            if (info.service != null && info.service.getClassName().equals(serviceClassName)
                    && (packageName == null || packageName.equals(info.service.getPackageName()))) {
                return info;
            }
        }
        return null;
    }
}
