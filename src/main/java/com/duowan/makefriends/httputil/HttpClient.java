/*
 * Shared OkHttp front end for the app. GET and form-POST helpers check the URL, build the request
 * through HttpCommonConfig and pass it to executeRequest, which enqueues it on one lazily built
 * client with a disk cache. Replies are read as text, turned into the callback's generic type (raw
 * string or JSON through JsonHelper) and routed to onSucceed or onFailure. Delivery happens either
 * on the OkHttp thread or through TaskScheduler on the UI thread. Each CallBack learns its target
 * type from its own subclass declaration, and separate helpers read the server time header.
 */
package com.duowan.makefriends.httputil;

import android.webkit.URLUtil;

import com.duowan.makefriends.http.HttpManager;
import com.duowan.makefriends.http.HttpResponse;
import com.duowan.makefriends.httputil.vo.makefriends.MFHttpBasicVo;
import com.duowan.makefriends.httputil.vo.werewolf.HttpBasicVo;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.repository.FileHelper;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClient {

    /**
     * 10 * 1024 * 1024 = 10485760 bytes of response cache.
     */
    private static final int HTTP_RESPONSE_DISK_CACHE_MAX_SIZE = 10 * 1024 * 1024;
    /**
     * Volatile so the double-checked lazy init in getOkHttpClient publishes a fully built client
     * to other threads.
     */
    private static volatile OkHttpClient mOkHttpClient;
    private static final String TAG = HttpClient.class.getSimpleName();

    private HttpClient() {
    }

    private static Cache cache() {
        // The cache lives in the HttpResponseCache file built by FileHelper, and OkHttp evicts
        // entries past the size cap.
        File cacheFile = FileHelper.buildFile("HttpResponseCache");
        Cache cache = new Cache(cacheFile, HTTP_RESPONSE_DISK_CACHE_MAX_SIZE);
        return cache;
    }

    private static OkHttpClient getOkHttpClient() {
        // Double-checked locking: the unlocked check keeps later calls cheap, and the locked one
        // keeps two threads from building two clients.
        if (mOkHttpClient == null) {
            synchronized (HttpClient.class) {
                if (mOkHttpClient == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder().cache(cache());
                    mOkHttpClient = builder.build();
                    // Header setup runs once, together with the client, so the Java server headers
                    // are filled before any POST built after this call.
                    HttpCommonConfig.initServerHeaderConfig();
                }
            }
        }
        return mOkHttpClient;
    }

    public static <T>void getAsync(String url, final CallBack<T> callBack) {
        // Non-http(s) or malformed URLs are dropped silently, and no callback is invoked, neither
        // success nor failure.
        if (!URLUtil.isNetworkUrl(url)) {
            return;
        }
        // GET requests carry no common headers and deliver the result on the UI thread.
        executeRequest(HttpCommonConfig.buildGetRequest(url).build(), true, callBack);
    }

    public static <T>void getAsync(String url, boolean postToUIThread, final CallBack<T> callBack) {
        if (!URLUtil.isNetworkUrl(url)) {
            return;
        }
        executeRequest(HttpCommonConfig.buildGetRequest(url).build(), postToUIThread, callBack);
    }

    public static <T>void postToJavaServer(String url, T json) {
        if(!URLUtil.isNetworkUrl(url)) {
            return;
        }
        try {
            // Called only for its side effect: it makes sure initServerHeaderConfig has filled the
            // shared headers and appId before the request is built from them.
            getOkHttpClient();
            // With a null callback the reply is never read and failures are not reported.
            executeRequest(HttpCommonConfig.buildJavaServerPostRequest(url, json).build(), true, null);
        } catch (Exception e) {
            // Exceptions thrown while building or enqueueing the request are only logged, and the
            // callback receives nothing.
            LogFacade.info(TAG,"postToJavaServer error %s", e, e.getMessage());
        }
    }

    /**
     * Overload for MFHttpCallback so the result parses into an MFHttpBasicVo subtype; the body
     * matches the generic overload.
     */
    public static <T,R extends MFHttpBasicVo> void postToJavaServer(String url, T json, final MFHttpCallback<R> callBack) {
        if(!URLUtil.isNetworkUrl(url)) {
            return;
        }
        try {
            getOkHttpClient();
            executeRequest(HttpCommonConfig.buildJavaServerPostRequest(url, json).build(), true, callBack);
        } catch (Exception e) {
            LogFacade.info(TAG,"postToJavaServer error %s", e, e.getMessage());
        }
    }
    public static <T,R extends HttpBasicVo> void postToJavaServer(String url, T json, final HttpCallBack<R> callBack) {
        if(!URLUtil.isNetworkUrl(url)) {
            return;
        }
        try {
            getOkHttpClient();
            executeRequest(HttpCommonConfig.buildJavaServerPostRequest(url, json).build(), true, callBack);
        } catch (Exception e) {
            LogFacade.info(TAG,"postToJavaServer error %s", e, e.getMessage());
        }
    }

    public static <T, R> void postToJavaServer(final String url, final T json, final CallBack<R> callBack) {
        if (!URLUtil.isNetworkUrl(url)) {
            return;
        }
        try {
            getOkHttpClient();
            executeRequest(HttpCommonConfig.buildJavaServerPostRequest(url, json).build(), true, callBack);
        } catch (Exception e) {
            LogFacade.info(TAG,"postToJavaServer error %s", e, e.getMessage());
        }
    }

    /**
     * Sends caller key/value pairs as form fields instead of a JSON data field.
     */
    public static <R> void postToJavaServerWithParams(final String url, Map<String, String> params, final CallBack<R> callBack) {
        if (!URLUtil.isNetworkUrl(url)) {
            return;
        }
        try {
            getOkHttpClient();
            executeRequest(HttpCommonConfig.buildJavaServerPostRequestWithParam(url, params).build(), true, callBack);
        } catch (Exception e) {
            LogFacade.info(TAG,"postToJavaServer error %s", e, e.getMessage());
        }
    }

    private static <T> void executeRequest(Request request, final boolean postToUIThread, final CallBack<T> responseCallBack) {
        Call call = getOkHttpClient().newCall(request);
        // Captured for the error logs below.
        final String url = request.url().toString();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailInformation(call, e, postToUIThread, responseCallBack);
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // A non-2xx status becomes a failure carrying the status code, e.g. a 404 reply
                // reaches onFailure with "request failed , code is 404".
                if (response != null && !response.isSuccessful()) {
                    LogFacade.error(TAG, "error: request url " + url);
                    postFailInformation(call, new Exception(String.format("request failed , code is %s", response.code())), postToUIThread, responseCallBack);
                } else {
                    try {
                        if (responseCallBack != null) {
                            String string = response.body().string();
                            Object result = null;
                            // A tClass equal to String.class skips parsing and hands back the raw
                            // body; any other type goes through JsonHelper.fromJson.
                            if (String.class.equals(responseCallBack.tClass)) {
                                result = string;
                            } else {
                                result = (T)JsonHelper.fromJson(string, responseCallBack.tClass);
                            }
                            // The body is already read into a string, so closing it right after
                            // posting to the UI thread does not affect the callback.
                            postSuccessResult(call, response, (T) result, postToUIThread, responseCallBack);
                            response.body().close();
                        }
                    } catch (Exception ex) {
                        // Body read or JSON parse errors end here: the callback gets onFailure and
                        // the body is closed.
                        LogFacade.error(TAG, "error: request url " + url);
                        postFailInformation(call, ex, postToUIThread, responseCallBack);
                        if (response != null && response.body() != null) {
                            response.body().close();
                        }
                    }
                }
            }
        });
    }

    public static void downloadToFile(final String url, final HttpResponse httpResponse, String dstFileDir, String fileName) {
        HttpManager.getManager().downloadToFile(url, httpResponse, dstFileDir, fileName);
    }

    private static <T> void postSuccessResult(final Call call, final Response response, final T result,
                                              final boolean postToUIThread, final CallBack<T> responseCallBack) {
        if (responseCallBack != null) {
            // Direct calls run on the OkHttp thread, and an exception from the callback is logged
            // so it does not escape into OkHttp.
            if (!postToUIThread) {
                try {
                    responseCallBack.onSucceed(call, response, result);
                } catch (Exception e) {
                    LogFacade.exception(TAG, "handle onSucceed error %s", e, e.getMessage());
                }
            } else {
                // UI-thread delivery goes through TaskScheduler, and exceptions from the callback
                // are not caught here.
                TaskScheduler.runSafeUIThread(new Runnable() {
                    @Override
                    public void run() {
                        responseCallBack.onSucceed(call, response, result);
                    }
                });
            }
        }
    }

    /**
     * Same routing as postSuccessResult, but for errors, taking a raw CallBack.
     */
    private static void postFailInformation(final Call call, final Exception e, final boolean postToUIThread, final CallBack responseCallBack) {
        if (responseCallBack != null) {
            if (!postToUIThread) {
                try {
                    responseCallBack.onFailure(call, e);
                } catch (Exception e2) {
                    LogFacade.exception(TAG, "handle  onFailure error %s", e2, e2.getMessage());
                }
            } else {
                TaskScheduler.runSafeUIThread(new Runnable() {
                    @Override
                    public void run() {
                        responseCallBack.onFailure(call, e);
                    }
                });
            }
        }
    }

    public abstract static class CallBack<T> {

        /**
         * The generic argument the subclass fixed; executeRequest uses it to choose raw string or
         * JSON parsing.
         */
        public Type tClass;
        public CallBack(){
            // Reads the type argument from the direct superclass, so the subclass must declare a
            // concrete argument, e.g. new CallBack<String>(){} gives String.class. A subclass
            // whose superclass is not parameterized makes this cast throw ClassCastException.
            Type superClass = getClass().getGenericSuperclass();
            tClass = ((ParameterizedType)superClass).getActualTypeArguments()[0];
        }

        public abstract void onSucceed(final Call call, final Response respone, final T vo);

        public abstract void onFailure(final Call call, final Exception e);
    }

    /**
     * Base for callers that ignore failures, since onFailure does nothing.
     */
    public abstract static class SuccessCallBack<T> extends CallBack<T> {

        @Override
        public void onFailure(Call call, Exception e) {

        }
    }

    public static long getLocalResponseDate(Response response){
        // Stays 0 when the conversion throws.
        long result = 0;
        try {
            // The server time in milliseconds, converted by TimeUtil.utc2Local.
            result = TimeUtil.utc2Local(getUTCResponseDate( response));
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 获取服务器返回的utc时间
     * @param response
     * @return
     */
    public static long getUTCResponseDate(Response response){
        long result = 0;
        try {
            // A missing or non-numeric header makes Long.valueOf throw, leaving result 0; e.g. a
            // header of 1600000000 becomes 1600000000000.
            result = Long.valueOf(response.header("Server-Time"));
            result*=1000;//服务器返回的是s
        } catch (Exception e) {

        }
        return result;
    }

}
