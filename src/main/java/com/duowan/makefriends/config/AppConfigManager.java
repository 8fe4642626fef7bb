/*
 * Fetches configuration text over HTTP and stores the raw body in a cache file named by the config
 * key, then hands the result to the caller's callback. The callback's rType decides the form of
 * the result: when it is String, the raw text is passed through, and otherwise the text is parsed
 * from JSON into that type. getFromCacheAndNet starts a cache read and a network fetch together
 * and uses a shared AtomicBoolean, so a cache hit that arrives after the network has already
 * succeeded is dropped rather than delivered over fresher data. A network failure leaves the
 * existing cache file untouched.
 */
package com.duowan.makefriends.config;

import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.repository.FileHelper;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.scheduler.TaskCallback;
import com.duowan.makefriends.scheduler.exception.ErrorBundle;
import com.yy.mobile.util.log.LogFacade;

import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Response;

public class AppConfigManager {

    public final static String TAG = "AppConfigManager";

    public static void queryAndSaveCache(String url) {
        // With no callback, the fetch only refreshes the cache file.
        queryAndSaveCache(url, (TaskCallback.Callback)null);
    }

    public static <R> void queryAndSaveCache(String url, final TaskCallback.Callback<R> callback) {
        // The key is used twice: HttpConfigUrlProvider maps it to the remote URL, and it is also
        // the cache file name.
        queryAndSaveCache(HttpConfigUrlProvider.getConfigUrl(url), url, callback);
    }

    public static <R> void queryAndSaveCache(String remoteUrl, final String fileName, final TaskCallback.Callback<R> configCallBack) {
        HttpClient.getAsync(remoteUrl, new HttpClient.CallBack<String>() {
            @Override
            public void onFailure(Call call, Exception e) {
                if(configCallBack != null) {
                    configCallBack.onError(new ErrorBundle(e, "NETWORKERROR"));
                }
                LogFacade.info(TAG,"网络获取" + fileName + "失败");
            }

            @Override
            public void onSucceed(Call call, Response response, String score) {
                // The body is written to the cache before any callback runs, even when the caller
                // passed no callback.
                FileHelper.writeToFile(fileName, score);
                if (configCallBack != null) {
                    // When rType is String the body passes through unchanged, e.g. "{\"a\":1}"
                    // stays that text; for any other type it is parsed into an object.
                    if(String.class.equals(configCallBack.rType))
                        configCallBack.onSuccess((R)score);// 泛型类型和需要返回的不一致
                    else
                        configCallBack.onSuccess(JsonHelper.<R>fromJson(score, configCallBack.rType));
                }
            }
        });
    }

    public static <R> void getFromCacheAndNet(String url, TaskCallback.CacheAndNetCallBack<R> cacheAndNetCallBack) {
        getFromCacheAndNet(HttpConfigUrlProvider.getConfigUrl(url), url, cacheAndNetCallBack);
    }

    public static <R> void getFromCacheAndNet(String remoteUrl, final String fileName, final TaskCallback.CacheAndNetCallBack<R> cacheAndNetCallBack) {
        // This flag is shared by both callbacks below; it turns true once the network result is
        // delivered and is never reset.
        final AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        getConfigFromCache(fileName, new TaskCallback.Callback<String>() {
            @Override
            public void onSuccess(String result) {
                // If the network has already succeeded, the cache content is ignored, so older
                // data never follows newer data.
                if(!atomicBoolean.get()) {
                    if(String.class.equals(cacheAndNetCallBack.rType))
                        cacheAndNetCallBack.onCacheHit((R)result);
                    else
                        cacheAndNetCallBack.onCacheHit(JsonHelper.<R>fromJson(result, cacheAndNetCallBack.rType));
                }
            }

            @Override
            public void onError(ErrorBundle error) {
                // The second argument tells the caller whether network data had already arrived
                // when the cache read failed.
                cacheAndNetCallBack.onCacheHitFail(error, atomicBoolean.get());
            }
        });

        // The network request is started right after the cache read, without waiting for it, so
        // the two results may arrive in either order.
        queryAndSaveCache(remoteUrl, fileName, new TaskCallback.Callback<String>() {
            @Override
            public void onSuccess(String result) {
                // The flag is set before delivery, so a cache result that finishes later sees it
                // and is skipped.
                atomicBoolean.compareAndSet(false, true);
                if(String.class.equals(cacheAndNetCallBack.rType))
                    cacheAndNetCallBack.onSuccess((R)result);
                else
                    cacheAndNetCallBack.onSuccess(JsonHelper.<R>fromJson(result, cacheAndNetCallBack.rType));
            }

            @Override
            public void onError(ErrorBundle error) {
                // A network failure does not touch the flag, so a cache hit that arrives after it
                // is still delivered.
                cacheAndNetCallBack.onError(error);
            }
        });

    }

    public static <R> void getConfigFromCache(String url, TaskCallback.Callback<R> callback) {
        // The key is used as the cache file name written by queryAndSaveCache.
        FileHelper.readFileContent(url, callback);
    }

    public static boolean isCacheExist(String key){
        return FileHelper.isCached(key);
    }

}
