/*
 * Uploads push message statistics to a report endpoint over HTTP, one batch at a time.
 * doReportStatisticsByHttp accepts a batch only while the shared static state is REPORT_INITIATE.
 * It then picks the endpoint once, fills the reused JSON payload and schedules reportTask on a new
 * Timer. reportTask calls doSubmit, which posts the payload and, when the reply lists pushMsgStat
 * entries, removes each acknowledged statistic from TokenStore. After a success the task pulls any
 * still-unreported statistics from the store and starts the next batch through the same entry
 * point, so batches follow one another.
 */
package com.yy.pushsvc.report;

import android.content.Context;

import com.yy.pushsvc.simplify.AppPushInfo;
import com.yy.pushsvc.simplify.TokenStore;
import com.yy.pushsvc.util.ConfigLoader;
import com.yy.pushsvc.util.PushHttpUtil;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.StringUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YYPushReportStatisticsHttp {
    private static final String TAG = "YYPushReportStatisticsHttp";
    /**
     * Parsed reply of the most recent upload; only doSubmit reads it.
     */
    private static JSONObject m_responseContent = null;
    /**
     * Endpoint chosen on first use; the empty string marks it as not yet chosen, and setRequestUrl
     * leaves it unchanged once set.
     */
    private static String m_url = "";
    private volatile String responseContent;
    /**
     * One payload object reused for every batch; setReportValue overwrites the same keys each
     * time.
     */
    private volatile JSONObject m_jsonData;

    public static String releaseReporStatisticstUrl = "https://push-service.example/push/ReportStatistics";
    public static String testReportStatisticsUrl = "https://%s:4080/push/ReportStatistics";

    private enum reportState {
        REPORT_INITIATE,
        REPORT_PROCESSING,
        REPORT_SUCCESS,
        REPORT_FAILED,
        REPORT_TIMEOUT
    }

    /**
     * Gate shared by all callers: PROCESSING while a task runs, FAILED or SUCCESS after attempts,
     * and back to INITIATE when the task finishes.
     */
    private volatile static reportState m_reportState = reportState.REPORT_INITIATE;

    private static YYPushReportStatisticsHttp instance = new YYPushReportStatisticsHttp();
    private Context mContext;

    public static YYPushReportStatisticsHttp getInstance() {
        return instance;
    }

    private YYPushReportStatisticsHttp() {
        m_jsonData = new JSONObject();
    }

    private boolean doSubmit() {
        try {
            PushLog.inst().log("YYPushReportStatisticsHttp.doSubmit start to upload");

            // The third argument is true whenever the URL is not the release one, that is for
            // config or test hosts.
            PushHttpUtil.PushHttpResp resp = PushHttpUtil.post(m_url, m_jsonData.toString(), (!m_url.equals(releaseReporStatisticstUrl)));
            int statusCode = resp.statusCode;
            if (statusCode >= 400) {
                //fail
                PushLog.inst().log("YYPushReportStatisticsHttp.doSubmit postfrom data error " + statusCode);
                return false;
            }
            responseContent = resp.result;
            PushLog.inst().log("YYPushReportStatisticsHttp.doSubmit responContent:" + responseContent);
            if (responseContent == null || responseContent.isEmpty()) {
                return false;
            }

            //里面是有pushMsgStat字段，才能确定消息是返回的。否则的话，认为返回有问题，重传。
            m_responseContent = new JSONObject(responseContent);
            if (m_responseContent.has("pushMsgStat")) {
                JSONArray pushMsgStatArray = new JSONArray(m_responseContent.getString("pushMsgStat"));
                for (int idx = 0; idx < pushMsgStatArray.length(); ++idx) {
                    // Entries lacking msgID or stat are skipped, so their statistics stay in the
                    // store.
                    JSONObject jo = (JSONObject) pushMsgStatArray.get(idx);
                    if (jo.has("msgID") && jo.has("stat")) {
                        TokenStore.getInstance().removeReportedStatistics(mContext, jo.getLong("msgID"), jo.getInt("stat"));
                    }
                }
                return true;
            }
            // A reply without pushMsgStat counts as failure even when resCode is present; -1 is
            // logged if resCode is absent.
            int resCode = -1;
            if(m_responseContent.has("resCode")) resCode = m_responseContent.getInt("resCode");
            PushLog.inst().log("YYPushReportStatisticsHttp.doSubmit upload resCode:" + resCode);
            return false;
        } catch (Exception e) {
            //fail
            PushLog.inst().log("YYPushReportStatisticsHttp.doSubmit exception:" + e);
            return false;
        }
    }

    synchronized public void doReportStatisticsByHttp(Context context, JSONArray jsonArray) {
        PushLog.inst().log("YYPushReportStatisticsHttp.doReportStatisticsByHttp jsonarray："+jsonArray);

        // Drops the batch instead of queueing it while an upload is in flight; being synchronized,
        // the check and the switch to PROCESSING below happen together.
        if(m_reportState != reportState.REPORT_INITIATE){
            PushLog.inst().log("YYPushReportStatisticsHttp.doReportStatisticsByHttp has not finish upload, reportstate:"+m_reportState);
            return;
        }

        // Must run before the task is scheduled, since doSubmit reads m_url.
        setRequestUrl();
        mContext = context;

        setReportValue(context, jsonArray);

        m_reportState = reportState.REPORT_PROCESSING;
        Timer reportTimeoutTimer = new Timer();
        // Delay 0 runs the task at once on this Timer's own background thread; a new Timer is
        // created for each batch.
        reportTimeoutTimer.schedule(new reportTask(), 0);
    }

    private void setRequestUrl(){

        // The config IP wins over the test environment IP. The config value must be an IP, while
        // the test value may be an IP or a domain. Either one fills the %s of
        // testReportStatisticsUrl on port 4080.
        if(m_url.equals("")) {
            boolean isConfig = false;
            String cfgIP = ConfigLoader.readConfig();
            if (cfgIP != null && StringUtil.isIp(cfgIP))
                isConfig = true;

            boolean isTest = false;
            String testIP = AppPushInfo.getTestEnvIp();
            if (!testIP.equals("") && (StringUtil.isIp(testIP) || StringUtil.isDomain(testIP)))
                isTest = true;


            m_url = releaseReporStatisticstUrl;
            if (isConfig) {
                m_url = String.format(testReportStatisticsUrl, cfgIP);
                PushLog.inst().log("YYPushReportStatisticsHttp.setRequestUrl, use config ip, ip : " + cfgIP);
            } else if (isTest) {
                m_url = String.format(testReportStatisticsUrl, testIP);
                PushLog.inst().log("YYPushReportStatisticsHttp.setRequestUrl, connect to Test Environment : " + testIP);
            } else//生产环境
                PushLog.inst().log("YYPushReportStatisticsHttp.setRequestUrl, connect to Production Environment");
        }
    }

    private void setReportValue(Context context, JSONArray jsonArray){
        try {
            m_jsonData.put("appID", AppPushInfo.getYYKey(context));
            m_jsonData.put("tokenID", TokenStore.getInstance().getTokenID());
            m_jsonData.put("ticket", AppPushInfo.getYYAuthTicket(context));
            m_jsonData.put("term", 1);
            m_jsonData.put("pushMsgStat", jsonArray);
        } catch (JSONException e) {
            PushLog.inst().log("YYPushReportStatisticsHttp.setReportValue exception " + e.getMessage());
        }
    }

    class reportTask extends TimerTask {
        /**
         * With the pre-decrement in the loop, 3 gives two attempts: 3→2 runs, 2→1 runs, 1→0 stops.
         */
        private      int TRY_COUNT = 3;

        @Override
        public void run() {
            while (--TRY_COUNT > 0) {
                if(!doSubmit()) {
                    m_reportState = reportState.REPORT_FAILED;

                    try {
                        // Waits 10 seconds after each failure, including the last one, before the
                        // outcome is handled.
                        Thread.sleep(10*1000);
                    } catch (InterruptedException e) {
                        PushLog.inst().log("YYPushReportStatisticsHttp.reportTask run exception:" + e);
                    }
                }else{
                    m_reportState = reportState.REPORT_SUCCESS;
                    break;
                }
            }

            TRY_COUNT  =3 ;
            if(m_reportState == reportState.REPORT_SUCCESS) {
                // State returns to INITIATE before the follow-up call; otherwise the gate in
                // doReportStatisticsByHttp would reject the next batch.
                m_reportState = reportState.REPORT_INITIATE;
                PushLog.inst().log("YYPushReportStatisticsHttp.reportTask run report success");
                //从DB中获取未上报的统计
                JSONArray unreportJsonArray = TokenStore.getInstance().getUnReportedStasticsFromDb(mContext);
                if(unreportJsonArray != null){
                    YYPushReportStatisticsHttp.getInstance().doReportStatisticsByHttp(mContext, unreportJsonArray);
                }

            }else if(m_reportState == reportState.REPORT_FAILED){
                m_reportState = reportState.REPORT_INITIATE;
                PushLog.inst().log("YYPushReportStatisticsHttp.reportTask run report failed");
            }else{
                m_reportState = reportState.REPORT_INITIATE;
                PushLog.inst().log("YYPushReportStatisticsHttp.reportTask run report timeout");
            }
        }
    }
}
