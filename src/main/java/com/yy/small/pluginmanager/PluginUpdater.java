/*
 * Keeps one shared plugin updater that posts device and installed-plugin details to a config
 * server, works out which listed plugins are not yet installed, downloads them, and merges the
 * server list into the saved run list. init must run first, because the Context it stores is used
 * for preferences, asset reads and directory lookups; the uid, channel, version and debug setters
 * feed the request. Two persisted records are shared: mPluginConfig, the ordered run list, and
 * mLocalPlugins, which maps plugin id to version to installed info and is what isNeedUpdate
 * checks. setupBuiltInPlugins installs plugins shipped with the app and seeds both records, and
 * checkPlugin or repairPlugin reinstall a plugin whose files are gone.
 */
package com.yy.small.pluginmanager;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.small.pluginmanager.download.Downloader;
import com.yy.small.pluginmanager.download.PluginDownloadAdapter;
import com.yy.small.pluginmanager.file.FileUtils2;
import com.yy.small.pluginmanager.http.HttpBridge;
import com.yy.small.pluginmanager.http.PluginHttpClient;
import com.yy.small.pluginmanager.http.SimpleHttpRequester;
import com.yy.small.pluginmanager.logging.PluginLog;
import com.yy.small.statistics.StatisticsReporter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 管理插件的更新
 */
enum PluginUpdater {
    /**
     * The single enum constant makes the updater one process-wide object, so every field below is
     * state shared by all callers.
     */
    INSTANCE;
    private static final String TAG = "PluginUpdater";

    /**
     * Unpacks a plugin file into its per-version output directory; used by built-in setup and by
     * repairPlugin.
     */
    private final PluginInstaller mPluginInstaller = new PluginInstaller();

    private Context mContext;

    /**
     * Plugin id mapped to a map of version to info for each version recorded as installed. It
     * stays null until getLocalPlugins loads it from preferences, and addPluginToAvailableConfig
     * saves the whole map after each addition.
     */
    private HashMap<String, HashMap<String, ServerPluginInfo>> mLocalPlugins;

    /**
     * The run list: loaded lazily by getPluginConfig, replaced by setupBuiltInPlugins and edited
     * in place by mergePluginConfig. updateSinglePlugin, isNeedUpdate(String), getPluginApkFile,
     * checkPluginFileExist and repairPlugin dereference it directly, so it must be loaded before
     * they are called.
     */
    private PluginConfig mPluginConfig;

    private boolean mIsDebuggable;

    private boolean mUseTestServer;

    /**
     * Set by the first start call so that later calls return at once.
     */
    private boolean mHasStarted = false;

    private final PluginHttpClient mHttpClient = new PluginHttpClient();

    /**
     * Passed to every PluginDownloader created here; setDownloader only affects downloads started
     * after it is called.
     */
    private Downloader mDownloader = new PluginDownloadAdapter(mHttpClient);

    private long mUid;

    private String mAppChannel;

    private String mAppVer;

    /**
     * 是否debug包
     */
    private boolean mDebugPackage;

    /**
     * Cached by getConfigUrl on its first call, so a later change to the test-server switch does
     * not change where requests go.
     */
    private String mServerUrl;

    private String mCustomBuiltInPluginDirectory;
    private String mDefaultBuiltInPluginDirectory;

    /**
     * Directory handed to init; PluginDownloader receives it, and repairPlugin looks for
     * downloaded plugin files under it.
     */
    private String mPluginDownloadPath;

    /**
     * Plugin id mapped to info for plugins queued by updatePlugins; entries leave on install, on
     * failure, or when the whole batch finishes. isInUpdate reads it.
     */
    private Map<String, ServerPluginInfo> mPluginsInUpdateList = new HashMap<>();

    public void init(Context context, String appId, String pluginDownloadDirectory) {
        // Only the first call, while mContext is still null, takes effect; later calls with
        // another app id or directory are ignored.
        if (mContext == null) {
            PluginLog.info(TAG, "init plugin updater");
            // The HTTP requester and preferences are set up here, before any request or preference
            // read can happen.
            HttpBridge.setRequester(new SimpleHttpRequester());
            PluginPreferences.init(context);
            mContext = context;
            mHttpClient.setAppId(appId);
            mPluginDownloadPath = pluginDownloadDirectory;
        }
    }

    public void setDebuggable(boolean isDebuggable) {
        mIsDebuggable = isDebuggable;
    }

    public void setDownloader(Downloader downloader) {
        mDownloader = downloader;
    }

    /**
     * Sent as "uid" in every config request.
     */
    public void setUid(long uid) {
        mUid = uid;
    }

