/*
 * Fetches server-side configuration by key through BossConfigService and delivers it on the
 * Android main thread after running the request on the io scheduler. Every request carries a "p"
 * parameter, "xh" for getConfig and "newxh" for getXunhuanConfig, plus debug=true when ISetting
 * reports the test server. The typed variants turn the body into either raw text or a JSON-parsed
 * object of the requested class. The lifecycle overloads compose the provider's bindToLifecycle so
 * the stream is cut off with that lifecycle. getConfig(key) returns the response unparsed.
 */
package com.duowan.makefriends.common.provider.http.bossconfig;

import com.duowan.makefriends.common.httputil.HttpHelper;
import com.duowan.makefriends.common.provider.setting.ISetting;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.util.json.JsonHelper;
import com.silencedut.hub_annotation.HubInject;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

@HubInject(api = IBossConfig.class)
public class BossConfigImpl implements IBossConfig {
    @Override
    public void onCreate() {
    }

    @Override
    public <T> Observable<T> getConfig(String key, Class<T> clazz) {
        return fetchConfig("xh", key, clazz);
    }

    @Override
    public <T> Observable<T> getConfig(String key, Class<T> clazz, LifecycleProvider lifecycleProvider) {
        // Lifecycle binding is applied after the typed pipeline, so parsing still happens even if
        // the provider later ends the stream.
        return getConfig(key, clazz).compose(lifecycleProvider.bindToLifecycle());
    }

    @Override
    public io.reactivex.Observable<Response<ResponseBody>> getConfig(String key) {
        // Builds the same parameters as fetchConfig with "xh" but skips parsing, leaving status
        // and body handling to the caller.
        Map<String, String> params = new HashMap<>();
        params.put("p", "xh");
        if (Transfer.getImpl(ISetting.class).isTestServer()) {
            params.put("debug", "true");
        }
        return HttpHelper.getSyncService(BossConfigService.class).getBossConfig(key, params)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public <T> Observable<T> getXunhuanConfig(String key, Class<T> cls) {
        return fetchConfig("newxh", key, cls);
    }

    @Override
    public <T> Observable<T> getXunhuanConfig(String key, Class<T> clazz, LifecycleProvider lifecycleProvider) {
        return getXunhuanConfig(key, clazz).compose(lifecycleProvider.bindToLifecycle());
    }

    private <T> Observable<T> fetchConfig(String p, String key, Class<T> clazz) {
        // Capacity 2 fits the "p" parameter plus the optional debug flag.
        Map<String, String> params = new HashMap<>(2);
        params.put("p", p);
        if (Transfer.getImpl(ISetting.class).isTestServer()) {
            params.put("debug", "true");
        }
        return HttpHelper.getSyncService(BossConfigService.class).getBossConfig(key, params)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new Function<Response<ResponseBody>, T>() {
                    @Override
                    public T apply(Response<ResponseBody> responseBodyResponse) throws Exception {

                        // A response with no body maps to null instead of being parsed.
                        T ret = null;
                        if (responseBodyResponse.body() == null) {
                            return ret;
                        }
                        // Class identity picks the branch: String.class returns the body text as
                        // is, and any other class goes through JsonHelper. Either branch reads the
                        // body once.
                        if (clazz == String.class) {
                            ret = (T) responseBodyResponse.body().string();
                        } else {
                            ret = JsonHelper.fromJson(responseBodyResponse.body().string(), clazz);
                        }
                        return ret;
                    }
                });
    }
}
