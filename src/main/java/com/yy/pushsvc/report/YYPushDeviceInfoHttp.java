/*
 * Collects vendor tokens by channel name and posts all of them in one JSON body, together with the
 * push token id and device id. Nothing is posted until doReportThiradpartyTokenTask has stored the
 * application context; after that, each added token starts a new report of the whole map. A report
 * is skipped while the map is empty or the token id is missing, and each report runs on its own
 * thread with up to three tries.
 */
package com.yy.pushsvc.report;

import android.content.Context;

import com.yy.pushsvc.simplify.AppPushInfo;
import com.yy.pushsvc.simplify.TokenStore;
import com.yy.pushsvc.util.PushHttpUtil;
import com.yy.pushsvc.util.PushLog;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sends the vendor tokens this device got (Xiaomi, Huawei, Meizu ...) to the push server with
 * the device's push token, so the server can reach it over those channels.
 */
public class YYPushDeviceInfoHttp {
    public static String releaseDeviceInfoUrl = "https://push-service.example/push/ReportDeviceInfo";
    public static String testDeviceInfoUrl = "https://%s:4080/push/ReportDeviceInfo";
    private static final YYPushDeviceInfoHttp sInstance = new YYPushDeviceInfoHttp();
    private final Map<String, String> mThirdTokens = new ConcurrentHashMap<>();
    private volatile Context mContext;

    public static YYPushDeviceInfoHttp getInstance() {
        return sInstance;
    }

    /** Keeps the vendor token and sends it when the task has run already. */
    public void addThirdpartyToken(String type, String token) {
        if (type == null || token == null) {
            return;
        }
        // A second token for the same type replaces the first.
        mThirdTokens.put(type, token);
        if (mContext != null) {
            // Tokens added before the task has run stay in the map and go out with the task's
            // first report.
            report(mContext);
        }
    }

    public void doReportThiradpartyTokenTask(Context context) {
        mContext = context.getApplicationContext();
        report(mContext);
    }

    private void report(final Context context) {
        final String tokenId = TokenStore.getInstance().getTokenID();
        // A skipped report is not retried here; it goes out only with a later addThirdpartyToken
        // or doReportThiradpartyTokenTask call.
        if (mThirdTokens.isEmpty() || tokenId == null || tokenId.equals("")) {
            PushLog.inst().log("YYPushDeviceInfoHttp.report nothing to send yet");
            return;
        }
        final JSONObject body = new JSONObject();
        try {
            body.put("appID", AppPushInfo.getYYKey(context));
            body.put("tokenID", tokenId);
            body.put("deviceID", TokenStore.getInstance().getDeviceID());
            body.put("appVer", AppPushInfo.getAppVersion());
            // The tokens are taken as they stand now; tokens added later wait for the next report.
            body.put("thirdTokens", new JSONObject(mThirdTokens));
        } catch (Exception e) {
            PushLog.inst().log("YYPushDeviceInfoHttp.report exception " + e.getMessage());
            return;
        }
        final String url;
        // Same host choice as the delete-tag request: configured IP, then test IP, then the
        // release URL.
        if (!AppPushInfo.getConfigIp().equals("")) {
            url = String.format(testDeviceInfoUrl, AppPushInfo.getConfigIp());
        } else if (!AppPushInfo.getTestIP().equals("")) {
            url = String.format(testDeviceInfoUrl, AppPushInfo.getTestIP());
        } else {
            url = releaseDeviceInfoUrl;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int tries = 3; tries > 0; tries--) {
                    try {
                        PushHttpUtil.PushHttpResp resp = PushHttpUtil.post(url, body.toString(), !url.equals(releaseDeviceInfoUrl));
                        // Only the status code decides success; the reply body is not read.
                        if (resp.statusCode < 400) {
                            PushReporter.getInstance().uploadHttpResponseToHiido(0, "DeviceInfoResEventId", "");
                            return;
                        }
                    } catch (Exception e) {
                        PushLog.inst().log("YYPushDeviceInfoHttp.run exception " + e);
                    }
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        // An interrupt ends the thread without counting either a success or a
                        // failure.
                        return;
                    }
                }
                // Reached after three failed tries, each followed by a 5 s pause.
                PushReporter.getInstance().uploadHttpResponseToHiido(1, "DeviceInfoResEventId", "retries used up");
            }
        }).start();
    }
}
