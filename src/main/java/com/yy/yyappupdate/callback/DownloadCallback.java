package com.yy.yyappupdate.callback;

import com.yy.yyappupdate.callback.response.ApkDownloadResponse;

public interface DownloadCallback {

    /**
     * Success codes start at 901 so they never overlap the error codes 1 to 4 below;
     * onDownloadUpdateConfigStatus has no success flag, so the status value alone must tell
     * success from failure.
     */
    int DOWNLOAD_UPDATE_CONFIG_SUCCESS = 901; //获取升级配置成功
    int DOWNLOAD_APK_SUCCESS = 902;           //下载 .apk 文件成功
    int DOWNLOAD_APK_ALREADY_EXIST = 903;     //.apk 文件已存在, 不需下载


    /**
     * 下载升级配置错误码
     */
    int DOWNLOAD_UPDATE_CONFIG_HTTP_ERROR = 1;//获取 升级配置的http请求失败
    int UPDATE_CONFIG_CONTENT_ERROR = 2;      //返回的升级配置内容校验失败


    /**
     * 下载apk文件错误码
     */
    int DOWNLOAD_APK_HTTP_ERROR = 3;
    /**
     * Codes 3 and 4 continue after the config codes 1 and 2, so every download failure code is
     * distinct.
     */
    int DOWNLOAD_APK_VERIFY_ERROR = 4;


    /**
     * 下载升级配置状态回调
     *
     * @param status   下载升级配置的状态码.
     * @param errorMsg 升级配置更新失败信息.
     */
    public void onDownloadUpdateConfigStatus(int status, String errorMsg);


    /**
     * 下载apk状态回调
     *
     * @param success  true: 下载成功;
     *                 false: 下载失败.
     * @param status   下载apk的状态码.
     * @param response 下载apk的相关属性.
     */
    public void onDownloadApkStatus(boolean success, int status, ApkDownloadResponse response);


    /**
     * 下载apk进度回调
     *
     * @param current 当前进度(Byte)
     * @param total   总进度(Byte)
     */
    public void onDownloadApkProgress(long current, long total);
}
