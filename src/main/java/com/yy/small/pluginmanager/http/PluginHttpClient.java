/*
 * Builds form-style request bodies and hands them to HttpBridge, so nothing is sent unless a
 * requester has been installed there.
 */
package com.yy.small.pluginmanager.http;

import com.yy.small.pluginmanager.logging.PluginLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

public class PluginHttpClient {

    private final static String TAG = "PluginHttpClient";
    private String appId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * post 方式 Json 提交
     */
    public void postJson(String url, Map<String, Object> data, HttpBridge.PostCallback callBack) {
        // The map is serialized to JSON and then URL-encoded as UTF-8 so it fits as a single form
        // value. If encoding fails, the request is logged and dropped without any callback.
        JSONObject josnObj = new JSONObject(data);
        String param = "";
        try {
            param = URLEncoder.encode(josnObj.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            PluginLog.error(TAG, "url encode failed");
            return;
        }

        // appId is concatenated without encoding and reads "null" when setAppId was never called.
        param = "appId=" + appId + "&sign=" + "xxx" + "&data=" + param;
        HttpBridge.post(url, param, callBack);
    }

    public void sendGet(String url, String param, HttpBridge.GetCallback callback) {
        HttpBridge.get(url, param, callback);
    }

}
