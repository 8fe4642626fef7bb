/*
 * Binds a user account to this device's push tokens by posting a JSON payload to the RegPushApp
 * endpoint on a background thread. bindAccount checks the account first. Then, while holding the
 * instance lock, it picks the URL, fills the shared m_jsonData, marks vendor token states as
 * reporting, builds a PushAccountInfo and starts a ReportTask. The task stores the bind info,
 * retries the post, reports metrics and passes the server's resCode to TokenStore.dispatchBindRes.
 * The is_runing flag is set when a task starts and cleared when it ends, so at most one bind runs
 * at a time, and a call made meanwhile gets ON_PENDING.
 */
package com.yy.pushsvc.report;

import android.content.Context;

import com.yy.pushsvc.YYPush;
import com.yy.pushsvc.receiver.YYPushKitErrorCodes;
import com.yy.pushsvc.simplify.AppPushInfo;
import com.yy.pushsvc.simplify.PushDBHelper;
import com.yy.pushsvc.simplify.TokenStore;
import com.yy.pushsvc.util.PushHttpUtil;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.SystemUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class YYTokenBindHttp {

    /**
     * Outcome codes kept in reportState and passed to the Hiido upload and the metric counters; a
     * run starts out as REPORT_TIMEOUT.
     */
    public static int REPORT_SUCCESS = 0;
    public static int REPORT_FAILED = 1;
    public static int REPORT_TIMEOUT = 2;
    /**
     * setRequestUrl falls back to this when no config or test IP is set; doSubmit compares m_url
     * with it to choose the last argument of PushHttpUtil.post.
     */
    public static String releaseBindUrl = "https://short-yypush.yy.com/push/RegPushApp";
    /**
     * setRequestUrl fills the %s with the config IP or the test IP.
     */
    public static String testBindUrl = "https://%s:4080/push/RegPushApp";

    public static String tag = "YYTokenBindHttp";

    /**
     * Account kept by setSaveAccount while the token the device relies on is still empty, and read
     * back through getSaveAccount.
     */
    private static volatile String saveAccount = "";

    // 单例
    private static final YYTokenBindHttp instance = new YYTokenBindHttp();
    public static YYTokenBindHttp getinstance() {
        return instance;
    }
    private YYTokenBindHttp() { }

    // 异步bind状态
    private Boolean is_runing = false;

    private static String m_url;
    /**
     * One request body reused for every bind: each setReportValue call overwrites the same keys,
     * and ReportTask later reads it on its own thread.
     */
    private JSONObject m_jsonData = new JSONObject();

    private static int reportState;
    /**
     * Reset by the ReportTask constructor and overwritten by every doSubmit attempt, so it holds
     * the text from the latest attempt.
     */
    private static volatile String uploadFailReason;

    /**
     * Background job started by asyncSubmitFrom; it reads m_url and m_jsonData from the outer
     * instance.
     */
    private class ReportTask implements Runnable {

        private Context mContext;
        /**
         * Replaced by the constructor argument.
         */
        private PushDBHelper.PushAccountInfo mAccountInfo = new PushDBHelper.PushAccountInfo();
        private String reposeContent;
        private JSONObject responseJsonObject;
        @Override
        public void run() {
            do {
                // The account is saved for a later rebind if its token is empty, and the bind info
                // is stored before any network call.
                setSaveAccount(mAccountInfo);
                TokenStore.getInstance().saveBindInfo(mAccountInfo);
                PushReporter.getInstance().newReportReturnCodeToMetrics("AppBindByHttpState", "appBindReqByHttpCnt");

                // Four attempts, with retry at 4, 3, 2 and 1. Each failure sleeps 5000 + (5 -
                // retry) * 500 ms, that is 5500, 6000, 6500 and 7000 ms, and the sleep follows the
                // last failed attempt too. An interrupt stops retrying with REPORT_FAILED and the
                // exception message as the reason.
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
            } while(false);
            try {
                PushReporter.getInstance().uploadHttpResponseToHiido(reportState, "AppBindResByHttpEventId", uploadFailReason);
                uploadReturnCodeToMetrics(reportState);
                // reposeContent is parsed only after a successful submit, so on failure
                // responseJsonObject stays null.
                if(reportState == REPORT_SUCCESS) {
                    responseJsonObject = new JSONObject(reposeContent);
                }

                // -1 when there is no successful response or no resCode key; a body of
                // {"resCode":0} passes 0 on.
                int resCode = -1;
                if(responseJsonObject != null && responseJsonObject.has("resCode")) {
                    resCode = responseJsonObject.getInt("resCode");
                }
                // appID and account are read back from m_jsonData. Any exception in this block is
                // only printed, and the flag below is still cleared.
                TokenStore.getInstance().dispatchBindRes(mContext, m_jsonData.getInt("appID"), m_jsonData.getString("account"), resCode);
            }catch (Exception e){
                e.printStackTrace();
            }
            // Clearing is_runing under the same lock bindAccount checks lets the next bind start.
            synchronized (YYTokenBindHttp.this) {
                is_runing = false;
            }
        }

        /**
         * One POST attempt that returns true only when the status is below 400 and the body is
         * non-empty; the body is kept in reposeContent for run. uploadFailReason gets the status
         * text first, so after a success it still reads, say, "httpStatusCode:200". An exception
         * yields false, with its text as the reason.
         */
        private boolean doSubmit() {
            try {
                PushLog.inst().log(tag + ".doSubmit start to upload");
                // The third argument is true for any URL other than the production one.
                PushHttpUtil.PushHttpResp result = PushHttpUtil.post(m_url, m_jsonData.toString(), !m_url.equals(releaseBindUrl));

                int statusCode = result.statusCode;
                uploadFailReason = "httpStatusCode:" + String.valueOf(statusCode);
                if (statusCode >= 400) {
                    PushLog.inst().log(tag + ".doSubmit postfrom data error " + statusCode);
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

        public ReportTask(Context context, PushDBHelper.PushAccountInfo accInfo) {
            mContext = context;
            mAccountInfo = accInfo;
            // Resets the shared failure reason for the new run.
            uploadFailReason = "uploadInitState";
        }
    }


    /**
     * Starts a task only when none is running, and sets is_runing inside the same lock so that two
     * callers cannot both start one. It is called while bindAccount already holds this lock, which
     * is reentrant.
     */
    private void asyncSubmitFrom(Context context, PushDBHelper.PushAccountInfo accountInfo) {

        synchronized (this) {
            if (!is_runing) {
                ReportTask report = new ReportTask(context, accountInfo); // 异步启动
                new Thread(report).start();

                is_runing = !is_runing;
            }
        }
    }


    /**
     * Returns PARAM_ERROR for a null, empty or "0" account, ON_PENDING while a bind is running,
     * and otherwise SUCCESS once the task has started; the bind result itself comes later through
     * dispatchBindRes.
     */
    public YYPushKitErrorCodes bindAccount(String account) {
        if (account == null || account.length() == 0 || "0".equals(account))
        {
            PushLog.inst().log("YYPush.bindAccountByHttp, can't bind null account");
            return YYPushKitErrorCodes.PARAM_ERROR;
        }

        synchronized (this) {
            if (is_runing) {
                return YYPushKitErrorCodes.ON_PENDING;
            }

        String systoken = TokenStore.getInstance().getSysToken(YYPush.getInstace().getContext());
        String thirdtoken = TokenStore.getInstance().getUMengToken(YYPush.getInstace().getContext());
        Context context = YYPush.getInstace().getContext();
        // Order matters: getBindInfo reads the account back from m_jsonData, so setReportValue
        // must run before it.
        setRequestUrl();
        setReportValue(context, account, systoken ,thirdtoken);
        putTokenStateMap(systoken, thirdtoken);
        asyncSubmitFrom(context, getBindInfo(context, systoken, thirdtoken));

        PushLog.inst().log("YYPush.bindAccount, call asyncSubmitFrom, appid = " + AppPushInfo.getYYKey(context) + ", account = " + account);
        }
        return YYPushKitErrorCodes.SUCCESS;
    }

    /**
     * A config IP takes precedence over a test IP; the production URL applies only when both are
     * empty.
     */
    private void setRequestUrl() {
        String userBindUrl = releaseBindUrl;
        if(!(AppPushInfo.getConfigIp()).equals("")) {
            userBindUrl = String.format(testBindUrl, AppPushInfo.getConfigIp());
            PushLog.inst().log("YYTokenBindHttp.setRequestUrl, use config ip, ip : " + AppPushInfo.getConfigIp());
        } else if (!(AppPushInfo.getTestIP()).equals("")){
            userBindUrl = String.format(testBindUrl, AppPushInfo.getTestIP());
            PushLog.inst().log("YYTokenBindHttp.setRequestUrl, connect to Test Environment :" + AppPushInfo.getTestIP());
        }else {
            PushLog.inst().log("YYTokenBindHttp.setRequestUrl, connect to Production Environment");
        }
        m_url = userBindUrl;
    }

    /**
     * Token ID, device ID and mask come from TokenStore at call time. A JSONException stops
     * filling at the failing key and is only logged.
     */
    private void setReportValue(Context context, String account, String systoken, String thirdtoken){
        try {
            m_jsonData.put("appID",                 AppPushInfo.getYYKey(context));    // Integer，Y的唯一标识ID
            m_jsonData.put("account",               account);                          // String，YY用户帐号
            m_jsonData.put("ticket",                AppPushInfo.getYYAuthTicket(context));                          // String，签名串
            m_jsonData.put("sdkVer",                String.valueOf(AppPushInfo.getYYPushVersionNo(context)));
            m_jsonData.put("appVer",                AppPushInfo.getAppVersion());      // String，APP客户端版本号
            m_jsonData.put("term",                  "1");
            m_jsonData.put("multiBind",             false);

            m_jsonData.put("tokenID",               TokenStore.getInstance().getTokenID());                             // String，yytoken
            m_jsonData.put("deviceID",              TokenStore.getInstance().getDeviceID());                     // String，device_id
            m_jsonData.put("thirdtokenSys",         systoken);                  // String，系统厂商token
            m_jsonData.put("thirdtokenNonSys",      thirdtoken);                   // String，三方token
            m_jsonData.put("thirdtokenMask",        String.valueOf(TokenStore.getInstance().getTokenMask()));                                                // token Mask
        }catch (JSONException e){
            PushLog.inst().log("YYTokenBindHttp.setReportValue exception " + e.getMessage());
        }
    }

    /**
     * Record that TokenStore.saveBindInfo stores and setSaveAccount checks; ticket and tokens are
     * kept as byte arrays.
     */
    private PushDBHelper.PushAccountInfo getBindInfo(Context context, String systoken, String thirdtoken) {
        PushDBHelper.PushAccountInfo info = new PushDBHelper.PushAccountInfo();

        info.mAppID = AppPushInfo.getYYKey(context);
        info.mAccount = m_jsonData.optString("account");
        info.mAppver = AppPushInfo.getAppVersion();
        info.mTicket = AppPushInfo.getYYAuthTicket(context).getBytes();
        info.mMulti = false;
        info.mSysToken = systoken.getBytes();
        info.mThirdToken = thirdtoken.getBytes();

        return info;
    }

    /**
     * Marks as reporting only the token the device uses: the system token on MIUI or Huawei, the
     * third-party token elsewhere, and nothing when that token is empty.
     */
    private void putTokenStateMap(String systoken, String thirdtoken) {
        if(SystemUtil.isMiUi() && !systoken.equals("")) {
            TokenStore.getInstance().mTokenState.put("Xiaomi", TokenStore.reportTokenState.reporting);
        }
        if(SystemUtil.isHuaWei() && !systoken.equals("")) {
            TokenStore.getInstance().mTokenState.put("HUAWEI", TokenStore.reportTokenState.reporting);
        }
        if(!SystemUtil.isMiUi() && !SystemUtil.isHuaWei() && !thirdtoken.equals("")) {
            TokenStore.getInstance().mTokenState.put("Umeng", TokenStore.reportTokenState.reporting);
        }
    }

    /**
     * Maps a report state to its counter; any value other than success or failure is counted as a
     * timeout.
     */
    private void uploadReturnCodeToMetrics(int state) {
        if(state == REPORT_SUCCESS) {
            PushReporter.getInstance().newReportReturnCodeToMetrics("AppBindByHttpState", "appBindResByHttpSucCnt");
        } else if (state == REPORT_FAILED) {
            PushReporter.getInstance().newReportReturnCodeToMetrics("AppBindByHttpState", "appBindsResByHttpFailCnt");
        } else {
            PushReporter.getInstance().newReportReturnCodeToMetrics("AppBindByHttpState", "appBindResByHttpTimeoutCnt");
        }
    }

    /**
     * On MIUI or Huawei the system token decides, and elsewhere the third-party token does; if
     * that token is null or empty, the account goes into saveAccount. When the token is present,
     * the previously saved value is left as it is.
     */
    public void setSaveAccount(PushDBHelper.PushAccountInfo accInfo) {
        if((SystemUtil.isMiUi() || SystemUtil.isHuaWei())
                && (accInfo.mSysToken == null || accInfo.mSysToken.length == 0)) {
            PushLog.inst().log(tag + ".setSaveAccount wait for system or third token return to rebind account = " + accInfo.mAccount);
            saveAccount = accInfo.mAccount;
        }
        if(!SystemUtil.isMiUi() && !SystemUtil.isHuaWei()
                && (accInfo.mThirdToken == null || accInfo.mThirdToken.length == 0)) {
            PushLog.inst().log(tag + ".setSaveAccount wait for system or third token return to rebind account = " + accInfo.mAccount);
            saveAccount = accInfo.mAccount;
        }
    }

    public String getSaveAccount(){
        return saveAccount;
    }
}
