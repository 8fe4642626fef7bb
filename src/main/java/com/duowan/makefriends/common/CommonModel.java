/*
 * Central model shared by screens for user, device and build facts, uploads, abuse reports and a
 * few timed prompts. Uploads call the native core on a TaskScheduler timeout task and post results
 * to the main handler. Reports are sent as JSON in an asynchronous HTTP GET, and doCallback turns
 * the result into handler calls. Per-user and global config storage are opened lazily and cached
 * in static fields. The first-charge prompt and the daily check-in dialog are gated by
 * SharedPreferences timestamps and driven by the login, activity-resume and query-result
 * callbacks. onCreate registers the model with the notification center and the core event
 * dispatcher.
 */
package com.duowan.makefriends.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.YYFileUtils;
import com.duowan.makefriends.common.web.JavaScripteProxyCallbacks;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.common.web.WebUtils;
import com.duowan.makefriends.dialog.TransparentWebDialog;
import com.duowan.makefriends.gift.GiftCallback;
import com.duowan.makefriends.gift.GiftModel;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.httputil.api.HttpUrl;
import com.duowan.makefriends.main.data.Data;
import com.duowan.makefriends.main.data.Result;
import com.duowan.makefriends.main.util.NetworkVLResHandler;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.prelogin.SplashActivity;
import com.duowan.makefriends.push.PushReceiver;
import com.duowan.makefriends.repository.ConfigStorage;
import com.duowan.makefriends.repository.PreferencesHelper;
import com.duowan.makefriends.room.RoomCallbacks;
import com.duowan.makefriends.room.plugin.music.MusicModel;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.scheduler.exception.ErrorBundle;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModel;
import com.duowan.makefriends.vl.VLResHandler;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.sdkwrapper.yylive.sdkadapt.SdkAdapter;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager3;
import com.garvato.core.basechannel.IChannelLinkClient;
import com.garvato.core.shenqu.IShenquClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Receives callbacks from web pages (open a dialog or an activity), activity resume, the
 * first-charge status query, continue-login and login result. It keeps the first-charge and mic
 * pause state in instance fields, so these callbacks and the delayed runnables below share one
 * model instance.
 */
