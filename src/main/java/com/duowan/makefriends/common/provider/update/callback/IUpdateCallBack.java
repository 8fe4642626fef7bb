/*
 * Update-flow callbacks: one shows the dialog, and a nested listener reports APK install outcomes.
 */
package com.duowan.makefriends.common.provider.update.callback;

public interface IUpdateCallBack {
    public interface InstallListener {
        void onDownloadApkFinish();
        void onInstallFail();
    }

    /**
     * Show update dialog to user.
     */
    void showUpdateDialog();
}
