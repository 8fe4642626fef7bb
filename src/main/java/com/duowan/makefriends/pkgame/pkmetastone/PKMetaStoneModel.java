/*
 * Keeps the PK game packages on local storage in step with server lists: the game list, the
 * moduler list and the H5 package list. It decides per game whether a download is needed by
 * comparing the version recorded on disk with the server's pkgVersion, and downloads at most one
 * file at a time through DownloadController. Startup runs onQueryInitInfoNotification, then
 * beginDownloadGameFile, which rescans disk into the downloaded records and fills the auto queue;
 * downloadNextAuto then calls downloadFile, and unZip chains to the next item. User requests go to
 * a hand queue; they set isAutoDownloadBreak so the auto chain diverts to downloadNextHand, and an
 * empty hand queue restarts auto downloading. The shared lists and maps are changed both from the
 * main handler and from TaskScheduler worker threads.
 */
package com.duowan.makefriends.pkgame.pkmetastone;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.SysDeviceUtils;
import com.duowan.makefriends.common.supertoast.WerewolfBaseSuperToast;
import com.duowan.makefriends.common.util.LogUtil;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.PreferenceUtil;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.VersionUtils;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.core.CoreContext;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.samescreen.ISameScreen;
import com.duowan.makefriends.pkgame.samescreen.SameScreenCallBack;
import com.duowan.makefriends.repository.FileHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLConnectivityManager;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import nativemap.java.PkMetaStoreTransmit;
import nativemap.java.Types;
import nativemap.java.Types.SMetaGameInfo;
import nativemap.java.Types.SMetaModulerInfo;
import nativemap.java.Types.SPKGameInfoItem;
import nativemap.java.Types.SPKMetaGetModulerRes;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.PkMetaStoreTransmitCallback;

/**
 * 剥离所有的game下载逻辑
 */
