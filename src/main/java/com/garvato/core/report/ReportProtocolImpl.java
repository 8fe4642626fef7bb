/*
 * Builds a report from fixed fields plus optional extra fields and posts it as form parameters to
 * the report service. It answers through notifyClients in the HTTP callbacks. The code read from a
 * JSON reply, or RESULT_FAILED when the request fails or the reply cannot be read, goes out
 * together with the map of values sent.
 */
package com.garvato.core.report;

import com.garvato.core.AbstractBaseCore;
import com.garvato.core.UrlConfig;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.SuccessListener;
import com.yy.mobile.util.log.LogFacade;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts a user report to the client report service (UrlConfig.phoneClientReportUrl) and answers
 * IReportClient.onReport(rescode, params): the "code" of the answer (0 = taken), or -1 when the
 * request failed or the answer carries no code.
 */
public class ReportProtocolImpl extends AbstractBaseCore implements ReportProtocol {
    private static final String TAG = "ReportProtocolImpl";
    /**
     * Reported both when the HTTP request fails and when a reply has no readable integer "code".
     */
    static final int RESULT_FAILED = -1;

    @Override
    public void sendReport(int type, long chid, int style, long suid, String content, String extParUrlEncoder,
                           String extProductorParm, Map<String, String> extendInfo) {
        // Final because both callbacks capture it and hand it to the clients as the parameters of
        // onReport.
        final Map<String, String> values = new HashMap<>();
        values.put("type", String.valueOf(type));
        values.put("chid", String.valueOf(chid));
        values.put("style", String.valueOf(style));
        values.put("suid", String.valueOf(suid));
        // Null text fields are sent as empty strings, so every fixed key is always present.
        values.put("content", content == null ? "" : content);
        values.put("ext", extParUrlEncoder == null ? "" : extParUrlEncoder);
        values.put("productorParm", extProductorParm == null ? "" : extProductorParm);
        if (extendInfo != null) {
            for (Map.Entry<String, String> e : extendInfo.entrySet()) {
                // The fixed keys win over extra fields. For example, an extendInfo entry "type" is
                // dropped, and only keys not already present are added.
                if (!values.containsKey(e.getKey())) {
                    values.put(e.getKey(), e.getValue());
                }
            }
        }
        RequestParams params = new RequestParams();
        // Copies the merged map into the HTTP library's parameter object; the map itself is kept
        // for the callback.
        for (Map.Entry<String, String> e : values.entrySet()) {
            params.put(e.getKey(), e.getValue());
        }
        HttpRequestManager.getInstance().postRequest(UrlConfig.phoneClientReportUrl, params,
                new SuccessListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Even a reply that cannot be parsed lands here, and resultCode turns it
                        // into RESULT_FAILED.
                        notifyClients(IReportClient.class, "onReport", resultCode(response), values);
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        LogFacade.warn(TAG, "report failed: " + error);
                        notifyClients(IReportClient.class, "onReport", RESULT_FAILED, values);
                    }
                });
    }

    /** The "code" of a JSON answer, or RESULT_FAILED. */
    static int resultCode(String response) {
        try {
            // For example, {"code":0} gives 0 and {"msg":"ok"} gives -1. Text that is not a JSON
            // object, or a non-numeric code, throws and also gives -1.
            JSONObject json = new JSONObject(response);
            return json.has("code") ? json.getInt("code") : RESULT_FAILED;
        } catch (Exception e) {
            return RESULT_FAILED;
        }
    }
}