public class CommonModel extends VLModel implements JavaScripteProxyCallbacks.OnOpenWebDialogCallback, JavaScripteProxyCallbacks.OnOpenWebActivityCallback,
        RoomCallbacks.OnActivityResume, GiftCallback.QueryFirstChargeActivityStatusCallback, NativeMapModelCallback.ContinueLoginNotification, NativeMapModelCallback.LoginNotificationCallback {

    public static final String KRegisterLink = "https://register.app.example/reg/wap/reg4Wap.do?appid=YOUR_ACCOUNT_APP_ID&mode=wap&action=5";
    public static final String KForgetPassLink = "https://account.app.example/p/pwd/fgt/m/index.do?appid=YOUR_ACCOUNT_APP_ID";
    /**
     * The four default portrait constants all match DEFAULT_PORTRAIT_REGEX, which
     * isDefaultPortrait uses to tell stock avatars from uploaded ones.
     */
    public static final String DEFAULT_MALE_PORTRAIT = "http://cdn.app.example/default_avatar1.png";
    public static final String DEFAULT_FEMALE_PORTRAIT = "http://cdn.app.example/default_avatar0.png";
    public static final String DEFAULT_MALE_PORTRAIT_OFFLINE = "http://cdn.app.example/avatar1.png";
    public static final String DEFAULT_FEMALE_PORTRAIT_OFFLINE = "http://cdn.app.example/avatar0.png";
    public static final int WEREWOLF_REPORT_INSULT = 6;
    public static final int WEREWOLF_REPORT_HOLDING = 7;
    public static final int WEREWOLF_REPORT_CHEAT = 8;
    public static final int WEREWOLF_REPORT_PORN = 9;
    public static final int WEREWOLF_REPORT_ADVERTISEMENT = 10;
    private static final String MIC_TIP_PREF = "micTipPref";
    private static final String MIC_TIP_VALUE = "micTipValue";
    /**
     * Sent as the JSON "type" field by reportUser; the IM and MMD helpers below pass
     * REPORT_TYPE_IM and REPORT_TYPE_MMD. REPORT_TYPE_CHANNEL_WEREWOLF has the same value 6 that
     * reportUserFromWerewolf hard-codes into its "source" field.
     */
    public final static int REPORT_TYPE_IM = 1;
    public final static int REPORT_TYPE_PERSON = 2;
    public final static int REPORT_TYPE_ROOM = 3;
    public final static int REPORT_TYPE_MMD = 4;
    public final static int REPORT_TYPE_CHANNEL = 5;
    public final static int REPORT_TYPE_CHANNEL_WEREWOLF = 6;


    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, the wait needQueryFirstChargeActivity requires between
     * stamping lastTime and allowing the query.
     */
    public static final long ONE_DAY = 24 * 60 * 60 * 1000;

    public static boolean VERSION_ONLY_FOR_INTERNAL_REPORT = false;

    private static final String TAG = "CommonModel";

    /**
     * Static and volatile so every upload task, on any thread, sees that the ping diagnostic was
     * already queued; it is set once and never cleared.
     */
    private static volatile boolean bs2ipLogged = false;

    private static final String DEFAULT_PORTRAIT_REGEX = ".*cdn.app.example.*avatar.*";
    /**
     * Compiled on the first isDefaultPortrait call and then reused by this instance.
     */
    private Pattern pattern = null;

    public boolean hasNetwork() {
        return NativeMapModel.hasNetwork();
    }

    /** The base info of uid the native core already holds (null when it holds none); nothing is requested. */
    public Types.SPersonBaseInfo getBaseUserInfo(long uid) {
        return NativeMapModel.getUserBaseInfo(uid);
    }

    /**
     * Requires the whole URL to match, not just a part. A null URL makes Pattern.matcher throw a
     * NullPointerException, so callers must pass a string.
     */
    public boolean isDefaultPortrait(String portraitUrl) {
        if (pattern == null) {
            pattern = Pattern.compile(DEFAULT_PORTRAIT_REGEX);
        }
        return pattern.matcher(portraitUrl).matches();
    }

    /**
     * Holder with public fields only: a status code and message plus a nested DataBean with token,
     * sid, game type and game mode. It has no logic of its own.
     */
    public static class SearchRoomByVidRes  {
        public int status_code ;
        public String status_msg ;
        public DataBean data ;
        public static class DataBean {
            public String token ;
            public int sid ;
            public int gametype ;
            public int gameMode;
        }
    }

    /*
     * Quits the small room or the default channel, whichever is currently joined.
     * Does nothing if no channel is joined.
     */
    public void quitChannel() {
        // The small room is checked first. If the type is neither small room nor default, nothing
        // is quit and nothing is logged.
        if (NativeMapModel.getChannelType() == Types.EJoinRoomType.EJoinRoomSmallRoom) {
            LogFacade.info(TAG, "quit small room");
            SmallRoomModel.quitSmallRoom();
        } else if (NativeMapModel.getChannelType() == Types.EJoinRoomType.EJoinRoomDefault) {
            LogFacade.info(TAG, "quit channel");
            NativeMapModel.quitChannel();
        }
    }

    /**
     * True only inside one of three inclusive uid ranges. For example, 2105000000 falls in the
     * second range and returns true, while 2100000000 lies between the first and second ranges and
     * returns false.
     */
    public static boolean isGuestUid(long uid) {
        return (uid >= 2084428900L && uid <= 2095428900L)
                || (uid >= 2104428900L && uid <= 2105428900L)
                || (uid >= 2140000000L && uid <= 2141000000L);
    }

    public String getDiaplayVersion() {
        return NativeMapModel.getDisplayVersion();
    }

    /**
     * Each uid gets its own private preferences file named by its decimal form, so uid 12345 reads
     * and writes the file "12345".
     */
    public static SharedPreferences getUserPreference(long uid){
        return getApplication().getSharedPreferences(Long.toString(uid), Context.MODE_PRIVATE);
    }

    /**
     * Uses the uid the native core reports now, so this switches files when the signed-in user
     * changes.
     */
    public static SharedPreferences getUserPreference(){
        return getUserPreference(NativeMapModel.myUid());
    }

    public static SharedPreferences getCommonPreference(){
        return getApplication().getSharedPreferences("MakeFriends_Common", Context.MODE_PRIVATE);
    }

    private static final String CONFIG_STROAGE_THREAD_NAME = "config_stroage_io_threadname";

    /**
     * Storage opened for mStroageUid. getCurrentUserStorage replaces it when the signed-in uid
     * differs.
     */
    private static ConfigStorage mCurrentConfigStroage;

    /**
     * Volatile so the double-checked creation in getGlobalStorage publishes a fully built instance
     * to other threads.
     */
    private static volatile ConfigStorage mGlobalConfigStroage;

    private static long mStroageUid = 0;

    /**
     * Builds the internal files directory plus separator plus "<uid>.cfg"; for example, uid 12345
     * gives ".../files/12345.cfg".
     */
    public static String getUserStoragePath(long uid){
        return getApplication().getFilesDir().getAbsoluteFile() + File.separator + String.valueOf(uid) + ".cfg";
    }

    /**
     * Double-checked locking on the class: the first caller creates the storage and reads
     * global.cfg once, and later calls return the cached instance without locking.
     */
    public static ConfigStorage getGlobalStorage(){
        if(mGlobalConfigStroage == null){
            synchronized (CommonModel.class){
                if(mGlobalConfigStroage == null){
                    mGlobalConfigStroage = new ConfigStorage(CONFIG_STROAGE_THREAD_NAME);
                    final String path = getApplication().getFilesDir().getAbsoluteFile() + File.separator + "global.cfg";
                    mGlobalConfigStroage.readFile(path);
                }
            }
        }

        return mGlobalConfigStroage;
    }

    /**
     * Reopens when the native uid differs from the cached one or nothing is cached yet. After a
     * switch from uid 1 to uid 2, a new ConfigStorage reads 2.cfg and the uid 1 instance is
     * dropped from the field.
     */
    public static ConfigStorage getCurrentUserStorage(){
        if(mStroageUid != NativeMapModel.myUid() || mCurrentConfigStroage == null){
            mStroageUid = NativeMapModel.myUid();
            final String path = getUserStoragePath(mStroageUid);

            mCurrentConfigStroage = new ConfigStorage(CONFIG_STROAGE_THREAD_NAME);
            mCurrentConfigStroage.readFile(path);
        }

        return mCurrentConfigStroage;
    }

    /**
     * 获取当前包版本
     *
     * @param context 应用上下文
     * @return 包版本
     */
    public static String getAppVersion(Context context) {
        // Starts empty and stays empty if the package lookup fails; otherwise "v" is prefixed, so
        // versionName "3.2.1" becomes "v3.2.1".
        String appVersion = new String();
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            appVersion = String.format("v%s", info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersion;
    }


    /**
     * 获取不包含"-SNAPSHOT"的内部版本号
     */
    public static String getAppVersionNoSnapshot() {
        // Empty on any exception or when versionName is missing; no "v" prefix here, unlike
        // getAppVersion.
        String appVersion = "";
        String tempVersionName;

        try {
            Context context = MakeFriendsApplication.getApplication();
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            if (info == null || info.versionName == null) {
                return "";
            }

            tempVersionName = info.versionName;
            // Cuts at the first '-', not at the suffix itself: "3.2.1-SNAPSHOT" becomes "3.2.1",
            // and "3.2.1-rc-SNAPSHOT" also becomes "3.2.1". Names without "-SNAPSHOT" pass through
            // whole.
            if (tempVersionName.contains("-SNAPSHOT")) {
                tempVersionName = tempVersionName.substring(0, tempVersionName.indexOf('-'));
            }

            appVersion = tempVersionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appVersion;
    }

    /**
     * 获取当前包版本号
     *
     * @param context 应用上下文
     * @return 包版本号
     */
    public static String getAppCode(Context context) {
        // The numeric versionCode as decimal text, for example 120 gives "120"; empty if the
        // lookup fails.
        String appVersion = new String();
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            appVersion = String.format("%s", info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersion;
    }

    /**
     * 获取手机品牌，如HUAWEI、Xiaomi等
     */
    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    /**
     * 获得手机型号
     */
    public static String getPhoneModel() {
        return Build.MODEL;
    }


    /**
     * 比较版本号的大小,前者大则返回一个正数,后者大返回一个负数,相等则返回0
     */
    public static int versionCompare(String version1,String version2){
        // Null sorts lowest, and a null first argument returns -1 even when both are null.
        // Non-null strings are compared character by character, ignoring case.
        if(version1 == null){
            return -1;
        }
        if(version2 == null){
            return 1;
        }
        return version1.compareToIgnoreCase(version2);
    }

    /**
     * Queues a single-ping diagnostic to the upload host at most once per flag lifetime. Each line
     * of the ping output is logged at error level so failed uploads leave network evidence in the
     * log.
     */
    private void addBs2IpLogger(){
        if(!bs2ipLogged){
            TaskScheduler.execute(new Runnable() {
                @Override
                public void run() {
                    BufferedReader bufferedReader = null;
                    try {
                        // "-c 1" sends one echo request; reading stdout to the end waits for ping
                        // to finish.
                        Process process = Runtime.getRuntime().exec("ping -c 1 upload.app.example");
                        bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                        String line = "";
                        while ((line = bufferedReader.readLine()) != null){
                            LogFacade.error(CommonModel.this, line);
                        }

                    } catch (IOException e) {
                        // ping failures are ignored
                    }finally {
                        try {
                            if(bufferedReader != null){
                                bufferedReader.close();
                            }
                        } catch (IOException e) {
                        }
                    }
                }
            });

            // The flag is set as soon as the task is queued, not when it completes, so a second
            // failed upload in the meantime does not queue another ping.
            bs2ipLogged = true;
        }
    }

    /**
     * Blocking call to the native uploader with the SDK web token; it must run off the main
     * thread, as the upload methods below do. The reply is JSON. The "url" field is returned, or
     * an empty string when parsing fails or the key is absent, and the failure is logged.
     */
    public String uploadAttachment(String path){
        String newImageUrl = NativeMapModel.uploadAttachment(path, SdkWrapper.instance().getWebToken());
        LogFacade.info(TAG, "[uploadAttachment] file: %s, url: %s", path, newImageUrl);
        String picUrl = "";
        try {
            JSONObject jsonObject = new JSONObject(newImageUrl);
            picUrl = jsonObject.getString("url");
        } catch (Exception e) {
            LogFacade.exception(TAG, "uploadAttachment", e);
        }
        return picUrl;
    }

    /**
     * 上传文件
     */
    public void uploadFile(final String filename, final WeakReference<VLResHandler> res, int timeout) {
        // Runs the upload as a timeout task. The handler is held weakly, so a closed screen is not
        // kept alive, and every result is checked for a still-present handler before use. An empty
        // URL triggers the ping diagnostic and error code 1. A URL triggers setParam({filename,
        // url}) and then handlerSuccess, posted to the main thread.
        TaskScheduler.executeTimeOutTask(timeout, new TaskScheduler.Task<Object>() {
            @Override
            public Object doInBackground() {
                // upload file
                final String fileUrl = uploadAttachment(filename);
                if(TextUtils.isEmpty(fileUrl)){
                    addBs2IpLogger();
                    if(null != res){
                        getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                VLResHandler mVlWebHandler = res.get();
                                if (mVlWebHandler != null){
                                    mVlWebHandler.handlerError(1, "upload return url is null or empty");
                                }
                            }
                        });
                    }
                }else {
                    // Delivery is skipped when the task was cancelled or its thread interrupted,
                    // so a late upload reports nothing.
                    if (!isCanceled() && !Thread.currentThread().isInterrupted()) {
                        if(null != res){
                            final Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    VLResHandler mVlWebHandler = res.get();
                                    if (mVlWebHandler != null){
                                        if(FP.empty(fileUrl)){
                                            mVlWebHandler.handlerError();
                                        }else {
                                            mVlWebHandler.setParam(new Object[]{filename, fileUrl});
                                            mVlWebHandler.handlerSuccess();
                                        }
                                    }
                                }
                            };
                            getMainHandler().post(runnable);
                        }
                    }
                }
                return null;
            }

            @Override
            public void error(ErrorBundle e) {
                // Only the timeout error reaches the handler, as code 2; any other task error is
                // dropped without notifying it.
                if("TIMEOUTERROR".equals(e.getErrorMessage())){
                    if(null != res){
                        VLResHandler mVlWebHandler = res.get();
                        if (mVlWebHandler != null){
                            mVlWebHandler.handlerError(2, "timt out");
                        }
                    }
                }
            }

            @Override
            public void onSuccess(Object o) {

            }
        });
    }

    /**
     * 60 × 1000 = 60,000 ms, the timeout used by both picture uploads.
     */
    private static final long UPLOAD_TIME_OUT = 60 * 1000;//超时时间1min

    /**
     * onSuccess and onFail are posted to the main handler from the task. onTimeOut is called
     * directly from the task's error callback.
     */
    public interface UploadPictureListener{
        public void onSuccess(String url);
        public void onFail();
        public void onTimeOut();
    }

    /**
     * After upload, the returned URL is mapped to its local image cache path, and the source file
     * is moved there. The image is then cached under the name its URL maps to. An empty cache path
     * counts as failure, triggers the ping diagnostic and posts onFail.
     */
    public void uploadPicture(final String filename, final UploadPictureListener uploadPictureListener){
        TaskScheduler.executeTimeOutTask(UPLOAD_TIME_OUT, new TaskScheduler.Task<Object>() {
            @Override
            public Object doInBackground() {
                // upload image
                String imageUrl = uploadAttachment(filename);
                final String imageFileLocalPath = YYFileUtils.getYYImageFileLocalPath(imageUrl);
                if(TextUtils.isEmpty(imageFileLocalPath)){
                    addBs2IpLogger();
                    if(null != uploadPictureListener){
                        getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                uploadPictureListener.onFail();
                            }
                        });
                    }
                    LogFacade.error(CommonModel.this, "YYFileUtils.getYYImageFileLocalPath(imageUrl) is null or empty");
                }else {
                    // rename to image filename
                    File file = new File(imageFileLocalPath);
                    File oldfile = new File(filename);
                    // A failed rename is only logged; the upload itself succeeded, so success is
                    // still reported below.
                    if(!oldfile.renameTo(file)){
                        LogFacade.error(CommonModel.this, "rename image file error, %s,%s", filename,
                                file.getAbsolutePath());
                    }

                    if (!isCanceled() && !Thread.currentThread().isInterrupted()) {
                        if(null != uploadPictureListener){
                            final String url = imageUrl;
                            getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if(FP.empty(url)){
                                        uploadPictureListener.onFail();
                                    }else {
                                        uploadPictureListener.onSuccess(url);
                                    }
                                }
                            });
                        }
                    }
                }
                return null;

            }

            @Override
            public void error(ErrorBundle e) {
                if("TIMEOUTERROR".equals(e.getErrorMessage())){
                    if(null != uploadPictureListener){
                        uploadPictureListener.onTimeOut();
                    }
                }
            }

            @Override
            public void onSuccess(Object o) {

            }
        });

    }

    /**
     * Same flow as uploadPicture but the local file is left where it is. An empty URL posts
     * onFail, and a non-empty one posts onSuccess with that URL.
     */
    public void uploadPictureWithoutRename(final String filename, final UploadPictureListener uploadPictureListener){
        TaskScheduler.executeTimeOutTask(UPLOAD_TIME_OUT, new TaskScheduler.Task<Object>() {
            @Override
            public Object doInBackground() {
                // upload image
                final String imageUrl = uploadAttachment(filename);
                if (!isCanceled() && !Thread.currentThread().isInterrupted()) {
                    if(null != uploadPictureListener){
                        getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if(FP.empty(imageUrl)){
                                    uploadPictureListener.onFail();
                                }else {
                                    uploadPictureListener.onSuccess(imageUrl);
                                }
                            }
                        });
                    }
                }
                return null;
            }

            @Override
            public void error(ErrorBundle e) {
                if("TIMEOUTERROR".equals(e.getErrorMessage())){
                    if(null != uploadPictureListener){
                        uploadPictureListener.onTimeOut();
                    }
                }
            }

            @Override
            public void onSuccess(Object o) {

            }
        });

    }

    /**
     * Debounce window in ms. The delayed mute and restore below run only if no newer request
     * arrives within 1000 ms.
     */
    public static final int MIC_SPAKER_STATE_DELAY_MILLIS = 1000;//静音debounce时间

    /**
     * Set when a continue-login notice arrives while the splash screen is up or the current
     * activity is not resumed. onActivityResume consumes it by clearing it and starting the
     * delayed first-charge check.
     */
    boolean needContinueLoginInfoTip = false;

    @Override
    public void onContinueLoginNotification(Types.SContinueLoginInfo sContinueLoginInfo) {
        saveFirstChargeInfo();
        VLActivity currentActivity = MakeFriendsApplication.instance().getCurrentActivity();
        if (!(currentActivity instanceof SplashActivity)) {
            if (currentActivity.getActivityState() == VLActivity.ActivityState.ActivityResumed) {
                needContinueLoginInfoTip = false;
                queryFirstChargeDelay();
            } else {
                needContinueLoginInfoTip = true;
            }
        } else {
            needContinueLoginInfoTip = true;
        }
    }

    @Override
    public void onActivityResume(VLActivity vlActivity) {
        VLActivity currentActivity = MakeFriendsApplication.instance().getCurrentActivity();
        // 连续登陆
        if (needContinueLoginInfoTip && !(currentActivity instanceof SplashActivity)) {
            needContinueLoginInfoTip = false;
            queryFirstChargeDelay();
        } else if ((!FP.empty(firstChargeURL))) {// 首冲活动
            showFirstChargeDialog();
        } else if(needQueryFirstChargeActivity()){
            getModel(GiftModel.class).queryFirstChargeActivityStatus();
        }
    }

    @Override
    public void OnOpenWebDialog(String url, String title, boolean needFullScreen, boolean needHideTitle, boolean needClick, boolean noCloseButton) {
        // The URL gets the web token and display flags appended before the transparent dialog
        // opens. needClick is passed through to the dialog.
        TransparentWebDialog.showWebDialogNoPending(WebUtils.appendWebToken(url, title, needFullScreen, needHideTitle, true), needClick);
    }

    @Override
    public void OnOpenWebActivity(String url) {
        WebActivity.navigateFrom(VLApplication.instance().getCurrentActivity(), url);
    }

    @Override
    public void onLoginSucceccedNotification() {
        if (SdkWrapper.instance().getMyUid() != 0) {
            getGlobalStorage().putLong("lastAppStartupSucLoginUid", SdkWrapper.instance().getMyUid());
        }
    }

    @Override
    public void onLoginFailedNotification(Types.LoginResultData loginResultData) {

    }

    public String[] getAppIds() {
        return new String[]{"YOUR_APP_ID"};
    }

    public String getAppId() {
        return "YOUR_APP_ID";
    }

    /**
     * One id made from the current epoch milliseconds as decimal text, so ids differ between calls
     * made in different milliseconds.
     */
    public String[] getJumpSessionIds() {
        String[] ids = new String[1];
        ids[0] = System.currentTimeMillis() + "";
        return ids;
    }

    /**
     * Tears down in order: push state, joined room, all activities, then the SDK adapter. Only
     * after that is the process killed, 500 ms later on a fresh handler, which leaves a moment for
     * work already posted to run first.
     */
    public void exitProcess(Context context){
        PushReceiver.clear();
        quitChannel();
        VLApplication.instance().finishAllActivities();
        SdkAdapter.release();
        SafeDispatchHandler temp = new SafeDispatchHandler();
        temp.postDelayed(new Runnable() {
            @Override
            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } , 500L);
    }

    @Override
    protected void onCreate() {
        // Both registrations are needed: the notification center delivers the callback interfaces
        // this class implements, and CoreManager3 routes the @CoreEvent methods below.
        NotificationCenter.INSTANCE.addObserver(this);
        CoreManager3.addClient(this);
    }

    @CoreEvent(coreClientClass = IChannelLinkClient.class)
    public void onJoinChannelProgress(long topSid, long subSid, int templatesType) {
        LogFacade.info(TAG, "on join other channel, topSid: %d, subSid: %d, templatesType: %d",
                topSid, subSid, templatesType);
        quitChannel();
    }

    @CoreEvent(coreClientClass = IShenquClient.class)
    public void onSmallVideoToVideoRecord(HashMap<String, Object> hashMap) {
        LogFacade.info(TAG, "onSmallVideoToVideoRecord extendInfo = " + hashMap);
        quitChannel();
    }

    /**
     * 根据时间返回格式化日期
     */
    public static String getDateStr(long time) {
        // Uses the device's default time zone and Chinese locale. The output is year年month月day日,
        // the full weekday name, a full-width comma, HH:mm:ss and then the locale's AM/PM marker.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        Formatter formatter = new Formatter(Locale.CHINA);
        String result = formatter.format("%1$tY年%1$tm月%1$td日%1$tA，%1$tT %1$tp", c).toString();
        return result;
    }

    public boolean needShowMicTip(Context context) {
        // Stored per device, not per user; defaults to true until disableMicTip writes false.
        return PreferencesHelper.getDevicePreference(MIC_TIP_PREF, MIC_TIP_VALUE, true);
    }

    public void disableMicTip(Context context) {
        PreferencesHelper.putDevicePreference(MIC_TIP_PREF, MIC_TIP_VALUE, false);
    }

    public void reportUserFromIm(long uid, String content, String images, final NetworkVLResHandler resHandler) {
        // vid 0 means reportUser omits the "vid" key.
        reportUser(uid, 0, content, images, REPORT_TYPE_IM, resHandler);
    }

    /** A feed (topic) report: the feed's id goes where a room report puts the room's. */
    public void reportUserFromMMD(long uid, long feedId, String content, String images, final NetworkVLResHandler resHandler) {
        reportUser(uid, feedId, content, images, REPORT_TYPE_MMD, resHandler);
    }

    public void reportUser(long reportUid, long vid, String content, String image, int reportType,
                           final NetworkVLResHandler resHandler) {
        // JSON is built by hand. Content and picture go through JSONObject.quote, so quotes and
        // control characters are escaped and null becomes "". For example, with my uid 100,
        // reportUid 200, content hi, image "" and type 1, this gives
        // {"uid":100,"reportUid":200,"content":"hi","picture":"","type":1}.
        String json = "{\"uid\":" + NativeMapModel.myUid() + ",\"reportUid\":" + reportUid +
                ",\"content\":" + JSONObject.quote(content) + ",\"picture\":" + JSONObject.quote(image) + ",\"type\":" + reportType;
        if (vid > 0) {
            json += ",\"vid\":" + vid;
        }
        json += "}";

        // The JSON is handed to HttpUrl to build a "reportObject" GET URL. A network failure maps
        // to doCallback with null, which is error -1.
        HttpClient.getAsync(HttpUrl.getReportUserUrl(true, "reportObject", json), new HttpClient.CallBack<Result<Data>>() {
            @Override
            public void onFailure(Call call, Exception e) {
                doCallback(resHandler, null);
            }

            @Override
            public void onSucceed(Call call, Response response, Result<Data> dataResult) {
                doCallback(resHandler, dataResult);
            }
        });
    }

    /**
     * 通知服务器加入顶点设备黑名单
     */
    public void reportDevice(long reportUid){
        // Only the two ids are sent. The user sees the result directly as a success or failure
        // toast rather than through a handler.
        String json = "{\"uid\":" + NativeMapModel.myUid() + ",\"reportUid\":" + reportUid + "}";
        HttpClient.getAsync(HttpUrl.getReportUserUrl(true, "freezeDevice", json), new HttpClient.CallBack<Result<Data>>() {
            @Override
            public void onFailure(Call call, Exception e) {
                MFToast.showError(R.string.ww_engagement_report_failure);
            }

            @Override
            public void onSucceed(Call call, Response response, Result<Data> dataResult) {
                if (dataResult != null && dataResult.isSuccess()) {
                    MFToast.showOK(R.string.ww_engagement_report_success);
                } else {
                    MFToast.showError(R.string.ww_engagement_report_failure);
                }
            }
        });

    }

    /**
     * Maps a result to the handler. Success calls handlerSuccess. A failure with data passes the
     * server's code and message. A null result or missing data gives code -1 and an empty message.
     * A null handler means nothing is done.
     */
    private <T extends Data> void doCallback(NetworkVLResHandler resHandler, Result<T> dataResult) {
        if (resHandler != null) {
            if (dataResult != null && dataResult.isSuccess()) {
                resHandler.handlerSuccess();
            } else if (dataResult != null && dataResult.getData() != null) {
                resHandler.handlerError(dataResult.getData().getCode(), dataResult.getData().getMessage());
            } else {
                resHandler.handlerError(-1, "");
            }
        }
    }

    public void reportUserFromWerewolf(long uid, long sid, long subSid, String content, int type
            , long gameId, String jsonString, final NetworkVLResHandler resHandler) {
        // Fixed value 6, formatted into "source", while the caller's type goes into "type".
        int reportType = 6;

        StringBuilder jsonBuilder = new StringBuilder();
        // Template filled by String.format with %d and %s placeholders. The picture is always an
        // empty string, and the leading newline is whitespace that JSON allows.
        jsonBuilder.append("{\n")
                .append("\"uid\": %d,")
                .append("\"reportUid\": %d,")
                .append("\"sid\": %d,")
                .append("\"ssid\": %d,")
                .append("\"content\":%s,")
                .append("\"picture\":\"\",")
                .append("\"type\":%d,")//举报类型
                .append("\"source\":%d,")//举报渠道
                .append("\"expand\":{\"gameId\":%d, \"lastMsgs\": %s}")
                .append("}");
        // Arguments follow placeholder order: my uid, reported uid, sid, subSid, quoted content,
        // type, source, gameId, then jsonString. jsonString is inserted unquoted as "lastMsgs", so
        // it must already be a valid JSON value, such as an array text.
        String json = String.format(jsonBuilder.toString(), NativeMapModel.myUid(), uid, sid, subSid, JSONObject.quote(content), type
                , reportType, gameId, jsonString);
        HttpClient.getAsync(HttpUrl.getReportUserUrl(true, "reportObject", json), new HttpClient.CallBack<Result<Data>>() {
            @Override
            public void onFailure(Call call, Exception e) {
                doCallback(resHandler, null);
            }

            @Override
            public void onSucceed(Call call, Response response, Result<Data> dataResult) {
                doCallback(resHandler, dataResult);
            }
        });
    }

    public int getProvinceNum(){
        // Returns -1 when no province is known. Otherwise one trailing "省" is stripped, so "X省" is
        // looked up as "X", and the native core's number is narrowed to int.
        LocationLogic location = LocationLogic.getInstance();
        String curProvince = location.getProvince();
        if(TextUtils.isEmpty(curProvince)){
            return -1;
        }
        if(curProvince.endsWith("省")){
            curProvince = curProvince.substring(0, curProvince.lastIndexOf("省"));
        }
        return (int) NativeMapModel.getProvinceNumber(curProvince);
    }


    public int getCityNum(){
        // Returns -1 when no city is known. A trailing "市" is stripped and the city is looked up
        // together with getProvinceNum, which can itself be -1.
        LocationLogic location = LocationLogic.getInstance();
        String city = location.getCity();
        if(TextUtils.isEmpty(city)){
            return -1;
        }
        if(city.endsWith("市")){
            city = city.substring(0, city.lastIndexOf("市"));
        }
        return (int) NativeMapModel.getCityNumber(getProvinceNum(), city);
    }

    /**
     * Not logged in or already shown gives false. The first call with no lastTime stamps now and
     * returns false. Later calls return true only after a full day: stamped at T, a call at T+23h
     * gives false and one at T+24h gives true.
     */
    private boolean needQueryFirstChargeActivity(){
        if (!SdkWrapper.instance().isUserLogin()) {
            return false;
        }
        SharedPreferences firstChargeActivity = MakeFriendsApplication.getApplication().getSharedPreferences("firstChargeActivity", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = firstChargeActivity.edit();
        boolean hasShow = firstChargeActivity.getBoolean("hasShow", false);
        if (hasShow) {
            return false;
        } else {
            long lastTime = firstChargeActivity.getLong("lastTime", 0);
            if (lastTime == 0) {
                editor.putLong("lastTime", System.currentTimeMillis());
                editor.apply();
                return false;
            } else if (System.currentTimeMillis() - lastTime >= ONE_DAY) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * A non-empty value means a first-charge URL arrived but has not been handled yet.
     * onActivityResume checks it, and showFirstChargeDialog clears it.
     */
    private  String firstChargeURL = "";
    @Override
    public void onQueryFirstChargeActivityStatus(String url) {
        firstChargeURL = url;
        VLActivity currentActivity = MakeFriendsApplication.instance().getCurrentActivity();
        if (currentActivity.getActivityState() == VLActivity.ActivityState.ActivityResumed) {
            showFirstChargeDialog();
        }
    }

    /**
     * Does nothing when logged out or already marked shown. Otherwise it writes hasShow=true and
     * clears the pending URL. No code here sets hasShow back, so needQueryFirstChargeActivity
     * returns false from then on.
     */
    private void showFirstChargeDialog() {
        if (!SdkWrapper.instance().isUserLogin()) {
            return;
        }
        SharedPreferences firstChargeActivity = MakeFriendsApplication.getApplication().getSharedPreferences("firstChargeActivity", Context.MODE_PRIVATE);
        boolean hasShow = firstChargeActivity.getBoolean("hasShow", false);
        if (hasShow) {
            return;
        } else {
            SharedPreferences.Editor editor = firstChargeActivity.edit();
            editor.putBoolean("hasShow", true);
            editor.apply();
            firstChargeURL = "";
        }
    }

    /**
     * Waits 3000 ms on the application's main handler, then checks the one-day rule again before
     * asking GiftModel for the status.
     */
    private void queryFirstChargeDelay() {
        MakeFriendsApplication.instance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(needQueryFirstChargeActivity()){
                    getModel(GiftModel.class).queryFirstChargeActivityStatus();
                }
            }
        }, 3000);
    }

    /**
     * Writes lastTime only when it is unset, so the one-day wait counts from the first
     * continue-login notice, not the latest one.
     */
    private void saveFirstChargeInfo() {
        SharedPreferences firstChargeActivity = MakeFriendsApplication.getApplication().getSharedPreferences("firstChargeActivity", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = firstChargeActivity.edit();
        long lastTime = firstChargeActivity.getLong("lastTime", 0);
        if (lastTime == 0) {
            editor.putLong("lastTime", System.currentTimeMillis());
            editor.apply();
        }
    }
    private Boolean mIsMicOpen;
    /**
     * True while this model has paused the channel, so repeated mutes or restores do nothing after
     * the first.
     */
    private boolean mPauseChannel = false;
    /**
     * Captured when the model is constructed; every delayed mute and restore is posted to and
     * removed from this one handler.
     */
    private Handler mMainHandler = getMainHandler();

    public void muteMicSpakerState() {
        if (!mPauseChannel) {
            mPauseChannel = true;
            // Music is silenced before the channel is paused. restoreMicSpakerState undoes the two
            // steps in reverse order.
            getModel(MusicModel.class).silenceForNightLure();
            SdkWrapper.instance().pauseChannel(true);
        }
    }

    public void restoreMicSpakerState() {
        if (mPauseChannel) {
            mPauseChannel = false;
            SdkWrapper.instance().pauseChannel(false);
            restoreMicState();
        }
    }

    private void restoreMicState() {
        getModel(MusicModel.class).resumeForNightLure();
    }
    private Runnable mMuteMicSpakerStateRunnable = new Runnable() {
        @Override
        public void run() {
            muteMicSpakerState();
        }
    };

    private Runnable mRestoreMicSpakerState = new Runnable() {
        @Override
        public void run() {
            restoreMicSpakerState();
        }
    };

    /**
     * Clearing both pending runnables lets only the latest request survive. For example, a mute at
     * 0 ms followed by a restore at 400 ms cancels the mute, and the restore runs at 1400 ms.
     */
    private void removeMicSpakerRunnable() {
        mMainHandler.removeCallbacks(mMuteMicSpakerStateRunnable);
        mMainHandler.removeCallbacks(mRestoreMicSpakerState);
    }

    public void muteMicSpakerStateDelay() {
        removeMicSpakerRunnable();
        mMainHandler.postDelayed(mMuteMicSpakerStateRunnable, MIC_SPAKER_STATE_DELAY_MILLIS);
    }

    public void restoreMicSpakerStateDelay() {
        removeMicSpakerRunnable();
        mMainHandler.postDelayed(mRestoreMicSpakerState, MIC_SPAKER_STATE_DELAY_MILLIS);
    }
    public static final String LAST_CHECK_IN_TIME = "last_check_in_time";
    public static final String DAILY_CHECK_IN_WEB_DIALOG = "http://page.app.example/sign/index.html";
    /**
     * 处理签到：距上次签到是否已跨天
     */
    private boolean needToShowDailyCheckIn() {
        // Same key as LAST_CHECK_IN_TIME. A user who never checked in reads 0, which always counts
        // as a new day.
        String dit = "last_check_in_time";
        long lastCheckinTime = getUserPreference().getLong(dit, 0L);
        long time = System.currentTimeMillis();
        // Both times are truncated to whole days since the epoch (UTC midnight), so any crossing
        // of a UTC day boundary counts. Last check-in at 23:00 UTC and now at 01:00 UTC the next
        // day differ by exactly one day, so this returns true.
        lastCheckinTime -= lastCheckinTime % (1000 * 60 * 60 * 24);
        time -= time % (1000 * 60 * 60 * 24);
        Log.i("CheckInDebug", lastCheckinTime + " : " + time + " : " + (time - lastCheckinTime));
        return time - lastCheckinTime >= (1000 * 60 * 60 * 24);
    }
    private void setLastDailyCheckInTime() {
        // Called only from the dialog's dismiss listener, so the day counts as done only once the
        // user has closed the dialog.
        getUserPreference().edit().putLong(LAST_CHECK_IN_TIME, System.currentTimeMillis()).apply();
    }
    public void showDailyCheckIn(Activity activity ,  boolean needClick) {
        if (SdkWrapper.instance().isUserLogin() && needToShowDailyCheckIn()) {
            // Opens the check-in page over the given activity; the timestamp is written when the
            // dialog is dismissed, not when it opens.
            WebActivity.navigateWebDialog(activity, DAILY_CHECK_IN_WEB_DIALOG, "", true, true, needClick, false, new TransparentWebDialog.OnWebDialogDismissListener() {
                @Override
                public void onWebDialogDismiss() {
                    setLastDailyCheckInTime();
                }
            });
            Log.i("CheckInDebug", "ShowdailyCheckIn");
        }
    }

    public void navigateDailyCheckInDialog(boolean needClick) {
        VLActivity currentActivity = MakeFriendsApplication.instance().getCurrentActivity();
        // Does nothing without a network. An anonymous user is sent to login instead. This path
        // opens the dialog without a dismiss listener, so it does not update the check-in
        // timestamp.
        if (!NetworkUtils.isNetworkAvailable(currentActivity)) {
            return;
        }
        if (getModel(PreLoginModel.class).isAnonymous()) {
            LoginActivity.navigateForm(currentActivity);
        } else {
            WebActivity.navigateWebDialog(DAILY_CHECK_IN_WEB_DIALOG, "", true, true, needClick, false);
        }
    }

    /**
     * 通知服务器屏蔽device
     */
    public void forbidDevice(final Context context, final long uid){
        String message = "是否封禁此用户设备?";
        // Asks for confirmation before calling reportDevice. Cancel only closes the dialog.
        AlertDialog alertDialog =  new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        reportDevice(uid);
                        dialog.dismiss();
                    }
                }).create();
        // The window exists once create() has returned, so gravity can be set here before show().
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        // Taps outside the dialog do not close it, so the user has to choose one of the two
        // buttons.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }


    /**
     * 安装apk
     */
    public static void installApk(Context context, String path) {
        // Opens the APK file through a plain file URI with the package-archive MIME type, leaving
        // installation to whatever activity handles that intent.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

}
