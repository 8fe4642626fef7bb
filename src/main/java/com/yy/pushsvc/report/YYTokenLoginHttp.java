/*
 * Registers the device with the PushLogin endpoint and delivers the returned token. registerYYPush
 * picks the URL and fills m_jsonData. syncSubmitFrom then posts the data on the calling thread,
 * with up to four attempts and a pause after each failure, so the caller can be blocked for about
 * 25 seconds. On success it resubmits tags that YYSetTagHttp failed to post, sends the tokenID
 * through TokenStore and the token callback, and then updates the metrics. is_runing makes a call
 * that arrives while a run is in progress do nothing.
 */
package com.yy.pushsvc.report;

import android.content.Context;
import android.os.Build;

import com.yy.hiidostatis.inner.util.hdid.DeviceProxy;
import com.yy.pushsvc.receiver.YYPushCallBackManager;
import com.yy.pushsvc.simplify.AppPushInfo;
import com.yy.pushsvc.simplify.TokenStore;
import com.yy.pushsvc.util.PushHttpUtil;
import com.yy.pushsvc.util.PushLog;

import org.json.JSONException;
import org.json.JSONObject;

public class YYTokenLoginHttp {

    // 单例
    private static final YYTokenLoginHttp instance = new YYTokenLoginHttp();
    public static YYTokenLoginHttp getinstance() {
        return instance;
    }
    private YYTokenLoginHttp() { }

    /**
     * Outcome codes kept in reportState; a run starts out as REPORT_TIMEOUT.
     */
    public static int REPORT_SUCCESS = 0;
    public static int REPORT_FAILED = 1;
    public static int REPORT_TIMEOUT = 2;

    private static String TAG = "YYTokenLoginHttp";
    /**
     * doSubmit passes true as the last post argument for any URL other than this one.
     */
    public static String releaseLoginUrl = "https://short-yypush.yy.com/push/PushLogin";
    public static String testLoginUrl = "https://%s:4080/push/PushLogin";

    private static int reportState;
    private static volatile String uploadFailReason;

    public static String tag = "YYTokenLoginHttp";
    // 上报状态
    private boolean is_runing = false;

    private String m_url;
    private JSONObject m_jsonData = new JSONObject();

    /**
     * Body of the latest successful post, which syncSubmitFrom parses.
     */
    private String reposeContent;

    /**
     * Returns true only when the status is below 400 and the body is non-empty. A 401 also removes
     * the stored device info through TokenStore before it returns false. uploadFailReason gets the
     * status text before the check.
     */
    private boolean doSubmit(){
        try {
            PushLog.inst().log(tag + ".doSubmit start to upload");
            PushHttpUtil.PushHttpResp result = PushHttpUtil.post(m_url, m_jsonData.toString(), !m_url.equals(releaseLoginUrl));

            int statusCode = result.statusCode;
            uploadFailReason = "httpStatusCode:" + String.valueOf(statusCode);
            if (statusCode >= 400) {
                PushLog.inst().log(tag + ".doSubmit postfrom data error " + statusCode);
                if(statusCode == 401) {
                    PushLog.inst().log(tag + ".doSubmit post from data errorcode is 401, remove yyToken from db");
                    TokenStore.getInstance().removeDeviceinfo();
                }
                return false;
            }
            reposeContent = result.result;
            PushLog.inst().log(tag + ".doSubmit, mResult.content = " + reposeContent);
            if (reposeContent == null || reposeContent.isEmpty()) {
                uploadFailReason = "reposeContent is null or empty";
                return false;
            }

            return true;
        } catch (Exception e) {

            e.printStackTrace();
            uploadFailReason = e.toString();
            PushLog.inst().log(tag + ".doSubmit, post failed " + e.toString());
        }

        return false;
    }

