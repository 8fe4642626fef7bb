/*
 * Static facade for the plugin framework. preSetUp must run first, from the Application: it stores
 * the context, app id and uid, registers two launchers, detects a changed host version and
 * initialises PluginService. setUp then sets up PluginManager, loads the plugins and checks for
 * updates, and only the first successful call does this work. Later calls such as preparePlugin,
 * startAction and the plugin queries go to PluginManager.INSTANCE. The uid and the launched host
 * version are kept in the "small-plugin" SharedPreferences.
 */
package com.yy.android.small;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.StatFs;
import android.view.ViewGroup;
import android.widget.Toast;

import com.yy.android.small.launcher.ActivityLauncher;
import com.yy.android.small.launcher.ApkPluginLauncher;
import com.yy.android.small.plugin.Plugin;
import com.yy.android.small.plugin.PluginManager;
import com.yy.android.small.util.ReflectAccelerator;
import com.yy.small.pluginmanager.PluginService;
import com.yy.small.pluginmanager.download.Downloader;
import com.yy.small.pluginmanager.logging.PluginLog;
import com.yy.small.statistics.StatisticsReporter;

import java.util.List;

public final class Small {
    private static final String TAG = "Small";

    private static final String SHARED_PREFERENCES_SMALL = "small-plugin";
    private static final String SHARED_PREFERENCES_KEY_VERSION = "version";
    private static final String SHARED_PREFERENCES_LAST_UID = "last_uid";

    /**
     * 100 × 1024 × 1024 = 104857600 bytes; less free space than this in the files directory brings
     * up a toast warning.
     */
    private static final int WARNING_SPACE = 100 * 1024 * 1024;

    public static class Const {
        public static final String ACTION_PLUGIN_FILTER = "action_plugin_filter";

        public static final int LOAD_MODE_NORMAL = -1;
        public static final int LOAD_MODE_LAUNCH = 0;
        public static final int LOAD_MODE_NEEDED = 1;
        public static final int LOAD_MODE_PLUGIN_CENTER = 2;
    }

    public enum SetupResult {
        PluginSetupSuccess,
        PluginSetupFail,
    }

    public enum PrepareResType {
        PrepareResPluginFailed,
        PrepareResPluginNotExist,
        PrepareResPluginIsInUpdate,
        PrepareResPluginSuccess
    }

    public interface OnSetupListener {
        void onSetup(SetupResult result);
    }

    public interface OnCompleteListener {
        void onComplete();
    }

    public interface OnUpdatePluginListener {
        void onFinish(boolean result);
    }

    public interface OnPrepareListener {
        void onPrepare(PrepareResType result);
    }

    public interface OnConfigureListener {
        void onConfigure(boolean result);
    }

    private static Application sContext = null;

    private static long sUid;

    private static String sAppId;

    private static String sHostPackageName;

    /**
     * Version code of the running host, read in preSetUp and written back only by
     * setLaunchedHostVersionCode.
     */
    public static int sLaunchingVersion;

    /**
     * Set after the first successful setUp; preparePlugin refuses to run until it is true.
     */
    private static volatile boolean sHasSetUp;

    /**
     * True when the stored launched version differs from the running one, when the package lookup
     * fails, or for a debug package.
     */
    private static volatile boolean sIsNewHostApp;

    /**
     * Passes channel, version and built-in plugin directory to PluginService before the main
     * overload initialises it.
     */
    public static boolean preSetUp(final Application context, final SmallInfo smallInfo) {
        String channel = smallInfo.channel;
        String appVersion = smallInfo.appVer;
        setAppInfo(channel, appVersion);
        setBuiltInPluginsDirectory(smallInfo.builtinPluginsDir);

        return preSetUp(context, smallInfo.appId, smallInfo.pluginDownloadRootDir, smallInfo.isDebuggable,
                smallInfo.isDebugPackage, smallInfo.baseSdkBuildVersion);
    }

    /**
     * Convenience overload with both debug flags off and an empty base SDK version; the boolean
     * result is dropped.
     */
    public static void preSetUp(final Application context, final String appId
            , final String pluginDownloadRootDir) {

        preSetUp(context, appId, pluginDownloadRootDir, false, false, "");
    }