public class PKMetaStoneModel implements MakeFriendsApplication.AppBackgroundCallback,
        SameScreenCallBack.GameList,
        VLConnectivityManager.VLConnectivityListener,
        NativeMapModelCallback.QueryInitInfoNotificationCallback,
        NativeMapModelCallback.WWMetaGameChangeNotification,
        NativeMapModelCallback.WWMetaModulerChangeNotification,
        PkMetaStoreTransmitCallback.SendGetMetaAllModulerReqCallback,
        PkMetaStoreTransmitCallback.SendGetMetaGameInfoReqCallback,
        PkMetaStoreTransmitCallback.SendGetMetaGetAllGameReqCallback,
        PkMetaStoreTransmitCallback.SendGetMetaModulerReqCallback {

    private static final String TAG = "PKMetaStoneModel";
    /**
     * The value has two uses. In downloadTypeMap, 0 marks an H5 package game and 0 + 1 marks a
     * moduler game. As the downloadType argument of downloadFile and unZip, 0 means auto download
     * and 0 + 1 means hand download.
     */
    private static final int DOWNLOAD_TYPE_DEFAULT = 0;

    /**
     * Appended only by getMetaModulerFileName, so only moduler downloads are saved with this
     * suffix.
     */
    private static final String ZIP_SUFFIX = ".zip";
    /**
     * Set in the constructor from the application's main handler; delayed restarts, debug toasts
     * and result notifications are all posted through it.
     */
    private Handler mainHandler;
    /**
     * Wrapped by Arrays.asList in joinPkMetaStoneGroup and joined under
     * PKModel.PK_INFO_GROUP_TYPE.
     */
    private static Long[] PK_INFO_GROUP_IDS = {3L, 4L};

    /*所有游戏游戏信息*/
    List<SPKGameInfoItem> allGameInfos = new ArrayList<>();
    /*下载类型列表*/private Map<String, Integer> downloadTypeMap = new HashMap<>();
    /*自动下载中断*/private boolean isAutoDownloadBreak = false;
    /*手动下载中断*/private boolean isHandDownloadBreak = false;
    /*完全终止自动下载*/private boolean interruptAutoDownload = false;

    /*-------moduler相关*/
    /*是否允许更新*/private boolean allowUpdate = true;
    /*moduler游戏信息列表*/private Map<String, SMetaModulerInfo> modulerGameInfoMap = new HashMap<>();
    /*h5PkgGameInfoMap游戏信息列表*/private Map<String, SMetaModulerInfo> h5PkgGameInfoMap = new HashMap<>();
    /*moduler已下载的gameId列表*/private List<String> modulerDownloadedGameIdList = new ArrayList<>();
    /*h5PkgGameInfoMap已下载的gameId列表*/private List<String> h5DownloadedGameIdList = new ArrayList<>();
    /*moduler已下载的gameId地址*/private Map<String, String> modulerPathMap = new HashMap<>();
    /*h5PkgGameInfoMap已下载的gameId地址*/private Map<String, String> h5PathMap = new HashMap<>();
    /*手动下载gameId队列*/private Queue<String> downloadHandGameIdQueue = new LinkedList<>();

    /*文件夹 游戏*/
    public static final String FOLDER_GAME = "game";
    /*文件夹 moduler*/
    public static final String FOLDER_META_MODULER = "moduler";
    /*文件夹 h5游戏*/
    public static final String FOLDER_H5 = "h5";
    /*文件夹 同屏游戏*/
    public static final String FOLDER_TONGPING = "tongping";

    //pk game
    /*同屏游戏信息*/private List<SPKGameInfoItem> mSMetaGameInfos = new ArrayList<>();

    /*自动下载队列*/private Queue<String> downloadAutoGameIdQueue = new LinkedList<>();
    /*当前下载类型*/private int currentDownloadType = DOWNLOAD_TYPE_DEFAULT;
    /*是否有正在下载的任务*/private boolean downloadingFlag = false;
    /*正在下载的任务游戏id*/private String downloadingGameId = "";
    /*下载完成的游戏id*/private List<String> downloadedGameIdList = new ArrayList<>();
    /*所有下载文件*/private List<FileData> fileDataList = new ArrayList<>();

    /*所有moduler下载*/private Queue<SMetaModulerInfo> allModulerQueue = new LinkedList<>();
    /*手动下载moduler下载*/private Queue<SMetaModulerInfo> handAddModulerQueue = new LinkedList<>();

    /**
     * Same-screen game list callback. Each game is typed 0 (H5 package) in downloadTypeMap and
     * converted into mSMetaGameInfos; processSameScreenGame then copies the whole list to the
     * front of allGameInfos.
     */
    @Override
    public void onGameListsFetched(List<SMetaGameInfo> metaGameInfos) {
        // A null list leaves every collection unchanged.
        if (metaGameInfos != null) {
            for (SMetaGameInfo metaGameInfo : metaGameInfos) {
                downloadTypeMap.put(metaGameInfo.gameId, DOWNLOAD_TYPE_DEFAULT);

                SPKGameInfoItem spkGameInfoItem = toPKGameInfoItem(metaGameInfo);
                mSMetaGameInfos.add(spkGameInfoItem);
            }
            LogFacade.info(TAG, " before processSameScreenGame %s", LogUtil.jsonForDebug(mSMetaGameInfos));
            processSameScreenGame();
        }
    }

    /**
     * Inserting at index 0 puts same-screen games ahead of the server games, so
     * addToDownloadAutoQueue queues them first. In sendGetMetaGetAllGameReq this runs after
     * PKModel has received its copy, so that copy holds only server games.
     */
    private void processSameScreenGame() {
        allGameInfos.addAll(0, mSMetaGameInfos);
        LogFacade.info(TAG, "processSameScreenGame %s", mSMetaGameInfos.size());
    }

    /**
     * Record of one finished download; name holds the URL for H5 packages and the version for
     * modulers, per takeDownloadedRecord.
     */
    public static class FileData {
        String gameId;
        String name;

        public FileData(String gameId, String name) {
            this.gameId = gameId;
            this.name = name;
        }
    }

    /**
     * Join the group, request both moduler lists, then start downloads 2500 ms later on the main
     * handler. The download step uses whatever moduler maps are filled when the delayed runnable
     * runs.
     */
    @Override
    public void onQueryInitInfoNotification() {
        joinPkMetaStoneGroup();
        sendGetMetaAllModuler();
        beginDownloadGameFile(2500);

        // Only in snapshot builds against a non-formal server, a local preference can switch
        // updates off; allowUpdate false makes checkNeedToDownload return false for every game.
        if (VersionUtils.isSnapShot() && !HttpConfigUrlProvider.mIsFormalServer) {
            //缓存判断设置
            allowUpdate = !PreferenceUtil.getGameDownloadLocalSetting();

            LogFacade.info(TAG, "allowUpdate %s ", allowUpdate);
        }
    }

    /**
     * 数据操作相关
     **/

    @Override
    public void onAppBackground(boolean isAppBackground) {
        // Going to the background only raises the soft break flag, and the current file keeps
        // downloading until downloadNextAuto reads the flag. Returning to the foreground schedules
        // a fresh start after 500 ms.
        LogFacade.info(TAG, "onAppBackground %s ", isAppBackground);
        if (isAppBackground) {
            stopDownloadGameFile();
        } else {
            beginDownloadGameFile(500);
        }
    }


    /**
     * Silently does nothing when the app is in the background, a PK game or top rush is running,
     * the download setting is off, or Wi-Fi is not active. These checks run at call time, not when
     * the delayed runnable fires.
     */
    public void beginDownloadGameFile(int delayTime) {
        if (MakeFriendsApplication.isAppBackground()) {
            LogFacade.info(TAG, "beginDownloadGameFile isAppBackground");
            return;
        }

        if (WerewolfBaseSuperToast.isPKGaming() || WerewolfBaseSuperToast.isTopRushing()) {
            LogFacade.info(TAG, "beginDownloadGameFile isPKGaming or isTopRushing");
            return;
        }

        if (PreferenceUtil.getGameDownloadSetting() && NetworkUtils.isWifiActive()) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A running chain continues itself from unZip, so no second chain is started
                    // while downloadingFlag is set.
                    if (downloadingFlag) {
                        LogFacade.info(TAG, "beginDownloadGameFile downloading %s", downloadingGameId);
                        return;
                    }
                    // Clears both the interrupt and the soft break flags and empties the auto
                    // queue, so every restart builds its queue from scratch.
                    interruptAutoDownload = false;
                    isAutoDownloadBreak = false;
                    downloadAutoGameIdQueue.clear();

                    // The downloaded records are rebuilt from disk before queueing, because
                    // checkNeedToDownload reads downloadedGameIdList and the two path maps.
                    clearDownloadedRecord();
                    listDownloadedH5PackageFile();
                    listDownloadedModulerFile();
                    addToDownloadAutoQueue();
                }
            }, delayTime);
        }
    }


    /**
     * Soft stop: at its next step downloadNextAuto cancels the transfer and passes control to the
     * hand queue.
     */
    public void stopDownloadGameFile() {
        isAutoDownloadBreak = true;
    }

    /**
     * Hard stop: downloadNextAuto cancels and returns without touching the hand queue. Only the
     * runnable in beginDownloadGameFile clears the flag again.
     */
    public void setInterruptAutoDownload() {
        interruptAutoDownload = true;
    }

    @Override
    public void onConnectivityChanged(int state_fr, int state_to) {
        LogFacade.info(TAG, "onConnectivityChanged stateFr=%d, stateTo=%d ", state_fr, state_to);
        // Only a change from state 0 to state 1 schedules a restart, 1000 ms later.
        if (state_fr == 0 && state_to == 1) {
            beginDownloadGameFile(1000);
        }
    }

    /**
     * 获取游戏相关
     **/

    public void sendGetMetaGetAllGame() {
        // Sends two independent requests. The same-screen list is answered in onGameListsFetched
        // and the full list in sendGetMetaGetAllGameReq; this code does not fix the order of the
        // two replies.
        LogFacade.info(TAG, "sendGetMetaGetAllGame isAbove3_3Version %s, %s", MakeFriendsApplication.isAbove3_3Version, SysDeviceUtils.getOsVersion());

        //get same screen game Info
        CoreContext.getService(ISameScreen.class).sendGetSameScreenGameReq();
        PkMetaStoreTransmit.sendGetMetaGetAllGameReq(MakeFriendsApplication.isAbove3_3Version, SysDeviceUtils.getOsVersion(), this);
    }

    @Override
    public void sendGetMetaGetAllGameReq(Types.TRoomResultType result, List<SMetaGameInfo> metaGameInfos) {
        LogFacade.info(TAG, "sendGetMetaGetAllGameReq result %s, metaGameInfos %s", result.toString(), LogUtil.jsonForDebug(metaGameInfos));
        // Any other result, or a null list, keeps the previous game and type data.
        if (result == Types.TRoomResultType.kRoomResultTypeOk && metaGameInfos != null) {
            // Clears allGameInfos and downloadTypeMap, then re-adds type 0 for the same-screen
            // games kept in mSMetaGameInfos.
            resetDownloadData();
            for (int i = 0; i < metaGameInfos.size(); i++) {
                SMetaGameInfo sMetaGameInfo = metaGameInfos.get(i);
                if (sMetaGameInfo != null) {
                    // gameType 3 or 4 is typed as moduler (1) and gameType 1 as H5 package (0).
                    // Other types get no map entry, so neither downloadNext method starts anything
                    // for them, yet every non-null item still goes into allGameInfos.
                    if (sMetaGameInfo.gameType == 3 || sMetaGameInfo.gameType == 4) {
                        downloadTypeMap.put(sMetaGameInfo.gameId, DOWNLOAD_TYPE_DEFAULT + 1);
                    } else if (sMetaGameInfo.gameType == 1) {
                        downloadTypeMap.put(sMetaGameInfo.gameId, DOWNLOAD_TYPE_DEFAULT);
                    }

                    //构建给PK_model使用的 Map 和List
                    SPKGameInfoItem spkGameInfoItem = toPKGameInfoItem(sMetaGameInfo);
                    allGameInfos.add(spkGameInfoItem);

                }
            }

            // PKModel gets its own list, so the same-screen prepend that follows does not appear
            // in it.
            List<SPKGameInfoItem> spkGameInfoItems = new ArrayList<>();
            spkGameInfoItems.addAll(allGameInfos);
            PKModel.instance.handleGameListByMode(spkGameInfoItems);

            processSameScreenGame();
        }
    }

    private void resetDownloadData() {
        LogFacade.debug(TAG, "resetDownloadData, same screen data: %s", LogUtil.jsonForDebug(mSMetaGameInfos));
        allGameInfos.clear();
        downloadTypeMap.clear();

        for (SPKGameInfoItem spkGameInfoItem : mSMetaGameInfos) {
            downloadTypeMap.put(spkGameInfoItem.gameId, DOWNLOAD_TYPE_DEFAULT);
        }

    }

    /**
     * Copies display and config fields one by one; gameVersionType is fixed at 2. gameModeConfig
     * must be non-null because teamMemberCount is read through it.
     */
    private SPKGameInfoItem toPKGameInfoItem(SMetaGameInfo sMetaGameInfo) {
        SPKGameInfoItem spkGameInfoItem = new SPKGameInfoItem();
        spkGameInfoItem.gameId = sMetaGameInfo.gameId;
        spkGameInfoItem.gameUrl = sMetaGameInfo.gameIconUrl;
        spkGameInfoItem.gameName = sMetaGameInfo.gameName;
        spkGameInfoItem.gameChannel = sMetaGameInfo.gameChannel;
        spkGameInfoItem.tagUrl = sMetaGameInfo.tagImgUrl;
        spkGameInfoItem.pkImgUrl = sMetaGameInfo.pkImgUrl;
        spkGameInfoItem.invalidPkImgUrl = sMetaGameInfo.invalidPkImage;
        spkGameInfoItem.bgUrl = sMetaGameInfo.backgroundImgUrl;
        spkGameInfoItem.gameRules = sMetaGameInfo.gameRule;
        spkGameInfoItem.gameMode = sMetaGameInfo.gameMode;
        spkGameInfoItem.isFullPeople = sMetaGameInfo.fullPeople;
        spkGameInfoItem.activityIconUrl = sMetaGameInfo.activityImgUrl;
        spkGameInfoItem.gameImplType = sMetaGameInfo.gameType;
        spkGameInfoItem.gameVersionType = 2;
        spkGameInfoItem.teamMemberCount = sMetaGameInfo.gameModeConfig.nvnPeopleCount;
        spkGameInfoItem.gamePkgUrl = sMetaGameInfo.gamePkgUrl;

        // These two gameIds get gameMode 5 and 6, overriding whatever gameMode the server sent.
        if ("tongpingyouxi_tprk".equals(sMetaGameInfo.gameId)) {
            spkGameInfoItem.gameMode = 5;
        } else if ("chongdingdahui_cdrk".equals(sMetaGameInfo.gameId)) {
            spkGameInfoItem.gameMode = 6;
        }

        return spkGameInfoItem;
    }


    /**
     * The reply arrives in sendGetMetaGameInfoReq, which does nothing with it.
     */
    public void sendGetMetaGameInfo(List<String> gameIds) {
        PkMetaStoreTransmit.sendGetMetaGameInfoReq(gameIds, SysDeviceUtils.getOsVersion(), this);
    }

    @Override
    public void sendGetMetaGameInfoReq(Types.TRoomResultType result, List<SMetaGameInfo> metaGameInfos) {

    }

    /**
     * 获取moduler相关
     **/

    public void sendGetMetaAllModuler() {
        PkMetaStoreTransmit.sendGetMetaAllModulerReq(SysDeviceUtils.getOsVersion(), this);
    }

    @Override
    public void sendGetMetaAllModulerReq(Types.TRoomResultType result, SPKMetaGetModulerRes moduler) {
        // Both maps are cleared only on an ok reply; a failed reply keeps the previous entries.
        if (result == Types.TRoomResultType.kRoomResultTypeOk && moduler != null) {
            LogFacade.info(TAG, "sendGetMetaAllModulerReq size %s", LogUtil.jsonForDebug(moduler));
            modulerGameInfoMap.clear();
            h5PkgGameInfoMap.clear();

            // modulerList fills modulerGameInfoMap and h5PkgList fills h5PkgGameInfoMap, keyed by
            // gameId, so a later entry with the same id replaces an earlier one. A null list
            // leaves its map empty after the clear.
            List<Types.SMetaModulerInfo> modulerInfoList = moduler.modulerList;
            List<Types.SMetaModulerInfo> moduleInfoList2 = moduler.h5PkgList;

            if (modulerInfoList != null) {
                for (SMetaModulerInfo sMetaModulerInfo : modulerInfoList) {
                    modulerGameInfoMap.put(sMetaModulerInfo.gameId, sMetaModulerInfo);
                    LogFacade.info(TAG, "sendGetMetaAllModulerReq modulerList %s", sMetaModulerInfo.gameId);
                }
            }

            if (moduleInfoList2 != null) {
                for (SMetaModulerInfo sMetaModulerInfo : moduleInfoList2) {
                    h5PkgGameInfoMap.put(sMetaModulerInfo.gameId, sMetaModulerInfo);
                    LogFacade.info(TAG, "sendGetMetaAllModulerReq h5PkgList %s", sMetaModulerInfo.gameId);
                }
            }
        }
    }

    public void sendGetMetaModuler(List<String> gameIds) {
        PkMetaStoreTransmit.sendGetMetaModulerReq(gameIds, this);
    }

    @Override
    public void sendGetMetaModulerReq(Types.TRoomResultType result, SPKMetaGetModulerRes moduler) {
        // The reply is only logged; neither map changes.
        LogFacade.info(TAG, "sendGetMetaModulerReq result " + result.toString());
    }

    /**
     * 文件下载
     **/

    private void downloadFile(final int downloadType, final int type, final String url,
                              final String gameId, final String pkgVersion) {
        // type picks the layout. For H5 (0) the file goes to
        // <files>/game/h5/<gameId>/<pkgVersion>/<name taken from the URL>. For a moduler (1),
        // gameId "abc" and version "3" give <files>/game/moduler/abc_3.zip, unzipped into the
        // folder abc_3 beside it.
        final String fileName;
        String temp = "";
        final String fileDirPath;
        // For H5 the folder name equals the file name, so the path later given to unZip is the
        // file path itself, and that path is what h5PathMap records.
        if (type == 0) {
            fileName = getFileNameFromUrl(url);
            temp = fileName;
            fileDirPath = getH5PackageDirPath() + gameId + File.separator + pkgVersion + File.separator;
            LogFacade.info(TAG, "downloadFile h5 fileName=%s, fileFolderName=%s, filePath=%s", fileName, temp, fileDirPath);
        } else if (type == 1) {
            fileName = getMetaModulerFileName(gameId, pkgVersion);
            temp = getFileFolderName(gameId, pkgVersion);
            fileDirPath = getMetaModulerDirPath();

            LogFacade.info(TAG, "downloadFile moduler fileName %s ", fileName);
        } else {
            return;
        }

        LogFacade.info(TAG, "downloadPKFile url:%s ,fileName:%s", url, fileName);

        // Marked busy before the transfer starts, so beginDownloadGameFile's runnable and
        // addToDownloadHandQueue see a running task.
        downloadingFlag = true;
        downloadingGameId = gameId;
        // The auto path passes no progress listener. On success it unzips and records the file,
        // and unZip chains to downloadNextAuto.
        if (downloadType == DOWNLOAD_TYPE_DEFAULT + 0) {
            //自动下载
            currentDownloadType = DOWNLOAD_TYPE_DEFAULT + 0;

            // Debug toast shown only in snapshot builds on a non-formal server, posted to the main
            // thread.
            if (VersionUtils.isSnapShot() && !HttpConfigUrlProvider.mIsFormalServer) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showCenter("自动下载游戏中 gameId=" + gameId);
                    }
                });
            }

            final String filenameSuffix = fileName;
            final String fileFolder = temp;
            // On success, unZip is queued on a worker and the state is reset right away. The next
            // download of the chain is started from that worker, not from here.
            DownloadController.instance().downloadFile(url, fileDirPath, fileName, null, new DownloadController.DownloadInfo.OnPostExecuteListener() {
                @Override
                public void onPostExecute() {
                    LogFacade.info(TAG, "onPostExecute");
                    unZip(downloadType, type, gameId, pkgVersion, url, fileDirPath + filenameSuffix, fileDirPath + fileFolder);
                    resetDownloadState();
                }
            }, new DownloadController.DownloadInfo.OnPostCancelListener() {
                // Cancel only resets the state and starts nothing. The callers of cancelTask
                // continue the chain themselves, or a later beginDownloadGameFile does.
                @Override
                public void onPostCancel() {
                    LogFacade.info(TAG, "onPostCancel");
                    resetDownloadState();
                }
            });
        } else if (downloadType == DOWNLOAD_TYPE_DEFAULT + 1) {
            ///手动下载 ///更新进度
            currentDownloadType = DOWNLOAD_TYPE_DEFAULT + 1;

            if (VersionUtils.isSnapShot() && !HttpConfigUrlProvider.mIsFormalServer) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("手动下载游戏中 gameId=" + gameId);
                    }
                });
            }

            final String filenameSuffix = fileName;
            final String fileFolder = temp;

            // The hand path forwards each progress percent to DownloadFileProgressCallback
            // observers. On success, unZip chains to downloadNextHand.
            DownloadController.instance().downloadFile(url, fileDirPath, fileName, new DownloadController.DownloadInfo.OnProgressUpdateListener() {
                @Override
                public void onProgressUpdate(int percent) {
                    LogFacade.info(TAG, "onProgressUpdate " + percent);
                    NotificationCenter.INSTANCE.getObserver(IPKMetaStoneCallback.DownloadFileProgressCallback.class).onDownloadFileProgress(gameId, percent);
                }
            }, new DownloadController.DownloadInfo.OnPostExecuteListener() {
                @Override
                public void onPostExecute() {
                    LogFacade.info(TAG, "onPostExecute");
                    unZip(downloadType, type, gameId, pkgVersion, url, fileDirPath + filenameSuffix, fileDirPath + fileFolder);
                    resetDownloadState();
                }
            }, new DownloadController.DownloadInfo.OnPostCancelListener() {
                @Override
                public void onPostCancel() {
                    LogFacade.info(TAG, "onPostCancel");
                    resetDownloadState();
                }
            });

        }
    }

    /**
     * 重置下载状态
     */
    private void resetDownloadState() {
        // Returns to idle: no game id, and the type goes back to the auto value.
        downloadingFlag = false;
        downloadingGameId = "";
        currentDownloadType = DOWNLOAD_TYPE_DEFAULT;
    }

    /**
     * 获取当前游戏文件名
     */
    public static String getMetaModulerFileName(String gameId, String pkgVersion) {
        // Example: "abc" and "3" give "abc_3.zip".
        return new StringBuilder(gameId).append("_").append(pkgVersion).append(ZIP_SUFFIX).toString();
    }

    /**
     * The unzip target folder, e.g. "abc_3". listDownloadedModulerFile splits this name at its
     * last underscore.
     */
    private String getFileFolderName(String gameId, String pkgVersion) {
        return new StringBuilder(gameId).append("_").append(pkgVersion).toString();
    }

    /**
     * 获取当前游戏的moduler缓存路径
     */
    private static String getMetaModulerDirPath() {
        // Ends with a separator, so callers append a file name directly.
        return getFilesDirPath() + File.separator + FOLDER_GAME + File.separator + FOLDER_META_MODULER + File.separator;
    }

    /**
     * 获取当前游戏的h5缓存路径
     */
    public static String getH5PackageDirPath() {
        return getFilesDirPath() + File.separator + FOLDER_GAME + File.separator + FOLDER_H5 + File.separator;
    }

    /**
     * 获取应用文件目录路径，优先使用外部存储
     */
    public static String getFilesDirPath() {
        // Uses the app's external files dir and falls back to internal storage when that is null.
        // The returned path has no trailing separator.
        Context context = MakeFriendsApplication.getApplication();
        File file = context.getExternalFilesDir(null);
        if (file == null) {
            file = context.getFilesDir();
        }
        return file.getAbsolutePath();
    }

    /**
     * Runs on a TaskScheduler worker. A moduler is extracted and its zip deleted, the record is
     * written, the result is posted to observers on the main thread, and then the same queue
     * continues according to downloadType.
     */
    private void unZip(final int downloadType, final int type, final String gameId, final String pkgVersion, final String url, final String filePath, final String fileDirPath) {
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                if (type == 0) {
                    //h5 游戏暂时不需要解压
                } else if (type == 1) {
                    // Deleting the zip after extraction leaves only the abc_3 style folder, which
                    // is the form listDownloadedModulerFile reads back.
                    FileHelper.unZip(filePath, fileDirPath);
                    new File(filePath).delete();
                }

                //下载记录
                takeDownloadedRecord(type, gameId, url, pkgVersion, fileDirPath);

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        NotificationCenter.INSTANCE.getObserver(IPKMetaStoneCallback.DownloadFilePostResultCallback.class).onDownloadFilePostResult(gameId);
                    }
                });

                // An auto download continues the auto queue and a hand download continues the hand
                // queue.
                if (downloadType == DOWNLOAD_TYPE_DEFAULT) {
                    downloadNextAuto();
                } else {
                    downloadNextHand();
                }
            }
        });
    }

    /**
     * 加入组
     */
    private void joinPkMetaStoneGroup() {
        SdkWrapper.instance().joinServiceGroup(PKModel.PK_INFO_GROUP_TYPE, Arrays.asList(PK_INFO_GROUP_IDS));
    }

    @Override
    public void onWWMetaGameChangeNotification(int delay) {
        //收到服务端推送重新获取
        LogFacade.info(TAG, "onWWMetaGameChangeNotification maxDelay %d", delay);

        // The wait is random between 0 and delay seconds; delay 10 gives 0 to 10000 ms. The game
        // list is then fetched again and downloads are scheduled 5000 ms later.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendGetMetaGetAllGame();
                beginDownloadGameFile(5000);
            }
        }, (long) (delay * Math.random() * 1000));
    }

    @Override
    public void onWWMetaModulerChangeNotification(int delay) {
        //收到服务端推送重新获取
        LogFacade.info(TAG, "onWWMetaModulerChangeNotification maxDelay %d", delay);

        // Same random wait as the game change handler, but it refetches the moduler lists before
        // scheduling downloads.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendGetMetaAllModuler();
                beginDownloadGameFile(5000);
            }
        }, (long) (delay * Math.random() * 1000));
    }

    /**
     * 添加自动下载文件队列
     **/
    private void addToDownloadAutoQueue() {
        // Walks allGameInfos in order and queues each game that checkNeedToDownload approves. That
        // check can also delete stale files as a side effect. The chain starts only when at least
        // one id was queued.
        if (allGameInfos != null) {
            for (SPKGameInfoItem gameInfo : allGameInfos) {
                if (checkNeedToDownload(gameInfo)) {
                    downloadAutoGameIdQueue.add(gameInfo.gameId);
                }
            }
        }

        if (downloadAutoGameIdQueue.size() > 0) {
            downloadNextAuto();
        }
    }

    /**
     * 下载下一个自动文件
     **/
    private void downloadNextAuto() {
        // Checks run in priority order: hard stop, soft break, then game in progress.
        if (interruptAutoDownload) {
            DownloadController.instance().cancelTask();
            return;
        }

        // After the soft break the hand queue takes over. If it is empty, downloadNextHand asks
        // beginDownloadGameFile to restart auto downloading after 1000 ms.
        if (isAutoDownloadBreak) {
            DownloadController.instance().cancelTask();
            downloadNextHand();
            return;
        }

        // The chain stops here with its queue intact; it resumes only through a later
        // beginDownloadGameFile.
        if (WerewolfBaseSuperToast.isPKGaming() || WerewolfBaseSuperToast.isTopRushing()) {
            LogFacade.info(TAG, "downloadNextAuto isPKGaming or isTopRushing");
            return;
        }

        // Locks the queue because this method runs both on the main thread and on the unZip
        // worker.
        synchronized (downloadAutoGameIdQueue) {
            String gameId = downloadAutoGameIdQueue.poll();

            // poll gives null on an empty queue, so the chain ends quietly. Ids without a type
            // entry also start nothing.
            if (!TextUtils.isEmpty(gameId) && downloadTypeMap.containsKey(gameId)) {
                // Type 0 downloads the H5 package named in h5PkgGameInfoMap, using the auto mode.
                if (downloadTypeMap.get(gameId) == DOWNLOAD_TYPE_DEFAULT + 0) {
                    ///H5包游戏
                    LogFacade.info(TAG, "downloadNextAuto h5 %s", gameId);
                    if (h5PkgGameInfoMap.containsKey(gameId)) {
                        SMetaModulerInfo sMetaModulerInfo = h5PkgGameInfoMap.get(gameId);
                        // A null map entry skips to the next queued id by recursion.
                        if (sMetaModulerInfo != null) {
                            downloadFile(DOWNLOAD_TYPE_DEFAULT + 0, 0, sMetaModulerInfo.modulerUrl, gameId, sMetaModulerInfo.pkgVersion);
                        } else {
                            downloadNextAuto();
                        }

                    }
                } else if (downloadTypeMap.get(gameId) == DOWNLOAD_TYPE_DEFAULT + 1) {
                    ///Moduler游戏
                    LogFacade.info(TAG, "downloadNextAuto moduler %s", gameId);
                    // A moduler game downloads its zip when the moduler list has an entry for it.
                    if (modulerGameInfoMap.containsKey(gameId)) {
                        SMetaModulerInfo sMetaModulerInfo = modulerGameInfoMap.get(gameId);
                        if (sMetaModulerInfo != null) {
                            downloadFile(DOWNLOAD_TYPE_DEFAULT + 0, 1, sMetaModulerInfo.modulerUrl, gameId, sMetaModulerInfo.pkgVersion);
                        } else {
                            downloadNextAuto();
                        }

                    } else {
                        //删除moduler
                        removeModulerFile(gameId);
                        //h5下载h5
                        if (h5PkgGameInfoMap.containsKey(gameId)) {
                            // If the server no longer lists a moduler for the game, the local
                            // moduler files are removed and the H5 package, if any, is downloaded
                            // instead and recorded in the H5 lists.
                            SMetaModulerInfo sMetaModulerInfo = h5PkgGameInfoMap.get(gameId);
                            if (sMetaModulerInfo != null) {
                                downloadFile(DOWNLOAD_TYPE_DEFAULT + 0, 0, sMetaModulerInfo.modulerUrl, gameId, sMetaModulerInfo.pkgVersion);
                            } else {
                                downloadNextAuto();
                            }
                        } else {
                            // The game has neither moduler nor H5 package entry, so move on to the
                            // next id.
                            downloadNextAuto();
                        }


                    }
                }
            }
        }
    }


    /**
     * 添加手动下载文件队列
     *
     * @param gameId
     * @param url
     */
    public void addToDownloadHandQueue(String gameId, String url) {
        // A null or empty id is ignored.
        if (TextUtils.isEmpty(gameId)) {
            return;
        }
        // Dropping the record makes checkNeedToDownload treat the game as not downloaded until a
        // new record is written.
        if (downloadedGameIdList.contains(gameId)) {
            downloadedGameIdList.remove(gameId);
        }
        // No duplicate check: adding the same id twice queues it twice.
        downloadHandGameIdQueue.add(gameId);


        //下载队列中插入该任务
        LogFacade.info(TAG, "addToDownloadHandQueue %s; currentDownloadType %d", downloadingFlag, currentDownloadType);
        // Raising the soft break diverts the auto chain at its next step. When idle, the hand
        // queue starts at once; otherwise the running download's completion leads to
        // downloadNextHand.
        isAutoDownloadBreak = true;
        if (!downloadingFlag) {
            downloadNextHand();
        }
    }

    /**
     * 取消手动下载文件队列
     *
     * @param gameId
     */
    public void cancelHandDownloadTask(String gameId) {
        // Matches the running download of either mode. It cancels the transfer and moves on to the
        // next hand item. A null or unknown id falls to the queue branch, where an empty id is
        // skipped.
        if (downloadingGameId.equals(gameId)) {
            LogFacade.info(TAG, "cancelHandDownloadTask downloading gameId %s", gameId);
            DownloadController.instance().cancelTask();
            downloadNextHand();
        } else {
            synchronized (downloadHandGameIdQueue) {
                if (!TextUtils.isEmpty(gameId)) {
                    //清除本地队列
                    LogFacade.info(TAG, "cancelHandDownloadTask gameId %s", gameId);
                    downloadHandGameIdQueue.remove(gameId);
                }
            }
        }

    }

    /**
     * 下载下一个手动文件
     **/
    private void downloadNextHand() {
        LogFacade.info(TAG, "downloadNextHand");
        if (isHandDownloadBreak) {
            return;
        }

        synchronized (downloadHandGameIdQueue) {
            //手动队列为空时恢复自动下载
            if (downloadHandGameIdQueue.size() == 0) {
                beginDownloadGameFile(1000);
                return;
            }

            // Same dispatch as downloadNextAuto but in hand mode (0 + 1), so progress is reported
            // and completion returns here.
            String gameId = downloadHandGameIdQueue.poll();
            if (!TextUtils.isEmpty(gameId) && downloadTypeMap.containsKey(gameId)) {
                // Type 0 downloads the H5 package in hand mode.
                if (downloadTypeMap.get(gameId) == DOWNLOAD_TYPE_DEFAULT + 0) {
                    ///H5包游戏
                    LogFacade.info(TAG, "downloadNextHand h5 %s", gameId);
                    if (h5PkgGameInfoMap.containsKey(gameId)) {
                        SMetaModulerInfo sMetaModulerInfo = h5PkgGameInfoMap.get(gameId);
                        if (sMetaModulerInfo != null) {
                            downloadFile(DOWNLOAD_TYPE_DEFAULT + 1, 0, sMetaModulerInfo.modulerUrl, gameId, sMetaModulerInfo.pkgVersion);
                        } else {
                            downloadNextHand();
                        }
                    }
                } else if (downloadTypeMap.get(gameId) == DOWNLOAD_TYPE_DEFAULT + 1) {
                    ///Moduler游戏
                    LogFacade.info(TAG, "downloadNextHand moduler %s", gameId);
                    // A moduler game downloads its zip in hand mode when the moduler list has it.
                    if (modulerGameInfoMap.containsKey(gameId)) {
                        SMetaModulerInfo sMetaModulerInfo = modulerGameInfoMap.get(gameId);
                        if (sMetaModulerInfo != null) {
                            downloadFile(DOWNLOAD_TYPE_DEFAULT + 1, 1, sMetaModulerInfo.modulerUrl, gameId, sMetaModulerInfo.pkgVersion);
                        } else {
                            downloadNextHand();
                        }
                    } else {
                        //删除moduler
                        removeModulerFile(gameId);
                        //h5下载h5
                        if (h5PkgGameInfoMap.containsKey(gameId)) {
                            // No moduler on the server: local moduler files are removed and the H5
                            // package is downloaded instead.
                            SMetaModulerInfo sMetaModulerInfo = h5PkgGameInfoMap.get(gameId);
                            if (sMetaModulerInfo != null) {
                                downloadFile(DOWNLOAD_TYPE_DEFAULT + 1, 0, sMetaModulerInfo.modulerUrl, gameId, sMetaModulerInfo.pkgVersion);
                            } else {
                                downloadNextHand();
                            }
                        } else {
                            // Neither list has the game, so move on to the next hand id.
                            downloadNextHand();
                        }

                    }
                }
            }
        }
    }

    /**
     * Uses the first entry in allGameInfos with this gameId. An id not in the list returns false.
     */
    public boolean checkNeedToDownload(String gameId) {
        for (SPKGameInfoItem gameInfo : allGameInfos) {
            if (gameInfo != null && gameInfo.gameId.equals(gameId)) {
                return checkNeedToDownload(gameInfo);
            }
        }

        return false;
    }

    /**
     * When allowUpdate is false, nothing is queued and no stale file is deleted.
     */
    public boolean checkNeedToDownload(SPKGameInfoItem gameInfo) {
        if (!allowUpdate || gameInfo == null) {
            return false;
        }

        return checkModulerNeedUpdate(gameInfo);
    }

    /**
     * Returns false when the server has no H5 package (the local copy is then deleted), or when
     * the recorded file exists and its version equals pkgVersion. Every other case returns true:
     * nothing recorded, no path, file missing, or version differs.
     */
    private boolean checkH5PackageNeedUpdate(SPKGameInfoItem gameInfo) {
        if (!h5PkgGameInfoMap.containsKey(gameInfo.gameId)) {
            ///h5PkgGameInfoMap中没有该游戏时删除对应资源
            LogFacade.info(TAG, "checkH5PackageNeedUpdate h5PkgGameInfoMap not contain gameId=%s", gameInfo.gameId);
            removeH5PkgFile(gameInfo.gameId);
            return false;
        }

        /**比较h5pkg 是否有下载历史记录**/
        if (downloadedGameIdList.contains(gameInfo.gameId)) {
            ///h5pkg
            LogFacade.info(TAG, "checkH5PackageNeedUpdate h5pkg %s", gameInfo.gameId);
            LogFacade.info(TAG, "h5path map: %s", LogUtil.jsonForDebug(h5PathMap));
            //比较版本号
            if (h5PkgGameInfoMap.containsKey(gameInfo.gameId)) {
                LogFacade.info(TAG, "checkH5PackageNeedUpdate h5pkg containsKey %s", gameInfo.gameId);

                final String path = h5PathMap.get(gameInfo.gameId);
                if (!TextUtils.isEmpty(path)) {
                    //检查文件已存在
                    if (FileHelper.exists(path)) {
                        // Example: path <files>/game/h5/abc/3/abc.zip with gameId "abc" gives "3".
                        String h5PkgVersion = getH5PkgVresionFromPath(path, gameInfo.gameId);
                        LogFacade.info(TAG, "checkModulerNeedUpdate h5pkg h5PkgVersion %s", h5PkgVersion);

                        SMetaModulerInfo sMetaModulerInfo = h5PkgGameInfoMap.get(gameInfo.gameId);

                        //校验版本号
                        if (sMetaModulerInfo != null && !TextUtils.isEmpty(h5PkgVersion) && h5PkgVersion.equals(sMetaModulerInfo.pkgVersion)) {
                            return false;
                        }

                        // The old package is deleted on a worker while this method returns true at
                        // once. For a path like .../h5/abc/3/abc.zip the grandparent .../h5/abc is
                        // removed, with every version in it.
                        TaskScheduler.execute(new Runnable() {
                            @Override
                            public void run() {
                                LogFacade.info(TAG, "checkH5PackageNeedUpdate h5pkg rm not same");
                                //版本删除
                                File file = new File(path);
                                if (file.getParentFile() != null) {
                                    //优先选择最顶层的文件夹进行删除
                                    if (file.getParentFile().getParentFile() != null) {
                                        LogFacade.info(TAG, "checkH5PackageNeedUpdate delete file.getParentFile().getParentFile() %s=", file.getParentFile().getParentFile().getAbsoluteFile());
                                        FileHelper.rmFile(file.getParentFile().getParentFile());
                                    } else {
                                        LogFacade.info(TAG, "checkH5PackageNeedUpdate delete file.getParentFile() %s", file.getParentFile().getAbsoluteFile());
                                        FileHelper.rmFile(file.getParentFile());
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }

        return true;
    }

    /**
     * gameImplType 3 and 4 are treated as modulers; every other type goes to the H5 package check.
     */
    private boolean checkModulerNeedUpdate(SPKGameInfoItem gameInfo) {
        /**分3类gameType */

        if (gameInfo.gameImplType == 3 || gameInfo.gameImplType == 4) {
            /**moduler表此时没有游戏id时清除本地moduler资源 **/
            if (gameInfo.gameImplType == 4 && !modulerGameInfoMap.containsKey(gameInfo.gameId)) {
                // A type 4 game that is missing from the moduler list loses its local moduler and
                // is judged as an H5 package. A type 3 game in that state skips this and continues
                // to the moduler check.
                removeModulerFile(gameInfo.gameId);
                return checkH5PackageNeedUpdate(gameInfo);
            }
            /** moduler下载 **/
            if (downloadedGameIdList.contains(gameInfo.gameId)) {
                ///moduler游戏
                LogFacade.info(TAG, "checkModulerNeedUpdate moduler %s", gameInfo.gameId);
                LogFacade.info(TAG, "path map: %s", LogUtil.jsonForDebug(modulerPathMap));

                //比较版本号
                if (modulerPathMap.containsKey(gameInfo.gameId)) {
                    LogFacade.info(TAG, "checkModulerNeedUpdate moduler containsKey %s", gameInfo.gameId);

                    final String path = modulerPathMap.get(gameInfo.gameId);
                    if (!TextUtils.isEmpty(path)) {
                        //检查文件已存在
                        if (FileHelper.exists(path)) {
                            // Example: folder .../abc_3 with gameId "abc" gives "3".
                            String moduleVersion = getModulerVersionFromPath(path, gameInfo.gameId);
                            LogFacade.info(TAG, "checkModulerNeedUpdate moduler modulerVersion %s", moduleVersion);

                            SMetaModulerInfo sMetaModulerInfo = modulerGameInfoMap.get(gameInfo.gameId);

                            //校验版本号
                            if (sMetaModulerInfo != null && !TextUtils.isEmpty(moduleVersion) && moduleVersion.equals(sMetaModulerInfo.pkgVersion)) {
                                return false;
                            }

                            // The old folder is removed on a worker while the method returns true.
                            TaskScheduler.execute(new Runnable() {
                                @Override
                                public void run() {
                                    LogFacade.info(TAG, "checkModulerNeedUpdate moduler rm not same");
                                    //版本删除
                                    FileHelper.rmFile(path);
                                }
                            });
                        }
                    }
                }
            }
            // True for every moduler-type game whose recorded version did not match, including one
            // with no record at all.
            return true;

        } else {
            /**比较h5pkg 是否有下载历史记录**/
            return checkH5PackageNeedUpdate(gameInfo);
        }
    }

    /**
     * Type 0 goes into the H5 list and path map, type 1 into the moduler ones, and both add to
     * downloadedGameIdList. Lists accept duplicates; the path maps keep the last path given for a
     * gameId.
     */
    private void takeDownloadedRecord(int type, String gameId, String url, String version, String path) {
        if (type == 0) {
            fileDataList.add(new FileData(gameId, url));
            downloadedGameIdList.add(gameId);

            //保存h5游戏数据
            h5DownloadedGameIdList.add(gameId);
            h5PathMap.put(gameId, path);
        } else if (type == 1) {
            fileDataList.add(new FileData(gameId, version));
            downloadedGameIdList.add(gameId);

            //保存ModulerFile资源已经下载信息
            modulerDownloadedGameIdList.add(gameId);
            modulerPathMap.put(gameId, path);
        }
    }

    /**
     * Clears the in-memory records only; files stay on disk. Until the next rescan, the
     * is...LoadGameMode checks return false.
     */
    public void clearDownloadedRecord() {
        fileDataList.clear();
        downloadedGameIdList.clear();

        //清除h5游戏
        h5DownloadedGameIdList.clear();
        h5PathMap.clear();

        //清除ModulerFile资源
        modulerDownloadedGameIdList.clear();
        modulerPathMap.clear();
    }

    /**
     * Deletes only when a recorded path exists on disk. Deletion runs on a worker, and the
     * in-memory records are left as they are.
     */
    private void removeModulerFile(String gameId) {
        if (modulerPathMap.containsKey(gameId)) {
            final String path = modulerPathMap.get(gameId);
            if (!TextUtils.isEmpty(path)) {
                //检查文件已存在
                final File file = new File(path);
                if (file.exists()) {
                    LogFacade.info(TAG, "delete moduler old file %s ", gameId);
                    //版本删除
                    TaskScheduler.execute(new Runnable() {
                        @Override
                        public void run() {
                            FileHelper.rmFile(file);
                        }
                    });
                }
            }
        }
    }

    /**
     * Removes the grandparent of the recorded file, the <gameId> folder under h5, so every version
     * of that package goes.
     */
    private void removeH5PkgFile(String gameId) {
        if (h5PathMap.containsKey(gameId)) {
            final String path = h5PathMap.get(gameId);
            if (!TextUtils.isEmpty(path)) {
                //检查文件已存在
                final File file = new File(path);
                if (file.exists()) {
                    LogFacade.info(TAG, "removeH5PkgFile delete h5pkg old file %s ", gameId);
                    //版本删除
                    TaskScheduler.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (file.getParentFile() != null) {
                                //优先选择最顶层的文件夹进行删除
                                if (file.getParentFile().getParentFile() != null) {
                                    LogFacade.info(TAG, "removeH5PkgFile delete file.getParentFile().getParentFile() %s=", file.getParentFile().getParentFile().getAbsoluteFile());
                                    FileHelper.rmFile(file.getParentFile().getParentFile());
                                } else {
                                    LogFacade.info(TAG, "removeH5PkgFile delete file.getParentFile() %s=", file.getParentFile().getAbsoluteFile());

                                    FileHelper.rmFile(file.getParentFile());
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 获取到本地的下载 moduler 列表记录
     */
    private void listDownloadedModulerFile() {
        // Each entry is split at its last underscore: "abc_def_3" gives gameId "abc_def" and
        // version "3". Names without an underscore are skipped.
        File file = new File(getMetaModulerDirPath());
        if (file.isDirectory()) {
            String[] array = file.list();
            if (array != null) {
                for (int i = 0; i < array.length; i++) {
                    String filename = array[i];
                    if (TextUtils.isEmpty(filename)) {
                        continue;
                    }

                    int index = filename.lastIndexOf("_");
                    if (index != -1) {
                        String gameId = filename.substring(0, index);
                        String pkgVersion = filename.substring(index + 1, filename.length());
                        // Rebuilt records have an empty URL, since only the folder name is known.
                        takeDownloadedRecord(1, gameId, "", pkgVersion, getMetaModulerDirPath() + filename);
                    }
                }
            }
        }

    }

    /**
     * 获取到本地的下载 H5Package 列表记录
     */
    private void listDownloadedH5PackageFile() {
        File file = new File(getH5PackageDirPath());

        if (file.isDirectory()) {
            String[] array = file.list();
            LogFacade.info(TAG, "listDownloadedH5PackageFile %s", array.length);
            if (array != null) {
                for (int i = 0; i < array.length; i++) {
                    String gameId = array[i];
                    if (TextUtils.isEmpty(gameId)) {
                        continue;
                    }
                    File fileId = new File(getH5PackageDirPath() + gameId);
                    if (fileId.isDirectory()) {
                        String[] arrayId = fileId.list();
                        if (arrayId != null && arrayId.length > 0) {
                            String version = arrayId[0];
                            if (TextUtils.isEmpty(version)) {
                                continue;
                            }
                            File fileVersion = new File(getH5PackageDirPath() + gameId + File.separator + version);
                            if (fileVersion.isDirectory()) {
                                String[] arrayVersion = fileVersion.list();
                                if (arrayVersion != null && arrayVersion.length > 0) {
                                    String filename = arrayVersion[0];
                                    LogFacade.info(TAG, "listDownloadedH5PackageFile gameId=%s, version=%s, zipfile=%s", gameId, version, filename);
                                    takeDownloadedRecord(0, gameId, "", version, getH5PackageDirPath() + gameId + File.separator + version + File.separator + filename);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public boolean isH5PackageLoadGameMode() {
        // Checks the game currently held by PKModel; true only when an H5 package for it is
        // recorded.
        return !TextUtils.isEmpty(PKModel.instance.getGameId()) && h5DownloadedGameIdList.contains(PKModel.instance.getGameId());
    }

    public boolean isH5PackageLoadGameMode(String gameId) {
        // Same check for a given id; a null or empty id gives false.
        return !TextUtils.isEmpty(gameId) && h5DownloadedGameIdList.contains(gameId);
    }

    public boolean isModulerLoadGameMode() {
        // Checks the game currently held by PKModel against the recorded modulers.
        return !TextUtils.isEmpty(PKModel.instance.getGameId()) && modulerDownloadedGameIdList.contains(PKModel.instance.getGameId());
    }

    public boolean isModulerLoadGameMode(String gameId) {
        // Same check for a given id; a null or empty id gives false.
        return !TextUtils.isEmpty(gameId) && modulerDownloadedGameIdList.contains(gameId);
    }

    /**
     * 从url 地址获取名字
     */
    private String getFileNameFromUrl(String url) {
        // Returns the text after the last "/": "x/y/b.zip" gives "b.zip". No slash, or a slash
        // only at index 0, gives "".
        if (!TextUtils.isEmpty(url)) {
            int index = url.lastIndexOf("/");
            if (index > 0) {
                return url.substring(index + 1, url.length());
            }
        }
        return "";
    }

    public String getFileName(String fileId, String gameId) {
        LogFacade.info(TAG, "getFileName fileName: %s, gameId: %s", fileId, gameId);
        // Same rule as getFileNameFromUrl; gameId only has to be non-empty for a result.
        if (!TextUtils.isEmpty(fileId) && !StringUtils.isNullOrEmpty(gameId)) {
            int index = fileId.lastIndexOf("/");
            if (index > 0) {
                return fileId.substring(index + 1, fileId.length());
            }
        }
        return "";
    }

    /**
     * 根据文件名获取版本号
     **/
    public String getModulerVersionFromPath(String path, String gameId) {
        LogFacade.info(TAG, "getModulerVersionFromPath path: %s, gameId: %s", path, gameId);
        // Takes the last path segment and returns what follows gameId plus one separator
        // character: ".../moduler/abc_3" with "abc" gives "3". The path must use "/" separators.
        if (!TextUtils.isEmpty(path) && !StringUtils.isNullOrEmpty(gameId)) {
            int index = path.lastIndexOf("/");
            if (index > 0) {
                String filename = path.substring(index + 1, path.length());
                if (!TextUtils.isEmpty(filename)) {
                    int indexSub = filename.indexOf(gameId);
                    return filename.substring(indexSub + gameId.length() + 1, filename.length());
                }
            }
        }
        return "";
    }

    /**
     * 根据文件夹名称获取版本号
     **/
    public String getH5PkgVresionFromPath(String path, String gameId) {
        LogFacade.info(TAG, "getH5PkgVresionFromPath path: %s, gameId: %s", path, gameId);
        // Returns the text between the first occurrence of gameId plus one character and the last
        // "/". ".../h5/abc/3/abc.zip" with "abc" gives "3", so gameId must not appear earlier in
        // the path.
        if (!TextUtils.isEmpty(path) && !StringUtils.isNullOrEmpty(gameId)) {
            int indexId = path.indexOf(gameId);
            int index = path.lastIndexOf("/");
            if (indexId > 0 && index > 0) {
                return path.substring(indexId + gameId.length() + 1, index);
            }
        }
        return "";
    }

    /****
     * Test
     *
     */
    public void testAddH5PkgGameInfoMap(String gameId, String gameModulerUrl) {
        // Adds a hand-made H5 package entry with version "1". It replaces any server entry for
        // that id, and the next ok moduler reply clears it.
        SMetaModulerInfo sMetaModulerInfo = new SMetaModulerInfo();
        sMetaModulerInfo.gameId = gameId;
        sMetaModulerInfo.modulerUrl = gameModulerUrl;
        sMetaModulerInfo.pkgVersion = "1";
        sMetaModulerInfo.pkgMd5 = "";

        h5PkgGameInfoMap.put(gameId, sMetaModulerInfo);
    }

    /**
     * 获取当前游戏的缓存路径
     */
    public String getModulerDirByGameId(String gameId) {
        // The unzip folder recorded for the game, or null when none is recorded.
        return modulerPathMap.get(gameId);
    }

    public Map<String, Types.SMetaModulerInfo> getModulerGameInfoMap() {
        // Returns the field itself, so changes made by the caller alter this model's state.
        return modulerGameInfoMap;
    }

    public Map<String, Types.SMetaModulerInfo> getH5PkgGameInfoMap() {
        return h5PkgGameInfoMap;
    }

    public List<String> getModulerDownloadedGameIdList() {
        return modulerDownloadedGameIdList;
    }

    public Queue<String> getDownloadHandGameIdQueue() {
        // The live queue; downloadNextHand and cancelHandDownloadTask lock on this same object.
        return downloadHandGameIdQueue;
    }

    public Map<String, String> getH5PathMap() {
        return h5PathMap;
    }

    public Map<String, String> getModulerPathMap() {
        return modulerPathMap;
    }

    public String getDownloadingGameId() {
        // "" while idle.
        return downloadingGameId;
    }

    public int getCurrentDownloadType() {
        return currentDownloadType;
    }

    public Map<String, Integer> getDownloadTypeMap() {
        return downloadTypeMap;
    }

    /**
     * Pairs a gameId with its package URL.
     */
    public static class DownloadQueueData {
        public DownloadQueueData(String gameId, String gamePkgUrl) {
            this.gameId = gameId;
            this.gamePkgUrl = gamePkgUrl;
        }

        String gameId;
        String gamePkgUrl;
    }

    /**
     * The holder class is initialized on the first call, and the JVM creates exactly one instance.
     */
    public static PKMetaStoneModel getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Registers with NotificationCenter so the implemented callback interfaces receive
     * notifications, takes the main handler every later post uses, and registers as the
     * connectivity listener.
     */
    private PKMetaStoneModel() {
        NotificationCenter.INSTANCE.addObserver(this);
        mainHandler = MakeFriendsApplication.instance().getMainHandler();
        VLConnectivityManager.instance().setConnectivityListener(this);
    }

    private static class InstanceHolder {
        private static PKMetaStoneModel instance = new PKMetaStoneModel();
    }
}
