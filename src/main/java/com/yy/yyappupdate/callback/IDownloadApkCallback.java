/*
 * Callback contract for the update flow, reporting APK download status, download progress and the
 * result of fetching the update config. The status integers come from the constants below: values
 * 1 to 4 mark failures, and values in the 900s mark success or an already-present package.
 */
package com.yy.yyappupdate.callback;

import com.yy.yyappupdate.callback.response.DownloadApkResponse;

public interface IDownloadApkCallback {

    /** 成功开始下载新版本应用 */
    public static final int DOWNLOAD_APK_SUCCESS = 902;
    /** 安装包已经存在*/
    public static final int DOWNLOAD_APK_ALREADY_EXIST = 903;

    /** 新版本检查-下载配置信息失败 */
    public static final int DOWNLOAD_UPDATE_CONFIG_HTTP_ERROR = 1;
    /** 新版本检查-解析配置信息失败 */
    public static final int UPDATE_CONFIG_CONTENT_ERROR = 2;
    /** 新版本检查-下载新版本应用失败 */
    public static final int DOWNLOAD_APK_HTTP_ERROR = 3;
    /** 下载新版本App 失败 */
    public static final int DOWNLOAD_APK_VERIFY_ERROR = 4;
    /** 成功下载配置信息 */
    public static final int DOWNLOAD_UPDATE_CONFIG_SUCCESS = 901;

    /** 下载新版本应用回调*/
    public void onDownloadApkStatus(boolean isforceUpdate, int errorCode, DownloadApkResponse response);

    /** 下载新版本应用进度回调 */
    public void onDownloadApkProgress(long total, long current);

    /** 下载新版本配置信息结果回调 */
    public void onDownloadUpdateConfigStatus(int errorCode, String message, String content);

}
