package com.yy.yyappupdate.callback;

import com.yy.yyappupdate.callback.response.InstallApkResponse;

/**
 * Told when installing the downloaded APK fails (status codes as in {@link InstallCallback}).
 */
public interface IInstallApkCallback {
    int INSTALL_APK_VERIFY_FAILED = InstallCallback.INSTALL_APK_VERIFY_FAILED;
    int INSTALL_EXCEPTION_FAILED = InstallCallback.INSTALL_EXCEPTION_FAILED;

    void onInstallFailed(int status, InstallApkResponse response);
}
