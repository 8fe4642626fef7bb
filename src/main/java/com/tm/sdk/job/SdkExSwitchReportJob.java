/*
 * Reports the SDK exception switch to the PMS server by posting one form field, clientInfo, whose
 * value comes from ProxyManager.getSignedPayloadA. The JSON reply is judged by returnCode: only 1
 * means success, and a missing returnCode counts as 0. Transport errors also end in onFailure.
 */
package com.tm.sdk.job;

import com.tm.sdk.proxy.ProxyManager;
import com.tm.sdk.utils.SdkConfig;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkExSwitchReportJob extends BaseJob {

    private static final String TAG = "broadCastCachePeerErrorJob";

    private ReportListener listener;

    public SdkExSwitchReportJob() {
        super(SdkExSwitchReportJob.class.getSimpleName());
    }

    @Override
    public final String getUrl() {
        return SdkConfig.getPmsServer() + "/pms/is/app/reportSdkExSwitch";
    }

    @Override
    public final String getMethod() {
        return "POST";
    }

    @Override
    public final HttpEntity getEntity() {
        // Any error while building the form is swallowed and null is returned.
        UrlEncodedFormEntity entity = null;
        try {
            List<NameValuePair> nvp = new ArrayList<NameValuePair>();
            nvp.add(new BasicNameValuePair("clientInfo", ProxyManager.getSignedPayloadA()));

            entity = new UrlEncodedFormEntity(nvp, "UTF-8");
        } catch (Exception exception) {
            /* ignore */
        }
        return entity;
    }

    @Override
    protected final void onResponse(String response) {

        // A reply that isn't valid JSON throws and is swallowed, so the listener gets neither
        // callback.
        try {
            JSONObject res = new JSONObject(response);
            // For example, {"returnCode":1} calls onSuccess, while {} or {"returnCode":2} calls
            // onFailure.
            int returnCode = res.has("returnCode") ? res.getInt("returnCode") : 0;
            if (returnCode != 1) {
                if (null != listener)
                    listener.onFailure();
            } else if (null != listener) {
                ReportListener reportListener = listener;
                reportListener.onSuccess();
            }

        } catch (JSONException e) {
            /* ignore */
        } catch (Exception e) {
            /* ignore */
        } catch (Throwable throwable) {
            /* ignore */
        }
    }

    @Override
    protected final void onFailure(int errCode, String errMsg) {
        if (null != listener)
            listener.onFailure();

    }

    /**
     * Set report callback
     *
     * @param listener callback
     */
    public final void setListener(ReportListener listener) {
        this.listener = listener;
    }

    public interface ReportListener {
        void onSuccess();

        void onFailure();
    }
}
