/*
 * Builds the request on the caller's thread, then posts it from a new background thread, so
 * unBindAccount returns SUCCESS before the server answers. The isRunning flag, guarded by lock, is
 * set before the thread starts and cleared at the end of run(); until then any other call gets
 * ON_PENDING. A good reply removes the stored bind info before TokenStore.dispatchUnBindRes
 * reports resCode, which stays -1 if every try failed.
 */
package com.yy.pushsvc.report;

import android.content.Context;

import com.yy.pushsvc.YYPush;
import com.yy.pushsvc.receiver.YYPushKitErrorCodes;
import com.yy.pushsvc.simplify.AppPushInfo;
import com.yy.pushsvc.simplify.TokenStore;
import com.yy.pushsvc.util.PushHttpUtil;
import com.yy.pushsvc.util.PushLog;

import org.json.JSONObject;

/**
 * Unbinds an account from this device's push token over HTTP, the counterpart of
 * YYTokenBindHttp: same hosts, one request at a time, up to four tries; the server's resCode
 * goes out through TokenStore.dispatchUnBindRes.
 */
public class YYTokenUnBindHttp {
    public static String releaseUnBindUrl = "https://push-service.example/push/UnregPushApp";
    public static String testUnBindUrl = "https://%s:4080/push/UnregPushApp";
    private static final String TAG = "YYTokenUnBindHttp";
    private static final YYTokenUnBindHttp instance = new YYTokenUnBindHttp();
    private final Object lock = new Object();
    private boolean isRunning = false;

    public static YYTokenUnBindHttp getinstance() {
        return instance;
    }

    private YYTokenUnBindHttp() { }

    public YYPushKitErrorCodes unBindAccount(final String account) {
        if (account == null || account.length() == 0 || "0".equals(account)) {
            PushLog.inst().log(TAG + ".unBindAccount, can't unbind null account");
            return YYPushKitErrorCodes.PARAM_ERROR;
        }
        // The test and the set happen in one synchronized block, so two concurrent callers cannot
        // both see false and start two requests.
        synchronized (lock) {
            if (isRunning) {
                return YYPushKitErrorCodes.ON_PENDING;
            }
            isRunning = true;
        }
        final Context context = YYPush.getInstace().getContext();
        final String url = requestUrl();
        final JSONObject body = new JSONObject();
        try {
            body.put("appID", AppPushInfo.getYYKey(context));
            body.put("account", account);
            body.put("ticket", AppPushInfo.getYYAuthTicket(context));
            body.put("appVer", AppPushInfo.getAppVersion());
            body.put("term", "1");
            body.put("tokenID", TokenStore.getInstance().getTokenID());
            body.put("deviceID", TokenStore.getInstance().getDeviceID());
        } catch (Exception e) {
            PushLog.inst().log(TAG + ".unBindAccount exception " + e.getMessage());
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                PushReporter.getInstance().newReportReturnCodeToMetrics("AppUnBindByHttpState", "appUnBindReqByHttpCnt");
                int resCode = -1;
                String reason = "uploadInitState";
                int state = 2;
                // Up to four posts, with a 5 s sleep after each failed one, including the fourth.
                // Four failures therefore add 20 s of sleep on top of each post's own 10 s connect
                // and read timeouts.
                for (int tries = 4; tries > 0; tries--) {
                    try {
                        PushHttpUtil.PushHttpResp resp = PushHttpUtil.post(url, body.toString(), !url.equals(releaseUnBindUrl));
                        reason = "httpStatusCode:" + resp.statusCode;
                        // A status below 400 with an empty body still counts as a failed try. A
                        // body that is not JSON throws and is caught below as a failed try too.
                        if (resp.statusCode < 400 && resp.result != null && !resp.result.isEmpty()) {
                            JSONObject res = new JSONObject(resp.result);
                            if (res.has("resCode")) {
                                resCode = res.getInt("resCode");
                            }
                            // A reply without resCode still counts as success, so the bind info is
                            // removed while resCode stays -1.
                            state = 0;
                            break;
                        }
                        state = 1;
                    } catch (Exception e) {
                        reason = e.toString();
                        state = 1;
                    }
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                PushReporter.getInstance().uploadHttpResponseToHiido(state, "AppUnBindResByHttpEventId", reason);
                if (state == 0) {
                    TokenStore.getInstance().removeBindInfo();
                }
                try {
                    // appID was put as the manifest's string, and getInt parses it. If that fails,
                    // the exception is logged and no result is dispatched.
                    TokenStore.getInstance().dispatchUnBindRes(context, body.getInt("appID"), account, resCode);
                } catch (Exception e) {
                    PushLog.inst().log(TAG + ".run dispatch exception " + e.getMessage());
                }
                synchronized (lock) {
                    isRunning = false;
                }
            }
        }).start();
        return YYPushKitErrorCodes.SUCCESS;
    }

    private String requestUrl() {
        if (!AppPushInfo.getConfigIp().equals("")) {
            return String.format(testUnBindUrl, AppPushInfo.getConfigIp());
        } else if (!AppPushInfo.getTestIP().equals("")) {
            return String.format(testUnBindUrl, AppPushInfo.getTestIP());
        }
        return releaseUnBindUrl;
    }
}
