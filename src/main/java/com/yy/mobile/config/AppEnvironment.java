package com.yy.mobile.config;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * Read access to the app's environment (context, directories, version, debug flag) kept by
 * {@link AppConfig}, under the names the screens and cores use.
 */
public class AppEnvironment {

    private static final AppEnvironment INSTANCE = new AppEnvironment();

    protected AppEnvironment() {
    }

    public static AppEnvironment getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppConfig.getInstance().getContext();
    }

    public Context getAppContext() {
        return getContext();
    }

    public Context getApplicationContext() {
        return getContext();
    }

    /** The app's root directory once AppConfig has set it, else the context's cache directory. */
    public File getRootDir() {
        File root = AppConfig.getInstance().getRootDir();
        return root != null ? root : getContext().getCacheDir();
    }

    public File getCacheDir() {
        return getRootDir();
    }

    /** A directory under the root directory, created if missing. */
    public File getDir(String name) {
        File dir = new File(getRootDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Where the SDKs write their logs: the log directory once AppConfig has set it. */
    public File getSdkDir() {
        File logDir = AppConfig.getInstance().getLogDir();
        return logDir != null ? logDir : getRootDir();
    }

    public int getScreenWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /** versionName of the app, "" when unknown. */
    public String getAppVersion() {
        try {
            Context context = getContext();
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public boolean isDebug() {
        return AppConfig.getInstance().isDebuggable();
    }

    /** Debug builds only: the settings that test builds may change. */
    public boolean isEnabled() {
        return isDebug();
    }

    /** Only debug builds may be pointed at the development servers. */
    public boolean isDevServer() {
        return isDebug();
    }
}
