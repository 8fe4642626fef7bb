/*
 * Checks for a full APK update for a logged-in user, downloads it, and then installs it or raises
 * the update dialog. A web request first fetches the versions that must update.
 * handleForceCheckResult then queries the update service through checkForceUpdateService or
 * checkNormalUpdate, and handleQueryResponse either dispatches the dialog or starts a silent WiFi
 * download. Download callbacks drive a progress notification and then installApk or a dialog,
 * either at once or deferred to showUpdateDialogIfNecessary. The boolean fields are shared by
 * these asynchronous callbacks, and preferences hold the last shown version and last cancel time
 * that throttle the dialog.
 */
package com.duowan.makefriends.update.fullupdate;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.duowan.makefriends.common.httputil.HttpHelper;
import com.duowan.makefriends.common.preference.SharedPreferenceHelper;
import com.duowan.makefriends.common.provider.helper.IPermission;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.setting.ISetting;
import com.duowan.makefriends.common.provider.update.api.IUpdate;
import com.duowan.makefriends.common.provider.update.callback.IUpdateCallBack;
import com.duowan.makefriends.common.ui.BaseFragment;
import com.duowan.makefriends.framework.appinfo.AppInfo;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.rx.SafeConsumer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.framework.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.framework.util.json.JsonHelper;
import com.duowan.makefriends.update.R;
import com.duowan.makefriends.update.fullupdate.api.IUpdateApi;
import com.duowan.makefriends.update.fullupdate.bean.ForceUpdateBean;
import com.duowan.makefriends.update.fullupdate.bean.UpdateDialogInfo;
import com.duowan.makefriends.update.fullupdate.ui.UpdateFragment;
import com.duowan.makefriends.update.fullupdate.util.UpdateUtils;
import com.duowan.makefriends.update.report.UpdateStatis;
import com.silencedut.hub_annotation.HubInject;
import com.yy.yyappupdate.AppUpdateConfiguration;
import com.yy.yyappupdate.AppUpdateService;
import com.yy.yyappupdate.TaskController;
import com.yy.yyappupdate.callback.IDownloadApkCallback;
import com.yy.yyappupdate.callback.IInstallApkCallback;
import com.yy.yyappupdate.callback.IUpdateQueryCallback;
import com.yy.yyappupdate.callback.response.DownloadApkResponse;
import com.yy.yyappupdate.callback.response.InstallApkResponse;
import com.yy.yyappupdate.callback.response.UpdateQueryResponse;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Registered for both IUpdate and IUpdateApi, so one instance, and one set of flags, serves both
 * interfaces.
 */
@HubInject(api = {IUpdate.class, IUpdateApi.class})
public class UpdateImpl implements IUpdate, IUpdateApi {
    private static final String TAG = "UpdateImpl";

    // Set once the update service is initialised; configureAppUpdate checks it so init runs only
    // once per instance.
    private boolean configured;
    // Set when the installed base version appears in the fetched force list; nothing in this class
    // sets it back to false.
    private boolean forceUpdate = false;
    // Set after a query response arrives or after the first-launch skip, and checkUpdate returns
    // early while it holds. A download status with errCode at most 4 clears it so a later check
    // runs again.
    private boolean hasChecked = false;
    // Marks a finished download whose dialog is still waiting; showUpdateDialogIfNecessary and
    // showDialogIfNeeded clear it.
    private boolean pendingDialog;
    // True when the current download was started automatically on WiFi; it suppresses the progress
    // notification and routes the end of the download to the dialog instead of installApk.
    private boolean silentDownload = false;
    // Last percentage, 0 to 100, pushed to the notification; repeat values are skipped.
    private int downloadProgress;
    // Lets the data-usage toast appear once per download; the status callback re-arms it.
    private boolean showMobileDataWarning = true;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    // Content of the latest 200 query response, handed to the update fragment.
    private String latestVersion;
    // Target version reported when the download is set up; compared with the stored version to
    // decide whether the dialog is due.
    private String newVersion;