    /**
     * Returns true only if ReflectAccelerator.init succeeds; the context, statistics, uid,
     * launcher and version steps run either way.
     */
    public static boolean preSetUp(final Application context, final String appId
            , final String pluginDownloadRootDir, boolean isDebuggable, boolean isDebugPackage,
                                   String baseSdkBuildVersion) {
        boolean result = false;
        PluginLog.info(TAG, "preSetUp");
        sAppId = appId;
        sContext = context;

        ensureFreeSpace(sContext);
        StatisticsReporter.init(sContext, appId, isDebuggable);
        // Restores the uid that setUid saved on an earlier run, or 0 if none was saved, without
        // writing it back.
        setUidWithoutSave(getLastUid());

        PluginManager.INSTANCE.registerLauncher(new ActivityLauncher());
        PluginManager.INSTANCE.registerLauncher(new ApkPluginLauncher());

        PackageManager pm = sContext.getPackageManager();
        sHostPackageName = sContext.getPackageName();

        try {
            int newVersionCode = pm.getPackageInfo(sHostPackageName, 0).versionCode;
            sLaunchingVersion = newVersionCode;
            // Example: a stored 0 on first install against a current version of 120 sets
            // sIsNewHostApp; the stored value is not updated here.
            int oldVersionCode = getLaunchedHostVersionCode();
            PluginLog.info("TAG", "last version: " + oldVersionCode + " new version: " + newVersionCode);
            if (isDebugPackage || oldVersionCode != newVersionCode) {
                sIsNewHostApp = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the host's own package cannot be resolved, the version is treated as new and
            // sLaunchingVersion keeps its previous value.
            sIsNewHostApp = true;
        }
        PluginLog.info("TAG", "sIsNewHostApp:" + sIsNewHostApp);

        // PluginService, the launchers and the resource refresh all depend on the reflection
        // hooks; if init fails, none of them are set up and false is returned.
        if (ReflectAccelerator.init(context)) {
            PluginManager.INSTANCE.initLaunchers(context, isDebugPackage, baseSdkBuildVersion);
            PluginService.setDebuggable(isDebuggable);
            PluginService.setDebugPackage(isDebugPackage);
            PluginService.init(sContext, appId, pluginDownloadRootDir);
            ReflectAccelerator.updateResource(sContext);
            result = true;
        }

        return result;
    }

    /**
     * Free bytes are block size times available blocks, for example 4096 × 20000 = 81920000, which
     * is below 104857600, so the toast is shown. It only warns, and setup goes on.
     */
    private static void ensureFreeSpace(Context context) {
        // getFilesDir 可能为 null，先判断一下
        if (context.getFilesDir() != null) {
            StatFs statFs = new StatFs(context.getFilesDir().getPath());
            long blockSize = statFs.getBlockSize();
            long availableSize = blockSize * statFs.getAvailableBlocks();
            PluginLog.info(TAG, "availableSize :" + availableSize);
            if (availableSize < WARNING_SPACE) {
                Toast.makeText(context, "当前手机剩余空间较少，运行可能会出现异常，请清理手机存储", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** 如果有自带插件，需要调用此方法 */
    public static void setBuiltInPluginsDirectory(String dir) {
        PluginService.setBuiltInPluginsDirectory(dir);
    }

    /**
     * Reports PluginSetupSuccess when loading completes; if PluginManager setup fails, the inner
     * call returns false and this listener is never called.
     */
    public static void setUp(final OnSetupListener listener, boolean force) {
        setUp(sContext, new OnCompleteListener() {
            @Override
            public void onComplete() {
                if (listener != null) {
                    listener.onSetup(SetupResult.PluginSetupSuccess);
                }
            }
        }, force);
    }

    /**
     * Fetches the server config for the category and passes its boolean result on as the update
     * outcome.
     */
    public static void updatePlugins(int category, OnUpdatePluginListener listener) {
        getServerConfig(category, new OnConfigureListener() {
            @Override
            public void onConfigure(boolean result) {
                if (listener != null) {
                    listener.onFinish(result);
                }
            }
        });
    }

    public static void getServerConfig(int category, OnConfigureListener listener) {
        PluginManager.INSTANCE.getServerConfig(category, listener);
    }

    /**
     * Throws if preSetUp has not stored a context. On a repeat call the listener fires at once;
     * otherwise it goes to loadPlugins. Returns false only when PluginManager.setup fails, which
     * leaves sHasSetUp false so a later call tries again.
     */
    public static boolean setUp(final Context context, final OnCompleteListener listener, boolean force) {
        boolean result = true;
        PluginLog.info("Small", "setUp");
        if (sContext == null) {
            throw new UnsupportedOperationException("Please call `Small.preSetUp' in your application first");
        }

        if (sHasSetUp) {
            PluginLog.info("Small", "setUp, sHasSetUp is true");
            if (listener != null) {
                listener.onComplete();
            }
        } else {
            if (!PluginManager.INSTANCE.setup(context)) {
                PluginLog.error("Small", "setUp failed");
                result = false;
            } else {
                PluginManager.INSTANCE.loadPlugins(listener, force);
                PluginManager.INSTANCE.checkUpdate();
                sHasSetUp = true;

                PluginLog.info("Small", "setUp successfully");
            }
        }
        return result;
    }

    /**
     * Prepares one plugin with an empty version string; only PrepareResPluginSuccess maps to
     * success, and every other result becomes PluginSetupFail.
     */
    public static void setUp(final String pluginId, final OnSetupListener listener) {
        preparePlugin(pluginId, "", new OnPrepareListener() {
            @Override
            public void onPrepare(PrepareResType result) {
                if (listener != null) {
                    boolean succ = result == PrepareResType.PrepareResPluginSuccess;
                    listener.onSetup(succ ? SetupResult.PluginSetupSuccess : SetupResult.PluginSetupFail);
                }
            }
        });
    }

    /**
     * Needs a completed setUp first, otherwise it throws IllegalStateException.
     */
    public static void preparePlugin(String pluginId, String version, OnPrepareListener listener) {
        if (sHasSetUp) {
            PluginManager.INSTANCE.preparePlugin(pluginId, version, listener);
        } else {
            throw new IllegalStateException("Small not setup");
        }
    }

    public static void updateResource() {
        ReflectAccelerator.updateResource(sContext);
    }

    public static void activePlugin() {
        PluginManager.INSTANCE.activePlugin();
    }

    /**
     * Same as the three-argument form with a null container.
     */
    public static void startAction(Intent action, Activity current) {
        PluginManager.INSTANCE.startAction(action, current, null);
    }

    public static void startAction(Intent action, Activity current, ViewGroup container) {
        PluginManager.INSTANCE.startAction(action, current, container);
    }

    public static void setDownloader(Downloader downloader) {
        PluginService.setDownloader(downloader);
    }

    /**
     * True exactly when PluginManager finds a plugin with this id; whether it is loaded is not
     * checked.
     */
    public static boolean isPluginShouldRun(String id) {
        boolean result = true;
        Plugin plugin = getPluginById(id);
        if (plugin == null) {
            result = false;
        }
        return result;
    }

    public static Plugin getPluginById(String id) {
        return PluginManager.INSTANCE.findById(id);
    }

    public static boolean isPluginLoaded(String id) {
        return PluginManager.INSTANCE.isPluginLoaded(id);
    }

    public static List<Plugin> geShouldRunPluginList() {
        return PluginManager.INSTANCE.pluginList();
    }

    public static List<Plugin> getRunningPluginList() {
        return PluginManager.INSTANCE.getRunningPluginList();
    }

    /**
     * Applies the uid everywhere and saves it as the last uid, so the next preSetUp restores it.
     */
    public static void setUid(long sUid) {
        setUidWithoutSave(sUid);
        setLastUid(sUid);
    }

    /**
     * 设置用户id，但不保存为lastUid
     *
     * @param sUid id of user
     */
    public static void setUidWithoutSave(long sUid) {
        // The uid is kept in three places: this field, PluginService and StatisticsReporter.
        Small.sUid = sUid;
        PluginService.setUid(sUid);
        StatisticsReporter.setUid(sUid);
    }

    public static void setAppInfo(String channel, String ver) {
        PluginService.setAppInfo(channel, ver);
    }

    public static long getUid() {
        return sUid;
    }

    /**
     * Null until preSetUp has run.
     */
    public static Application getContext() {
        return sContext;
    }

    public static boolean isNewHostApp() {
        return sIsNewHostApp;
    }

    public static void setUseTestServer(boolean use) {
        PluginService.setUseTestServer(use);
    }

    public static boolean isUseTestServer() {
        return PluginService.isUseTestServer();
    }

    public static String appId() {
        return sAppId;
    }

    public static String hostPackageName() {
        return sHostPackageName;
    }

    /**
     * Uses sContext, so calling this before preSetUp throws NullPointerException.
     */
    public static SharedPreferences getSharedPreferences() {
        return getContext().getSharedPreferences(SHARED_PREFERENCES_SMALL, Context.MODE_PRIVATE);
    }

    /**
     * 拿到上次启动的主app版本号
     *
     * @return 上次启动的主app版本号
     */
    public static int getLaunchedHostVersionCode() {
        // Returns 0 when no version has been stored yet, as on a first launch.
        return getSharedPreferences().getInt(SHARED_PREFERENCES_KEY_VERSION, 0);
    }

    /**
     * 记录当前主app版本号
     */
    public static void setLaunchedHostVersionCode() {
        // Stores sLaunchingVersion, which is only meaningful after preSetUp has read the package
        // version; apply writes to disk asynchronously.
        SharedPreferences sp = getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(SHARED_PREFERENCES_KEY_VERSION, sLaunchingVersion);
        editor.apply();
    }

    private static long getLastUid() {
        return getSharedPreferences().getLong(SHARED_PREFERENCES_LAST_UID, 0);
    }

    /** 保存上一次登录的id */
    private static void setLastUid(long uid) {
        SharedPreferences sp = getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(SHARED_PREFERENCES_LAST_UID, uid);
        editor.apply();
    }
}