    public void syncSubmitFrom(Context context) {
        if (!is_runing) {
            is_runing = true;
            uploadFailReason = "uploadInitState";
            PushReporter.getInstance().newReportReturnCodeToMetrics("YYLoginstate", "YYLoginReqByHttpCnt");
            // Four attempts, with sleeps of 5500, 6000, 6500 and 7000 ms after each failure,
            // including the last one; if every attempt fails that adds up to 25 s. An interrupt
            // stops retrying with REPORT_FAILED.
            reportState = REPORT_TIMEOUT;
            int retry = 5;
            while (--retry > 0) {
                if (doSubmit()) {
                    reportState = REPORT_SUCCESS;
                    break;
                }
                try {
                    reportState = REPORT_FAILED;
                    Thread.sleep(5000 + (5 - retry) * 500);

                } catch (InterruptedException e) {
                    uploadFailReason = e.getMessage();
                    PushLog.inst().log(tag + ".run sleep exception " + e.getMessage());
                    break;
                }
            }
            try {
                PushReporter.getInstance().uploadHttpResponseToHiido(reportState, "YyTokenResEventId", uploadFailReason);
                if(reportState == REPORT_SUCCESS) {
                    // reposeContent holds the body from the successful doSubmit. If tokenID is
                    // missing, getString throws, and the callback and the metric counter below are
                    // then skipped and the exception is only printed.
                    JSONObject responseJsonObject = new JSONObject(reposeContent);
                    // 重新提交之前提交失败的标签
                    if(YYSetTagHttp.getInstance().getPostFailedTag() != null) {
                        YYSetTagHttp.getInstance().setTag(YYSetTagHttp.getInstance().getPostFailedTag(), YYSetTagHttp.getInstance().getAppendValue());
                    }

                    // 回调给三方SDK
                    TokenStore.getInstance().dispatchToken(context, "yypush", responseJsonObject.getString("tokenID"));
                    String token = responseJsonObject.getString("tokenID");
                    if ((token != null) && (YYPushCallBackManager.getInstance().getPushTokenCallBack() != null)) {
                        PushLog.inst().log(tag + ".onToken , call IYYPushTokenCallback.onSuccess, token = " + token);
                        YYPushCallBackManager.getInstance().getPushTokenCallBack().onSuccess(token);
                    }

                }
                // Reached only when nothing above threw.
                uploadReturnCodeToMetrics(reportState);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Clears the flag, which was set to true on entry.
            is_runing = !is_runing;
        }
    }

    /**
     * Rebuilds the URL and the payload on every call, then runs the blocking submit, which holds
     * the caller for the whole retry sequence.
     */
    public void registerYYPush(Context context) {
        PushLog.inst().log(TAG + ".registerYYPush, begin to registerYYPush." );

        setRequestUrl();
        setReportValue(context);

        String appid = AppPushInfo.getYYKey(context);
        PushLog.inst().log("YYPush.registerYYPush, call syncSubmitFrom, appid = " + appid );
        getinstance().syncSubmitFrom(context);
    }

    /**
     * Same precedence as the bind URL: config IP first, then test IP, then production.
     */
    private void setRequestUrl() {
        String userUrl = releaseLoginUrl;
        if(!(AppPushInfo.getConfigIp()).equals("")) {
            userUrl = String.format(testLoginUrl, AppPushInfo.getConfigIp());
            PushLog.inst().log(TAG + ".setRequestUrl, login to config ip, ip : " + AppPushInfo.getConfigIp());
        } else if (!(AppPushInfo.getTestIP()).equals("")){
            userUrl = String.format(testLoginUrl, AppPushInfo.getTestIP());
            PushLog.inst().log(TAG + ".setRequestUrl, login to Test Environment :" + AppPushInfo.getTestIP());
        }else {
            PushLog.inst().log(TAG + ".setRequestUrl, login to Production Environment");
        }
        m_url = userUrl;
    }

    /**
     * Top-level keys are overwritten on each call, and tokens are read from TokenStore at call
     * time. Build and app versions go into a nested deviceInfo object. A JSONException stops
     * filling at the failing key and is only logged.
     */
    private void setReportValue(Context context){
        try {
            JSONObject deviceInfo = new JSONObject();
            deviceInfo.put("brand",         Build.BRAND);                   // String，厂商信息
            deviceInfo.put("model",         Build.MODEL);          // String， 机型
            deviceInfo.put("android_sdk_ver", Build.VERSION.SDK);  // String， Android系统SDK版本号
            deviceInfo.put("sys_ver",       Build.VERSION.RELEASE);         // String， 系统版本
            deviceInfo.put("app_ver",       AppPushInfo.getAppVersion());   // String， APP客户端版本号

            m_jsonData.put("appid",         AppPushInfo.getYYKey(context));                     // Integer， Y的唯一标识ID
            m_jsonData.put("sdkVer",        AppPushInfo.getYYPushVersionNo(context));           // Integer， SDK版本号
            m_jsonData.put("verify",        "");                            // String， 该字段为空
            m_jsonData.put("hdid",          DeviceProxy.getHdid(context));                         // String， Hdid标识
            m_jsonData.put("macAddr",       AppPushInfo.getMac(context));                       // String， mac地址
            m_jsonData.put("cliType",       0);                             // Integer， 客户端类型，安卓填值0
            m_jsonData.put("tokenID",       TokenStore.getInstance().getTokenID());                           // String， yytoken
            m_jsonData.put("deviceID",      TokenStore.getInstance().getDeviceID());              // String， 设备ID
            m_jsonData.put("thirdtokenSys", TokenStore.getInstance().getSysToken(context));   // String， 系统token
            m_jsonData.put("thirdtokenNonSys",TokenStore.getInstance().getUMengToken(context)); // String， 友盟token

            // token Mask
            m_jsonData.put("thirdtokenMask",String.valueOf(TokenStore.getInstance().getTokenMask()));
            m_jsonData.put("deviceInfo",    deviceInfo);
        }catch (JSONException e){
            PushLog.inst().log("YYTokenLoginHttp.setReportValue exception " + e.getMessage());
        }

    }

    /**
     * Any state other than success or failure is counted as a timeout.
     */
    private void uploadReturnCodeToMetrics(int state) {
        if(state == REPORT_SUCCESS) {
            PushReporter.getInstance().newReportReturnCodeToMetrics("YYLoginstate", "YYLoginResByHttpSucCnt");
        } else if (state == REPORT_FAILED) {
            PushReporter.getInstance().newReportReturnCodeToMetrics("YYLoginstate", "YYLoginResFailCnt");
        } else {
            PushReporter.getInstance().newReportReturnCodeToMetrics("YYLoginstate", "YYLoginResTimeOutCnt");
        }
    }

}
