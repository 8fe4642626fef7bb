/*
 * Drives an app update through three steps: check, download and install. Each step reports an
 * UpdateResult, with the request's silent flag, to IUpdateClient.onUpdateResult. A check stores
 * the parsed NewUpdateInfo in updateInfo. A download reads that info on TaskExecutor, writes and
 * verifies the APK, and records it in apkFile. Install launches the system installer on apkFile
 * and saves the target version for checkIfNeedReportUpdateSuccess on a later start. Download
 * reports Error until a check has found a new version, and Install reports NeedDownload until a
 * download has finished.
 */
package com.garvato.core.update;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.garvato.core.AbstractBaseCore;
import com.garvato.core.UrlConfig;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.SuccessListener;
import com.yy.mobile.util.AppVersionUtil;
import com.yy.mobile.util.HashUtils;
import com.yy.mobile.util.asynctask.TaskExecutor;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The app update core. A check asks the update service (UrlConfig.updatePlfUrl + "/check") for
 * the newest version: an answer {"code":0,"data":{ver, link, md5, ...}} with a version other than
 * the installed one gives NeedDownload (or, for a silent update, downloads at once), anything else
 * Recent. The APK is downloaded into the app's cache, checked against its md5 and installed
 * through the system installer. Results go to IUpdateClient.onUpdateResult.
 */
public class UpdateCoreImpl extends AbstractBaseCore implements UpdateCore {
    private static final String TAG = "UpdateCoreImpl";
    /**
     * Private preferences file holding the version an install was started for, so it is still
     * there after the app restarts.
     */
    private static final String PREFS = "garvato_update";
    private static final String KEY_INSTALLING_VERSION = "installing_version";

    /**
     * Set by a check that found a new version and cleared by one that did not; download and
     * install both refuse to work while it is null.
     */
    private NewUpdateInfo updateInfo;
    /**
     * Written on the download thread, and only after the file passed its md5 check.
     */
    private File apkFile;
    private boolean laterInstall;
    /**
     * Volatile because the download thread clears it while other threads read it to turn away a
     * second download.
     */
    private volatile boolean downloading;

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void result(UpdateResult result, boolean silent) {
        notifyClients(IUpdateClient.class, "onUpdateResult", result, silent);
    }

    @Override
    public void update(UpdateRequest request, boolean isForeground) {
        switch (request) {
            case ManualCheck:
            case Check:
                // A manual check is never silent. A plain Check is silent only in the background:
                // for example, Check with isForeground false gives silent true.
                check(!isForeground && request == UpdateRequest.Check);
                break;
            case RemindLater:
                // Only recorded; no check, download or install starts here.
                laterInstall = true;
                break;
            case Download:
                download(false);
                break;
            case SilentDownload:
                download(true);
                break;
            case Install:
                install(false);
                break;
            case SilentInstall:
                install(true);
                break;
        }
    }

