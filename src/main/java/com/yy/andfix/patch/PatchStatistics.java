package com.yy.andfix.patch;

import android.os.Build;

import com.yy.andfix.util.HttpUtil;
import com.yy.andfix.util.HotfixLogger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * for statistics
 */
class PatchStatistics {

    // patch download
    private static final Integer TYPE_DOWNLOAD = 0;
    // patch apply
    private static final Integer TYPE_APPLY = 1;
    // patch apply fail
    private static final Integer TYPE_APPLY_FAIL = 2;

    /**
     * report download patch success to server
     * @param appId   app id
     * @param appVer  app version
     * @param channel app channel
     * @param appUid  app uid
     * @param pid     patch id
     */
    public static void uploadDownloadStatistic(int appId, String appVer, String channel, String appUid, int pid) {
        String requestUri = String.format("http://hotfix.example/patch/statistics?" +
                        "appid=%d&version=%s&channel=%s&os=%s&uid=%s&deviceid=%s&type=%d&patchID=%d&deviceName=%s",
                appId, appVer, channel, Build.VERSION.RELEASE, appUid, DeviceInfo.getDeviceId(),
                TYPE_DOWNLOAD, pid, DeviceInfo.getEncodedModel());
        HttpUtil.request(requestUri, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HotfixLogger.error("PatchStatistc", "uploadDownloadSuccessStatistic failed, ex: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (null != response) {
                    HotfixLogger.info("PatchStatistc", "uploadDownloadSuccessStatistic response code: " +
                            response.code() + "message: " + response.message());
                } else {
                    HotfixLogger.info("PatchStatistc", "uploadDownloadSuccessStatistic failed");
                }
            }
        });
    }

    /**
     * report apply patch success to server
     * @param appId   app id
     * @param appVer  app version
     * @param channel app channel
     * @param appUid  app uid
     * @param pid     patch id
     */
    public static void uploadApplyStatistic(int appId, String appVer, String channel, String appUid, int pid) {
        String requestUri = String.format("http://hotfix.example/patch/statistics?" +
                        "appid=%d&version=%s&channel=%s&os=%s&uid=%s&deviceid=%s&type=%d&patchID=%d&deviceName=%s",
                appId, appVer, channel, Build.VERSION.RELEASE, appUid, DeviceInfo.getDeviceId(),
                TYPE_APPLY, pid, DeviceInfo.getEncodedModel());
        HttpUtil.request(requestUri, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HotfixLogger.error("PatchStatistc", "uploadApplySuccessStatistic failed, ex: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (null != response) {
                    HotfixLogger.info("PatchStatistc", "uploadApplySuccessStatistic response code: " +
                            response.code() + "message: " + response.message());
                } else {
                    HotfixLogger.info("PatchStatistc", "uploadApplySuccessStatistic failed");
                }
            }
        });
    }

    /**
     * report apply patch success to server
     * @param appId    app id
     * @param appVer   app version
     * @param channel  app channel
     * @param appUid   app uid
     * @param pid      patch id
     * @param callback notified when the request succeeds or fails
     */
    public static void uploadApplyStatisticWithCallback(int appId, String appVer, String channel,
                                                        String appUid, int pid, final Callback callback) {
        String requestUri = String.format("http://hotfix.example/patch/statistics?" +
                        "appid=%d&version=%s&channel=%s&os=%s&uid=%s&deviceid=%s&type=%d&patchID=%d&deviceName=%s",
                appId, appVer, channel, Build.VERSION.RELEASE, appUid, DeviceInfo.getDeviceId(),
                TYPE_APPLY, pid, DeviceInfo.getEncodedModel());
        HttpUtil.request(requestUri, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HotfixLogger.error("PatchStatistc", "uploadApplySuccessStatistic failed, ex: " + e.getMessage());
                if (null != callback) callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (null != response) {
                    HotfixLogger.info("PatchStatistc", "uploadApplySuccessStatistic response code: " +
                            response.code() + "message: " + response.message());
                } else {
                    HotfixLogger.info("PatchStatistc", "uploadApplySuccessStatistic failed");
                }
                if (null != callback) callback.onResponse(call, response);
            }
        });
    }

    /**
     * report apply patch fail to server
     * @param appId   app id
     * @param appVer  app version
     * @param channel app channel
     * @param appUid  app uid
     * @param pid     patch id
     */
    public static void uploadApplyFailStatistic(int appId, String appVer, String channel, String appUid, int pid) {
        String requestUri = String.format("http://hotfix.example/patch/statistics?" +
                        "appid=%d&version=%s&channel=%s&os=%s&uid=%s&deviceid=%s&type=%d&patchID=%d&deviceName=%s",
                appId, appVer, channel, Build.VERSION.RELEASE, appUid, DeviceInfo.getDeviceId(),
                TYPE_APPLY_FAIL, pid, DeviceInfo.getEncodedModel());
        HttpUtil.request(requestUri, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HotfixLogger.error("PatchStatistc", "uploadApplyFailStatistic failed, ex: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (null != response) {
                    HotfixLogger.info("PatchStatistc", "uploadApplyFailStatistic response code: " +
                            response.code() + "message: " + response.message());
                } else {
                    HotfixLogger.info("PatchStatistc", "uploadApplyFailStatistic failed");
                }
            }
        });
    }
}
