/*
 * Downloads and keeps track of game packages, both H5 packages and engine modules, keyed by game
 * id. There are two sources of work: hand downloads, which callers request explicitly in
 * handDownloadMap, and an automatic batch that runs over Wi-Fi, built from the bean maps of
 * IPKModulerData. Both kinds are started through a Handler on its own looper. A hand request stops
 * the running batch and drops any pending auto message, and auto only starts while no hand
 * download is queued. When a task ends, the DownloadContextListener records the local zip in
 * downloadedFileMap and notifies listeners through Transfer dispatchers. The need-update checks
 * compare that record against each bean's pkgMd5. onCreate must run first, because it sets the
 * directory paths that every other step builds on.
 */
package com.duowan.makefriends.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.duowan.makefriends.common.debug.RemoteGameDebugger;
import com.duowan.makefriends.common.preference.SharedPreferenceHelper;
import com.duowan.makefriends.common.provider.feedback.IDownloadFailLogReport;
import com.duowan.makefriends.common.provider.game.bean.ModulerBean;
import com.duowan.makefriends.common.provider.game.pkmetastone.IDownload;
import com.duowan.makefriends.common.provider.game.pkmetastone.IDownloadPermission;
import com.duowan.makefriends.common.provider.game.pref.PrefWifiAutoDownload;
import com.duowan.makefriends.common.provider.gameengine.IGameEngineApi;
import com.duowan.makefriends.common.provider.setting.ISetting;
import com.duowan.makefriends.common.provider.setting.dir.IAppDirectory;
import com.duowan.makefriends.framework.appinfo.AppInfo;
import com.duowan.makefriends.framework.debuglog.DebugLogApi;
import com.duowan.makefriends.framework.download.DownloadContextListener;
import com.duowan.makefriends.framework.download.DownloadListener1;
import com.duowan.makefriends.framework.download.DownloadTask;
import com.duowan.makefriends.framework.download.EndCause;
import com.duowan.makefriends.framework.download.IPKMetaStoneCallback;
import com.duowan.makefriends.framework.download.Listener1Assist;
import com.duowan.makefriends.framework.download.TagUtil;
import com.duowan.makefriends.framework.download.VLConnectivityManager;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.repository.FileHelper;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.MD5FileUtil;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.framework.util.SysDeviceUtils;
import com.duowan.makefriends.game.dispather.KxdAppWebSvcDispatcher;
import com.duowan.makefriends.game.dispather.MetastoreDispatcher;
import com.duowan.makefriends.game.gamedata.provider.ModulerCacheUtil;
import com.duowan.makefriends.kalle.DownloadController;
import com.duowan.makefriends.kalle.KalleDownloadUtils;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.data.IPKModulerData;
import com.duowan.makefriends.pkgame.pkmetastone.DownLoadErrorCheck;
import com.duowan.makefriends.pkgame.pkmetastone.DownloadReport;
import com.duowan.makefriends.pkgame.pkmetastone.ModulerFile;
import com.duowan.makefriends.pkgame.pkmetastone.filefilter.VersionDirFilter;
import com.duowan.makefriends.pkgame.pkmetastone.filefilter.ZipFilter;
import com.duowan.makefriends.sdkp.login.LoginApi;
import com.duowan.makefriends.sdkp.svc.SvcApi;
import com.duowan.makefriends.sdkp.svc.SvcDispatcher;
import com.silencedut.hub_annotation.HubInject;
import com.silencedut.taskscheduler.TaskScheduler;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registered as the IDownload implementation. It also listens for connectivity changes so it can
 * stop or reopen auto downloads.
 */
@HubInject(api = {IDownload.class})
public class DownloadImpl implements IDownload, VLConnectivityManager.VLConnectivityListener {

    // Source of the H5 and engine bean maps. This class removes entries from those maps directly
    // when a bean has an empty URL or duplicates another.
    private final IPKModulerData modulerData = Transfer.getImpl(IPKModulerData.class);
    private final IDownloadFailLogReport downloadFailLogReport = Transfer.getImpl(IDownloadFailLogReport.class);

    // Tag key for the task's total length, stored in connected() and read back in taskEnd for
    // reports; -1 is reported when the tag was never set.
    private static final int DOWNLOAD_PROGRESS = 10086;
    // Games the user asked for explicitly. While it is non-empty, auto download is not posted and
    // the auto handler message does nothing.
    Map<String, ModulerFile> handDownloadMap = new ConcurrentHashMap<>();
    // Hand downloads cancelled by stopDownloadsOnGameStart, kept so startDownloadsOnGameFinish can
    // queue them again.
    Map<String, ModulerFile> pausedHandMap = new ConcurrentHashMap<>();
    // Local record per game id: zipPath for H5 packages and gEnginePath for engine modules. An
    // entry counts as downloaded only while ModulerFile.isEmpty() is false.
    private Map<String, ModulerFile> downloadedFileMap = new ConcurrentHashMap<>();
    // Extra game ids that auto download takes even when their bean's updateType is not
    // "auto_download".
    private CopyOnWriteArrayList<String> autoDownloadGameIds = new CopyOnWriteArrayList<>();
    private String modulerDirPath;
    private String gEngineDirPath;
    // Root game directory, set in onCreate.
    public static String gameDirPath;
    // True while the controller's current batch is an auto batch. startHandDownload sets it false,
    // and taskEnd and queueEnd use it to tell the two kinds apart.
    private volatile boolean autoDownloadActive = false;
    // Makes onPKMetaGetAllGameListReady run its work only once.
    private boolean gameListLoaded;
    // A request to start auto download after the current queue ends; queueEnd consumes it.
    private boolean autoDownloadPending;
    // When true, tryAutoDownload skips building a batch. It is set when nothing is left to
    // download or a game starts, and cleared by new auto ids or by resuming paused hand downloads.
    private volatile boolean autoDownloadOver = false;
    // Stops tryAutoDownload from running again while one check is in progress.
    private volatile boolean autoDownloadChecking;

    private Map<String, ModulerBean> getModulerBeanMap() {
        return modulerData.getModulerGameInfoMap();
    }

    private Map<String, ModulerBean> getH5BeanMap() {
        return modulerData.getH5PkgGameInfoMap();
    }

    private DownloadController downloadController = new DownloadController();

