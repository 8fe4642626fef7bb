package com.yy.yyappupdate.callback;

import com.yy.yyappupdate.callback.response.InstallResponse;

public interface InstallCallback {

    /**
     * 安装失败错误码
     */
    int INSTALL_APK_VERIFY_FAILED = 1;//安装前校验apk文件失败
    /**
     * These reuse the values 1 and 2 from DownloadCallback, so read them only inside
     * onInstallFailed.
     */
    int INSTALL_EXCEPTION_FAILED = 2;//安装过程中出错.


    /**
     * apk安装失败回调.
     *
     * @param status   安装过程中的错误码.
     * @param response 安装失败相关属性.
     */
    public void onInstallFailed(int status, InstallResponse response);
}