    private void check(final boolean silent) {
        // Updating goes out before the request, so clients see it before any answer or failure.
        result(UpdateResult.Updating, silent);
        RequestParams params = new RequestParams();
        params.put("version", AppVersionUtil.getVersionName(getContext()));
        params.put("os", "android");
        HttpRequestManager.getInstance().getString(UrlConfig.updatePlfUrl + "/check", params,
                new SuccessListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onCheckAnswer(response, silent);
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        LogFacade.warn(TAG, "update check failed: " + error);
                        // A failed request gives NetworkError, while an answer that cannot be read
                        // gives Error in onCheckAnswer.
                        result(UpdateResult.NetworkError, silent);
                    }
                });
    }

    void onCheckAnswer(String response, boolean silent) {
        NewUpdateInfo info = parseInfo(response);
        if (info == null) {
            result(UpdateResult.Error, silent);
            return;
        }
        String current = AppVersionUtil.getVersionName(getContext());
        // No version, the installed version, or no link all mean nothing to fetch. Clearing
        // updateInfo makes a later Download report Error and Install report NeedDownload, rather
        // than act on an old answer.
        if (info.getVer() == null || info.getVer().equals(current) || info.getLink() == null) {
            updateInfo = null;
            result(UpdateResult.Recent, silent);
            return;
        }
        updateInfo = info;
        // A silent-download answer starts the download at once as silent, whatever the check's own
        // flag was.
        if (info.isSilentDownload()) {
            download(true);
        } else {
            result(UpdateResult.NeedDownload, silent);
        }
    }

    /** The update of a check answer; null when the answer is no code-0 JSON. */
    static NewUpdateInfo parseInfo(String response) {
        try {
            // Malformed text, a non-object root or a non-numeric code all throw runtime
            // exceptions, which the catch turns into null.
            JsonObject root = new JsonParser().parse(response).getAsJsonObject();
            if (!root.has("code") || root.get("code").getAsInt() != 0) {
                return null;
            }
            JsonElement data = root.get("data");
            if (data == null || data.isJsonNull()) {
                // Code 0 without data gives an empty info rather than null, so onCheckAnswer
                // judges it by its fields.
                return new NewUpdateInfo();
            }
            return new Gson().fromJson(data, NewUpdateInfo.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void download(final boolean silent) {
        // Read once into a local, so the task keeps this info even if a later check replaces or
        // clears updateInfo.
        final NewUpdateInfo info = updateInfo;
        if (info == null) {
            result(UpdateResult.Error, silent);
            return;
        }
        if (downloading) {
            result(UpdateResult.Downloading, silent);
            return;
        }
        downloading = true;
        info.downloadState = NewUpdateInfo.SilentDownloadState.DOWNLOADING;
        result(silent ? UpdateResult.SilentDownload : UpdateResult.Downloading, silent);
        // The name carries the version: for example, version 2.3.1 is written to
        // cache/update/update-2.3.1.apk.
        final File target = new File(new File(getContext().getCacheDir(), "update"), "update-" + info.getVer() + ".apk");
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                boolean ok = fetch(info.getLink(), target)
                        && (info.getMd5() == null || info.getMd5().equalsIgnoreCase(HashUtils.getFileMd5(target)));
                // Cleared before the results go out, so a client reacting to them can call
                // Download again without getting Downloading.
                downloading = false;
                if (ok) {
                    apkFile = target;
                    info.downloadState = NewUpdateInfo.SilentDownloadState.DONE;
                    result(UpdateResult.DownloadSuccess, silent);
                    // Two results in order: DownloadSuccess, then NeedInstall for a silent
                    // download or Ready for one the user asked for.
                    result(silent ? UpdateResult.NeedInstall : UpdateResult.Ready, silent);
                } else {
                    // An earlier apkFile of the same version points at this path, so after the
                    // delete it fails install's exists check.
                    target.delete();
                    info.downloadState = NewUpdateInfo.SilentDownloadState.DOWNLOAD_ERROR;
                    result(UpdateResult.DownloadError, silent);
                }
            }
        });
    }

    private boolean fetch(String link, File target) {
        HttpURLConnection conn = null;
        try {
            target.getParentFile().mkdirs();
            conn = (HttpURLConnection) new URL(link).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // getContentLength is -1 when the server sends no length; clients get that value as
            // total.
            long total = conn.getContentLength();
            long done = 0;
            byte[] buf = new byte[16 * 1024];
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    done += n;
                    // Sent after each chunk of up to 16 KiB. For example, a 40 KiB file read in
                    // full chunks reports done as 16384, 32768, then 40960.
                    notifyClients(IUpdateClient.class, "onUpdateProgress", total, done);
                }
            }
            return true;
        } catch (Exception e) {
            LogFacade.warn(TAG, "update download failed: " + e);
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void install(boolean silent) {
        File apk = apkFile;
        // A missing file, one removed from the cache, or a cleared updateInfo all send the user
        // back to downloading.
        if (apk == null || !apk.exists() || updateInfo == null) {
            result(UpdateResult.NeedDownload, silent);
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            // Lets startActivity work even when getContext is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
            // Saved only after the launch returned, so a failed launch leaves no version to
            // compare on the next start.
            prefs().edit().putString(KEY_INSTALLING_VERSION, updateInfo.getVer()).apply();
        } catch (RuntimeException e) {
            LogFacade.warn(TAG, "install failed: " + e);
            // ActivityNotFoundException and any other runtime failure of the launch become
            // InstallError.
            result(UpdateResult.InstallError, silent);
        }
    }

    @Override
    public NewUpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    @Override
    public void setLaterInstall(boolean install) {
        laterInstall = install;
    }

    /**
     * After an install that this core started: when the app now runs the version installed, the
     * update is logged as done, once.
     */
    @Override
    public void checkIfNeedReportUpdateSuccess() {
        String installing = prefs().getString(KEY_INSTALLING_VERSION, null);
        if (installing == null) {
            return;
        }
        if (installing.equals(AppVersionUtil.getVersionName(getContext()))) {
            LogFacade.info(TAG, "updated to " + installing);
        }
        // Removed whether or not the versions matched, so an abandoned install is forgotten and
        // success is logged at most once.
        prefs().edit().remove(KEY_INSTALLING_VERSION).apply();
    }
}