    /**
     * Sent as "appChannel" and "appVer" in every config request.
     */
    public void setAppInfo(String channel, String appVer) {
        mAppChannel = channel;
        mAppVer = appVer;
    }

    public void setDebugPackage(boolean debugPackage) {
        mDebugPackage = debugPackage;
    }

    /**
     * 该方法只执行一次
     */
    public void start(final UpdateCallback callback) {
        // A second call returns without touching its callback, so that callback is never invoked.
        if (mHasStarted) {
            return;
        }

        mHasStarted = true;
        PluginLog.info(TAG, "plugin manager start");
        // A loadMode of -1 leaves "loadMode" out of the request and makes the update a full one,
        // which lets the merge drop plugins the server no longer lists.
        getServerConfig(-1, callback);
    }

    /**
     * 设置内置插件的目录，优先于默认目录（/data/data/packagename/lib）
     */
    public void setBuiltInPluginsDirectory(String path) {
        // Searched before the default lib directory when looking for a built-in plugin file.
        mCustomBuiltInPluginDirectory = path;
    }

    /**
     * Parses the bundled "plugins.json" asset with the same parser used for the saved run list;
     * callers must handle a null result.
     */
    private PluginConfig loadBuiltInPluginConfig() {
        PluginLog.info(TAG, "read built-in plugins config");
        String jsonString = readBuiltInPluginsFileFromAssets();
        return PluginJson.parseSavedPluginConfig(jsonString);
    }

    private String readBuiltInPluginsFileFromAssets() {
        return FileUtils2.readAssetFile(mContext, "plugins.json");
    }

