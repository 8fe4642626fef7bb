/*
 * Uploads a hook debug log as a multipart POST to the hook URL, drawing the log bytes from a
 * LogDataSource through getLogData(true). A HookListener hears onPrepared once the body is built,
 * then onSuccess or onFailure according to the outcome of the request.
 */
package com.tm.sdk.job;

import com.tm.sdk.data.LogDataSource;
import com.tm.sdk.proxy.ProxyManager;
import com.tm.sdk.utils.SdkConfig;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpPost;

public class HookLogReportJob extends BaseJob {

    private HookListener listener = null;
    private LogDataSource logProvider = null;

    private static final String JOB_NAME = "hookLogReportJob";

    public HookLogReportJob(LogDataSource logProvider) {
        super(HookLogReportJob.class.getSimpleName());
        this.logProvider = logProvider;
    }

    @Override
    public final String getUrl() {
        return SdkConfig.hookUrl;
    }

    @Override
    public final String getMethod() {
        return HttpPost.METHOD_NAME;
    }

    @Override
    public final HttpEntity getEntity() {
        MultipartFormEntity entity = null;
        try {
            Map<String, String> entityMap = new HashMap<String, String>();
            entityMap.put("type", "tm-debug");
            entityMap.put("codec", "gzip");
            // The signed client payload is URL-encoded as UTF-8 before it becomes the clientInfo
            // field.
            String clientInfo = URLEncoder.encode(ProxyManager.getSignedPayloadA(), "UTF-8");
            entityMap.put("clientInfo", clientInfo);
            entity = new MultipartFormEntity();
            for (Entry<String, String> param : entityMap.entrySet()) {
                entity.addFormField(param.getKey(), param.getValue());
            }
            byte[] abnormalLog = logProvider.getLogData(true);
            entity.addFilePart("filename", "elfHook.gzip", abnormalLog, true);
            // If getLogData or any earlier step throws, this is skipped and the method returns
            // null, so onPrepared signals a complete body.
            if (listener != null) {
                listener.onPrepared();
            }
        } catch (Exception e) {
            entity = null;
        }
        return entity;
    }

    @Override
    protected final void onSuccess(String responseContent) {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    protected final void onFailure(int status, String responseContent) {
        if (listener != null) {
            listener.onFailure();
        }
    }

    /**
     * The listener must be set before getEntity runs, or onPrepared is missed.
     */
    public final void setListener(HookListener listener) {
        this.listener = listener;
    }

    public interface HookListener {
        void onSuccess();

        void onFailure();

        void onPrepared();
    }


}
