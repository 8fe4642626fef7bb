/*
 * Builds request URLs for the gift web host and turns key/value pairs into a URL-encoded JSON
 * string that callers can pass as the data part of buildUrl.
 */
package com.duowan.makefriends.gift;

import com.duowan.makefriends.framework.appinfo.AppInfo;
import com.duowan.makefriends.framework.slog.SLog;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpUrl {
    /**
     * The host is chosen again on each call, so a switch to test mode affects the next URL; sign
     * and data are appended exactly as given, with no encoding here.
     */
    public static String buildUrl(String requesturl, String sign, String data) {
        return "https://" + Constants.getServerHost() +
                "/" + AppInfo.INSTANCE.getAppVersionName2() +"/android/" + requesturl + "?appId=" + 1001 +
                "&sign=" + sign + "&data=" +data;
    }
    /** Url of a banner configuration request (on the same server as the other gift requests). */
    public static String getBannerUrl(String requesturl, String sign, String data) {
        return buildUrl(requesturl, sign, data);
    }

    public static String encodeJsonParams(Object... objects) {
        // Arguments alternate key, value, key, value; an odd count cannot be paired, so it yields
        // an empty string.
        if (objects.length %2 != 0) {
            return "";
        }
        JSONObject jsonObject = new JSONObject();
        for (int i = 0 ; i < objects.length; i += 2 )
        try {
            // A non-String key throws ClassCastException, which is logged and drops only that
            // pair; putOpt also skips a pair whose key or value is null.
            String key = (String)objects[i];
            Object val = objects[i + 1];
            if (val instanceof List){
                List list = (List)val;
                JSONArray jsonArray = new JSONArray();
                for (Object myObject : list) {
                    jsonArray.put(myObject);
                }
                jsonObject.putOpt(key, jsonArray);
                continue;
            }
            jsonObject.putOpt(key, val);
        } catch (Exception e) {
            SLog.error("HttpUrl", "getBaseUrl error! %s", e);
        }
        try {
            // Example: ("uid", 5) gives {"uid":5}, encoded as %7B%22uid%22%3A5%7D.
            return URLEncoder.encode(jsonObject.toString(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
