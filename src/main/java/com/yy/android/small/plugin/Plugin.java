/*
 * Holds one plugin's identity and settings (id, version, package name, action, launch mode), its
 * build info and dependency map, and resolves its APK file through PluginService on first use.
 */
package com.yy.android.small.plugin;

import android.text.TextUtils;

import com.yy.small.pluginmanager.PluginService;

import java.io.File;
import java.util.HashMap;

public class Plugin {

    private static final String TAG = "Plugin";

    private static final String PLUGIN_CURRENT_VERSION = "small-plugin-version";

    private String mId;

    private String mVersion;
    private String mPackageName;
    private String mAction;


    public static final int LAUNCH_MODE_WHEN_START = 0;

    public static final int LAUNCH_MODE_WHEN_NEEDED = 1;

    int mLaunchMode;

    boolean mIsHotFix;
    // build version
    private String mBuildVersion;

    private File mApkFile;

    /**
     * Starts as an empty map so dependedInfo is non-null unless setDependedInfo is given null.
     */
    private HashMap<String, String> mDependedInfo = new HashMap<String, String>();

    private String mBuildDate;

    public Plugin(String id, int launchMode, String action, String version, String packageName) {
        mId = id;
        mLaunchMode = launchMode;
        mAction = action;
        mVersion = version;
        mPackageName = packageName;
        // launch mode 120 marks a hot-fix plugin
        mIsHotFix = launchMode == 120;
    }

    void setBuildVersion(String version) {
        mBuildVersion = version;
    }

    String buildVersion() {
        return mBuildVersion;
    }

    void setDependedInfo(HashMap<String, String> depended) {
        mDependedInfo = depended;
    }

    HashMap<String, String> dependedInfo() {
        return mDependedInfo;
    }

    /**
     * A hot-fix plugin with mode 120 matches neither LAUNCH_MODE constant.
     */
    public boolean matchLaunchMode(int mode) {
        return (mLaunchMode == mode);
    }

    public boolean matchAction(String action) {
        // An empty query matches only a plugin with no action; otherwise it is a substring test,
        // so "VIEW" matches an action "x.VIEW".
        if (TextUtils.isEmpty(action)) {
            return TextUtils.isEmpty(mAction);
        } else {
            if (TextUtils.isEmpty(mAction)) {
                return false;
            }
            return mAction.contains(action);
        }
    }

    public String getAction() {
        return mAction;
    }

    public String id() {
        return mId;
    }

    public String version() {
        return mVersion;
    }

    public String packageName() {
        return mPackageName;
    }

    public File apkFile() {
        // The path is computed once and cached; id, version and package name have no setters, so
        // it cannot go stale.
        if (mApkFile == null) {
            mApkFile = new File(PluginService.getPluginApkFile(mId, mVersion, mPackageName));
        }
        return mApkFile;
    }

    void setBuildDate(String data) {
        mBuildDate = data;
    }

    public String buildDate() {
        return mBuildDate;
    }

}