    // Runs once per instance. It first clears downloadedFileMap, then on a background task
    // rebuilds it from disk and afterwards sends the server requests.
    @Override
    public void onPKMetaGetAllGameListReady() {
        if (gameListLoaded) {
            SLog.debug(TAG, "onPKMetaGetAllGameListReady had loaded!");
            return;
        }
        gameListLoaded = true;
        SLog.debug(TAG, "onPKMetaGetAllGameListReady()");
        // Clearing before the rescan means the records reflect only the zips found on disk now.
        clearDownloadedMap();
        TaskScheduler.a(new Runnable() {
            @Override
            public void run() {
                downloadFailLogReport.sendGetDownloadFailReportConfig();
                // The H5 directory is scanned before the engine directory. Both write into the
                // same downloadedFileMap entry per id, each into its own path field.
                listModulerDownloads();
                listGEngineDownloads();

                SvcApi.INSTANCE.joinGroup(PKModel.maxPkCount, PKModel.gameTypeIds[1]);
                MetastoreDispatcher.getInstance().sendPKMetaGetAllModulerReq(SysDeviceUtils.getOsVersionName());
                SvcDispatcher.INSTANCE.getDispatcher(KxdAppWebSvcDispatcher.class).sendPKxdGetGameKVReq2();
            }
        });
    }

    // Checks permission, then posts an auto-download message 500 ms later. postAutoDownload drops
    // the request if any hand download is queued.
    @Override
    public void openAutoDownload(int delay) {
        if (!Transfer.getImpl(IDownloadPermission.class).hasDownloadPermission()) {
            return;
        }
        SLog.info(TAG, "openAutoDownload to auto download delay!");
        postAutoDownload(500);
    }

    @Override
    public void closeAutoDownload() {
        // Only an auto batch is stopped here, so a running hand download is never interrupted by
        // this call.
        if (handDownloadMap.size() == 0) {
            SLog.debug(TAG, "closeAutoDownload");
            if (!Transfer.getImpl(IDownloadPermission.class).hasDownloadPermission()) {
                return;
            }
            stopDownloadController();
        }
    }

    // Called after a game ends. It resumes the paused hand downloads if there are any, otherwise
    // it reopens auto download.
    @Override
    public synchronized void startDownloadsOnGameFinish() {
        if (!Transfer.getImpl(IDownloadPermission.class).hasDownloadPermission()) {
            return;
        }
        if (pausedHandMap.size() != 0) {
            // Cleared so that auto download can follow once the resumed hand queue finishes,
            // through queueEnd.
            autoDownloadOver = false;
            for (String gameId : pausedHandMap.keySet()) {
                // Each call posts a hand message. postHandDownload removes the previous pending
                // one, so the loop ends in a single start 500 ms after the last id.
                addToDownloadHandQueue(gameId);
            }
            // Cleared only after every id has been queued again; entries with no URL are dropped
            // by addToDownloadHandQueue with a cancel callback.
            pausedHandMap.clear();
        } else {
            openAutoDownload(0);
        }
    }

    @Override
    public synchronized void stopDownloadsOnGameStart(String gameId) {
        // Pending start messages are dropped so nothing new begins while the game runs.
        downloadHandler.removeMessages(MSG_HANDLER_AUTO_DOWNLOAD);
        downloadHandler.removeMessages(MSG_HANDLER_HAND_DOWNLOAD);
        // With no game id, every hand download is paused. With a game id, all others are paused
        // and that game's download is kept or queued.
        if (gameId == null || "".equals(gameId)) {
            if (handDownloadMap.size() != 0) {
                // Set so that neither queueEnd nor tryAutoDownload starts an auto batch during the
                // game.
                autoDownloadOver = true;
                for (String gameId2 : handDownloadMap.keySet()) {
                    // Copied into pausedHandMap before cancelling, because cancelHandDownloadTask
                    // removes the id from handDownloadMap. Removing while iterating is allowed on
                    // a ConcurrentHashMap key set.
                    pausedHandMap.put(gameId2, handDownloadMap.get(gameId2));
                    cancelHandDownloadTask(gameId2);
                }
            } else {
                // No hand downloads: only a running auto batch is stopped.
                closeAutoDownload();
            }
        } else {
            autoDownloadOver = true;
            for (String s : handDownloadMap.keySet()) {
                if (!s.equals(gameId)) {
                    pausedHandMap.put(s, handDownloadMap.get(s));
                    cancelHandDownloadTask(s);
                    SLog.info(TAG, "stoped hand game:" + s);
                }
            }
            // The game being started still gets downloaded if it is neither queued nor already
            // recorded as downloaded.
            if (!isDownloading(gameId)) {
                addToDownloadHandQueue(gameId);
                SLog.info(TAG, "download this game:" + gameId + ",then stopDownloadsOnGameStart");
            }
        }
    }

