/*
 * Sets up the Small plugin framework and ties it to the app's logging, HTTP, login and crash
 * reporting. preSetupSmall installs a logging sink and a downloader, then hands Small the channel,
 * version, directories and server environment. setupSmall starts plugin loading and relays failure
 * through EventBus. It then forwards each login user ID to Small, adds the IDs of the plugins that
 * should run to every HTTP request, and attaches running plugin build dates to crash reports. The
 * test-server choice lives in a properties file on disk, so setUseTestServer only affects the
 * environment passed by a later preSetupSmall.
 */
package com.yy.mobile.plugin;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.yy.android.small.Small;
import com.yy.android.small.SmallInfo;
import com.yy.android.small.plugin.Plugin;
import com.yy.mobile.EventBus;
import com.yy.mobile.GarvaToApp;
import com.yy.mobile.http.DiskBasedCache;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.RequestParams2;
import com.yy.mobile.util.AppInfoUtils;
import com.yy.mobile.util.AppVersionUtil;
import com.yy.mobile.util.FileUtil;
import com.yy.mobile.util.StringUtils3;
import com.yy.mobile.util.asynctask.TaskExecutor;
import com.yy.mobile.util.log.LogFacade;
import com.yy.sdk.crashreport.CrashReport;
import com.yy.small.pluginmanager.download.Downloader;
import com.yy.small.pluginmanager.logging.PluginLog;
import com.garvato.core.CoreEvent;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.CoreManager;

