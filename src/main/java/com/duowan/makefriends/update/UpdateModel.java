/*
 * Manages app updates along two paths. In the first, an init-info notification starts an
 * update-config fetch that falls back to a cached copy; the config is stored and its Android
 * version is compared with the running version to drive the Me tab red dot. startDownloadApk then
 * fetches that config's APK through DownloadManager and forwards progress, completion and errors
 * to IDownloadApk observers, and install() opens the saved file. In the second, static methods
 * query the update service by uid, show a force or common update dialog, download with a progress
 * notification and confirm installation. Static flags carry state between these calls.
 */
package com.duowan.makefriends.update;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.config.AppConfigManager;
import com.duowan.makefriends.home.HomeActivity;
import com.duowan.makefriends.misc.AboutActivity;
import com.duowan.makefriends.misc.IDownload;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.repository.FileHelper;
import com.duowan.makefriends.scheduler.TaskCallback;
import com.duowan.makefriends.scheduler.exception.ErrorBundle;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLModel;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.user.IWWUserCallback;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.ui.home.HomeTabId;
import com.yy.mobile.util.log.LogFacade;
import com.yy.yyappupdate.callback.DownloadCallback;
import com.yy.yyappupdate.callback.InstallCallback;
import com.yy.yyappupdate.callback.QueryCallback;
import com.yy.yyappupdate.callback.response.ApkDownloadResponse;
import com.yy.yyappupdate.callback.response.InstallResponse;
import com.yy.yyappupdate.callback.response.UpdateQueryResponse;
import com.yy.yyappupdate.UpdateClientConfig;
import com.yy.yyappupdate.UpdateManager;
import com.yy.yyappupdate.DownloadOptions;

import downloader.DownloadManager;
import downloader.DownloadJob;
import downloader.DownloadListener2;

import nativemap.java.NativeMapModel;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * Implements two native notification callbacks; onCreate adds this model as an observer on
 * NotificationCenter.
 */
