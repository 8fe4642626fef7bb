/*
 * Launches an external live-streaming app's channel screen, checks whether a new enough version of
 * that app is installed, and downloads its APK and opens the installer for it. The public static
 * methods forward to one private shared instance. That instance's mDownloadRequest holds the
 * download in flight, so stopDownload and any new download can cancel it. A download reports
 * through an OnDownloadListener: onStart fires before the request is sent, then progress,
 * completion and errors arrive from the HTTP callbacks. showHuYaWindowAfterOneMin ties these
 * together: when the version check fails it prompts the user and routes the download through
 * GameLiveJoinChannelHelper.
 */
package com.yy.mobile.ui.gamelive;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.SpannableString;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.http.ProgressCallback;
import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.Request;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ErrorCallback;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.HttpSuccessCallback;
import com.yy.mobile.ui.dialog.OkCancelTitleDialog;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.ConfirmDialogListener;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.pref.PreferenceHelper;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.statistic.StatisticCore;

import java.io.File;

public class GameLiveHelper {
	public static final String IS_NOT_SHOW_WINDOW = "gameliveshowwindow";
	public static final String WINDOW_SHOW_TIME = "gameliveshowwindowtime";
	public static final String WINDOW_SHOW_TAG = "gameliveshowwindowtag";
    private static GameLiveHelper mInstance = new GameLiveHelper();

    public static final String KEY_SID = "sid";
    public static final String KEY_SUB_SID = "sub_sid";
    public static final String KEY_SNAPSHOT = "snapshot";
    public static final String KEY_GAME_ID = "game_id";
    public static final String KEY_USERNAME = "username";
    public static final String KEY_PASSWORD = "password";
    public static final int REQUEST_CODE = 910;
    public static final int RESULT_CODE = 910;
    /**
     * These are public mutable flags shared across callers; showHuYaWindowAfterOneMin sets
     * isShowDownloadHuYa when the app is missing or too old.
     */
    public static boolean isShowGoToHuYa = false;
    // 判断是否应该下载
    public static boolean isShowDownloadHuYa = false;
    public static boolean isShowWindowGoToHuYa = false;

    private final String PACKAGE_NAME = "com.duowan.kiwi";
    private final String CHANNEL_NAME = "com.duowan.kiwi.channelpage.ChannelPage";
    private final String APK_URL = "http://download.example/apk/ent.apk";
    private final String APK_NAME = "live.apk";

    // 目标版本
    private final int[] MIN_VERSION = {1, 2, 1};
    /**
     * Holds the request of the download in flight, or null before the first one; each new download
     * cancels the old request and replaces it.
     */
    private Request mDownloadRequest;

    public GameLiveHelper() {
    }

    public static boolean appExist(Context context) {
        return mInstance.packageIsExist(context);
    }

    public static void joinChannel(Context context, long sid, long subSid) {
        joinChannel(context, new GameLiveInfo(sid, subSid));
    }

    public static void joinChannel(Context context, GameLiveInfo info) {
        mInstance.enterGameLive(context, info);
    }

    public static void download(Context context, OnDownloadListener listen) {
        mInstance.downloadGameLive(context, listen);
    }

    public static void stopDownload() {
        if (mInstance.mDownloadRequest != null) {
            mInstance.mDownloadRequest.cancel();
        }
    }

    public static void install(Context context, File apkPath) {
        mInstance.pInstall(context, apkPath);
    }