import downloader.DownloadJob;
import downloader.DownloadListener2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class SmallInitializer {
    private static final String TAG = "SmallInitializer";

    /**
     * GarvaToApp.gContext must already be set and must be the Application object, because it is
     * cast at the preSetUp call and the cast throws otherwise.
     */
    public static void preSetupSmall() {
        // The sink and downloader are installed before preSetUp so Small already has them when
        // setup begins.
        PluginLog.setSink(new MLogger());
        Small.setDownloader(new YYDownloader());

        SmallInfo smallInfo = new SmallInfo();
        smallInfo.channel = AppInfoUtils.getChannel(GarvaToApp.gContext);
        smallInfo.appVer = AppVersionUtil.getVersionName(GarvaToApp.gContext);
        smallInfo.appId = "YOUR_APP_ID";
        // getDir creates the private directory if it is missing, so installs always have a root;
        // downloads go to a separate garvato/pluginDownloads folder in the disk cache.
        smallInfo.pluginInstallRootDir = GarvaToApp.gContext.getDir("plugins", Context.MODE_PRIVATE).getAbsolutePath();
        smallInfo.pluginDownloadRootDir = DiskBasedCache.getDiskCacheDir(GarvaToApp.gContext,
                "garvato" + File.separator + "pluginDownloads").getAbsolutePath();
        smallInfo.isDebugPackage = false;
        smallInfo.isDebuggable = false;
        smallInfo.baseSdkBuildVersion = Integer.toString(6517);
        // Reads config.properties from disk on every call; a value written by setUseTestServer
        // takes effect only here, at the next pre-setup.
        smallInfo.pluginEnvType = isUseTestServer() ? 1 : 0;
        smallInfo.loadMode = -1;
        Small.preSetUp((Application) GarvaToApp.gContext, smallInfo);
    }

    public static void initSmallPluginService(String serviceName, Context context) {

    }

    public static void setupSmall() {
        Small.setUp(new Small.OnSetupListener() {
            @Override
            public void onSetup(Small.SetupResult setupResult) {
                // Only PluginSetupFail is reported to listeners, as an empty SmallSetupError
                // event; every other result is just logged.
                if (setupResult == Small.SetupResult.PluginSetupFail) {
                    LogFacade.info(TAG, "post small set up error");
                    EventBus.getDefault().post(new SmallSetupError());
                } else {
                    LogFacade.info(TAG, "plugins load complete");
                }
            }
        }, true);

        // Each setupSmall call registers one more subscriber, so calling it twice would pass each
        // login user ID to Small twice.
        CoreManager.register(new Object() {
            @CoreEvent(value = IAuthClient.class)
            public void onLoginSucceed(long userId) {
                Small.setUid(userId);
            }
        });

        // The ID list is built once from the plugins that should run at this moment. For plugins
        // "a" and "b", every request later carries yyplugins=a,b, and plugins added afterwards
        // never appear because the same params object is reused.
        final RequestParams2 globalRequestParam = new RequestParams();
        List<String> pluginIds = new ArrayList<>();
        for (Plugin plugin : Small.geShouldRunPluginList()) {
            pluginIds.add(plugin.id());
        }
        String idsStr = StringUtils3.join(pluginIds, ",");
        LogFacade.info(TAG, "plugin ids: %s", idsStr);
        globalRequestParam.put("yyplugins", idsStr);

        // The appender returns the one shared params object on every request instead of building a
        // new one.
        HttpRequestManager.getInstance().setParameterAppender(new HttpRequestManager.RequestParameterAppender() {
            @Override
            public RequestParams2 getParameters() {
                return globalRequestParam;
            }
        });

        // Unlike the request parameter, this map is rebuilt when a crash report asks for it, from
        // the plugins running at that time. A running plugin with id "a" adds the key "plugin_a",
        // mapped to its build date.
        CrashReport.setDynamicExtInfoProvider(new CrashReport.DynamicExtInfoProvider() {
            @Override
            public Map<String, String> getExtInfo() {
                Map<String, String> result = new HashMap<>();
                List<Plugin> plugins = Small.getRunningPluginList();
                for (Plugin plugin : plugins) {
                    LogFacade.info(TAG, "get running plugin ext info, id: %s, build: %s", plugin.id(), plugin.buildDate());
                    result.put("plugin_" + plugin.id(), plugin.buildDate());
                }
                return result;
            }
        });
    }

    public static void activePlugin() {
        Small.activePlugin();
    }

    /**
     * The whole file is rewritten holding only useTestServer. IOExceptions are printed and
     * swallowed, so a failed write leaves the previous setting in place. The mkdirs result is not
     * checked; if the folder can't be made, opening the stream throws and is caught.
     */
    public static void setUseTestServer(boolean use) {
        Properties prop = new Properties();
        OutputStream output = null;
        try {
            File checkDir = getTestServerConfigDir();
            if (!checkDir.exists()) {
                checkDir.mkdirs();
            }
            File file = new File(checkDir, "config.properties");
            output = new FileOutputStream(file);
            prop.setProperty("useTestServer", String.valueOf(use));
            prop.store(output, null);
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

    /**
     * Returns false when the file is missing, unreadable, or lacks the key. parseBoolean gives
     * true only for "true" in any letter case, so "yes" reads as false.
     */
    public static boolean isUseTestServer() {
        boolean result = false;
        Properties prop = new Properties();
        File propertiesFile = new File(getTestServerConfigDir(), "config.properties");
        if (propertiesFile.exists()) {
            FileInputStream input = null;
            try {
                input = new FileInputStream(propertiesFile);
                prop.load(input);
                result = Boolean.parseBoolean(prop.getProperty("useTestServer", "false"));
            } catch (IOException e) {
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        return result;
    }

    private static File getTestServerConfigDir() {
        return new File(GarvaToApp.gContext.getFilesDir(), "yyplugins");
    }

    /**
     * Adapts Small's download request to a DownloadJob by splitting the destination path into its
     * parent folder and file name.
     */
    public static class YYDownloader implements Downloader {
        @Override
        public void download(String url, String destination, final DownloadCallback callback) {
            LogFacade.debug("Small", "plugin download [url:%s] [dest:%s]", url, destination);
            File dest = new File(destination);
            DownloadJob.Builder builder = new DownloadJob.Builder(url,
                    dest.getParent(),
                    dest.getName());
            builder.setListener(new DownloadListener2() {
                @Override
                public void onStart(DownloadJob downloader) {
                    LogFacade.info("Small", "download start [url:%s] [dest:%s]",
                            downloader.getUrl(), downloader.getLocalFilePath());
                }

                @Override
                public void onComplete(final DownloadJob downloader) {
                    LogFacade.info("Small", "download complete [url:%s] [dest:%s]",
                            downloader.getUrl(), downloader.getLocalFilePath());
                    // Success is handed to TaskExecutor with zero delay instead of being called
                    // inline, while onError calls its callback directly on the listener's thread.
                    TaskExecutor.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDownloadSuccess(downloader.getLocalFilePath());
                        }
                    }, 0);
                }

                @Override
                public void onError(final DownloadJob downloader, final int errorType, final String msg) {
                    LogFacade.error("Small", "download error [url:%s] [dest:%s] [errorType:%d] [errorInfo:%s]",
                            downloader.getUrl(), downloader.getLocalFilePath(), errorType, msg);
                    callback.onDownloadError(errorType, msg);
                }

                // Progress is ignored, so Small receives no progress updates from this downloader.
                @Override
                public void onProgressChange(DownloadJob downloader, long finishedSize, long length) {

                }
            });
            DownloadJob job = builder.build();
            job.start();
        }
    }

    /**
     * Forwards each plugin log level to the matching LogFacade method, leaving tag and arguments
     * unchanged.
     */
    public static class MLogger implements PluginLog.LogSink {

        @Override
        public void verbose(String tag, String format, Object... args) {
            LogFacade.verbose(tag, format, args);
        }

        @Override
        public void debug(String tag, String format, Object... args) {
            LogFacade.debug(tag, format, args);
        }

        @Override
        public void info(String tag, String format, Object... args) {
            LogFacade.info(tag, format, args);
        }

        @Override
        public void warn(String tag, String format, Object... args) {
            LogFacade.warn(tag, format, args);
        }

        @Override
        public void error(String tag, String format, Object... args) {
            LogFacade.error(tag, format, args);
        }


    }

    /**
     * Appends every message, at any level, as "tag:message" to uncaught_exception.txt in a
     * garvato/logs folder.
     */
    public static class PluginServiceLog implements PluginLog.LogSink {

        private String logDir = null;

        public PluginServiceLog(Context context) {
            try {
                String baseDir;
                // External storage is used when it is mounted or not removable; otherwise the app
                // cache folder is used.
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                        || !Environment.isExternalStorageRemovable()) {
                    baseDir = Environment.getExternalStorageDirectory().getPath();
                } else {
                    baseDir = context.getCacheDir().getPath();
                }
                String relative = "garvato" + File.separator + "logs";
                File logDirFile = new File(baseDir + File.separator + relative);
                if (!logDirFile.exists()) {
                    // If the folder can't be created, logDir stays null and the constructor
                    // returns early.
                    if (!logDirFile.mkdirs()) {
                        LogFacade.error(TAG, "Can't create log dir " + logDirFile.getAbsolutePath());
                        return;
                    }
                }
                logDir = logDirFile.getAbsolutePath();
            } catch (Exception e) {
                LogFacade.exception(TAG, "Set log dir error", e);
            }
        }

        @Override
        public void verbose(String tag, String format, Object... args) {
            writeNativeCrashToLog(tag + ":" + String.format(format, args));
        }

        @Override
        public void debug(String tag, String format, Object... args) {
            writeNativeCrashToLog(tag + ":" + String.format(format, args));
        }

        @Override
        public void info(String tag, String format, Object... args) {
            writeNativeCrashToLog(tag + ":" + String.format(format, args));
        }

        @Override
        public void warn(String tag, String format, Object... args) {
            writeNativeCrashToLog(tag + ":" + String.format(format, args));
        }

        @Override
        public void error(String tag, String format, Object... args) {
            writeNativeCrashToLog(tag + ":" + String.format(format, args));
        }

        private void writeNativeCrashToLog(String crashStack) {
            try {
                File crashFile = new File(logDir, "uncaught_exception.txt");
                // Caps the file at 2 * 1024 * 1024 = 2,097,152 bytes. Once it is larger, the file
                // is deleted before the append, so logging restarts with a fresh file.
                if (crashFile.exists() && crashFile.length() > 1024 * 1024 * 2) {
                    try {
                        crashFile.delete();
                        crashFile = new File(logDir, "uncaught_exception.txt");
                    } catch (Exception e) {
                        LogFacade.error("CrashHandler", " delete" + e.toString());
                    }
                }
                String dash = "\n";
                // Each entry is framed by a leading and a trailing newline; any write failure is
                // logged and dropped.
                FileUtil.writeBytesToFile(crashFile, (dash + crashStack + "\n").getBytes(), true, true);
            } catch (Exception e) {
                LogFacade.exception(this, e);
            }
        }

    }
}
