/*
 * Android service and static facade for plugin updates. Starting the service launches an update
 * with no callback, and binding is not supported. The static methods forward directly to the
 * PluginUpdater singleton, so they do not depend on a running service instance. Each startUpdate
 * call runs the update on a new thread named small_update.
 */
package com.yy.small.pluginmanager;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.yy.small.pluginmanager.download.Downloader;
import com.yy.small.pluginmanager.logging.PluginLog;

/**
 * 插件升级服务
 *
 */
public class PluginService extends Service {

    private static final String LOG_TAG = "PluginService";
    private static final String APP_ID_KEY = "APP_ID";

    // status code
    public static final int STATE_IDLE = 0;
    public static final int STATE_UPDATING = 1;
    public static final int STATE_FINISHED = 2;

    @Override
    public IBinder onBind(Intent intent) {
        // Any attempt to bind fails with UnsupportedOperationException, so the service can only be
        // driven through startService.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PluginLog.info(LOG_TAG, "on start command");

        // Runs on its own "small_update" thread, off the main thread, and reports to
        // no callback.
        startUpdate(null);

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Returns at once; the callback, which may be null as onStartCommand shows, is passed
     * unchanged to PluginUpdater.start on the new thread. Two calls start two threads, and this
     * method does not check for an update already running.
     */
    public static void startUpdate(final UpdateCallback callback) {
        Thread updateThread = new Thread(new Runnable() {
            @Override
            public void run() {
                PluginUpdater.INSTANCE.start(callback);
            }
        }, "small_update");
        updateThread.start();
    }

    /**
     * Unlike startUpdate, this and the remaining methods run on the calling thread and return
     * whatever PluginUpdater returns.
     */
    public static boolean setupBuiltInPlugins() {
        return PluginUpdater.INSTANCE.setupBuiltInPlugins();
    }


    public static void init(Context context, String appid, String version) {
        PluginUpdater.INSTANCE.init(context, appid, version);
    }

    public static void setDebuggable(boolean b) {
        PluginUpdater.INSTANCE.setDebuggable(b);
    }

    public static void setDownloader(Downloader downloader) {
        PluginUpdater.INSTANCE.setDownloader(downloader);
    }

    public static void setUid(long uid) {
        PluginUpdater.INSTANCE.setUid(uid);
    }

    public static void setAppInfo(String appId, String version) {
        PluginUpdater.INSTANCE.setAppInfo(appId, version);
    }

    public static void setDebugPackage(boolean b) {
        PluginUpdater.INSTANCE.setDebugPackage(b);
    }

    // 单独提供按需升级插件接口
    public static boolean isNeedUpdate(final String id) {
        return PluginUpdater.INSTANCE.isNeedUpdate(id);
    }

    // 是否使用测试走查服
    public static void setUseTestServer(boolean b) {
        PluginUpdater.INSTANCE.setUseTestServer(b);
    }

    public static boolean isUseTestServer() {
        return PluginUpdater.INSTANCE.isUseTestServer();
    }

    // 按单个插件升级
    public static void updateSinglePlugin(String pluginId, SinglePluginCallback callback) {
        PluginUpdater.INSTANCE.updateSinglePlugin(pluginId, callback);
    }

    // 对应插件是否还在更新过程中
    public static boolean isInUpdate(String pluginId) {
        return  PluginUpdater.INSTANCE.isInUpdate(pluginId);
    }

    // 获取插件配置
    public static PluginConfig getPluginConfig() {
        return  PluginUpdater.INSTANCE.getPluginConfig();
    }

    // 获取服务器信息
    public static void getServerConfig(int baseVersionCode, UpdateCallback callback) {
        PluginUpdater.INSTANCE.getServerConfig(baseVersionCode, callback);
    }

    /**
     * @param id 对应插件的id
     * @param version 对应插件的version
     * @param targetBuiltInPluginsDirectory 指定内置插件的目录
     * @return 最终apk路径
     */
    public static String getPluginApkFile(String id, String version, String targetBuiltInPluginsDirectory) {
        return PluginUpdater.INSTANCE.getPluginApkFile(id, version, targetBuiltInPluginsDirectory);
    }

    public static void setBuiltInPluginsDirectory(String builtInPluginsDirectory) {
        PluginUpdater.INSTANCE.setBuiltInPluginsDirectory(builtInPluginsDirectory);
    }

    public static void checkPlugin(String id, String version) {
        PluginUpdater.INSTANCE.checkPlugin(id, version);
    }

}