public class UpdateModel extends VLModel implements NativeMapModelCallback.QueryInitInfoNotificationCallback,
        NativeMapModelCallback.ShouldCheckUpdateNotification {

    private static final String TAG = "UpdateModel";
    public static final int SPLASH_DURATION_TIME = 1000;

    /**
     * Set by each checkForceUpdate run; downloadApk reads it to decide whether the install dialog
     * offers a cancel button.
     */
    public static boolean mForce = false;
    /**
     * Set to true when checkForceUpdate proceeds, and back to false only in installApk.
     */
    public static boolean mUpdateRunning = false;
    /**
     * Last whole percent shown in the download notification; it is reset at the start of each
     * downloadApk so the notification is redrawn only when the percent changes.
     */
    private static int mProgressPercent = 0;
    /**
     * Makes checkUpdateInMainView run its check only once. The non-forced path sets it before
     * querying; the forced path sets it only when the query result arrives.
     */
    private static boolean mUpdateHandled = false;
    /**
     * Latest value pushed by onShouldCheckUpdateNotification; it selects a forced or normal check
     * in checkUpdateInMainView.
     */
    private static boolean mForceUpdateFromServer = false;

    @Nullable
    private UpdateConfig mUpdateConfig;

    /**
     * Becomes true only once an update dialog is about to be shown; after that, non-forced checks
     * return early.
     */
    private static boolean mHasCheckUpdate = false;
    /**
     * Download state written by the DownloadListener2 callbacks; getCurrentPercent and
     * isDownloadingApk read it.
     */
    private boolean mIsDownloading = false;
    private long mTotalSize = 0;
    private long mCurrentSize = 0;

    /**
     * Holds the listener given to the current download job.
     */
    private DownloadListener2 mIDownloadCallback;

    /**
     * Preference keys whose values are the server version name recorded when the user clicked the
     * Me or About entry.
     */
    private static final String ME_CLICK_VERION = "me_click_cersion";
    private static final String AOUBT_CLICK_VERION = "about_click_cersion";

    /**
     * Download error type that, together with a "-5" message, is treated as success in
     * startDownloadApk.
     */
    public static final int ERROR_TYPE_FILE_EXIST = 1;

    @Override
    protected void onCreate() {
        super.onCreate();
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    public void onQueryInitInfoNotification() {
        sendGetUpdateConfig();
    }

    /**
     * Prefers a fresh remote config; any remote error falls back to the cached copy, so both paths
     * end in queryConfigSuccess.
     */
    private void sendGetUpdateConfig() {
        AppConfigManager.queryAndSaveCache("appUpdateConfig", new TaskCallback.Callback<UpdateConfig>() {
            @Override
            public void onSuccess(UpdateConfig updateConfig) {
                LogFacade.info(TAG, "sendGetUpdateConfig success");
                queryConfigSuccess(updateConfig);
            }

            @Override
            public void onError(ErrorBundle errorBundle) {
                LogFacade.info(TAG, "sendGetUpdateConfig fail", errorBundle.getException());
                getUpdateConfigFromCache();
            }
        });
    }

    /**
     * If the cache also fails, only a log line is written; mUpdateConfig keeps its previous value
     * and no red dot is evaluated.
     */
    private void getUpdateConfigFromCache() {
        AppConfigManager.getConfigFromCache("appUpdateConfig", new TaskCallback.Callback<UpdateConfig>() {
            @Override
            public void onSuccess(UpdateConfig updateConfig) {
                LogFacade.info(TAG, "getUpdateConfigFromCache success");
                queryConfigSuccess(updateConfig);
            }

            @Override
            public void onError(ErrorBundle errorBundle) {
                LogFacade.info(TAG, "getUpdateConfigFromCache fail");
            }
        });
    }

    /**
     * getMeRedPoint is called only when a newer version exists, so this path can set the Me dot
     * but never clears it.
     */
    private void queryConfigSuccess(UpdateConfig updateConfig) {
        mUpdateConfig = updateConfig;
        if (checkHasNewVersion()) {
            getMeRedPoint();
        }
    }


    /**
     * Anonymous users are skipped. A non-forced check is skipped once a dialog has been shown, but
     * a forced check always proceeds. The query runs in a block scheduled with zero delay.
     */
    public static void checkForceUpdate(final boolean force) {
        LogFacade.debug(TAG, "[checkForceUpdate] force: %b", force);
        if (!hasLogin()) {
            LogFacade.warn(TAG,"[checkForceUpdate] anonymous");
            return;
        }
        if (!force && mHasCheckUpdate) {
            LogFacade.warn(TAG, "[checkForceUpdate] not first");
            return;
        }
        mForce = force;
        mUpdateRunning = true;
        VLScheduler.instance.schedule(0, 0, new VLBlock() {
            @Override
            protected void process(boolean isTimeOut) {

                LogFacade.debug(TAG, "[updateBlock] process");
                // Login is checked again because state may change between scheduling and running
                // the block.
                if (!hasLogin()) {
                    LogFacade.error(TAG, "[checkUpdate] anonymous");
                    return;
                }

                // The update client is configured with the application context on every run,
                // before any query.
                UpdateClientConfig clientConfig = new UpdateClientConfig.UpdateClientConfigBuilder(MakeFriendsApplication.getApplication())
                        .setAppId("<UPDATE_APP_ID>")
                        .build();
                UpdateManager.getInstance().init(clientConfig);

                // query update
                checkUpdate();
            }

            private void checkUpdate() {
                LogFacade.info(TAG, "[checkUpdate] uid: %d", NativeMapModel.myUid());
                // Queries with the current uid; the result callback chooses the dialog type from
                // the captured force argument.
                UpdateManager.getInstance().queryUpdate(NativeMapModel.myUid(), 0L, new QueryCallback() {
                    @Override
                    public void onQueryResult(int status, UpdateQueryResponse response) {
                        // A forced check marks the update as handled whatever the status, so
                        // checkUpdateInMainView will not start another one.
                        if (force) {
                            mUpdateHandled = true;
                        }
                        // Only status 200 leads to a dialog; any other status is ignored.
                        if (status == 200) {
                            VLActivity activity = MakeFriendsApplication.instance().getCurrentActivity();
                            // With no resumed activity the result is dropped and mHasCheckUpdate
                            // stays false, so a later non-forced check can try again.
                            if (activity == null || activity.getActivityState() != VLActivity.ActivityState.ActivityResumed) {
                                return ;
                            }
                            mHasCheckUpdate = true;
                            if (force) {
                                ForceUpdateDialog newFragment = new ForceUpdateDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("UPDATE_CONTENT_KEY", response.getContent());
                                newFragment.setArguments(bundle);
                                newFragment.show(activity.getSupportFragmentManager(), "");
                            } else {
                                CommonUpdateDialog newFragment = new CommonUpdateDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("UPDATE_CONTENT_KEY", response.getContent());
                                newFragment.setArguments(bundle);
                                newFragment.show(activity.getSupportFragmentManager(), "");
                            }

                        }
                    }
                });
            }
        });
    }

    /**
     * All download notifications share id 0, and progress is shown out of 100.
     */
    public static void downloadApk() {
        mProgressPercent = 0;
        final NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(MakeFriendsApplication.getApplication())
                        .setSmallIcon(R.drawable.ww_werewolf_icon)
                        .setContentTitle("正在下载更新安装包..");
        final NotificationManager mNotificationManager = (NotificationManager) MakeFriendsApplication.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        final DownloadOptions downloadOptions = UpdateManager.getDefaultDownloadOptions();
        UpdateManager.getInstance().downloadApk(new DownloadCallback() {
            @Override
            public void onDownloadUpdateConfigStatus(int status, String desc) {
                // A status callback redraws the notification with the last known percent.
                mBuilder.setProgress(100, mProgressPercent, false);
                mNotificationManager.notify(0, mBuilder.build());
            }

            @Override
            public void onDownloadApkProgress(long current, long total) {
                // The multiplication happens in long arithmetic before dividing, so partial
                // progress is not floored to zero: current 2,500,000 of total 10,000,000 gives
                // 250,000,000 / 10,000,000 = 25.
                int percent = (int) (100L * current / total);
                if (percent != mProgressPercent) {
                    mProgressPercent = percent;
                    mBuilder.setProgress(100, mProgressPercent, false);
                    mNotificationManager.notify(0, mBuilder.build());
                }

            }

            @Override
            public void onDownloadApkStatus(boolean b, int i, ApkDownloadResponse apkDownloadResponse) {
                // The progress notification is removed whatever the outcome; a failed download
                // shows nothing further.
                mNotificationManager.cancel(0);
                if (b) {
                    VLActivity source = MakeFriendsApplication.instance().getCurrentActivity();
                    // A successful download offers installation only if an activity is resumed at
                    // that moment.
                    if (source == null || source.getActivityState() != VLActivity.ActivityState.ActivityResumed) {
                        return;
                    }

                    InstallConfirmDialog newFragment = new InstallConfirmDialog();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("INSTALL_CANCEL_KEY", !mForce); // 非强制更新状态下，显示“取消”按钮
                    newFragment.setArguments(bundle);
                    newFragment.show(source.getSupportFragmentManager(), "");
                }
            }

        }, downloadOptions);
    }

    /**
     * Clears mUpdateRunning, then, if an activity exists, restarts HomeActivity as a fresh task
     * with the EXIT_APP_KEY extra and registers a callback that only logs install failures.
     */
    public static void installApk() {
        mUpdateRunning = false;
        VLActivity source = MakeFriendsApplication.instance().getCurrentActivity();
        if (source != null) {
            Intent intent = new Intent(source, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("EXIT_APP_KEY", true);
            source.startActivity(intent);
            UpdateManager.getInstance().addInstallCallback(new InstallCallback() {
                @Override
                public void onInstallFailed(int errorCode, InstallResponse installResponse) {
                    LogFacade.error(this, "Install apk failed!statusCode=%d", errorCode);
                }
            });
        }
    }

    @Override
    public void onShouldCheckUpdateNotification(boolean shouldCheckUpdate) {
        mForceUpdateFromServer = shouldCheckUpdate;
    }

    /**
     * Example: with mForceUpdateFromServer false, handled becomes true before the check and later
     * calls do nothing. With it true, handled stays false until the forced query returns, so each
     * call before then starts another forced check.
     */
    public static void checkUpdateInMainView() {
        LogFacade.debug(TAG, "[checkUpdateInMainView], handle: %b", mUpdateHandled);
        if (!hasLogin()) {
            LogFacade.warn(TAG,"[checkUpdateInMainView] anonymous");
            return;
        }
        if (!mUpdateHandled) {
            mUpdateHandled = mForceUpdateFromServer ? false : true;
            checkForceUpdate(mForceUpdateFromServer);
        }
    }

    /**
     * A user counts as logged in when PreLoginModel does not report an anonymous session.
     */
    private static boolean hasLogin() {
        return !MakeFriendsApplication.instance().getModel(PreLoginModel.class).isAnonymous();
    }


    /**
     * A missing config is reported to observers through handleError with a null job and type 0. An
     * empty URL or file name only logs and returns, so observers receive no callback.
     */
    public void startDownloadApk() {
        LogFacade.info(TAG, "startDownloadApk");
        if (mUpdateConfig == null) {
            LogFacade.error(TAG, "fetch app update config fail");
            handleError(null, 0, null);
            return;
        }
        if (StringUtils.isNullOrEmpty(mUpdateConfig.apkUrl)) {
            LogFacade.error(TAG, "apk url is null, do not download");
            return;
        }
        if (StringUtils.isNullOrEmpty(getApkFileName())) {
            LogFacade.error(TAG, "apk url is invalid, do not download");
            return;
        }
        // The file is saved under the fixed new-version folder using the last URL segment as its
        // name, the same path install() opens.
        DownloadJob.Builder build = new DownloadJob.Builder(mUpdateConfig.apkUrl, FileHelper.WERE_WOLF_NEW_VERSION_APK, getApkFileName());
        mIDownloadCallback = new DownloadListener2() {
            @Override
            public void onComplete(DownloadJob downloadJob) {
                LogFacade.error(TAG, "startDownloadApk onComplete");
                handleSuccess(downloadJob);
                WereWolfStatistics.reportAccountClickEvent("about_updatesuccess");
            }

            @Override
            public void onError(DownloadJob downloadJob, int errorType, String s) {
                LogFacade.error(TAG, "startDownloadApk error, errorType: %d, errorInfo: %s", errorType, s);
                // The downloading flag is cleared before either branch, so the file-exists case
                // also ends the download state.
                mIsDownloading = false;
                // An existing-file error whose message contains "-5" is treated as a completed
                // download and is passed to handleSuccess.
                if (errorType == ERROR_TYPE_FILE_EXIST && s.contains("-5")) {
                    handleSuccess(downloadJob);
                } else {
                    handleError(downloadJob, errorType, s);
                }
            }

            @Override
            public void onProgressChange(DownloadJob downloadJob, long totalSize, long currentSize) {
                // Sizes are always recorded for getCurrentPercent, but observers are told only
                // while AboutActivity is on the stack.
                mTotalSize = totalSize ;
                mCurrentSize = currentSize ;
                //Notify change
                if (MakeFriendsApplication.instance().hasActivityInStack(AboutActivity.class)) {
                    NotificationCenter.INSTANCE.getObserver(IDownload.IDownloadApk.class).onProgressChange(downloadJob, totalSize, currentSize);
                }
            }

            @Override
            public void onStart(DownloadJob downloadJob) {
                mIsDownloading = true;
                NotificationCenter.INSTANCE.getObserver(IDownload.IDownloadApk.class).onStart(downloadJob);
            }
        };
        build.setListener(mIDownloadCallback);
        // Force restart is requested on the job for each submission.
        build.setForceRestart(true);
        DownloadManager.getInstance().submit(build.build());
    }

    private void handleSuccess(DownloadJob downloadJob) {
        mIsDownloading = false;
        NotificationCenter.INSTANCE.getObserver(IDownload.IDownloadApk.class).onComplete(downloadJob);
    }

    /**
     * downloadJob and s may be null when called for a missing config.
     */
    private void handleError(DownloadJob downloadJob,int errorType, String s) {
        NotificationCenter.INSTANCE.getObserver(IDownload.IDownloadApk.class).onError(downloadJob, errorType, s);
    }

    /**
     * Takes the text after the last '/'. "…/app-2.1.0.apk" gives "app-2.1.0.apk"; a URL ending in
     * '/' gives "", which aborts startDownloadApk. With no slash, lastIndexOf returns -1 and the
     * whole URL becomes the name.
     */
    @NonNull private String getApkFileName() {
        String filename = null;
        if (mUpdateConfig != null) {
            filename = mUpdateConfig.apkUrl.substring(mUpdateConfig.apkUrl.lastIndexOf('/') + 1);
        } else {
            LogFacade.error(TAG, "getApkFileName error");
        }
        return filename;
    }

    @Nullable public UpdateConfig getUpdateConfig() {
        return mUpdateConfig;
    }

    @Nullable public String getUpdateDesc() {
        return mUpdateConfig !=null ? mUpdateConfig.updateDesc : null;
    }

    @Nullable public String getVersionName() {
        return mUpdateConfig !=null ? mUpdateConfig.androidVersion : null;
    }

    public boolean isDownloadingApk() {
        LogFacade.debug(TAG, "isDownloadingApk: %b", mIsDownloading);
        return mIsDownloading;
    }

    /**
     * Returns a fraction from 0 to 1, not a percent: 3,000 of 12,000 bytes gives 0.25. A zero
     * total returns 0 before dividing.
     */
    public float getCurrentPercent() {
        return mTotalSize == 0 ? 0f : mCurrentSize / (float)mTotalSize;
    }

    /**
     * Nothing happens when there is no current activity.
     */
    public void install() {
        VLActivity activity = MakeFriendsApplication.instance().getCurrentActivity();
        if (activity != null) {
            LogFacade.info(TAG, "start install apk");
            CommonModel.installApk(activity, FileHelper.WERE_WOLF_NEW_VERSION_APK + getApkFileName());
        }
    }

    /**
     * Returns false when the config or its version is missing, or if reading the app version
     * throws.
     */
    public boolean checkHasNewVersion() {
        boolean hasNewVersion = false;
        if (mUpdateConfig != null && !StringUtils.isNullOrEmpty(mUpdateConfig.androidVersion)) {
            try {
                String currenVersion = CommonModel.getAppVersionNoSnapshot();
                hasNewVersion = compareVersion(currenVersion, mUpdateConfig.androidVersion);
            } catch (Exception e) {
                LogFacade.error(TAG, "error, checkHasNewVersion: %b", hasNewVersion, e);
            }
        }
        return hasNewVersion;
    }

    /**
     * Returns true only if the server version is strictly newer. Both strings are split on literal
     * dots and compared numerically.
     */
    public static boolean compareVersion(String currentVersion, String serverVersion) {
        if (StringUtils.isNullOrEmpty(currentVersion) || StringUtils.isNullOrEmpty(serverVersion)) {
            return false;
        }
        String[] split = currentVersion.split("\\.");
        String[] split2 = serverVersion.split("\\.");
        return compareVersion(split,split2);
    }

    /**
     * Compares only as many parts as the shorter version has, and the first unequal part decides.
     * "1.2.3" against "1.3.0" gives 2 < 3, so true. "1.2" against "1.2.1" compares two equal
     * parts, so false. A non-numeric part throws NumberFormatException; it is caught, and the
     * result is false because true always breaks out first.
     */
    @Nullable private static boolean compareVersion(String[] split, String[] split2) {
        boolean hasNewVersion = false;
        try {
            if (split.length == 0 || split2.length == 0) {
                return hasNewVersion;
            }
            int versionLength = Math.min(split.length, split2.length);
            for (int i=0; i< versionLength; i++) {
                int currentVersionCode = Integer.parseInt(split[i]);
                int serverVersionCode = Integer.parseInt(split2[i]);
                LogFacade.debug(TAG, "checkHasNewVersion current version code: %d, server version code: %d", currentVersionCode, serverVersionCode);
                if (serverVersionCode > currentVersionCode) {
                    hasNewVersion = true;
                    break;
                } else if (serverVersionCode < currentVersionCode) {
                    hasNewVersion = false;
                    break;
                }
            }

        } catch (Exception e) {
            LogFacade.exception(TAG, "compareVersion error", e);
        }
        return hasNewVersion;
    }

    /**
     * Stores the current server version name; it is null when no config is loaded.
     */
    public void setMeClickVerion() {
        CommonModel.getUserPreference().edit().putString(ME_CLICK_VERION, getVersionName()).apply();
    }

    public String getMeClickVersion() {
        return CommonModel.getUserPreference().getString(ME_CLICK_VERION, "");
    }

    public void setAboutClickVerion() {
        CommonModel.getUserPreference().edit().putString(AOUBT_CLICK_VERION, getVersionName()).apply();
    }

    public String getAboutClickVersion() {
        return CommonModel.getUserPreference().getString(AOUBT_CLICK_VERION, "");
    }

    /**
     * Raises the About dot when the user has never clicked and a newer version exists, or when the
     * clicked version is older than the server version. It never clears the dot.
     */
    public void getAboutRedPoint() {
        String aboutClickVersion = getAboutClickVersion();
        if ((StringUtils.isNullOrEmpty(aboutClickVersion) && this.checkHasNewVersion())
                || (mUpdateConfig != null && compareVersion(aboutClickVersion, mUpdateConfig.androidVersion))) {
            NotificationCenter.INSTANCE.getObserver(IWWUserCallback.IWWRedDotCallback.class).onRedDot(1, 101);
        }
    }

    /**
     * Uses the same rule as getAboutRedPoint, but sends false to the Me tab when neither condition
     * holds, so clicking the current version clears the dot.
     */
    public void getMeRedPoint() {
        String meClickVersion = getMeClickVersion();
        LogFacade.debug(TAG, "getMeRedPoint meClickVersion: %s", meClickVersion);
        if ((StringUtils.isNullOrEmpty(meClickVersion) && this.checkHasNewVersion())
                || (mUpdateConfig != null && compareVersion(meClickVersion, mUpdateConfig.androidVersion))) {
            NotificationCenter.INSTANCE.getObserver(IWWUserCallback.IWWTabRedDotCallback.class).onTabRedDot(HomeTabId.ME, true);
        } else{
            NotificationCenter.INSTANCE.getObserver(IWWUserCallback.IWWTabRedDotCallback.class).onTabRedDot(HomeTabId.ME, false);
        }
    }


    /**
     * Config filled by AppConfigManager under the "appUpdateConfig" key. apkUrl, androidVersion
     * and updateDesc are read here; enable is not.
     */
    static class UpdateConfig {
        public boolean enable;
        public String apkUrl;
        public String androidVersion;
        public String updateDesc;
    }
}