    /**
     * 跳入直播间
     */
    private void enterGameLive(Context context, GameLiveInfo info) {
        Intent intent = new Intent();
        // An explicit component targets the channel screen in the other app's package. Every
        // GameLiveInfo field goes in as an extra, so unset fields travel as 0 or null.
        intent.setComponent(new ComponentName(PACKAGE_NAME, CHANNEL_NAME));
        intent.putExtra(KEY_SID, info.sid);
        intent.putExtra(KEY_SUB_SID, info.subSid);
        intent.putExtra(KEY_SNAPSHOT, info.snapshot);
        intent.putExtra(KEY_GAME_ID, info.gameID);
        intent.putExtra(KEY_USERNAME, info.username);
        intent.putExtra(KEY_PASSWORD, info.password);
        try {
            // From an Activity, the launch returns a result under REQUEST_CODE to that Activity's
            // onActivityResult; any other context starts it without a result. Any launch failure,
            // such as the target being absent, is logged and swallowed.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
            } else {
                context.startActivity(intent);
            }
        } catch (Exception ex) {
            Logger.info("kiwi", String.format("enterGameLive fail: %s", ex));
        }
    }

    /**
     * 虎牙版本是否存在
     */
    private boolean packageIsExist(Context context) {
        boolean exist = false;
        if (context == null) {
            return exist;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return exist;
            }
            PackageInfo packageInfo;

            packageInfo = packageManager.getPackageInfo(PACKAGE_NAME, 0);


            // Trace: versionName "1.2.1-beta" splits into 1, 2 and "1-beta"; the dash suffix is
            // cut, giving 1.2.1, which passes. A name with fewer than three parts, a non-numeric
            // part, or a missing package throws and falls to the catch, which returns false.
            String[] versions = packageInfo.versionName.split("\\.");

            int index = versions[2].indexOf("-");
            if (index != -1) {
                versions[2] = versions[2].substring(0, index);
            }
            int major = Integer.valueOf(versions[0]);
            int minor = Integer.valueOf(versions[1]);
            int pMinor = Integer.valueOf(versions[2]);
            return validVersion(major, minor, pMinor);
        } catch (Throwable e) {
        }
        return exist;
    }

    /**
     * 验证版本是否合法
     *
     * @return true代表儿存在
     */
    private boolean validVersion(int major, int minor, int pMinor) {
        // Compares major, then minor, then patch against MIN_VERSION {1,2,1}. For example, 2.0.0
        // and 1.3.0 pass, 1.2.1 passes by the final >=, and 1.2.0 and 1.1.9 fail.
        if (major > MIN_VERSION[0] || (major == MIN_VERSION[0]
            && minor > MIN_VERSION[1]) || (major == MIN_VERSION[0]
            && minor == MIN_VERSION[1] && pMinor >= MIN_VERSION[2])) {
            return true;
        }
        return false;
    }

    /**
     * 下载
     */
    private void downloadGameLive(Context context, final OnDownloadListener listener) {
        // Without a listener nothing starts, since every result is reported only through it.
        if (null == listener) {
            return;
        }
        // Only one download runs at a time: a second call cancels the first before reusing the
        // shared field.
        if (null != mDownloadRequest) {
            mDownloadRequest.cancel();
        }

        // getExternalFilesDir returns null when external storage is unavailable, so the APK then
        // goes to internal storage under the same file name.
        File cacheDir = context.getExternalFilesDir(null);
        if (cacheDir == null) {
            cacheDir = context.getFilesDir();
        }
        final String apkPath = cacheDir + File.separator
            + APK_NAME;
        listener.onStart();
        mDownloadRequest = HttpRequestManager.instance().downloadFile(
            APK_URL,
            apkPath, new HttpSuccessCallback() {
                @Override
                public void onSuccess(Object o) {
                    onResponse((String) o);
                }

                public void onResponse(String response) {
                    File apkFile = new File(apkPath);
                    try {
                        // Makes the file world-readable so the system package installer, which
                        // runs outside this app, can open it. A SecurityException is ignored, and
                        // onEnd still fires.
                        apkFile.setReadable(true, false);// 提供文件读取权限
                    } catch (SecurityException e) {
                    }
                    listener.onEnd(apkFile);
                }
            }, new ErrorCallback() {
                @Override
                public void onError(RequestError error) {
                    listener.onError(error);
                }
            }, new ProgressCallback() {
                @Override
                public void onProgress(ProgressInfo info) {
                    listener.onProgress(info.getProgress(), info.getTotal());
                }
            }, true);
    }

    private void pInstall(Context context, File pPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A file URI with the APK MIME type hands the file to the system installer.
        intent.setDataAndType(Uri.fromFile(pPath), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static boolean showWindowRequestResult() {
        // Returns true only when the stored count is exactly 1; an absent key reads as 0 and gives
        // false.
        int count = PreferenceHelper.instance().getInt(IS_NOT_SHOW_WINDOW, 0);

        if (count == 1) {
            return true;
        }

        return false;
    }

    public static void showHuYaWindowAfterOneMin(final Activity mContext) {
        try {
            // Does nothing if a new enough copy is installed. Otherwise it logs an event keyed by
            // the current top channel id, or "0" outside a channel, and then offers a download
            // dialog.
            if (!appExist(mContext)) {
                isShowDownloadHuYa = true;
                // 统计
                Property property = new Property();
                ChannelInfo channelInfo = CoreManager.getChannelCore().getCurrentChannelInfo();
                if (channelInfo == null) {
                    property.putString("key1", "0");
                } else {
                    property.putString("key1", String.valueOf(channelInfo.topSid));
                }

                CoreManager.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUserId(), "51011", "0003", property);

                final DialogLinkManager mDialog = new DialogLinkManager(mContext);
                SpannableString linkSpanStr = new SpannableString("独有智能多码流技术\n提升3倍流畅度,两倍清晰度");

                mDialog.showDialog(new OkCancelTitleDialog(
                    "陈赫MISS喊你来虎牙啦", linkSpanStr,
                    "下载虎牙", 0, "继续观看", 0,
                    false, new ConfirmDialogListener() {

                    @Override
                    public void onOk() {
                        CoreManager.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUserId(), "51011", "0004", property);

                        // Clearing the flag before downloading makes the download listener report
                        // to the status-bar notification rather than a progress dialog.
                        // downloadAndInstall still asks first when on 2G or 3G.
                        GameLiveJoinChannelHelper.isShowDialog = false;
                        GameLiveJoinChannelHelper.downloadAndInstall(mContext);
                    }

                    @Override
                    public void onCancel() {
                        mDialog.dismissDialog();
                    }
                }));
            }
        } catch (Throwable e) {
            Logger.error("ShowHuYaWindowAfterOneMin", "HuYa App Show Dialog Error!", e);
        }
    }

    public static class GameLiveInfo {
        public long sid;                //频道号
        public long subSid;             //子频道号

        public int gameID;            //游戏ID
        public String username;            //账号
        public String password;            //密码

        public String snapshot;

        /**
         * Sets only the channel ids; gameID defaults to 0 and the strings default to null unless
         * they are assigned afterwards.
         */
        public GameLiveInfo(long sid, long subSid) {
            this.sid = sid;
            this.subSid = subSid;
        }
    }

    /**
     * onStart runs synchronously before the request is sent. onProgress, onEnd and onError come
     * from the HTTP callbacks, and onEnd is given the downloaded file.
     */
    public interface OnDownloadListener {
        public void onStart();

        public void onProgress(long currentSize, long totalSize);

        public void onEnd(File localFilePath);

        public void onError(Exception exception);
    }

}
