/*
 * Uploads one crash record as a multipart POST to the tunnel server URL, which is read from the
 * config when the job is built. getEntity gathers package, device and version fields, writes them
 * to the debug log, and appends the crash data as a gzip file part. The success and failure hooks
 * only write debug log lines.
 */
package com.tm.sdk.job;

import com.tm.core.callback.ReportCallback;
import com.tm.sdk.config.TunnelConfig;
import com.tm.sdk.data.AppInfo;
import com.tm.sdk.data.CrashInfo;
import com.tm.sdk.data.DeviceInfo;
import com.tm.sdk.proxy.ProxyFacade;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpPost;

public class CrashLogReportJob extends BaseJob {
    private ReportCallback callback;
    private final CrashInfo crashInfo;
    private final String reportUrl;

    private static final String JOB_NAME = "CrashLogReportJob";

    /**
     * ProxyFacade.getConfig() and its tunnel config must be available when the job is built, and
     * the URL stays fixed from then on.
     */
    private CrashLogReportJob(CrashInfo crashInfo) {
        super(CrashLogReportJob.class.getSimpleName());
        this.crashInfo = crashInfo;
        this.reportUrl = ProxyFacade.getConfig().getTunnelConfig()
                .getServerUrl();
    }

    private void setCallback(ReportCallback callback) {
        this.callback = callback;
    }

    @Override
    public final String getUrl() {
        return reportUrl;
    }

    @Override
    public final String getMethod() {
        return HttpPost.METHOD_NAME;
    }


    @Override
    public final HttpEntity getEntity() {
        MultipartFormEntity entity = null;
        try {
            AppInfo appInfo = ProxyFacade.getStatistics();
            DeviceInfo si = ProxyFacade.getSimInfo();
            Map<String, String> entityMap = new HashMap<String, String>();
            entityMap.put("packageName", appInfo.getPackageName());
            // timestamp is milliseconds since the epoch at the moment the body is built, not the
            // time of the crash.
            entityMap.put("timestamp", String.valueOf(new Date().getTime()));
            entityMap.put("platform", si.getPlatform());
            // Example: model X1 from maker Y is sent as "X1_Y".
            entityMap.put("model", si.getModel() + "_" + si.getManufacturer());
            entityMap.put("type", "wspx-crash");
            // Concatenating an empty string turns fromSdk into text.
            entityMap.put("fromSDK", crashInfo.getFromSdk() + "");
            entityMap.put("codec", "gzip");
            entityMap.put("summary", crashInfo.getSummary());
            entityMap.put("appVersion", appInfo.getAppVersion());
            entityMap.put("sdkVersion", ProxyFacade.getSdkVersion());
            // The full field map, including the summary, goes to the debug log.
            TunnelConfig.logDebug(JOB_NAME, "crash report: " + entityMap.toString());
            entity = new MultipartFormEntity();
            for (Entry<String, String> param : entityMap.entrySet()) {
                entity.addFormField(param.getKey(), param.getValue());
            }
            // The file part comes after every form field. MultipartFormEntity closes it only when
            // its length is requested.
            entity.addFilePart("filename", "crashlog.gzip",
                    crashInfo.getCrashData(), true);
        } catch (Exception e) {
            // Any failure, such as a null app or device info, makes the method return null.
            entity = null;
        }
        return entity;
    }

    @Override
    protected final void onSuccess(String responseContent) {
        if (callback != null) {
            ReportCallback reportCallback = callback;
        }
        TunnelConfig.logDebug(JOB_NAME, "report succeed");
    }

    @Override
    protected final void onFailure(int status, String responseContent) {
        if (callback != null) {
            ReportCallback reportCallback = callback;
        }
        TunnelConfig.logDebug(JOB_NAME, "report failture: " + responseContent);
    }
}
