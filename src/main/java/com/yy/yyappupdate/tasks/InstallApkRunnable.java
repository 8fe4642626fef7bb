/*
 * Launches the system installer for the downloaded apk. It first checks the file at the apk path
 * against the MD5 from the update config; a mismatch gives failure code 1 and report 308. It then
 * saves the rule id, force level and versions to UpdatePreferences. The view intent is wrapped in
 * a PendingIntent and sent, and only a cancelled PendingIntent produces failure code 2.
 */
package com.yy.yyappupdate.tasks;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.yy.yyappupdate.AppUpdateRequestFactory;
import com.yy.yyappupdate.callback.IInstallApkCallback;
import com.yy.yyappupdate.log.ULog;
import com.yy.yyappupdate.utility.MD5Util;
import com.yy.yyappupdate.utility.UpdateInfoUtil;
import com.yy.yyappupdate.utility.UpdatePreferences;

import java.io.File;

class InstallApkRunnable extends UpdateTaskBase {

    private IInstallApkCallback callback;

    public InstallApkRunnable(AppUpdateRequestFactory.UpdateRequest request, TaskEngine.MainThreadNotifier notifier, IInstallApkCallback callback) {
        super(request, notifier);
        this.callback = callback;
    }

    @Override
    public void run() {
        String filePath = UpdateInfoUtil.buildApkFileName(request.info, request.context);
        File file = new File(filePath);
        if (!isApkValid(file)) {
            ULog.error("[Install APK] install apk invalid, path:%s", filePath);
            notifyInstallFailed(1);
            reportResult(0, 308);
            return;
        }
        // Preferences are written before the installer starts, so they are stored even if send()
        // fails.
        saveUpdatePrefs();
        Intent i = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(request.context, "com.duowan.makefriends.fileprovider", file);
            i.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive").
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // FLAG_CANCEL_CURRENT cancels any matching PendingIntent from an earlier run before this
        // one is created.
        PendingIntent mPendingIntent = PendingIntent.getActivity(request.context, 0, i, PendingIntent.FLAG_CANCEL_CURRENT);
        try {
            mPendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            notifyInstallFailed(2);
        }
    }

    /**
     * Uses the same case-insensitive MD5 comparison as the download step.
     */
    private boolean isApkValid(File file) {
        String md5 = MD5Util.fileMd5(file);
        String expectMd5 = request.info.fileMd5;
        return md5.equalsIgnoreCase(expectMd5);
    }

    private void notifyInstallFailed(final int error) {
        postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onInstallFailed(error, null);
                }
            }
        });
    }

    private void reportResult(int productId, int resultCode) {
        new UpdateResultReporter.Builder()
                .setContext(request.context)
                .setProductId(productId)
                .setResultCode(resultCode)
                .fromUpdateInfo(request.info)
                .build()
                .report();
    }

    private void saveUpdatePrefs() {
        UpdatePreferences pref = new UpdatePreferences(request.context);
        pref.beginEdit()
                .putString("pref_ruleid", request.info.ruleId)
                .putString("pref_force_level", request.info.forceLevel)
                .putString("pref_source_ver", request.info.localInfo.sourceVersion)
                .putString("pref_target_ver", request.info.targetVersion)
                .commitEdit();
    }
}
