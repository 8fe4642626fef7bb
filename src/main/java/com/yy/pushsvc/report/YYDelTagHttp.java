/*
 * Validates the tag list, lets only one request run at a time, builds the JSON body on the
 * caller's thread and posts it from a new thread with 5-second pauses between tries. The caller
 * gets SUCCESS as soon as the thread starts, not when the server answers. The server's resCode, or
 * -1 if none arrived, goes to TokenStore.dispatchDelTagRes, and the outcome is counted in
 * PushReporter.
 */
package com.yy.pushsvc.report;

import android.content.Context;

import com.yy.pushsvc.YYPush;
import com.yy.pushsvc.receiver.YYPushKitErrorCodes;
import com.yy.pushsvc.simplify.AppPushInfo;
import com.yy.pushsvc.simplify.TokenStore;
import com.yy.pushsvc.util.PushHttpUtil;
import com.yy.pushsvc.util.PushLog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Removes tags from this device's push token over HTTP, the counterpart of YYSetTagHttp: same
 * hosts, one request at a time, up to four tries; the resCode goes out through
 * TokenStore.dispatchDelTagRes.
 */
public class YYDelTagHttp {
    public static String releaseDelTagUrl = "https://push-service.example/push/DelTag";
    public static String testDelTagUrl = "https://%s:4080/push/DelTag";
    private static final String TAG = "YYDelTagHttp";
    private static final YYDelTagHttp instance = new YYDelTagHttp();
    private final Object lock = new Object();
    private boolean isRunning = false;

    public static YYDelTagHttp getInstance() {
        return instance;
    }

    private YYDelTagHttp() { }

    public YYPushKitErrorCodes delTag(JSONArray tagArray) {
        if (tagArray == null || tagArray.length() == 0) {
            PushLog.inst().log(TAG + ".delTag, param error!");
            return YYPushKitErrorCodes.PARAM_ERROR;
        }
        synchronized (lock) {
            // A call made while a request is in flight returns ON_PENDING, and its tags are not
            // queued.
            if (isRunning) {
                return YYPushKitErrorCodes.ON_PENDING;
            }
            isRunning = true;
        }
        final Context context = YYPush.getInstace().getContext();
        final String url;
        // A configured IP takes precedence over the test IP. Either one fills the %s slot of the
        // test pattern with port 4080; otherwise the release URL is used.
        if (!AppPushInfo.getConfigIp().equals("")) {
            url = String.format(testDelTagUrl, AppPushInfo.getConfigIp());
        } else if (!AppPushInfo.getTestIP().equals("")) {
            url = String.format(testDelTagUrl, AppPushInfo.getTestIP());
        } else {
            url = releaseDelTagUrl;
        }
        // The body is fixed here; the loop below re-reads the token id only to decide whether to
        // post.
        final JSONObject body = new JSONObject();
        try {
            body.put("tokenID", TokenStore.getInstance().getTokenID());
            body.put("appID", AppPushInfo.getYYKey(context));
            body.put("tag", tagArray);
            body.put("ticket", AppPushInfo.getYYAuthTicket(context));
            body.put("term", 1);
            body.put("app_ver", AppPushInfo.getAppVersion());
        } catch (Exception e) {
            PushLog.inst().log(TAG + ".delTag exception " + e.getMessage());
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                PushReporter.getInstance().newReportReturnCodeToMetrics("DelTagByHttpState", "delTagReqByHttpCnt");
                int resCode = -1;
                String reason = "uploadInitState";
                int state = 2;
                // Up to four tries. A success breaks out before the pause, but every failed try,
                // the last included, waits 5 s.
                for (int tries = 4; tries > 0; tries--) {
                    try {
                        String token = TokenStore.getInstance().getTokenID();
                        // With no token id, the try fails without sending any request and counts
                        // as state 1.
                        if (token == null || token.equals("")) {
                            reason = "yyToken is null";
                            state = 1;
                        } else {
                            // The third argument is true only when a test host was chosen.
                            PushHttpUtil.PushHttpResp resp = PushHttpUtil.post(url, body.toString(), !url.equals(releaseDelTagUrl));
                            reason = "httpStatusCode:" + resp.statusCode;
                            // Success needs a status below 400 and a non-empty reply. A reply
                            // without resCode still ends the loop, leaving resCode at -1.
                            if (resp.statusCode < 400 && resp.result != null && !resp.result.isEmpty()) {
                                JSONObject res = new JSONObject(resp.result);
                                if (res.has("resCode")) {
                                    resCode = res.getInt("resCode");
                                }
                                state = 0;
                                break;
                            }
                            state = 1;
                        }
                    } catch (Exception e) {
                        reason = e.toString();
                        state = 1;
                    }
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        // An interrupt ends the retries early, keeping the state and reason of the
                        // last try.
                        break;
                    }
                }
                PushReporter.getInstance().uploadHttpResponseToHiido(state, "DelTagResEventId", reason);
                try {
                    // getInt turns the stored appID into an int. If that throws, the result is
                    // only logged and nothing is dispatched.
                    TokenStore.getInstance().dispatchDelTagRes(context, body.getInt("appID"), resCode);
                } catch (Exception e) {
                    PushLog.inst().log(TAG + ".run dispatch exception " + e.getMessage());
                }
                // Reached even when dispatch throws; until then, any new delTag call gets
                // ON_PENDING.
                synchronized (lock) {
                    isRunning = false;
                }
            }
        }).start();
        return YYPushKitErrorCodes.SUCCESS;
    }
}
