/*
 * Downloads, verifies and installs a list of plugins described by the server, with one download
 * request per plugin started from start(). For each plugin, the id, version and package name are
 * checked as single path segments, any file at the target .so path under downloadRoot is cleared,
 * and the Downloader is asked to fetch it. The download callback checks the SHA-1, posts a
 * downloaded report, installs into installRoot through PluginInstaller and notifies the
 * UpdateListener. serverPlugins is shared with those callbacks: each installed plugin is removed
 * from it under its lock, and the removal that empties it triggers onAllPluginsInstalled.
 */
package com.yy.small.pluginmanager;

import android.content.Context;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.small.pluginmanager.download.Downloader;
import com.yy.small.pluginmanager.file.FileDigest;
import com.yy.small.pluginmanager.http.HttpBridge;
import com.yy.small.pluginmanager.http.PluginHttpClient;
import com.yy.small.pluginmanager.logging.PluginLog;
import com.yy.small.statistics.StatisticsReporter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PluginDownloader {

    /**
     * Per-plugin outcome callbacks. onPluginUpdateFailed is raised for bad path names, download
     * errors, checksum mismatches and install failures. onAllPluginsInstalled comes right after
     * the onPluginInstalled of the plugin whose removal empties serverPlugins.
     */
    interface UpdateListener {
        void onPluginInstalled(ServerPluginInfo pluginInfo);

        void onAllPluginsInstalled();

        void onPluginUpdateFailed(ServerPluginInfo pluginInfo);

    }

    private final Context context;
    private final PluginHttpClient httpClient;
    /**
     * May be null, in which case downloadPlugin requests nothing and raises no callback.
     */
    private Downloader downloader;
    /**
     * Kept by reference; it is also the lock guarding removal in the success callback.
     */
    private final List<ServerPluginInfo> serverPlugins;
    private final String installRoot;
    private final String downloadRoot;
    private final PluginInstaller installer = new PluginInstaller();
    /**
     * Optional; every call site checks it for null before use.
     */
    private UpdateListener listener;
    /**
     * Selects which of two base addresses reportDownloaded posts to.
     */
    private boolean useTestServer;

    PluginDownloader(Context context, PluginHttpClient httpClient, Downloader downloader,
                     List<ServerPluginInfo> serverPlugins, String installRoot, String downloadRoot, boolean useTestServer) {
        this.context = context;
        this.serverPlugins = serverPlugins;
        this.installRoot = installRoot;
        this.downloadRoot = downloadRoot;
        this.httpClient = httpClient;
        this.downloader = downloader;
        this.useTestServer = useTestServer;
    }

    /**
     * Returns this so it can be chained before start(); a listener set later misses callbacks
     * already made.
     */
    PluginDownloader setListener(UpdateListener listener) {
        this.listener = listener;
        return this;
    }

    void start() {
        // Starts a download for each plugin currently in serverPlugins; with an empty list no
        // callback of any kind is made.
        downloadAll(serverPlugins);
    }

    private void downloadAll(List<ServerPluginInfo> pluginsNeedUpdate) {

        for (ServerPluginInfo pluginInfo : pluginsNeedUpdate) {
            downloadPlugin(pluginInfo);
        }
    }

    /**
     * Target file is downloadRoot/pluginId/version/lib<packageName>.so; a plugin that fails any step
     * stays in serverPlugins.
     */
    private void downloadPlugin(final ServerPluginInfo pluginInfo) {
        PluginLog.info("PluginUpdate", "download plugin: %s", pluginInfo.pluginId);

        // Each value becomes a path component below downloadRoot and installRoot, so null, ".",
        // ".." and names holding a slash, backslash or NUL are refused; e.g. version "1.0" passes
        // while "../x" fails.
        if (!isPathSegment(pluginInfo.pluginId) || !isPathSegment(pluginInfo.version)
                || !isPathSegment(pluginInfo.packageName)) {
            PluginLog.error("PluginUpdate", "invalid plugin path name, id: %s, version: %s, packageName: %s",
                    pluginInfo.pluginId, pluginInfo.version, pluginInfo.packageName);
            if (listener != null) {
                listener.onPluginUpdateFailed(pluginInfo);
            }
            return;
        }

        String downloadDir = buildPluginDir(downloadRoot, pluginInfo);
        File downloadDirFile = new File(downloadDir);
        // A failed mkdirs is only logged; the download is still requested.
        if (!downloadDirFile.exists()) {
            if (!downloadDirFile.mkdirs()) {
                PluginLog.error("PluginUpdate", "make download dir failed: %s", downloadDirFile);
            }
        }
        String soFilePath = buildSoFilePath(downloadRoot, pluginInfo);

        File soFile = new File(soFilePath);
        // Any file already at the target path is deleted first; a failed delete is only logged.
        if (soFile.exists()) {
            if (!soFile.delete()) {
                PluginLog.error("PluginUpdate", "delete existed download file failed: %s", soFilePath);
            }
        }

        if (downloader != null) {
            downloader.download(pluginInfo.url, soFilePath, new Downloader.DownloadCallback() {
                @Override
                public void onDownloadSuccess(String savePath) {
                    // The file is verified before reporting or installing. A mismatch goes to
                    // reportFailure with an empty message, giving the event code
                    // code_checksum_not_match and an onPluginUpdateFailed call.
                    if (!checksumMatches(savePath, pluginInfo.sha1)) {
                        PluginLog.error("PluginUpdate", "plugin download error for sha1 checksum not match: " +
                                "%s, path: %s", pluginInfo.pluginId, savePath);
                        reportFailure("checksum_not_match", "");
                        return;
                    }

                    PluginLog.info("PluginUpdate", "plugin download success: %s, path: %s",
                            pluginInfo.pluginId, savePath);
                    // The report is sent before installation and its result is only logged, so the
                    // install step does not depend on it.
                    reportDownloaded(pluginInfo);

                    StatisticsReporter.reportEvent("DOWNLOAD_PLUGIN_SUCCESS", pluginInfo.pluginId);

                    //install
                    boolean install = installer.installPlugin(new File(savePath), installDir(pluginInfo), pluginInfo);
                    // Only a successful install removes the plugin from serverPlugins. An install
                    // failure notifies the listener but sends no DOWNLOAD_PLUGIN_FAILURE event.
                    if (install) {
                        PluginLog.info("PluginUpdate", "plugin install success: %s", pluginInfo.pluginId);
                        if (listener != null) {
                            listener.onPluginInstalled(pluginInfo);
                        }

                        boolean emptied;
                        // Removal and the emptiness check share one lock, so emptied reflects the
                        // list right after this callback's own removal.
                        synchronized (serverPlugins) {
                            serverPlugins.remove(pluginInfo);
                            emptied = serverPlugins.isEmpty();
                        }
                        if (emptied) {
                            if (listener != null) {
                                PluginLog.info("PluginUpdate", "all plugin install success");
                                listener.onAllPluginsInstalled();
                            }
                        }
                    } else {
                        PluginLog.error("PluginUpdate", "plugin install failed: %s", pluginInfo.pluginId);
                        if (listener != null) {
                            listener.onPluginUpdateFailed(pluginInfo);
                        }
                    }
                }

                @Override
                public void onDownloadError(int errorCode, String message) {
                    PluginLog.error("PluginUpdate", "download plugin error, id: %s, url: %s code: %d, message: %s",
                            pluginInfo.pluginId, pluginInfo.url, errorCode, message);
                    // The numeric code is turned into text, e.g. 404 becomes the property value
                    // code_404.
                    reportFailure(String.valueOf(errorCode), message);
                }

                // Shared by download errors and checksum mismatches: sends one
                // DOWNLOAD_PLUGIN_FAILURE event carrying id, version, the code_-prefixed code and
                // the message, then notifies the listener.
                private void reportFailure(String errorCode, String message) {
                    Property property = new Property();
                    property.putString("id", pluginInfo.pluginId);
                    property.putString("version", pluginInfo.version);
                    property.putString("code", "code_"+errorCode);
                    property.putString("message", message);
                    StatisticsReporter.reportEventWithProperty("DOWNLOAD_PLUGIN_FAILURE", pluginInfo.pluginId, property);
                    if (listener != null) {
                        listener.onPluginUpdateFailed(pluginInfo);
                    }
                }
            });

            // Sent once download() has returned, whatever the download's eventual outcome.
            StatisticsReporter.reportEvent("DOWNLOAD_PLUGIN", pluginInfo.pluginId);
        }
    }

    /**
     * Compares the lowercase hex SHA-1 from FileDigest exactly, so a null or differently cased
     * expected value never matches. A read or digest exception is logged and counts as a mismatch.
     */
    private boolean checksumMatches(String filePath, String shouldSha1) {
        try {
            String sha1 = FileDigest.sha1(filePath);
            return sha1.equals(shouldSha1);
        } catch (Exception e) {
            PluginLog.error("PluginUpdate", "checksumSHA1 fail", e);
        }

        return false;
    }

    /**
     * Posts a JSON body with the plugin's id, version and rule id plus the device IMEI; both
     * callbacks only log, so a failed report changes nothing else.
     */
    private void reportDownloaded(ServerPluginInfo pluginInfo) {
        Map<String, Object> body = new HashMap<>();
        body.put("uid", 10001);
        body.put("pluginId", pluginInfo.pluginId);
        body.put("pluginVer", pluginInfo.version);
        body.put("ruleId", pluginInfo.ruleId);
        body.put("imei", DeviceInfo.getImei(context));

        // The test flag picks one of two base addresses, to which the report path is then
        // appended.
        String url = useTestServer ? "http://test.gray.component.example/plugin/android"
                : "https://gray-component.example/plugin/android";
        url = url + "/downloaded_report";
        httpClient.postJson(url, body, new HttpBridge.PostCallback() {
            @Override
            public void onSuccess(String content) {
                PluginLog.info("PluginUpdate", "report success");
            }

            @Override
            public void onFailure(int errorCode, String message) {
                PluginLog.error("PluginUpdate", "report error");
            }
        });
    }

    /**
     * Yields installRoot/pluginId/version, the same layout as the download directory but rooted at
     * installRoot.
     */
    private String installDir(PluginInfo pluginInfo) {
        return buildInstallDir(pluginInfo.pluginId, pluginInfo.version);
    }

    private String buildInstallDir(String pluginId, String version) {
        return getInstallRoot() + File.separator + pluginId + File.separator + version;
    }

    private String getInstallRoot() {
        return installRoot;
    }

    private static boolean isPathSegment(String name) {
        return name != null && (!name.equals(".") && !name.equals("..")
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0 && name.indexOf('\0') < 0);
    }

    /**
     * With Android's / separator, root r, id p and version 1 give r/p/1.
     */
    private static String buildPluginDir(String root, PluginInfo pluginInfo) {
        return root + File.separator + pluginInfo.pluginId + File.separator + pluginInfo.version;
    }

    /**
     * Dots in packageName become underscores, e.g. root r, id p, version 1, packageName "a.b" gives
     * r/p/1/liba_b.so. replaceAll takes a regex, hence the escaped dot.
     */
    static String buildSoFilePath(String root, PluginInfo pluginInfo) {
        // For calls from downloadPlugin packageName is non-null, because isPathSegment has already
        // rejected null.
        return buildPluginDir(root, pluginInfo) + File.separator + "lib" + pluginInfo.packageName.replaceAll("\\.", "_") + ".so";
    }
}
