/*
 * Builds OkHttp requests for the app's Java server. initServerHeaderConfig fills two shared maps
 * once: common headers and an appId form field. The POST builders start every form body from those
 * params, add the web token as sign and a data field, then attach the shared headers. GET builders
 * add no common headers. HttpClient calls initServerHeaderConfig when it creates its client,
 * before any POST is built.
 */
package com.duowan.makefriends.httputil;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.yy.mobile.util.log.LogFacade;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Request;

public class HttpCommonConfig {
    public final static String DEFAULT_URL_ENCODE_CHARTSET = "UTF-8";

    public static final String TAG = HttpCommonConfig.class.getSimpleName();
    /**
     * Filled once by initServerHeaderConfig and read by every POST; HttpClient runs that setup
     * inside its client-creation lock.
     */
    private static Map<String, String> sJavaServerHeaders = new HashMap<String, String>();
    private static Map<String, String> sJavaServerParams = new HashMap<String, String>();
    static void initServerHeaderConfig(){
        // The guard makes the setup run once, so values such as the network type are fixed at the
        // first call and not refreshed later.
        if (sJavaServerHeaders.isEmpty()){
            sJavaServerHeaders.put("X-Client-Ver", MakeFriendsApplication.instance().appVersionName());
            sJavaServerHeaders.put("X-DeviceId", MakeFriendsApplication.instance().getDeviceId_2());
            sJavaServerHeaders.put("X-DeviceType", CommonModel.getPhoneBrand() + CommonModel.getPhoneModel());
            sJavaServerHeaders.put("X-Client-Net", NetworkUtils.getNetworkTypeName());
            // This Content-Type matches the form-encoded bodies built below.
            sJavaServerHeaders.put("Content-Type", "application/x-www-form-urlencoded");
            sJavaServerHeaders.put("X-OsType", "android");
            sJavaServerParams.put("appId", "3000");
        }
    }

    public static Headers buildHeader(Map<String, String> headers) {
        Headers headersParams = null;
        try {
            // Headers.of rejects null or invalid names and values, for instance a null device id.
            // In that case all common headers are dropped and an empty set is sent.
            headersParams = Headers.of(headers);
        } catch (Exception e) {
            LogFacade.info(TAG, "buildHeader error %s", e, e.getMessage());
            headersParams = new Headers.Builder().build();
        }
        return headersParams;
    }

    public static FormBody.Builder buildParam(Map<String,String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                // Keys go in map iteration order, and a HashMap gives no fixed order.
                builder.add(key, params.get(key));
            }
        }
        return builder;
    }

    static Request.Builder buildGetRequest(String url) {
        return buildGetRequest(url,null);
    }

    static Request.Builder buildGetRequest(String url, Headers headers) {
        Request.Builder builder = new Request.Builder().url(url);
        // Null headers leave the request without common headers.
        if (headers != null) {
            builder.headers(headers);
        }
        return builder;
    }

    /**
     * 将普通对象用json封装， 序列化到post请求中
     * @param url
     * @param json
     * @param <T>
     * @return
     */
    static <T> Request.Builder buildJavaServerPostRequest(String url, T json) {
        // Field order is appId, sign, data; e.g. a null json gives data="", and an object gives
        // its JSON text.
        FormBody.Builder builder = buildParam(sJavaServerParams);
        builder.add("sign", SdkWrapper.instance().getWebToken());
        if (null == json){
            builder.add("data", "");
        }else {
            builder.add("data", JsonHelper.toJson(json));
        }

        return HttpCommonConfig.buildPostRequest(url, buildHeader(sJavaServerHeaders), builder);
    }


    /**
     * 普通的post
     * @param url
     * @param params
     * @param <T>
     * @return
     */
    static <T> Request.Builder buildJavaServerPostRequestWithParam(String url, Map<String, String> params) {
        FormBody.Builder builder = buildParam(sJavaServerParams);
        // Caller params follow appId and sign, and a key repeating appId, sign or data is sent
        // twice, since FormBody keeps duplicates.
        builder.add("sign", SdkWrapper.instance().getWebToken());
        if (params != null) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                builder.add(key, params.get(key));
            }
        }
        // The data field is always sent, empty, in this form.
        builder.add("data", "");

        return HttpCommonConfig.buildPostRequest(url, buildHeader(sJavaServerHeaders), builder);
    }


    static Request.Builder buildPostRequest(String url, Headers header, FormBody.Builder params) {
        Request.Builder requestBuilder = new Request.Builder().url(url);

        if (null != header) {
            requestBuilder.headers(header);
        }
        // With null params no body is set, so the builder stays a GET.
        if (params != null) {
            requestBuilder.post(params.build());
        }

        return requestBuilder;

    }


}
