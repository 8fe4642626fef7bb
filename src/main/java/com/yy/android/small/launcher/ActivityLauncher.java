/*
 * Launcher that, during setUp, collects the class names of every activity the host package
 * declares into a static set, which containsActivity queries; preloadPlugin then accepts only the
 * host record.
 */
package com.yy.android.small.launcher;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.yy.android.small.plugin.PluginRecord;

import java.util.HashSet;

public class ActivityLauncher extends PluginLauncher {
    /**
     * Stays null until setUp finds a declared activity list, and is shared by all instances
     * because it is static.
     */
    private static HashSet<String> sActivityClasses = null;

    public static boolean containsActivity(String className) {
        return sActivityClasses != null ? sActivityClasses.contains(className) : false;
    }

    @Override
    public void setUp(Context context) {
        super.setUp(context);

        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_ACTIVITIES);

        } catch (PackageManager.NameNotFoundException e) {
            // With the host package not found, the set keeps its previous value, so preloadPlugin
            // keeps returning false if setUp never succeeded.
            return;
        }

        ActivityInfo[] activityInfos = packageInfo.activities;
        if (null != activityInfos) {
            sActivityClasses = new HashSet<String>();
            for (ActivityInfo info: activityInfos) {
                sActivityClasses.add(info.name);
            }
        }
    }

    @Override
    public boolean preloadPlugin(PluginRecord record) {
        if (sActivityClasses != null) {
            String packageName = record.packageName();
            // A null package name or "main" marks the host record; any other plugin is refused, so
            // resolvePlugin returns false for it.
            if (packageName == null || packageName.equals("main")) {
                return true;
            }
        }

        return false;
    }
}
