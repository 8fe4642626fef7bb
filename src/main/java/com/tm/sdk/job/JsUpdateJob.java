/*
 * Asks the updateAction endpoint of the base URL for a script action and stores its version.
 * getEntity posts the package name and platform as JSON. onSuccess decrypts the reply with
 * CryptoUtils and parses it. When both jsAction and actionVersion are non-empty, it writes
 * actionVersion into the ConfigStore, and jsAction is checked but not stored.
 */
package com.tm.sdk.job;

import android.text.TextUtils;

import com.tm.core.callback.ReportCallback;
import com.tm.sdk.config.TunnelConfig;
import com.tm.sdk.data.AppInfo;
import com.tm.sdk.data.DeviceInfo;
import com.tm.sdk.proxy.ProxyFacade;
import com.tm.sdk.proxy.ConfigStore;
import com.tm.sdk.utils.CryptoUtils;
import com.tm.sdk.utils.SdkConfig;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class JsUpdateJob extends BaseJob {
    private ReportCallback callback;
    private final ConfigStore configStore;

    private static final String JOB_NAME = "JsUpdateJob";

    public JsUpdateJob(ConfigStore configStore) {
        super(JsUpdateJob.class.getSimpleName());
        this.configStore = configStore;
    }

    private void setCallback(ReportCallback callback) {
        this.callback = callback;
    }

    @Override
    protected final String getUrl() {
        return SdkConfig.getBaseUrl() + "/frontoffice/updateAction";
    }

    @Override
    protected final String getMethod() {
        return HttpPost.METHOD_NAME;
    }

    @Override
    protected final HttpEntity getEntity() {
        // getStatistics and getSimInfo run outside the try, so an exception from them escapes
        // getEntity. A null result instead fails inside the try, and the method returns null.
        AppInfo appInfo = ProxyFacade.getStatistics();
        DeviceInfo si = ProxyFacade.getSimInfo();
        JSONObject body = new JSONObject();
        StringEntity result = null;
        try {
            body.put("packageName", appInfo.getPackageName());
            body.put("platform", si.getPlatform());
            TunnelConfig.logDebug(JOB_NAME, "jsUpdata request: " + body.toString());
            result = new StringEntity(body.toString(), "UTF-8");
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    protected final void onSuccess(String responseContent) {
        try {
            // The reply is decrypted with a fixed response key before parsing, and a failure here
            // is logged by the generic catch below.
            String response = CryptoUtils.decrypt("YOUR_RESPONSE_KEY", responseContent);
            TunnelConfig.logDebug(JOB_NAME, "human readable response: " + response);

            // An empty or blank reply is ignored.
            {
                // A null result from decrypt throws here and is logged as a decode failure.
                if (TextUtils.isEmpty(response.trim())) {
                    return;
                }
                JSONObject content = new JSONObject(response);
                // getString throws when either key is missing, which lands in the JSONException
                // branch. The check below covers keys that are present but empty.
                String jsAction = content.getString("jsAction");
                String actionVersion = content.getString("actionVersion");
                if (TextUtils.isEmpty(jsAction) || TextUtils.isEmpty(actionVersion)) {
                    return;
                }

                // Only the version is persisted, under the key actionVersion.
                configStore.putString("actionVersion", actionVersion);
            }
        } catch (JSONException e) {
            // Errors are only logged. Nothing is reported back, and the stored version keeps its
            // old value.
            TunnelConfig.logError(JOB_NAME, "failed to parse json response: " + e.getMessage());
        } catch (Exception e) {
            TunnelConfig.logError(JOB_NAME, "failed to decode response: " + e.getMessage());
        }
    }

    @Override
    protected final void onFailure(int status, String responseContent) {
        if (callback != null) {
            ReportCallback reportCallback = callback;
        }
    }

}