    // Handler message codes: a hand start, and an auto check that runs only while the hand queue
    // is empty.
    private static final int MSG_HANDLER_HAND_DOWNLOAD = 1;
    private static final int MSG_HANDLER_AUTO_DOWNLOAD = 2;
    // The handler runs on a looper made by DownloadController, so startHandDownload and
    // tryAutoDownload run one after another on that thread rather than on the caller's.
    private Handler downloadHandler = new Handler(DownloadController.createLooper("Download")) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_HANDLER_HAND_DOWNLOAD:
                    // A hand start wins over any auto start still pending.
                    downloadHandler.removeMessages(MSG_HANDLER_AUTO_DOWNLOAD);
                    startHandDownload();
                    break;
                case MSG_HANDLER_AUTO_DOWNLOAD:
                    // The check happens when the message is handled, so hand requests queued after
                    // posting still block auto download.
                    if (handDownloadMap.size() == 0) {
                        tryAutoDownload();
                    }
                    break;
            }
        }
    };

    /**
     * 模块化 h5下载模块
     */
    private void tryAutoDownload() {
        // Auto download needs the bean data ready, the auto-download preference on (default true),
        // Wi-Fi active at this moment, and autoDownloadOver false.
        if (!modulerData.isPKModulerDataReady()) {
            return;
        }
        if (!autoDownloadChecking) {
            autoDownloadChecking = true;
            if (SharedPreferenceHelper.getPref(PrefWifiAutoDownload.class).isAutoDownloadOpen(true)) {
                if (NetworkUtils.isWifiActiveNow()) {
                    SLog.info(TAG, "beginDownloadGameFile isAutoDownloadOver:" + autoDownloadOver);
                    if (!autoDownloadOver) {
                        startDownloadQueue();
                    }
                }
            }
            // Reset after the whole check, so a later auto message can check again.
            autoDownloadChecking = false;
        }
    }

    private void startDownloadQueue() {
        // Builds the auto batch. H5 beans are taken first, then engine beans; for an id present in
        // both, the engine entry replaces or removes the H5 entry. Beans whose resolved URL is
        // empty are removed from the source maps.
        final Map<String, ModulerBean> moduleBeans = getModulerBeanMap();
        final Map<String, ModulerBean> h5Beans = getH5BeanMap();
        Collection<ModulerBean> moduleValues = moduleBeans.values();
        Collection<ModulerBean> h5Values = h5Beans.values();
        Map<String, ModulerFile> downloadMap = new HashMap<>();
        Iterator<ModulerBean> h5Lists = h5Values.iterator();
        while (h5Lists.hasNext()) {
            ModulerBean value = h5Lists.next();
            if (checkH5NeedUpdate(value.gameId)) {
                String gamePkgUrl = RemoteGameDebugger.resolveDownloadUrl(value.modulerUrl, value.gameId);
                if (TextUtils.isEmpty(gamePkgUrl)) {
                    // Iterator.remove on a map's values view removes that entry from the backing
                    // map, so the bean disappears from modulerData's H5 map.
                    h5Lists.remove();
                    SLog.info(TAG, "h5 removed:" + value.gameId + ",url:" + gamePkgUrl);
                    continue;
                }
                addDownloadEntry(downloadMap, value, gamePkgUrl);
            }
        }
        Iterator<ModulerBean> lists = moduleValues.iterator();
        while (lists.hasNext()) {
            ModulerBean value = lists.next();
            if (checkGEngineNeedUpdate(value.gameId)) {
                String gamePkgUrl = RemoteGameDebugger.resolveDownloadUrl(value.modulerUrl, value.gameId);
                if (TextUtils.isEmpty(gamePkgUrl)) {
                    lists.remove();
                    SLog.info(TAG, "removed:" + value.gameId + ",modulerUrl:" + gamePkgUrl);
                    continue;
                }
                // Example: id "x" is in both maps and its H5 entry is already in downloadMap. The
                // H5 bean is dropped from the source map, and addDownloadEntry then overwrites the
                // entry with the engine file or, through checkUpdateType, removes it.
                if (downloadMap.containsKey(value.gameId)) {
                    getH5BeanMap().remove(value.gameId);
                    SLog.info(TAG, "removed:" + value.gameId + ",cocos和H5重复,modulerUrl:" + gamePkgUrl);
                }
                addDownloadEntry(downloadMap, value, gamePkgUrl);
            }
        }
        // Nothing to fetch: auto download is marked over until new ids arrive or hand downloads
        // resume.
        if (downloadMap.size() == 0) {
            SLog.debug(TAG, "downloadMap size = 0, no need to download!");
            autoDownloadOver = true;
            autoDownloadActive = false;
            return;
        } else {
            SLog.info(TAG, "downloadMap:\n" + downloadMap);
        }

        // The auto batch is registered without delay and scheduled with the shared progress
        // listener.
        startDownloadTasks(false, downloadMap);
        autoDownloadActive = true;
        downloadController.scheduleDownload(downloadListener);
    }

    // Adds an entry only for ids with no download record that pass checkUpdateType. The entry's
    // path and URL come from the bean's type through setDownloadDir.
    private void addDownloadEntry(Map<String, ModulerFile> downloadMap, ModulerBean value, String gamePkgUrl) {
        if (!isDownloaded(value.gameId) && checkUpdateType(value, downloadMap)) {
            ModulerFile mfile = new ModulerFile();
            mfile.gameId = value.gameId;
            setDownloadDir(gamePkgUrl, mfile, value);
            downloadMap.put(value.gameId, mfile);
        }
    }

    // Returns true for beans with updateType "auto_download" or ids in autoDownloadGameIds.
    // Example: an engine bean that is not auto type, with its id already added by the H5 pass,
    // first removes that entry; if the id is whitelisted it returns true and the caller adds the
    // engine entry.
    private boolean checkUpdateType(ModulerBean value, Map<String, ModulerFile> downloadMap) {
        boolean is_auto_dl_game = "auto_download".equals(value.updateType);
        if (!is_auto_dl_game && downloadMap.containsKey(value.gameId)) {
            downloadMap.remove(value.gameId);
            SLog.debug(TAG, "checkUpdateType has h5 updateType, no cocos updateType, do not autoDownload:" + value.gameId);
        }
        if (!is_auto_dl_game) {
            is_auto_dl_game = autoDownloadGameIds.contains(value.gameId);
            if (is_auto_dl_game) {
                SLog.info(TAG, "checkDownloadGameIdList contains:" + value.gameId + ", do autoDownload!");
            }
        }
        return is_auto_dl_game;
    }

    @Override
    public void onCreate() {
        // Must run before any scan or download, because the directory paths below are null until
        // it does.
        Transfer.subscribe(this);
        VLConnectivityManager.getInstance().addListener(this);
        File appRootPath = Transfer.getImpl(IAppDirectory.class).getAppExternalRootDir();
        gameDirPath = appRootPath.getAbsolutePath() + File.separator + "game";
        // Ends with a separator, so a game id can be appended directly as in checkH5NeedUpdate.
        // setDownloadDir puts H5 packages under this path and engine modules under modulerDirPath.
        gEngineDirPath = appRootPath.getAbsolutePath() + File.separator + "game" + File.separator + "" + File.separator;
        modulerDirPath = appRootPath.getAbsolutePath() + File.separator + "game" +
                File.separator + "moduler" + File.separator;
        KalleDownloadUtils.init();
    }

    @Override
    public void onConnectivityChanged(int type, int networkType) {
        // Going by the log text, type 1 is mobile, which stops auto download, and type 2 is Wi-Fi,
        // which reopens it only when LoginApi reports an anonymous login.
        if (networkType == 1) {
            SLog.info(TAG, "onConnectivityChanged mobile!");
            closeAutoDownload();
        } else if (networkType == 2 && LoginApi.INSTANCE.isAnonymous()) {
            SLog.info(TAG, "onConnectivityChanged WIFI!");
            openAutoDownload(0);
        }
    }

    // Registers the batch with the controller. taskEnd runs for each task and queueEnd once when
    // the batch finishes.
    private void startDownloadTasks(boolean delay, Map<String, ModulerFile> downloadMap1) {
        downloadController.initTasks(delay, downloadMap1, new DownloadContextListener() {

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, int remainCount) {
                String gameId = TagUtil.getGameId(task);
                SLog.info(TAG, "taskEnd() called with: task = [" + gameId + "]" + ", cause = [" + cause.name() + "]"
                        + ", realCause = [" + (realCause == null ? realCause : realCause.getMessage()) + "]"
                        + ", remainCount = [" + remainCount + "]");
                String downloadUrl = task.getUrl();
                // failure
                if (cause == EndCause.ERROR) {
                    String log = "realCause null";
                    if (realCause != null) {
                        log = realCause.getMessage();
                    }
                    String reason = FP.isEmpty(log) ? "unknown" : log;
                    // Total length cached by connected(), or -1 if the task never connected.
                    long fileContentLength = task.getTag(DOWNLOAD_PROGRESS) == null ? -1 : (long) task.getTag(DOWNLOAD_PROGRESS);
                    // The report records whether the failure happened in an auto or a hand batch.
                    DownloadReport.reportDownloadFailure(gameId, reason, autoDownloadActive, downloadUrl, fileContentLength);
                    TaskScheduler.a(new Runnable() {
                        @Override
                        public void run() {
                            downloadFailLogReport.autoUpload(autoDownloadActive);
                        }
                    });

                    // Listeners hear about cancel and error only after TagUtil's retry count for
                    // the task exceeds 3. Earlier failures are reported but not dispatched.
                    if (TagUtil.getRetryCount(task) > 3) {
                        //retry count expired, end of Retry
                        Transfer.getDispatcher(IPKMetaStoneCallback.DownloadFileCancelCallback.class).onDownloadCnacel(gameId);
                        Transfer.getDispatcher(IPKMetaStoneCallback.DownloadFileErrorCallback.class).onDownloadError(gameId, realCause == null ? new Exception(reason) : realCause);
                    }
                }

                // cancel
                if (cause == EndCause.CANCELED) {
                    // The hand entry is left alone here, since cancelHandDownloadTask has already
                    // removed it.
                    debugLog(gameId, "");
                    return;
                }

                // unfinished
                if (cause != EndCause.COMPLETED) {
                    // Any other unfinished end removes the id from the hand queue, but only during
                    // a hand batch.
                    if (!autoDownloadActive && handDownloadMap.containsKey(gameId)) {
                        handDownloadMap.remove(gameId);
                    }
                    return;
                }

                // success
                String type = isModulerLoadGameMode(gameId) ? "GEngine" : "";
                String zipFilePath = task.getFile().getAbsolutePath();
                long fileContentLength = task.getTag(DOWNLOAD_PROGRESS) == null ? -1 : (long) task.getTag(DOWNLOAD_PROGRESS);
                SLog.debug(TAG, "cache zipFile:" + zipFilePath);
                onDownloadSuccess(type, gameId, zipFilePath, downloadUrl, fileContentLength);
            }

            @Override
            public void queueEnd() {
                // A hand batch that leaves no hand entries, while auto is not over, turns into an
                // auto run. Pending requests from addAutoDownloadGameIds are handled the same way.
                if (handDownloadMap.size() == 0 && !autoDownloadActive && !autoDownloadOver) {
                    autoDownloadPending = true;
                    autoDownloadActive = true;
                }
                if (autoDownloadPending) {
                    autoDownloadPending = false;
                    SLog.debug(TAG, "beginDownloadGameFile by hand Download Over, delay 2s");
                    // Posts through postAutoDownload, which again does nothing if new hand
                    // downloads were queued meanwhile.
                    openAutoDownload(0);
                } else {
                    SLog.info(TAG, "queueEnd, task is autoDownload:" + autoDownloadActive);
                }
            }
        });
    }

    private static final String TAG = "Moduler_DownloadImpl";

    // Writes to the debug log only on a snapshot build that is set to the test server.
    private void debugLog(String tag, String msg) {
        if (AppInfo.INSTANCE.isSnapshot2() &&
                Transfer.getImpl(ISetting.class).isTestServer())
            DebugLogApi.INSTANCE.log(tag + msg);
    }

    // Progress is stored on every task, but callbacks are dispatched only for ids in the hand
    // queue.
    private DownloadListener1 downloadListener = new DownloadListener1() {
        @Override
        public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
            super.progress(task, currentOffset, totalLength);
            // Float division before scaling, for example 512 of 2048 bytes gives 25.
            int percent = (int) ((float) currentOffset / totalLength * 100f);
            TagUtil.setProgress(task, percent);
            if (handDownloadMap.containsKey(TagUtil.getGameId(task))) {
                SLog.debug(TAG, "progress() called with: progress = [" + percent + "]"
                        + ", task = [" + TagUtil.getGameId(task) + "]"
                        + ", currentOffset = [" + currentOffset + "]"
                        + ", totalLength = [" + totalLength + "]");
                Transfer.getDispatcher(IPKMetaStoneCallback.DownloadFileProgressCallback.class)
                        .onDownloadFileProgress(TagUtil.getGameId(task), percent);
            }
        }

        @Override
        public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLen) {
            super.connected(task, blockCount, currentOffset, totalLen);
            // Kept as a task tag so the failure and success reports can include the file size.
            task.addTag(DOWNLOAD_PROGRESS, totalLen); // 缓存大小以便统计
        }

        @Override
        public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
            super.taskStart(task, model);
            String gameId = TagUtil.getGameId(task);
            DownloadReport.reportDownloadStart(gameId);
            debugLog(gameId, "");
            SLog.info(TAG, "taskStart() called with: task = [" + gameId + "]");
        }
    };

    // Reports success, removes a hand entry and saves it through ModulerCacheUtil, records the zip
    // only if it exists on disk, then notifies listeners.
    private void onDownloadSuccess(String type, String gameId, String zipFilePath, String downloadUrl, long fileContentLength) {
        SLog.info(TAG, "downloadSuccess() called with: type = [" + type + "], gameId = [" + gameId + "], zipFilePath = [" + zipFilePath + "]");
        DownloadReport.reportDownloadSuccess(gameId, downloadUrl, fileContentLength);

        if (handDownloadMap.containsKey(gameId)) {
            handDownloadMap.remove(gameId);
            SLog.info(TAG, "downloadSuccess handQueuemap remove:" + gameId);
            ModulerCacheUtil.saveHandDownloadGame2(gameId, type);
        }

        if (FileHelper.isPathExists(zipFilePath)) {
            recordDownloadedFile(type, gameId, zipFilePath);
        }

        notifyDownloadOver(gameId);
    }

    private void notifyDownloadOver(String gameId) {
        SLog.info(TAG, "notifyDownloadOver:" + gameId);
        Transfer.getDispatcher(IPKMetaStoneCallback.DownloadFilePostResultCallback.class).onDownloadFilePostResult(gameId);
    }

    private String getModulerDirPath() {
        return modulerDirPath;
    }

    private String getGEngineDirPath() {
        return gEngineDirPath;
    }

    /**
     * 只进不出
     */
    @Override
    public void addToNewPlayerHandQueue(List<String> gameIds) {
        // Unlike addToDownloadHandQueue, there is no permission check here. Ids already downloaded
        // are skipped before the empty-id check, and ids with no URL get a cancel callback.
        if (gameIds == null) {
            return;
        }
        for (String gameId : gameIds) {
            if (isDownloaded(gameId)) {
                SLog.debug(TAG, "getDownloadedGameIds contains gameId:" + gameId);
                continue;
            }
            if (gameId == null || "".equals(gameId)) {
                SLog.debug(TAG, "gameId == null");
                Transfer.getDispatcher(IPKMetaStoneCallback.DownloadFileCancelCallback.class).onDownloadCnacel(gameId);
                continue;
            }
            String gamePkgUrl = getDownloadUrl(gameId);
            if (gamePkgUrl == null || "".equals(gamePkgUrl)) {
                SLog.debug(TAG, "gamePkgUrl == null");
                Transfer.getDispatcher(IPKMetaStoneCallback.DownloadFileCancelCallback.class).onDownloadCnacel(gameId);
                continue;
            }
            enqueueHandDownload(gameId, gamePkgUrl);
        }
        // A single post after the loop. It does nothing if no id was queued.
        postHandDownload(500);
    }

    @Override
    public synchronized void addToDownloadHandQueue(String gameId) {
        // Permission is checked first, so without it no cancel callback is sent either.
        if (!Transfer.getImpl(IDownloadPermission.class).hasDownloadPermission()) {
            return;
        }
        if (FP.isEmpty(gameId)) {
            return;
        }
        String gamePkgUrl = getDownloadUrl(gameId);
        if (gamePkgUrl == null || "".equals(gamePkgUrl)) {
            SLog.debug(TAG, "gameId:" + gameId+",gamePkgUrl == null");
            Transfer.getDispatcher(IPKMetaStoneCallback.DownloadFileCancelCallback.class).onDownloadCnacel(gameId);
            return;
        }
        DownLoadErrorCheck.showLowMemoryToast();
        enqueueHandDownload(gameId, gamePkgUrl);
        // Posting stops whatever batch is running and, 500 ms later, restarts with the whole hand
        // queue.
        postHandDownload(500);
    }

    /**
     * 入队
     */
    private void enqueueHandDownload(String gameId, String gamePkgUrl) {
        // Queuing the same id twice has no effect. If a download record exists, that same
        // ModulerFile object is reused as the hand entry.
        if (!handDownloadMap.containsKey(gameId)) {
            ModulerFile file = downloadedFileMap.get(gameId);
            if (file != null) {
                fillModulerFile(gameId, gamePkgUrl, file);
                handDownloadMap.put(gameId, file);
            } else {
                ModulerFile mfile = createModulerFile(gameId, gamePkgUrl);
                // A file size of 0 is replaced with the current time in milliseconds.
                if (mfile.fileSize == 0L) {
                    mfile.fileSize = System.currentTimeMillis();
                }
                SLog.info(TAG, "modulerFile:" + mfile.toString());
                handDownloadMap.put(gameId, mfile);
            }
        }
    }

    /**
     * 构造 ModulerFile
     */
    @NonNull
    private ModulerFile createModulerFile(String gameId, String gamePkgUrl) {
        ModulerFile file = new ModulerFile();
        file.gameId = gameId;
        fillModulerFile(gameId, gamePkgUrl, file);
        return file;
    }

    /**
     * cocos 和 h5包地址不同
     */
    private void fillModulerFile(String gameId, String gamePkgUrl, ModulerFile file) {
        // The engine bean is preferred over the H5 bean. If neither exists, setDownloadDir leaves
        // the file without a path or URL.
        ModulerBean moduler = getModulerBeanMap().get(gameId);
        ModulerBean h5Bean = moduler != null ? moduler : getH5BeanMap().get(gameId);
        setDownloadDir(gamePkgUrl, file, h5Bean);
    }

    // H5 beans download under gEngineDirPath and G_ENGINE beans under modulerDirPath. Other types
    // get only the URL, and a null bean changes nothing.
    private void setDownloadDir(String gamePkgUrl, ModulerFile file, ModulerBean h5Bean) {
        if (h5Bean != null) {
            if (ModulerBean.H5.equals(h5Bean.type)) {
                file.downloadPath = h5Bean.getDownloadDir(getGEngineDirPath());
            } else if (ModulerBean.G_ENGINE.equals(h5Bean.type)) {
                file.downloadPath = h5Bean.getDownloadDir(getModulerDirPath());
            }
            file.downloadUrl = gamePkgUrl;
        }
    }

    private void stopDownloadController() {
        // cancelAll is called only while a task is running.
        if (downloadController != null && downloadController.isCurrentTaskRunning()) {
            downloadController.cancelAll();
        }
    }

    // Empty queue: nothing happens. Otherwise pending auto is dropped, the running batch is
    // stopped, and the pending hand message is replaced, so bursts of calls start once, ms after
    // the last one.
    private void postHandDownload(long ms) {
        if (handDownloadMap.size() == 0) {
            return;
        }
        SLog.info(TAG, "handlerHandDownload");
        downloadHandler.removeMessages(MSG_HANDLER_AUTO_DOWNLOAD);

        stopDownloadController();
        downloadHandler.removeMessages(MSG_HANDLER_HAND_DOWNLOAD);
        downloadHandler.sendEmptyMessageDelayed(MSG_HANDLER_HAND_DOWNLOAD, ms);
    }

    private void postAutoDownload(long ms) {
        // Never competes with queued hand downloads, and a pending auto message is replaced, not
        // duplicated.
        if (handDownloadMap.size() != 0) {
            return;
        }
        SLog.info(TAG, "handlerAutoDownload");
        stopDownloadController();
        downloadHandler.removeMessages(MSG_HANDLER_AUTO_DOWNLOAD);
        downloadHandler.sendEmptyMessageDelayed(MSG_HANDLER_AUTO_DOWNLOAD, ms);
    }

    /**
     * 开始手动下载队列
     */
    private void startHandDownload() {
        // The live handDownloadMap is passed with delay true. autoDownloadActive is cleared so
        // taskEnd and queueEnd treat this batch as a hand batch.
        if (!Transfer.getImpl(IDownloadPermission.class).hasDownloadPermission()) {
            return;
        }
        if (handDownloadMap.size() == 0) {
            return;
        }
        startDownloadTasks(true, handDownloadMap);
        SLog.info(TAG, "addToDownloadHandQueue startHandDownload");
        autoDownloadActive = false;
        downloadController.scheduleDownload(downloadListener);
    }

    private String getDownloadUrl(String gameId) {
        // The engine URL overrides the H5 URL when an id is in both maps. A bean with an empty URL
        // is removed from its map, and null or "" is then returned without resolving. Example: H5
        // "u1" and engine "u2" give the resolved "u2".
        String gameurl = null;
        if (getH5BeanMap().containsKey(gameId)) {
            gameurl = getH5BeanMap().get(gameId).modulerUrl;
            if (TextUtils.isEmpty(gameurl)) {
                getH5BeanMap().remove(gameId);
                SLog.info(TAG, "getDownloadUrl h5 remove:" + gameId + ",modulerUrl:" + gameurl);
            }
        }
        if (getModulerBeanMap().containsKey(gameId)) {
            gameurl = getModulerBeanMap().get(gameId).modulerUrl;
            if (TextUtils.isEmpty(gameurl)) {
                getModulerBeanMap().remove(gameId);
                SLog.info(TAG, "getDownloadUrl cocos remove:" + gameId + ",modulerUrl:" + gameurl);
            }
        }
        if (gameurl != null && !"".equals(gameurl)) {
            return RemoteGameDebugger.resolveDownloadUrl(gameurl, gameId);
        }
        return gameurl;
    }

    @Override
    public synchronized void cancelHandDownloadTask(String gameId) {
        // Only queued hand downloads are cancelled and reported. Unknown ids are ignored.
        if (handDownloadMap.containsKey(gameId)) {
            handDownloadMap.remove(gameId);
            downloadController.cancelTask(gameId);
            Transfer.getDispatcher(IPKMetaStoneCallback.DownloadFileCancelCallback.class).onDownloadCnacel(gameId);

            if (handDownloadMap.size() == 0 && !autoDownloadActive) {
                SLog.info(TAG, "stopDownloadGameFile hand!");
            }
        }
    }

    private boolean needToDownload(String modulerId) {
        // Short-circuits: the H5 check runs only when the engine check is false and the id is not
        // an engine bean. Both checks may delete directories and clear records as a side effect.
        return checkGEngineNeedUpdate(modulerId)
                || !getModulerBeanMap().containsKey(modulerId) && checkH5NeedUpdate(modulerId);
    }

    @Override
    public boolean checkNeedToDownload(String modulerId) {
        // The permission dialog is shown whenever a download is needed.
        boolean needToDownload = needToDownload(modulerId);
        if (needToDownload) {
            Transfer.getImpl(IDownloadPermission.class).showPermissionDialog(modulerId);
        }
        return needToDownload;
    }

    @Override
    public boolean checkNeedToDownload(String modulerId, Context activity) {
        boolean needToDownload = needToDownload(modulerId);
        if (needToDownload) {
            Transfer.getImpl(IDownloadPermission.class).showPermissionDialog(modulerId, activity);
        }
        return needToDownload;
    }

    @Override
    public boolean isDownloading(String gameId) {
        SLog.info(TAG, "isDownloading: " + downloadController.isDownloading(gameId));
        return handDownloadMap.containsKey(gameId) && !isDownloaded(gameId);
    }

    @Override
    public boolean isH5PackageLoadGameMode(String gameType) {
        if (TextUtils.isEmpty(gameType)) {
            return false;
        }
        return getH5BeanMap().containsKey(gameType);
    }

    @Override
    public boolean isModulerLoadGameMode(String gameType) {
        if (TextUtils.isEmpty(gameType)) {
            return false;
        }
        return getModulerBeanMap().containsKey(gameType);
    }

    @Override
    public boolean isPackageGame(String moduleId) {
        if (TextUtils.isEmpty(moduleId)) {
            return false;
        }
        return isH5PackageLoadGameMode(moduleId)
                || isModulerLoadGameMode(moduleId);
    }

    @Override
    public Set<String> getDownloadingGameIds() {
        // Returns the live key view of the map, so it changes as downloads are queued and
        // finished.
        return handDownloadMap.keySet();
    }

    @Override
    public String getH5Path(String gameId) {
        // "" both for a null id and for a game with no recorded zip.
        if (gameId == null) {
            return "";
        }

        ModulerFile file = downloadedFileMap.get(gameId);
        if (file != null) {
            return (file.zipPath == null) ? "" : file.zipPath;
        } else {
            return "";
        }
    }

    @Override
    public String getModulerPath(String gameId) {
        // The engine path is preferred, with a fallback to the zip path. The result is null when
        // there is no record or neither field is set.
        String path = null;
        ModulerFile file = downloadedFileMap.get(gameId);
        if (!TextUtils.isEmpty(gameId) && file != null) {
            path = file.gEnginePath;
            SLog.info(TAG, "getModulerPath gEnginePath: " + path);
        }

        //cocos zip没有解压或还在下载 则和h5一样传zip路径
        if (path == null && file != null && file.zipPath != null) {
            path = file.zipPath;
            SLog.info(TAG, "getModulerPath zipPath: " + path);
        }
        return path;
    }

    @Override
    public List<String> getDownloadedGameIds() {
        // A copy, so later changes to the records don't show up in it.
        return new CopyOnWriteArrayList<>(downloadedFileMap.keySet());
    }

    @Override
    public void addAutoDownloadGameIds(List<String> ids) {
        if (ids == null) {
            return;
        }
        int size = ids.size();

        if (size == 0) {
            return;
        }

        // addAllAbsent returns how many ids were new. For example, existing [a,b] plus [b,c] adds
        // only c, so count is 1. With no new ids nothing else happens.
        int count = autoDownloadGameIds.addAllAbsent(ids);
        if (count == 0) {
            return;
        }

        SLog.info(TAG, "addAutoDownloadGameIds count:" + count + ",size:" + size);
        // The check covers every listed id, not only the new ones. Any id without a download
        // record reopens auto download.
        for (String id : autoDownloadGameIds) {
            if (id != null && !isDownloaded(id)) {
                autoDownloadOver = false;
                break;
            }
        }
        if (!autoDownloadOver) {
            // Starts now when idle; otherwise queueEnd starts auto after the current batch.
            if (!autoDownloadActive && handDownloadMap.size() <= 0) {
                openAutoDownload(0);
            } else {
                autoDownloadPending = true;
                SLog.info(TAG, "addAutoDownloadGameIds to auto download at current download over!");
            }
        } else {
            SLog.info(TAG, "no need addAutoDownloadGameIds to auto download, autoDownloadOver!");
        }
    }

    /**
     * 检查 h5 包是否需要更新
     */
    private boolean checkH5NeedUpdate(String gameId) {
        // Returns true to fetch. There is no H5 bean: the dir and zip record are cleared and false
        // is returned. Record or zipPath missing: true. Zip file gone: clear and true. The name or
        // MD5 matches pkgMd5, or the debugger bypass is on: false. Otherwise clear and true.
        if (gameId == null) {
            SLog.warn(TAG, "checkH5PackageNeedUpdate gameId == null");
            return false;
        }

        if (!getH5BeanMap().containsKey(gameId)) {
            removeDirAsync(getGEngineDirPath() + gameId + File.separator);
            clearModulerFile(gameId);
            return false;
        }

        String zipFilePath;
        if (!isDownloaded(gameId)) {
            SLog.info(TAG, "checkH5PackageNeedUpdate downloadedGameIdList not contain gameId=%s", gameId);
            return true;
        } else {
            // An id recorded only through gEnginePath counts as downloaded but has no zipPath, so
            // it still needs its H5 package.
            zipFilePath = downloadedFileMap.get(gameId).zipPath;
            if (TextUtils.isEmpty(zipFilePath)) {
                return true;
            }
        }

        ModulerBean h5Bean = getH5BeanMap().get(gameId);
        String pkgMd5 = h5Bean.pkgMd5;
        String downloadDir = h5Bean.getDownloadDir(getGEngineDirPath());

        if (!FileHelper.isPathExists(zipFilePath)) {
            //缓存下载资源被删除，进入重新下载流程的条件。
            removeDirAsync(downloadDir);
            clearModulerFile(gameId);
            return true;
        }

        // isMd5Matched checks the file name first, then the content hash. shouldBypassMd5 lets a
        // game skip both checks.
        if (isMd5Matched(zipFilePath, pkgMd5) || RemoteGameDebugger.shouldBypassMd5(gameId)) {
            return false;
        }
        else {
            SLog.info(TAG, "checkH5PackageNeedUpdate h5pkg rm not same");
            removeDirAsync(downloadDir);
            clearModulerFile(gameId);
            return true;
        }
    }

    private boolean isMd5Matched(String compressPath, String pkgMd5) {
        // 文件名不同, 认为 md5 也不同
        if (isFileNameMismatch(compressPath, pkgMd5)) {
            return false;
        }

        String fileMd5 = null;
        try {
            fileMd5 = MD5FileUtil.fileMd5ByPath(compressPath);
        } catch (IOException e) {
            SLog.exception(TAG, "checkH5PackageNeedUpdate error: ", e);
        }

        // A read failure gives no hash, so the result is false and the caller deletes and fetches
        // again. The hash is compared ignoring case.
        if (TextUtils.isEmpty(fileMd5)) {
            return false;
        } else {
            return fileMd5.equalsIgnoreCase(pkgMd5);
        }
    }

    private boolean checkGEngineNeedUpdate(String gameId) {
        // Same decision sequence as checkH5NeedUpdate, but with the engine map, modulerDirPath and
        // gEnginePath. Clearing also drops the game engine's cache for the id.
        if (gameId == null) {
            SLog.warn(TAG, "checkGEngineModulerNeedUpdate() called with: gameId = [" + gameId + "]");
            return false;
        }
        if (!getModulerBeanMap().containsKey(gameId)) {
            removeDirAsync(getModulerDirPath() + gameId + File.separator);
            clearGEngineFile(gameId);
            return false;
        }

        String gEngineZipPath;
        if (!isDownloaded(gameId)) {
            SLog.info(TAG, "checkGEngineModulerNeedUpdate downloadedPathMap not contain gameId=%s", gameId);
            return true;
        } else {
            gEngineZipPath = downloadedFileMap.get(gameId).gEnginePath;
            if (TextUtils.isEmpty(gEngineZipPath)) {
                return true;
            }
        }
        ModulerBean moduleBean = getModulerBeanMap().get(gameId);
        String gzmd5 = moduleBean.pkgMd5;
        String downloadDir = moduleBean.getDownloadDir(getModulerDirPath());

        if (!FileHelper.isPathExists(gEngineZipPath)) {
            //缓存下载资源被删除，进入重新下载流程的条件。
            removeDirAsync(downloadDir);
            clearGEngineFile(gameId);
            return true;
        }

        if (isMd5Matched(gEngineZipPath, gzmd5) || RemoteGameDebugger.shouldBypassMd5(gameId)) {
            return false;
        }
        else {
            SLog.info(TAG, "checkGEngineModulerNeedUpdate gEnginePkg rm not same");
            removeDirAsync(downloadDir);
            clearGEngineFile(gameId);
            return true;
        }
    }

    /**
     * 保存 路径 zip包路径 GEngine解压路径
     */
    private void recordDownloadedFile(String type, String gameId, String zipFilePath) {
        // Creates a record when there is none, or when the existing one is empty, then sets the
        // tag. Type "" fills zipPath and "GEngine" fills gEnginePath; any other type sets only the
        // tag.
        SLog.info(TAG, "takeDownloadedRecord(), filePath = [" + zipFilePath + "]");
        if (!isDownloaded(gameId)) {
            String gamePkgUrl = getDownloadUrl(gameId);
            ModulerFile mf = createModulerFile(gameId, gamePkgUrl);
            downloadedFileMap.put(gameId, mf);
        }
        downloadedFileMap.get(gameId).setLocalTag(type);
        if ("".equals(type)) {
            downloadedFileMap.get(gameId).zipPath = zipFilePath;
        } else if ("GEngine".equals(type)) {
            downloadedFileMap.get(gameId).gEnginePath = zipFilePath;
        }
    }

    // Drops all download records; the next directory scan rebuilds them.
    public void clearDownloadedMap() {
        downloadedFileMap.clear();
    }

    private void removeDirAsync(final String fileName) {
        // Deletion happens on a background task and only when the path is a directory. An empty
        // name does nothing.
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        TaskScheduler.a(new Runnable() {
            @Override
            public void run() {
                File appRootPath = new File(fileName);
                if (appRootPath != null && appRootPath.isDirectory()) {
                    FileHelper.deleteRecursively(appRootPath);
                    SLog.info(TAG, "removeDir:" + fileName);
                }
            }
        });
    }

    /**
     * 遍历模块化游戏的解压目录/moduler 和下载记录
     */
    private void listGEngineDownloads() {
        // Engine modules live under modulerDirPath, so its zips are recorded as "GEngine".
        listDownloadedGames(getModulerDirPath(), "GEngine", new ZipFilter());
    }

    /**
     * 遍历 h5 下载记录
     */
    private void listModulerDownloads() {
        // H5 packages are saved under gEngineDirPath by setDownloadDir, so this scan records them
        // with type "".
        listDownloadedGames(getGEngineDirPath(), "", new ZipFilter());
    }

    private void listDownloadedGames(String gameDirPath, String type, FilenameFilter listFilter) {
        // Each child directory name is taken as a game id. Exactly one zip: it is recorded. More
        // than one: the whole game directory is deleted. None: a single version directory holding
        // exactly one zip is moved up a level. Any exception is logged and stops the scan.
        if (gameDirPath == null) {
            SLog.error(TAG, "packageDirPath == null");
            return;
        }
        try {
            File gameDirFile = new File(gameDirPath);
            if (gameDirFile.isDirectory()) {
                String gameDirArray[] = gameDirFile.list();
                if (gameDirArray != null) {
                    for (int j = 0; j < gameDirArray.length; j++) {
                        String gameId = gameDirArray[j];
                        if (TextUtils.isEmpty(gameId)) {
                            continue;
                        }

                        // Built by direct concatenation, so gameDirPath must end with a separator,
                        // as both stored paths do.
                        File sonDirFile = new File(gameDirPath + gameId);
                        if (sonDirFile.isDirectory()) {
                            String zipArray[] = sonDirFile.list(listFilter);
                            if (zipArray != null) {
                                if (zipArray.length == 1) {
                                    String zipFile = gameDirPath + gameId + File.separator + zipArray[0];
                                    recordDownloadedFile(type, gameId, zipFile);
                                } else if (zipArray.length > 1) {
                                    removeDirAsync(sonDirFile.getAbsolutePath());
                                } else if (zipArray.length == 0) { // 版本号目录下的 zip 移到游戏目录
                                    String versionDirArray[] = sonDirFile.list(new VersionDirFilter());
                                    if (versionDirArray != null && versionDirArray.length == 1) {
                                        File versionDir = new File(gameDirPath + gameId + File.separator + versionDirArray[0]);

                                        String versionZipArray[] = versionDir.list(listFilter);
                                        if (versionZipArray != null && versionZipArray.length == 1) {
                                            String tempZipFile = gameDirPath + gameId + File.separator + versionDirArray[0] + File.separator + versionZipArray[0];
                                            String zipFile = gameDirPath + gameId + File.separator + versionZipArray[0];
                                            // The record points at the destination path the move
                                            // creates. A later need-update check returns true if
                                            // that path doesn't exist.
                                            recordDownloadedFile(type, gameId, zipFile);

                                            moveZipFile(versionDir, tempZipFile, zipFile);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            SLog.exception(TAG, "listDownloadGame error", e);
        }
    }

    private void moveZipFile(File versionDir, String tempZipFile, String zipFile) {
        // After the zip is renamed into the game directory, the version directory is deleted with
        // whatever else it held.
        FileHelper.renameFile(tempZipFile, zipFile);
        SLog.info(TAG, "listDownloadGame \nfrom zipFile=%s, \n  to zipfile=%s", tempZipFile, zipFile);
        FileHelper.deleteRecursively(versionDir);
    }

    private void clearModulerFile(String gameId) {
        // Clears only the H5 zip path. The record is removed once ModulerFile.isEmpty() reports it
        // empty, so an engine path on the same id keeps it.
        ModulerFile file = downloadedFileMap.get(gameId);
        if (file != null) {
            file.zipPath = null;
            if (file.isEmpty())
                downloadedFileMap.remove(gameId);
        }
    }

    private void clearGEngineFile(String gameId) {
        ModulerFile file = downloadedFileMap.get(gameId);
        if (file != null) {
            file.gEnginePath = null;
            // The engine's cache for this game is cleared along with the path.
            Transfer.getImpl(IGameEngineApi.class).clearEngineCache(gameId);
            if (file.isEmpty())
                downloadedFileMap.remove(gameId);
        }
    }

    private boolean isFileNameMismatch(String filePath, String pkgMd5) {
        // Takes the text between the last "/" and the final four characters. For example,
        // "/a/b/abc123.zip" gives "abc123". "/x/.zip" leaves nothing between the two positions, so
        // it counts as a mismatch.
        int startPos = filePath.lastIndexOf("/") + 1;
        int endPos = filePath.length() - ".zip".length();
        if (startPos < 0 || startPos >= endPos) {
            return true;
        }
        String fileName = filePath.substring(startPos, endPos);
        boolean isFileNameMismatch = !pkgMd5.equals(fileName);
        if (isFileNameMismatch) {
            SLog.info(TAG, "pkgMd5:" + pkgMd5 + ",not same with fileName:" + fileName);
        }
        return isFileNameMismatch;
    }

    private boolean isDownloaded(String gameId) {
        // A record that exists but has both paths cleared does not count as downloaded.
        if (downloadedFileMap.containsKey(gameId)) {
            return !downloadedFileMap.get(gameId).isEmpty();
        }
        return false;
    }

    @Override
    public List<String> getHostPageAutoDownloadGameIds() {
        // A copy of the auto-download ids, separate from the list this class keeps changing.
        return new CopyOnWriteArrayList<>(autoDownloadGameIds);
    }
}