    @Override
    public void checkUpdate() {
        if (hasChecked) {
            SLog.info(TAG, "[checkForUpdate] has checked update, skip!");
            return;
        }

        // The check needs a logged-in uid, which buildQueryParams and checkNormalUpdate send. An
        // anonymous call returns without setting hasChecked, so a call after login still runs.
        if (!Transfer.getImpl(ILogin.class).isLogin()) {
            SLog.warn(TAG, "checkUpdate is anonymous");
            return;
        }

        queryForceUpdate();
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void showUpdateDialogIfNecessary() {
        // Consumes a dialog deferred by a finished download. pendingDialog is cleared even when
        // needToShowUpdateDialog declines, so a deferred dialog is offered only once.
        if (pendingDialog) {
            SLog.info(TAG, "[showUpdateDialogIfNecessary] handle show dialog.");
            showDialogIfNeeded();
            pendingDialog = false;
        }
    }

    @Override
    public BaseFragment provideUpdateFragment() {
        // Built from the current flags, so the fragment reflects the latest query result and
        // download mode.
        return UpdateFragment.newInstance(new UpdateDialogInfo(forceUpdate, latestVersion, silentDownload));
    }

    @Override
    public void onUserClickCancel() {
        // The stored time starts the 72-hour quiet period checked in needToShowUpdateDialog.
        SharedPreferenceHelper.getPreference(PrefUpdate.class).setUpdateTime(System.currentTimeMillis());
    }


    @SuppressLint("CheckResult")
    private void queryForceUpdate() {
        SLog.info(TAG, "Start query force update version list.");

        // Opens the "apk_force" report; the map step below closes it with 0, or with -1 for a
        // non-2xx response.
        UpdateStatis.getInstance(AppContext.instance.getContext()).getFullUpdateReport().beginReport("apk_force");

        // The catch covers only failures while building or subscribing to the request; errors
        // during the call reach the error consumer instead.
        try {
            HttpHelper.getDownloadService(IQueryForceUpdateService.class)
                    .getForceUpdateVersion(buildQueryParams())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map(new Function<Response<ResponseBody>, ForceUpdateBean>() {

                        @Override
                        public ForceUpdateBean apply(Response<ResponseBody> t) throws Exception {
                            return parseForceUpdateResponse(t);
                        }

                        // Reads the body as text and parses it with JsonHelper. A missing body or
                        // null parse result becomes an empty bean, because an RxJava 2 map step
                        // may not emit null.
                        public ForceUpdateBean parseForceUpdateResponse(Response<ResponseBody> response) throws Exception {
                            int statisCode = 0;
                            ForceUpdateBean result = null;
                            if (response.isSuccessful()) {
                                SLog.info(TAG, "[queryForceUpdateVersionList] success!");
                                ResponseBody body = response.body();
                                if (null != body) {
                                    InputStream strem = body.byteStream();
                                    String resp = UpdateUtils.readStream(strem);
                                    // Closing the body after reading releases the underlying
                                    // connection.
                                    body.close();
                                    SLog.debug(TAG, "resp = " + resp);
                                    result = JsonHelper.fromJson(resp, ForceUpdateBean.class);
                                }
                            } else {
                                SLog.error(TAG, "[queryForceUpdateVersionList] fail! reason:" + response.errorBody());
                                statisCode = -1;
                            }

                            UpdateStatis.getInstance(AppContext.instance.getContext()).getFullUpdateReport().finishReport("apk_force", statisCode);

                            return null == result ? new ForceUpdateBean() : result;
                        }
                    })
                    .subscribe(new SafeConsumer<ForceUpdateBean>() {
                        @Override
                        public void safeAccept(ForceUpdateBean forceUpdateBean) throws Exception {
                            List<String> list = new ArrayList<>();
                            // The version list counts only when the status equals 1000; otherwise
                            // it stays empty and forceUpdate keeps its value.
                            if (forceUpdateBean.getStatus() == 1000) {
                                list = forceUpdateBean.getData();
                            }

                            if (!list.isEmpty()) {
                                // Force applies when any non-empty entry equals the installed base
                                // version exactly. For example, with a list of "3.1.0" and "3.2.0"
                                // and an installed "3.2.0", the second entry sets forceUpdate and
                                // ends the scan.
                                for (String version : list) {
                                    if (StringUtils.isEmpty(version)) {
                                        continue;
                                    }

                                    final String curVersion = AppInfo.INSTANCE.getBaseVersion();
                                    SLog.info(TAG, "force update version: %s, current version: %s", version, curVersion);
                                    if (version.equals(curVersion)) {
                                        forceUpdate = true;
                                        break;
                                    }
                                }
                            }

                            handleForceCheckResult();
                        }
                    }, new SafeConsumer<Throwable>() {
                        @Override
                        public void safeAccept(Throwable throwable) throws Exception {
                            // A failed request still moves on to the normal check, with
                            // forceUpdate unchanged.
                            SLog.error(TAG, "queryForceUpdateVersion fail! reason : " + throwable.getMessage());
                            handleForceCheckResult();
                        }
                    });


        } catch (Throwable e) {
            SLog.exception(TAG, "[queryForceUpdateVersionList]", e);
        }

    }

    private Map<String, String> buildQueryParams() {
        long myUid = Transfer.getImpl(ILogin.class).getMyUid();
        String ts = UpdateUtils.currentTimestamp();
        // The uid and timestamp are signed through UpdateUtils.generateSign, and the result is
        // sent under the key "nounce". Hashtable rejects null values, so a null from either helper
        // throws inside queryForceUpdate's try block.
        String nonce = UpdateUtils.generateSign(myUid + "", ts);


        Map<String, String> map = new Hashtable<String, String>();
        map.put("user", myUid + "");
        map.put("time", ts);
        map.put("nounce", nonce);
        map.put("productId", "makefriends-android");

        return map;
    }

    private void handleForceCheckResult() {
        SLog.info(TAG, "[checkForUpdate] force: %b", forceUpdate);
        // Force mode always configures the service and queries, ignoring the first-launch flag.
        if (forceUpdate) {
            configureAppUpdate();
            checkForceUpdateService();
        } else {
            // The flag defaults to true. The first non-forced check only clears it and sets
            // hasChecked, so no normal query is made on that run.
            if (SharedPreferenceHelper.getPreference(PrefUpdate.class).getUpdateFirstOpenApp(true)) {
                SLog.info(TAG, "getUpdateFirstOpenApp true");
                SharedPreferenceHelper.getPreference(PrefUpdate.class).setUpdateFirstOpenApp(false);
                hasChecked = true;
                return;
            }
            configureAppUpdate();
            checkNormalUpdate();
        }
    }

    // Initialises the update service with the product id and switches it to debug mode with the
    // test server when settings select the test server.
    private void configureAppUpdate() {
        if (configured) {
            return;
        }

        AppUpdateConfiguration.Builder builder = new AppUpdateConfiguration.Builder(AppContext.instance.getContext());
        builder.setProductId("makefriends-android");
        if (Transfer.getImpl(ISetting.class).isTestServer()) {
            builder.enableDebug();
            builder.setServerUrl("http://update-test.example");
        }

        AppUpdateConfiguration config = builder.build();
        AppUpdateService.getInstance().init(config);

        configured = true;
    }

    private void checkForceUpdateService() {
        SLog.info(TAG, "checkForceUpdate");
        // The plain query is used for force mode. Only status 200 leads on; any other code leaves
        // hasChecked false, so a later checkUpdate can retry.
        AppUpdateService.getInstance().queryUpdate(new IUpdateQueryCallback() {
            @Override
            public void onQueryResult(int statusCode, UpdateQueryResponse updateQueryResponse) {
                SLog.info(TAG, "checkForceUpdate statusCode: %d", statusCode);

                if (statusCode == 200) {
                    handleQueryResponse(updateQueryResponse);
                }
            }
        });
    }

    private void checkNormalUpdate() {
        long uid = Transfer.getImpl(ILogin.class).getMyUid();
        SLog.info(TAG, "[checkNormalUpdate] uid: %d", uid);

        UpdateStatis.getInstance(AppContext.instance.getContext()).getFullUpdateReport().beginReport("apk_info");

        // Queries with the uid and 0L as the second argument. The "apk_info" report gets -1 only
        // for status 101 and 0 otherwise, and as in force mode only 200 continues.
        AppUpdateService.getInstance().queryUpdateWithVersions(uid, 0L, new IUpdateQueryCallback() {
            @Override
            public void onQueryResult(int statusCode, UpdateQueryResponse updateQueryResponse) {
                SLog.info(TAG, "onQueryResult status code: %d", statusCode);
                int statsCode = statusCode == 101 ? -1 : 0;
                UpdateStatis.getInstance(AppContext.instance.getContext()).getFullUpdateReport().finishReport("apk_info", statsCode);
                if (statusCode == 200) {
                    handleQueryResponse(updateQueryResponse);
                }
            }
        });
    }

    private void handleQueryResponse(UpdateQueryResponse updateQueryResponse) {
        // Reached only with a 200 response. It marks the check done and resets silentDownload
        // before choosing a path.
        hasChecked = true;
        silentDownload = false;

        latestVersion = updateQueryResponse.getContent();

        // Forced updates skip the throttling in needToShowUpdateDialog and always dispatch the
        // dialog.
        if (forceUpdate) {
            Transfer.getDispatcher(IUpdateCallBack.class).showUpdateDialog();
            return;
        }

        // On WiFi the APK downloads silently with a null context, which the silent flag keeps away
        // from notification setup. On other networks the dialog is offered, subject to
        // needToShowUpdateDialog.
        if (NetworkUtils.isWifiConnected()) {
            silentDownload = true;
            downloadApk(null);
        } else {
            if (needToShowUpdateDialog()) {
                Transfer.getDispatcher(IUpdateCallBack.class).showUpdateDialog();
            }
        }
    }

    /**
     * 下载安装包
     */
    @Override
    public void downloadApk(final Context context) {
        TaskController taskController = AppUpdateService.getTaskController();

        UpdateStatis.getInstance(AppContext.instance.getContext()).getFullUpdateReport().beginReport("apk_download");

        // A non-silent download shows a progress notification. On Android O and later the context
        // must then be non-null, since its package name becomes the channel id.
        if (!silentDownload) {
            downloadProgress = 0;
            notificationBuilder = new NotificationCompat.Builder(AppContext.instance.getContext(), "app_update")
                    .setSmallIcon(R.drawable.mf_werewolf_icon)
                    .setContentTitle((CharSequence) "正在下载更新安装包..");

            notificationManager = (NotificationManager) AppContext.instance.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = context.getPackageName();
                String channelName = TAG;
                int importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // Replaces the "app_update" id given to the builder, so the notification uses the
            // channel created above.
            notificationBuilder.setChannelId(context.getPackageName());
        }

        AppUpdateService.getInstance().downloadApk(new IDownloadApkCallback() {

            @Override
            public void onDownloadUpdateConfigStatus(int statusCode, String message, String targetVersion) {
                SLog.info(TAG, "downloadApk statusCode = " + statusCode + " newVer = %s", targetVersion);
                if (!silentDownload) {
                    // Shows the notification at the current progress, which is 0 right after
                    // setup.
                    notificationBuilder.setProgress(100, downloadProgress, false);
                    if (null != notificationManager) {
                        notificationManager.notify(0, notificationBuilder.build());
                    }
                }
                // Kept for needToShowUpdateDialog and recorded as the last version when the dialog
                // is shown.
                newVersion = targetVersion;
            }

            @Override
            public void onDownloadApkProgress(long total, long downloadedSize) {
                if (!silentDownload) {
                    // Integer percent of bytes: for example, 3,000,000 of 12,000,000 gives 25. The
                    // notification is re-sent only when this value changes.
                    int percent = (int) (downloadedSize * 100 / total);
                    // The data-usage toast appears on the first progress tick of a non-silent
                    // download.
                    if (showMobileDataWarning) {
                        ToastUtil.show("下载将消耗一定流量，建议连WiFi下载");
                        showMobileDataWarning = false;
                    }
                    if (percent != downloadProgress) {
                        downloadProgress = percent;
                        notificationBuilder.setProgress(100, downloadProgress, false);
                        if (null != notificationManager) {
                            notificationManager.notify(0, notificationBuilder.build());
                        }
                    }
                }
            }

            @Override
            public void onDownloadApkStatus(boolean finish, int errCode, DownloadApkResponse downloadApkResponse) {
                // Every status callback ends by notifying InstallListener.onDownloadApkFinish,
                // whatever the code.
                SLog.info(TAG, "statusCode=%d", errCode);
                // Any status re-arms the toast and removes notification 0, the id the progress
                // updates used.
                showMobileDataWarning = true;
                if (!silentDownload && notificationManager != null) {
                    notificationManager.cancel(0);
                }
                // Code 902 closes the report with 0. A non-silent download with a context installs
                // at once; otherwise the dialog waits for showUpdateDialogIfNecessary via
                // pendingDialog.
                if (errCode == 902) {
                    UpdateStatis.getInstance(AppContext.instance.getContext()).getFullUpdateReport().finishReport("apk_download", 0);
                    if (!silentDownload && context != null) {
                        installApk(context);
                    } else {
                        pendingDialog = true;
                    }
                } else if (errCode <= 4) {
                    hasChecked = false;
                    UpdateStatis.getInstance(AppContext.instance.getContext()).getFullUpdateReport().finishReport("apk_download", -1);
                }

                // A finished callback with code 903 installs directly for a non-silent download
                // with a context. Otherwise it tries the dialog now rather than deferring it.
                if (finish && errCode == 903) {
                    if (!silentDownload && context != null) {
                        installApk(context);
                    } else {
                        showDialogIfNeeded();
                    }
                }

                // 安装更新安装包监听
                Transfer.getDispatcher(IUpdateCallBack.InstallListener.class).onDownloadApkFinish();
            }
        }, taskController);

    }

    private boolean needToShowUpdateDialog() {
        // Starts at true, so force mode and an unrecorded new version both fall through to
        // showing; only the time check can make it false.
        boolean result = true;
        if (forceUpdate) {
        } else {
            // 有未记录过的新版本时提醒，否则用户取消后72小时内不提醒
            if (!TextUtils.isEmpty(newVersion) && !newVersion.equals(SharedPreferenceHelper.getPreference(PrefUpdate.class).getLastUpdateVersion())) {
            } else {
                // 72 * 60 * 60 * 1000 is 259,200,000 ms, within int range. A cancel at time T
                // suppresses the dialog until T plus that span.
                if (System.currentTimeMillis() - SharedPreferenceHelper.getPreference(PrefUpdate.class).getUpdateTime() < 72 * 60 * 60 * 1000) {
                    SLog.info(TAG, "checkNeedToShow cancel");
                    result = false;
                }
            }
        }
        return result;
    }

    private void showDialogIfNeeded() {
        if (needToShowUpdateDialog()) {
            pendingDialog = false;
            // Recording newVersion here means that version later falls under the 72-hour cancel
            // rule instead of always showing.
            SharedPreferenceHelper.getPreference(PrefUpdate.class).recordUpdateVersion(newVersion);
            Transfer.getDispatcher(IUpdateCallBack.class).showUpdateDialog();
        }
    }

    @Override
    public void installApk(final Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            String processName = AppInfo.INSTANCE.getCurrentProcessName(AppContext.instance.getContext());
            SLog.info(TAG, "[installApk] process: %s", processName);
            // On API 26 and later, a process whose name equals this literal string and that lacks
            // install permission asks for REQUEST_INSTALL_PACKAGES first. The callback then
            // registers the install whether or not permission was granted; other processes install
            // directly.
            if (processName.equals("com.duowan.makefriends") &&
                    !context.getPackageManager().canRequestPackageInstalls()) {
                Transfer.getImpl(IPermission.class).getPermission(context, new SafeConsumer<Boolean>() {
                    @Override
                    public void safeAccept(Boolean aBoolean) throws Exception {
                        SLog.info(TAG, "[installApk] getPermission = " + aBoolean);
                        registerInstallCallback();
                    }
                }, Manifest.permission.REQUEST_INSTALL_PACKAGES);
                return;
            }
        }

        registerInstallCallback();

    }

    private void registerInstallCallback() {
        // Install apk
        configureAppUpdate();
        AppUpdateService.getInstance().installApk(new IInstallApkCallback() {
            @Override
            public void onInstallFailed(int statusCode, InstallApkResponse installApkResponse) {
                SLog.error(TAG, "Install apk failed!statusCode=%d", statusCode);
                //安装更新安装包失败监听
                Transfer.getDispatcher(IUpdateCallBack.InstallListener.class).onInstallFail();
            }
        });
    }

}
