/*
 * Builds feed service request URLs and sends them as HTTP GETs, parsing each reply into a Result
 * for the caller's Callback. getSigned and getUnsigned build the URL through getUrl, where
 * genBaseUrl packs key/value params into URL-encoded JSON and fills it, with the request type and
 * a sign value, into a URL template. doRequest then sends it with a fixed Host header. Parse
 * errors and transport failures reach the callback as error Results, and one shared instance is
 * created lazily by instance().
 */
package com.duowan.makefriends.topic;

import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.JsonPreference;
import com.yy.mobile.util.log.MLog;
import com.duowan.makefriends.main.data.Data;
import com.duowan.makefriends.main.data.Result;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.yy.androidlib.util.http.AsyncHttp;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.List;

import nativemap.java.NativeMapModel;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.json.JSONArray;
import org.json.JSONObject;

public class TopicHttpServer {
    public static final String VOTE_DEFAULT_ICON = "http://feed.example/icon_vote.png";

    private static final String UTF8 = "UTF-8";

    /**
     * Receives either the parsed Result or an error Result built by doRequest.
     */
    public interface Callback<T extends Data> {
        void onResult(Result<T> result);
    }

    private static TopicHttpServer httpServer;

    private String domainName = "feed.example";
    /**
     * Sent as the Host header with every request from doRequest.
     */
    private Header header = new BasicHeader("Host", domainName);
    /**
     * Three "%s" slots that genBaseUrl fills in order with request type, sign and encoded data.
     */
    private String baseFormat = com.duowan.makefriends.common.Utils.httpUrl("%s", "%s", "%s");
    /**
     * Fills the first slot with "feed/%s" and keeps two "%s", so three slots remain and the
     * request type lands under the feed path.
     */
    private String feedHostFormat = String.format(baseFormat, "feed/%s", "%s", "%s");

    private TopicHttpServer() {
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static TopicHttpServer instance() {
        if (httpServer == null) {
            httpServer = new TopicHttpServer();
        }
        return httpServer;
    }

    public void getUnsigned(Callback callback, Type typeReference, String requestType, Object... params) {
        doRequest(callback, typeReference, getUrl(false, requestType, params));
    }

    /**
     * The body is parsed into typeReference; an exception during parsing or the callback sends an
     * error Result built from the raw body, and a transport failure sends one carrying the status
     * code as text.
     */
    public void doRequest(final Callback callback, final Type typeReference, String url) {
        MLog.info(this, "request url %s", url);

        AsyncHttp.get(url, new AsyncHttp.ResultCallback() {
            @Override
            public void onSuccess(String url, int statusCode, String result) {
                try {
                    Result jsonResult = (Result) JsonPreference.toObject(result, typeReference);
                    callback.onResult(jsonResult);
                    MLog.info("logger chatHttpServer jsonResult", "%s", jsonResult.toString());
                    NativeMapModel.sdkLog(String.format("sdk chatHttpServer jsonResult %s", jsonResult.toString()));

                } catch (Exception e) {
                    MLog.error("exception", "%s", e.getMessage());
                    NativeMapModel.sdkLog(String.format("chatHttpServer exception %s", e.getMessage()));
                    callback.onResult(Result.errorResult(typeReference, result));
                }
            }

            @Override
            public void onFailure(String url, int statusCode, int errorType, Throwable exception) {
                MLog.error("chatHttpServer fail", "statusCode:%s, errorType:%s", statusCode, errorType);
                NativeMapModel.sdkLog(String.format("chatHttpServer fail, statusCode:%s, errorType:%s", statusCode, errorType));
                callback.onResult(Result.errorResult(typeReference, statusCode + ""));
            }
        }, header);
    }



    /**
     * Same as getUnsigned, but the sign slot gets the SDK web token when one exists.
     */
    public void getSigned(Callback callback, Type typeReference, String requestType, Object... params) {
       doRequest(callback, typeReference, getUrl(true, requestType, params));
    }


    public String getUrl(boolean bSign, String reqType, Object... params) {
        String url = genBaseUrl(bSign, feedHostFormat, reqType, params);
        return url;
    }


    /**
     * Uses baseFormat directly, so the request type is not placed under the feed path.
     */
    public String getBaseUrl(boolean bSign, String reqType, Object... params) {
        String url = genBaseUrl(bSign, baseFormat, reqType, params);
        return url;
    }

    // params are key/value pairs; an odd count yields an empty url.
    private String genBaseUrl(boolean bSign, String urlFmt, String reqType, Object... params) {
        String url = "";
        if (params.length % 2 == 0) {
            JSONObject data = new JSONObject();
            // Keys must be Strings, and a pair whose key fails the cast is logged and skipped;
            // List values become JSON arrays, so ("uid", 5, "ids", [1, 2]) gives
            // {"uid":5,"ids":[1,2]}, and putOpt leaves out null values.
            for (int i = 0; i < params.length; i += 2) {
                try {
                    String key = (String) params[i];
                    Object value = params[i + 1];
                    if (value instanceof List) {
                        List list = (List) value;
                        JSONArray jsonArray = new JSONArray();
                        for (Object o : list) {
                            jsonArray.put(o);
                        }
                        data.putOpt(key, jsonArray);
                    } else {
                        data.putOpt(key, value);
                    }

                } catch (Exception e) {
                    MLog.error(this, "getBaseUrl error! %s ,params: %s", reqType, params, e);
                }
            }

            try {
                String sign = "sign";
                // Unsigned requests, and signed ones without a token, use the literal "sign".
                if (bSign) {
                    sign = SdkWrapper.instance().getWebToken();
                    if (sign == null) {
                        sign = "sign";
                    }
                }

                // {"uid":5} encodes to %7B%22uid%22%3A5%7D before formatting; an
                // UnsupportedEncodingException leaves the url empty.
                String enc_data = URLEncoder.encode(data.toString(), UTF8);
                url = String.format(urlFmt, reqType, sign, enc_data);
            } catch (UnsupportedEncodingException e) {
                MLog.error(this, "getBaseUrl", e);
            }
        }
        return url;
    }
}
