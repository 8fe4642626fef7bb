/*
 * Sends a tag list for the app's push token to a SetTag endpoint on a background thread and
 * reports the result. setTag rejects an empty list and returns ON_PENDING while is_runing is set.
 * Otherwise it records the append flag, chooses the URL, fills the shared payload and starts
 * reportTask through asynSubmit. reportTask makes up to four posts with growing pauses. It then
 * records metrics, keeps the tags in postTag when no token existed, and passes the server resCode,
 * or -1, to TokenStore.dispatchSetTagRes before clearing is_runing.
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
import org.json.JSONException;
import org.json.JSONObject;

public class YYSetTagHttp {
    private static final String TAG = "YYSetTagHttp";
    /**
     * Guards against overlapping uploads; it is read and written only under the instance lock.
     */
    private Boolean is_runing = false ;
    private JSONObject m_jsonData;
    /**
     * Tags left unsent because no token was available; cleared after a successful upload.
     */
    private volatile static JSONArray postTag;
    /**
     * Last failure reason, passed to PushReporter together with the result; each new reportTask
     * resets it.
     */
    private volatile static String uploadFailReason;

    private static String m_url;

    public static String releaseSetTagUrl = "https://push-service.example/push/SetTag";
    public static String testSetTagUrl    = "https://%s:4080/push/SetTag";

    private static final int REPORT_SUCCESS = 0 ; //成功
    private static final int REPORT_FAILED  = 1 ; //失败
    private static final int REPORT_TIMEOUT = 2 ; //超时
    /**
     * Outcome of the latest task, one of the three codes above.
     */
    private static int reportState;

    private static boolean mIsAppendTag;
    private static final YYSetTagHttp instance = new YYSetTagHttp();
    public static YYSetTagHttp getInstance(){
        return instance;
    }

    private YYSetTagHttp() {
        m_jsonData = new JSONObject();
    }

    public YYPushKitErrorCodes setTag(JSONArray tagArray, boolean isAppend) {

        if(tagArray == null || tagArray.length() == 0) {
            PushLog.inst().log(TAG + ".setTag, param error!");
            return YYPushKitErrorCodes.PARAM_ERROR;
        }

        // The check and the start happen under one lock, so two callers cannot both start a task.
        // SUCCESS only means the task was started, not that the server accepted the tags.
        synchronized (this){
            if(is_runing)
                return YYPushKitErrorCodes.ON_PENDING;

        mIsAppendTag = isAppend;
        Context context = YYPush.getInstace().getContext();
        setRequestUrl();
        setReportValue(context, tagArray, isAppend);

        asynSubmit(context);
        }
        return YYPushKitErrorCodes.SUCCESS;
    }

    private void setRequestUrl(){

        // Recomputed on every call. A non-empty config IP wins over a non-empty test IP, and
        // either fills the %s of testSetTagUrl; otherwise the release URL is used.
        String url = releaseSetTagUrl;
        if(!AppPushInfo.getConfigIp().equals("")) {
            url = String.format(testSetTagUrl, AppPushInfo.getConfigIp());
            PushLog.inst().log(TAG + ".setRequestUrl use config ip, ip:"+AppPushInfo.getConfigIp());
        }else if (!AppPushInfo.getTestIP().equals("")) {
            url = String.format(testSetTagUrl, AppPushInfo.getTestIP());
            PushLog.inst().log(TAG + ".setRequestUrl connect to Test Environment :" + AppPushInfo.getTestIP());
        } else//生产环境
            PushLog.inst().log(TAG + ".setRequestUrl connect to Production Environment");

        m_url = url;
    }

    private void asynSubmit(Context context){

        synchronized (this){
            if(!is_runing) {
                new Thread(new reportTask(context)).start();
                // Inside the !is_runing branch this sets the flag to true.
                is_runing = is_runing ? false : true;
            }
        }
    }

    public JSONArray getPostFailedTag(){
        return postTag;
    }

    public boolean getAppendValue(){
        return mIsAppendTag;
    }

    //http post 相关统计和结果回收
    private void uploadReturnCodeToMetrics(int reportState) {
        if (reportState == REPORT_SUCCESS) {
            PushReporter.getInstance().newReportReturnCodeToMetrics("SetTagByHttpState", "setTagResByHttpSucCnt");
        }else if(reportState == REPORT_FAILED){
            PushReporter.getInstance().newReportReturnCodeToMetrics("SetTagByHttpState", "setTagResByHttpFailCnt");
        }else
            PushReporter.getInstance().newReportReturnCodeToMetrics("SetTagByHttpState", "setTagResByHttpTimeoutCnt");
    }

    private class reportTask implements Runnable {
        private Context mContext;
        private String responseContent;
        private JSONObject responseJsonObject;

        private reportTask(Context context) {
           mContext = context;
           // Each task starts from this reason, so a reason from an earlier run does not carry
           // into this run's report.
           uploadFailReason = "uploadInitState";
        }

        @Override
        public void run() {
            PushReporter.getInstance().newReportReturnCodeToMetrics("SetTagByHttpState", "setTagReqByHttpCnt");

            // With the pre-decrement, 5 gives four attempts.
            int TRY_COUNT = 5;
            reportState = REPORT_TIMEOUT;//初始化为超时状态
            while (--TRY_COUNT > 0) {
                if (doSubmit()) {
                    reportState = REPORT_SUCCESS;
                    break;
                }
                try {
                    reportState = REPORT_FAILED;
                    // The pause grows by half a second per failure. At TRY_COUNT 4, 3, 2 and 1 the
                    // waits are 5500, 6000, 6500 and 7000 ms, the last coming after the final
                    // attempt.
                    Thread.sleep(5*1000+500*(5-TRY_COUNT));
                } catch (InterruptedException e) {
                    uploadFailReason = e.getMessage();
                    PushLog.inst().log(TAG + ".run sleep exception " + e.getMessage());
                    // An interrupt stops the retries, and its message becomes the failure reason.
                    break;
                }
            }

            try {
                // Without a token no request was sent, so the tags are kept for getPostFailedTag.
                if(TokenStore.getInstance().getTokenID()==null  || TokenStore.getInstance().getTokenID().equals("")){
                    if(m_jsonData.has("tag"))
                        postTag = m_jsonData.getJSONArray("tag");
                }

                PushReporter.getInstance().uploadHttpResponseToHiido(reportState, "SetTagResEventId", uploadFailReason);

                int setTagResCode = -1;
                if(reportState == REPORT_SUCCESS){
                    // Parsed only on success; on failure this task's responseJsonObject stays
                    // null, so setTagResCode stays -1.
                    responseJsonObject= new JSONObject(responseContent);
                    postTag = null;
                }

                uploadReturnCodeToMetrics(reportState);
                if(responseJsonObject!=null && responseJsonObject.has("resCode")) setTagResCode = responseJsonObject.getInt("resCode");

                // appID must be readable as an int from the payload; if getInt throws, the catch
                // skips the dispatch but is_runing is still reset below.
                TokenStore.getInstance().dispatchSetTagRes(mContext, m_jsonData.getInt("appID"), setTagResCode);

            }catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after the try/catch whatever the outcome, so that a later setTag can start.
            synchronized (YYSetTagHttp.this){
                is_runing = false;
            }

        }

        private boolean doSubmit() {
            try {
                if(TokenStore.getInstance().getTokenID()==null || TokenStore.getInstance().getTokenID().equals("")) {
                    PushLog.inst().log(TAG + ".doSubmit yytoken is null");
                    uploadFailReason = "yyToken is null";
                    return false;
                }
                else{
                    // Fills in a token that became available after setTag built the payload
                    // without one.
                    if(m_jsonData.optString("tokenID").equals("")) {
                        m_jsonData.put("tokenID", TokenStore.getInstance().getTokenID());
                    }
                }
                PushLog.inst().log(TAG + ".doSubmit yytoken is not null");
                PushLog.inst().log(TAG + ".doSubmit start to upload");

                PushHttpUtil.PushHttpResp resp = PushHttpUtil.post(m_url, m_jsonData.toString(), (!m_url.equals(releaseSetTagUrl)));
                int statusCode = resp.statusCode;
                // Set before the status check, so on success this status text remains the reason.
                uploadFailReason = "httpStatusCode:"+String .valueOf(statusCode);
                if (statusCode >= 400) {
                    //fail
                    PushLog.inst().log(TAG + ".doSubmit postfrom data error " + statusCode);
                    return false;
                }
                responseContent = resp.result;
                PushLog.inst().log(TAG+".doSubmit, mResult.content = " + responseContent);
                if (responseContent == null || responseContent.isEmpty()){
                    uploadFailReason = "reposeContent is null or empty";
                    return false;
                }

                // Any non-empty body counts as success; its content is not checked here.
                return true;
            } catch (Exception e) {
                //fail
                uploadFailReason = e.toString();
                PushLog.inst().log(TAG + ".doSubmit post failed exception:" + e);
                return false;
            }
        }
    }

    private void setReportValue(Context context, JSONArray tagArray, boolean isAppend){
        try {
            m_jsonData.put("tokenID", TokenStore.getInstance().getTokenID());
            m_jsonData.put("appID", AppPushInfo.getYYKey(context));
            m_jsonData.put("tag", tagArray);
            m_jsonData.put("ticket", AppPushInfo.getYYAuthTicket(context));
            m_jsonData.put("term", 1);
            m_jsonData.put("app_ver", AppPushInfo.getAppVersion());
            // The same payload object is reused, so each call rewrites every key, including the
            // append flag sent as a boolean.
            m_jsonData.put("append", isAppend);
        } catch (JSONException e) {
            PushLog.inst().log(TAG + ".setReportValue exception " + e.getMessage());
        }
    }

}