    public void setUseTestServer(boolean useTestServer) {
        // Rewrites the whole properties file with this single key. The value is only read by
        // getConfigUrl, in debuggable builds, before the URL is cached.
        Properties config = new Properties();

        OutputStream output = null;
        try {
            File dir = new File(Environment.getExternalStorageDirectory(), "/yyplugins");
            // mkdirs creates any missing parent directories; its result is not checked, and a
            // failure shows up as an IOException when the stream opens.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File propertiesFile = new File(dir, "config.properties");
            output = new FileOutputStream(propertiesFile);
            config.setProperty("useTestServer", String.valueOf(useTestServer));
            config.store(output, null);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean isUseTestServer() {
        Properties config = new Properties();
        // If the file is missing or cannot be read, the result stays false.
        File propertiesFile = new File(Environment.getExternalStorageDirectory() + "/yyplugins", "config.properties");
        boolean result = false;
        if (propertiesFile.exists()) {
            FileInputStream input = null;
            try {
                input = new FileInputStream(propertiesFile);
                config.load(input);
                // Boolean.parseBoolean ignores case, so "TRUE" gives true and any other text, such
                // as "yes", gives false.
                String value = config.getProperty("useTestServer", "false");
                result = Boolean.parseBoolean(value);
            } catch (IOException e) {
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return result;
    }

    /**
     * Sends the config request and routes its result: a parse failure or an HTTP failure ends in
     * onFinish(false), status code 3 ends in onFinish(true) with nothing changed, and any other
     * status goes to updatePlugins.
     */
    public void getServerConfig(final int loadMode, final UpdateCallback callback) {
        PluginLog.info(TAG, "download config from server");
        Map<String, Object> config = getConfigParams();
        if (loadMode != -1) {
            config.put("loadMode", loadMode);
        }

        String url = getConfigUrl();
        HttpBridge.PostCallback postCallback = new HttpBridge.PostCallback() {
            @Override
            public void onSuccess(String res) {
                PluginLog.info(TAG, "downloadConfigFromServer success res = %s", res);
                PluginConfig pluginConfig = parseServerConfig(res);
                if (pluginConfig == null) {
                    if (callback != null) {
                        callback.onFinish(false);
                    }
                    PluginLog.error(TAG, "parse server config failed");
                } else {
                    // This status skips both downloading and merging, so the local run list stays
                    // exactly as it was.
                    if (pluginConfig.getStatusCode() == 3) {
                        if (callback != null) {
                            callback.onFinish(true);
                        }
                    } else {
                        // Only the call from start passes -1, so only startup runs a full update;
                        // other load modes only add or replace plugins.
                        if (loadMode == -1) {//start时传入-1
                            updatePlugins(pluginConfig, callback, true);
                        } else {
                            updatePlugins(pluginConfig, callback, false);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String res) {
                // Clears every queued id, including ids queued by downloads started earlier that
                // are still running.
                mPluginsInUpdateList.clear();
                PluginLog.info(TAG, "downloadConfigFromServer failed res = %s", res);
                if (callback != null) {
                    callback.onFinish(false);
                }

                // 异常上报需要
                String errorCode;
                // A failure with code 500, for example, is reported as "code_500" with the
                // response body as its message.
                errorCode = "code_" + code;
                Property property = new Property();
                property.putString("message", res);
                StatisticsReporter.reportEvent("GET_CONFIG_FAILURE", errorCode, property);
            }
        };

        mHttpClient.postJson(url, config, postCallback);
        // 访问服务次数
        StatisticsReporter.reportCount("GET_CONFIG", "");
    }

    /**
     * True only while the id sits in the queue filled by updatePlugins; plugins fetched through
     * updateSinglePlugin are never added to it.
     */
    public boolean isInUpdate(String pluginId){
        return mPluginsInUpdateList != null && mPluginsInUpdateList.size() > 0 ? mPluginsInUpdateList.containsKey(pluginId) : false;
    }

    private String getConfigUrl() {
        String url;
        // Reuses the URL built on the first call, so "/all" is appended only once.
        if (mServerUrl != null) {
            url = mServerUrl;
        } else {
            url = "https://config.example/plugin/android";
            //测试服务器开关仅在debug包中生效
            if (mIsDebuggable && isUseTestServer()) {
                url = "http://test.config.example/plugin/android";
                // Set only on this path and passed to each PluginDownloader, so it stays false
                // once a production URL has been cached.
                mUseTestServer = true;
            }
            PluginLog.info(TAG, "use test server: %b", mUseTestServer);
            url += "/all";
            mServerUrl = url;
        }
        return url;
    }

    /**
     * pluginVers holds null when the run list could not be turned into JSON.
     */
    private Map<String, Object> getConfigParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", mUid);
        map.put("systemVer", Build.VERSION.RELEASE);
        map.put("appChannel", mAppChannel);
        map.put("device", DeviceInfo.getModel());
        map.put("manufacturer", DeviceInfo.getManufacturer());
        map.put("appVer", mAppVer);
        map.put("pluginVers", getCurrentPluginsJson());
        map.put("imei", DeviceInfo.getImei(mContext));
        map.put("sequence", "xx");
        return map;
    }

    /**
     * Lists the run list in its current order as objects like {"id":"a","version":"1.0"}.
     * getPluginConfig may load the list from preferences or assets first; any exception, including
     * a null config, returns null.
     */
    private JSONArray getCurrentPluginsJson() {
        JSONArray pluginArray = null;
        try {
            PluginConfig config = getPluginConfig();
            pluginArray = new JSONArray();
            for (PluginInfo plugin : config.getPlugins()) {
                JSONObject obj = new JSONObject();
                obj.put("id", plugin.pluginId);
                obj.put("version", plugin.version);
                pluginArray.put(obj);
            }
            PluginLog.info(TAG, "current plugins: %s", pluginArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
            pluginArray = null;
        }
        return pluginArray;
    }

    /**
     * Downloads one plugin named in the run list. An id missing from the config returns without
     * calling back; a version that is already installed calls back at once; otherwise the callback
     * fires only after a successful install and never on failure.
     */
    public void updateSinglePlugin(String pluginId, final SinglePluginCallback callback) {
        PluginLog.info(TAG, "update plugin [id:%s]", pluginId);
        ServerPluginInfo serverPluginInfo = mPluginConfig.findPluginById(pluginId);
        if (serverPluginInfo == null) {
            PluginLog.warn(TAG, "plugin not in config, id: %s", pluginId);
            return;
        }
        if (!isNeedUpdate(serverPluginInfo)) {
            if (callback != null) {
                callback.onPluginUpdated(pluginId);
            }
        } else {
            List<ServerPluginInfo> pluginList = new ArrayList<>(1);
            pluginList.add(serverPluginInfo);
            // The root directory comes from the plugin directory name in the current run config.
            PluginDownloader downloader = new PluginDownloader(mContext, mHttpClient, mDownloader, pluginList, getPluginsRootDir(mPluginConfig.getPluginDir()),mPluginDownloadPath, mUseTestServer);
            downloader.setListener(new PluginDownloader.UpdateListener() {
                @Override
                public void onPluginInstalled(ServerPluginInfo serverPluginInfo) {
                    PluginLog.info(TAG, "plugin update success, id: %s, version: %s, rule id: %s",
                            serverPluginInfo.pluginId, serverPluginInfo.version, serverPluginInfo.ruleId);
                    // Recording the version makes the next isNeedUpdate call for this plugin
                    // return false.
                    addPluginToAvailableConfig(serverPluginInfo);
                    if (callback != null) {
                        callback.onPluginUpdated(serverPluginInfo.pluginId);
                    }
                }

                @Override
                public void onPluginUpdateFailed(ServerPluginInfo serverPluginInfo) {
                    // to nothing
                }

                @Override
                public void onAllPluginsInstalled() {

                }
            });
            downloader.start();
        }
    }

    /**
     * Queues the plugins that need downloading and runs one downloader for all of them. The merge
     * into the run list happens only when nothing needs downloading or after
     * onAllPluginsInstalled, so a config never lists a version before the downloader reports all
     * done.
     */
    private void updatePlugins(final PluginConfig pluginConfig, final UpdateCallback callback, final boolean isUpdateAll) {
        // Despite its name, this only filters: it keeps the plugins that need an update, in server
        // order.
        List<ServerPluginInfo> plugins = sortPluginsToUpdate(pluginConfig);
        PluginLog.info(TAG, "update plugins, size: %d", plugins.size());
        if (plugins.isEmpty()) {
            mergePluginConfig(pluginConfig, isUpdateAll);
            if (callback != null) {
                callback.onFinish(true);
            }
        } else {
            // 下载更新
            // 添加到List
            for (ServerPluginInfo pluginInfo : plugins) {
                // Putting the same id again replaces the earlier entry with the newer server info.
                if (mPluginsInUpdateList.containsKey(pluginInfo.pluginId)) {
                    mPluginsInUpdateList.remove(pluginInfo.pluginId);
                }
                mPluginsInUpdateList.put(pluginInfo.pluginId, pluginInfo);
            }
            PluginDownloader downloadThread = new PluginDownloader(mContext, mHttpClient, mDownloader, plugins, getPluginsRootDir(pluginConfig.getPluginDir()), mPluginDownloadPath, mUseTestServer);
            downloadThread.setListener(new PluginDownloader.UpdateListener() {
                @Override
                public void onPluginInstalled(ServerPluginInfo serverPluginInfo) {
                    PluginLog.info(TAG, "plugin update success, id: %s, version: %s, rule id: %s",
                            serverPluginInfo.pluginId, serverPluginInfo.version, serverPluginInfo.ruleId);
                    // Records the version as installed before the id leaves the queue.
                    addPluginToAvailableConfig(serverPluginInfo);
                    // 已安装的移除列表
                    mPluginsInUpdateList.remove(serverPluginInfo.pluginId);
                }

                @Override
                public void onPluginUpdateFailed(ServerPluginInfo serverPluginInfo) {
                    // 安装失败移除列表
                    mPluginsInUpdateList.remove(serverPluginInfo.pluginId);
                    // This fires once for each failed plugin, so one request can reach the
                    // callback more than once.
                    if (callback != null) {
                        callback.onFinish(false);
                    }
                }

                @Override
                public void onAllPluginsInstalled() {
                    mergePluginConfig(pluginConfig, isUpdateAll);
                    // 已安装完成移除列表
                    if (pluginConfig != null) {
                        // Removes every id in the server list, including ids that were already
                        // installed and never queued.
                        for (ServerPluginInfo pluginInfo : pluginConfig.getPlugins()) {
                            mPluginsInUpdateList.remove(pluginInfo.pluginId);
                        }
                    }
                    if (callback != null) {
                        callback.onFinish(true);
                    }
                }
            });
            downloadThread.start();
        }
    }

    /**
     * Configs count as equal when plugin dir, version and plugin count match and every plugin id
     * in pc1 is found in pc2 with equal version, packageName, launchMode and loadMode. Fields such
     * as loadPriority, sha1 and url are not compared, so changes to them alone are not saved.
     */
    private boolean isDifferent(PluginConfig pc1, PluginConfig pc2) {
        // Two null configs count as the same; exactly one null counts as different.
        if (pc1 == null && pc2 == null) {
            return false;
        }
        if (pc1 == null || pc2 == null) {
            return true;
        }
        if (!equal(pc1.getPluginDir(), pc2.getPluginDir())) {
            return true;
        }
        if (!equal(pc1.getVersion(), pc2.getVersion())) {
            return true;
        }
        // The count check and the per-id lookup together catch added and removed plugins; config A
        // [x,y] against B [x,z] fails on y.
        if (pc1.getPlugins().size() != pc2.getPlugins().size()) {
            return true;
        }
        for (PluginInfo pi : pc1.getPlugins()) {
            if (!hasSamePlugin(pc2.getPlugins(), pi)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first entry with a matching id decides the result; versions and packageName are compared
     * null-safely, while loadMode is compared as an int.
     */
    private boolean hasSamePlugin(List<ServerPluginInfo> plugins, PluginInfo pi) {
        for (ServerPluginInfo p : plugins) {
            if (equal(p.pluginId, pi.pluginId)) {
                return equal(p.version, pi.version) &&
                        equal(p.packageName, pi.packageName) &&
                        equal(p.launchMode, pi.launchMode) &&
                        p.loadMode == pi.loadMode;
            }
        }
        return false;
    }

    private boolean equal(String s1, String s2) {
        // Two nulls are equal, a null and a non-null are not, and otherwise String.equals decides.
        return s1 != null && s2 != null ? s1.equals(s2) : s1 == null && s2 == null;
    }

    /**
     * Adds this version under its id while keeping other recorded versions, so one id can map to
     * several versions such as "1.0" and "1.1".
     */
    private void addPluginToAvailableConfig(ServerPluginInfo pluginInfo) {
        PluginLog.info(TAG, "add plugin to available config, id: %s, version %s", pluginInfo.pluginId, pluginInfo.version);
        // Called for its side effect: it makes sure mLocalPlugins is loaded before the field is
        // used directly below.
        getLocalPlugins();
        HashMap<String, ServerPluginInfo> versions = mLocalPlugins.get(pluginInfo.pluginId);
        if (versions == null) {
            versions = new HashMap<>();
        }
        versions.put(pluginInfo.version, pluginInfo);
        mLocalPlugins.put(pluginInfo.pluginId, versions);
        PluginPreferences.saveLocalPlugins(mLocalPlugins);
        cleanUpPlugin(null);
    }

    /**
     * Built-in plugins have no download source, so sha1, url and ruleId are stored empty while
     * identity, load settings and version are copied.
     */
    private void addPluginToAvailableConfig(PluginInfo pluginInfo) {
        ServerPluginInfo serverPlugin = new ServerPluginInfo();
        serverPlugin.pluginId = pluginInfo.pluginId;
        serverPlugin.packageName = pluginInfo.packageName;
        serverPlugin.loadMode = pluginInfo.loadMode;
        serverPlugin.launchMode = pluginInfo.launchMode;
        serverPlugin.version = pluginInfo.version;
        serverPlugin.sha1 = "";
        serverPlugin.url = "";
        serverPlugin.ruleId = "";
        addPluginToAvailableConfig(serverPlugin);
    }

    private void cleanUpPlugin(final ServerPluginInfo updatedPlugin) {
    }

    private PluginConfig parseServerConfig(String json) {
        PluginLog.info(TAG, "parse server config: %s", json);
        return PluginJson.parseServerConfig(json);
    }

    private void savePluginsToRun(PluginConfig pc) {
        PluginPreferences.savePluginsToRun(pc);
    }

    private HashMap<String, HashMap<String, ServerPluginInfo>> getLocalPlugins() {
        if (mLocalPlugins == null) {
            mLocalPlugins = PluginPreferences.loadLocalPlugins();
        }
        return mLocalPlugins;
    }

    /**
     * Builds root/id/version, e.g. id "a" and version "1.0" under root R give R/a/1.0. Comparing
     * canonical paths rejects parts such as "../x" that resolve outside the root, and also a path
     * equal to the root itself, by throwing IllegalArgumentException.
     */
    private String getPluginDir(String pluginDir, String pluginId, String version) {
        String rootDir = getPluginsRootDir(pluginDir);
        String path = rootDir + File.separator + pluginId + File.separator + version;
        try {
            String canonicalRoot = new File(rootDir).getCanonicalPath();
            String canonicalPath = new File(path).getCanonicalPath();
            if (!canonicalPath.startsWith(canonicalRoot + File.separator)) {
                throw new IllegalArgumentException("plugin path outside plugins dir: " + path);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot resolve plugin path: " + path, e);
        }
        return path;
    }

    private String getPluginsRootDir(String pluginDir) {
        // Context.getDir creates the directory if it does not exist yet.
        return mContext.getDir(pluginDir, Context.MODE_PRIVATE).getAbsolutePath();
    }

    /**
     * An id not in the run list counts as needing an update.
     */
    public boolean isNeedUpdate(String pluginId){
        ServerPluginInfo serverPluginInfo = mPluginConfig.findPluginById(pluginId);
        return serverPluginInfo == null ? true : isNeedUpdate(serverPluginInfo);
    }

    /**
     * A version is installed only if that exact version string is recorded for the id. Versions
     * are not ordered, so any other string, older or newer, counts as needing an update.
     */
    public boolean isNeedUpdate(ServerPluginInfo pluginInfo) {
        boolean result = true;
        HashMap<String, HashMap<String, ServerPluginInfo>> configs = getLocalPlugins();
        HashMap<String, ServerPluginInfo> plugins = configs.get(pluginInfo.pluginId);
        if (plugins != null) {
            if (plugins.containsKey(pluginInfo.version)) {
                result = false;
            }
        }
        return result;
    }

    private List<ServerPluginInfo> sortPluginsToUpdate(PluginConfig pluginConfig) {
        List<ServerPluginInfo> plugins = new ArrayList<>();
        for (ServerPluginInfo serverPlugin : pluginConfig.getPlugins()) {
            if (isNeedUpdate(serverPlugin)) {
                plugins.add(serverPlugin);
            }
        }
        return plugins;
    }

    /**
     * Installs every plugin listed in the bundled config, wipes earlier copies of those ids first,
     * and returns false if any install fails. Failed plugins are dropped from the list before it
     * becomes the run list.
     */
    public boolean setupBuiltInPlugins() {
        PluginLog.info(TAG, "setup builtin plugins, latest pluginConfig: %s", mPluginConfig);
        PluginConfig pluginConfig = loadBuiltInPluginConfig();
        if (pluginConfig == null) {
            return false;
        }

        boolean allPluginsInstalled = true;

        String pluginsDirName = "plugins";
        try {
            // The whole files/plugins directory is deleted first; any error doing so is ignored.
            File pluginsDir = new File(mContext.getFilesDir().getAbsolutePath(), pluginsDirName);
            FileUtils2.deleteRecursively(pluginsDir);
        } catch (Exception e) {
            // to nothing
        }

        HashMap<String, HashMap<String, ServerPluginInfo>> localPlugins = getLocalPlugins();
        List<ServerPluginInfo> plugins = pluginConfig.getPlugins();
        for (int i = 0; i < plugins.size(); i++) {
            PluginInfo plugin = plugins.get(i);

            try {
                // For each built-in id, the directory of every recorded version is deleted and its
                // version map is cleared. The cleared map reaches preferences only when
                // addPluginToAvailableConfig saves it later.
                if (localPlugins != null && localPlugins.containsKey(plugin.pluginId)) {
                    HashMap<String, ServerPluginInfo> serverPlugins = localPlugins.get(plugin.pluginId);
                    if (serverPlugins != null && !serverPlugins.isEmpty()) {
                        for (ServerPluginInfo serverPluginInfo : serverPlugins.values()) {
                            // Paths use the bundled config's plugin directory name, not the one in
                            // the current run list.
                            String path = getPluginDir(pluginConfig.getPluginDir(), serverPluginInfo.pluginId, serverPluginInfo.version);
                            File pluginFile = new File(path);
                            FileUtils2.deleteRecursively(pluginFile);

                            PluginLog.info(TAG, String.format("remove plugin[%s] version [%s] dir [%s]", serverPluginInfo.pluginId, serverPluginInfo.version, path));
                        }
                        serverPlugins.clear();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String outputDir = getPluginDir(pluginConfig.getPluginDir(), plugin.pluginId, plugin.version);

            // Source order is the custom directory, then the default lib directory, then the app's
            // own APK.
            File builtInPluginFile = getBuiltInPluginSourceFile(plugin);
            if (builtInPluginFile != null) {
                if (mPluginInstaller.installPlugin(builtInPluginFile, outputDir, plugin)) {
                    addPluginToAvailableConfig(plugin);
                } else {
                    // remove(i--) drops the failed entry and steps back, so the element that
                    // shifts into index i is checked next instead of being skipped.
                    plugins.remove(i--);
                    allPluginsInstalled = false;
                }
            } else { //不存在时使用apk中的so安装插件
                File appApkFile = getAppApkFile();
                if (mPluginInstaller.installPluginFromApk(appApkFile, outputDir, plugin)) {
                    addPluginToAvailableConfig(plugin);
                } else {
                    plugins.remove(i--);
                    allPluginsInstalled = false;
                }
            }
        }

        // The run list is replaced and saved only when the result differs from the current one.
        setPluginConfig(pluginConfig);
        return allPluginsInstalled;
    }

    private File getBuiltInPluginSourceFile(PluginInfo plugin) {
        // 内置插件以 lib<库名，点替换为下划线>.so 的形式存放
        String soFileName = "lib" + plugin.packageName.replaceAll("\\.", "_") + ".so";
        File file = new File(getCustomBuiltInPluginDirectory(), soFileName);
        if (file.exists()) {
            PluginLog.warn(TAG, "use custom built-in plugin path, file: %s", soFileName);
            return file;
        }
        file = new File(getDefaultBuiltInPluginDirectory(), soFileName);
        if (file.exists()) {
            PluginLog.warn(TAG, "use default built-in plugin path, file: %s", soFileName);
            return file;
        }
        PluginLog.warn(TAG, "can not find built-in plugin: %s", soFileName);
        return null;
    }

    private File getAppApkFile() {
        return new File(mContext.getPackageResourcePath());
    }

    private String getCustomBuiltInPluginDirectory() {
        return mCustomBuiltInPluginDirectory;
    }

    private String getDefaultBuiltInPluginDirectory() {
        if (mDefaultBuiltInPluginDirectory == null) {
            // Built from the parent of the files directory plus "lib" and cached after the first
            // call.
            mDefaultBuiltInPluginDirectory = mContext.getApplicationContext().getFilesDir().getParent() + File.separator + "lib";
        }

        return mDefaultBuiltInPluginDirectory;
    }

    /**
     * Matches on plugin id alone; version and other fields are ignored.
     */
    private boolean isBuiltinPlugin(ServerPluginInfo plugin, PluginConfig pluginConfig) {
        for (ServerPluginInfo p : pluginConfig.getPlugins()) {
            if (p.pluginId.equals(plugin.pluginId)) {
                return true;
            }
        }
        return false;
    }

    private void mergePluginConfig(final PluginConfig latestPluginConfig, boolean isUpdateAll) {
        // Called for its side effect: it makes sure mPluginConfig is loaded, since the code below
        // uses the field directly.
        getPluginConfig();
        PluginConfig latestConfig = latestPluginConfig;
        // When the configs count as equal nothing is changed or saved; otherwise the run list is
        // edited in place.
        if (isDifferent(mPluginConfig, latestConfig)) {
            mPluginConfig.setPluginDir(latestConfig.getPluginDir());
            mPluginConfig.setVersion(latestConfig.getVersion());

            List<ServerPluginInfo> local = mPluginConfig.getPlugins();
            PluginConfig builtInPluginConfig = loadBuiltInPluginConfig();
            // A full update keeps the server list and adds back any local plugin the server
            // dropped only if it is built in. Local [A,B,C], server [A,D] and built-in {B} give
            // [A,D,B], so C is removed.
            if (isUpdateAll) {
                //需要移除插件的判断规则为：
                //1. 内置配置不包含
                //2. 新配置不包含
                List<ServerPluginInfo> allPlugins = new ArrayList<>(latestConfig.getPlugins());
                for (ServerPluginInfo newPlugins : local) {
                    boolean newContains = false;
                    for (ServerPluginInfo p : allPlugins) {
                        if (p.pluginId.equals(newPlugins.pluginId)) {
                            newContains = true;
                            break;
                        }
                    }

                    if (!newContains && isBuiltinPlugin(newPlugins, builtInPluginConfig)) {
                        allPlugins.add(newPlugins);
                    }
                }
                local.clear();
                local.addAll(allPlugins);
            } else {
                // A partial update replaces local entries with the same id in place and appends
                // new ids, and removes nothing. Local [A,B] and server [B',E] give [A,B',E].
                for (ServerPluginInfo newPlugin : latestConfig.getPlugins()) {
                    boolean isNew = true;
                    for (int i = 0; i < local.size(); ++i) {
                        ServerPluginInfo p = local.get(i);
                        if (newPlugin.pluginId.equals(p.pluginId)) {
                            local.set(i, newPlugin);
                            isNew = false;
                            break;
                        }
                    }

                    if (isNew) {
                        local.add(newPlugin);
                    }
                }
            }

            // Collections.sort is stable, so after the priority and built-in checks, plugins that
            // still tie keep the order the merge produced.
            Collections.sort(mPluginConfig.getPlugins(), new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    ServerPluginInfo p1 = (ServerPluginInfo) lhs;
                    ServerPluginInfo p2 = (ServerPluginInfo) rhs;

                    // A lower loadPriority sorts earlier; when priorities tie, a built-in plugin
                    // goes before a downloaded one.
                    int result = p1.loadPriority - p2.loadPriority;
                    if (result == 0) {
                        if (isBuiltinPlugin(p1, builtInPluginConfig) && !isBuiltinPlugin(p2, builtInPluginConfig)) {
                            result = -1;
                        } else if (!isBuiltinPlugin(p1, builtInPluginConfig) && isBuiltinPlugin(p2, builtInPluginConfig)) {
                            result = 1;
                        } else {
                            result = 0;
                        }
                    }

                    return result;
                }
            });

            // The merged, sorted list is saved as the run list.
            savePluginsToRun(mPluginConfig);
        }
    }

    private void setPluginConfig(PluginConfig pluginConfig) {
        if (isDifferent(mPluginConfig, pluginConfig)) {
            mPluginConfig = pluginConfig;
            savePluginsToRun(pluginConfig);
        }
    }

    /**
     * Tries memory first, then saved preferences, then the bundled asset, which is saved straight
     * away so the next start finds it in preferences.
     */
    public PluginConfig getPluginConfig() {
        if (mPluginConfig != null) {
            return mPluginConfig;
        }
        mPluginConfig = PluginPreferences.loadPluginsToRun();
        if (mPluginConfig != null) {
            return mPluginConfig;
        }
        // 首次使用内置插件配置
        mPluginConfig = loadBuiltInPluginConfig();
        savePluginsToRun(mPluginConfig);
        return mPluginConfig;
    }

    public String getPluginApkFile(String pluginId, String version, String launchFileName) {
        // Needs mPluginConfig loaded; the file name comes from launchFileName through
        // PluginInstaller.
        String pluginDir = getPluginDir(mPluginConfig.getPluginDir(), pluginId, version);
        String apkFileName = PluginInstaller.buildApkFileName(launchFileName);
        return pluginDir + File.separator + apkFileName;
    }

    /**
     * Returns true when no run list is loaded and false when the id and version pair is not in it.
     * When the pair is listed but its files are missing, a repair is attempted and true is
     * returned whatever the repair does.
     */
    public boolean checkPlugin(String id, String version) {
        boolean isPluginValid = true;

        PluginLog.info(TAG, String.format("checkplugin id [%s] version [%s]", id, version));
        if (mPluginConfig != null) {
            ServerPluginInfo pi = mPluginConfig.findPluginByIdAndVersion(id, version);
            if (pi == null) {
                isPluginValid = false;
            } else {
                boolean isPluginExisted = checkPluginFileExist(pi);
                if (!isPluginExisted){
                    try {
                        repairPlugin(pi);
                    } catch (Exception e) {
                        e.printStackTrace();
                        PluginLog.info(TAG, "repairPlugin failed");
                    }
                }
            }
        }

        return isPluginValid;
    }

    public boolean checkPluginFileExist(PluginInfo pluginInfo) {
        PluginLog.info(TAG, "checkPluginFileExist, id: %s, version: %s", pluginInfo.pluginId, pluginInfo.version);
        String pluginDir = getPluginDir(mPluginConfig.getPluginDir(), pluginInfo.pluginId, pluginInfo.version);
        File pluginRoot = new File(pluginDir);
        if (!pluginRoot.exists() || !pluginRoot.isDirectory()) {
            PluginLog.info(TAG, "checkPluginFileExist  dir not exist!");
            return false;
        }

        List<String> pluginFileList = Arrays.asList(pluginRoot.list());
        // Plugins with loadMode 120 skip the manifest check; every other plugin needs
        // AndroidManifest.xml in its version directory.
        if (pluginInfo.loadMode != 120 && !pluginFileList.contains("AndroidManifest.xml")) {
            PluginLog.info(TAG, "checkPluginFileExist  AndroidManifest.xml not exist!");
            for (String s : pluginFileList) {
                PluginLog.info(TAG, "sub file: %s", s);
            }

            return false;
        }

        // The expected APK name comes from PluginInstaller, and its absence counts as a missing
        // plugin.
        String apkFileName = PluginInstaller.getApkFileName(pluginInfo);
        if (!pluginFileList.contains(apkFileName)) {
            PluginLog.info(TAG, "checkPluginFileExist " + apkFileName + " not exist!");
            for (String s : pluginFileList) {
                PluginLog.info(TAG, "sub file: %s", s);
            }

            return false;
        }

        return true;
    }

    /**
     * Reinstalls into the version directory from the built-in file if one exists, otherwise from
     * the download directory. The install result is not checked, so callers cannot tell whether
     * the repair worked.
     */
    public void repairPlugin(PluginInfo pluginInfo) {
        PluginLog.warn(TAG, "repair plugin, id: %s, version: %s", pluginInfo.pluginId, pluginInfo.version);
        String outputDir = getPluginDir(mPluginConfig.getPluginDir(), pluginInfo.pluginId, pluginInfo.version);
        File pluginFile = getBuiltInPluginSourceFile(pluginInfo);
        if(pluginFile == null || !pluginFile.exists()){
            // 内置插件不存在则从下载目录安装
            pluginFile = new File(PluginDownloader.buildSoFilePath(mPluginDownloadPath, pluginInfo));
            PluginLog.info(TAG, "repair plugin from download dir");
        }else{
            PluginLog.info(TAG, "repair plugin from built-in");
        }
        mPluginInstaller.installPlugin(pluginFile, outputDir, pluginInfo);
    }
}
