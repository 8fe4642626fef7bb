package com.duowan.makefriends.common.provider.http.bossconfig;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The config server's JSON config (base URL .../xconfig/): json?id=key plus the given query
 * parameters (p, debug). The raw response is returned; callers read its body.
 */
public interface BossConfigService {
    @GET("json")
    Observable<Response<ResponseBody>> getBossConfig(@Query("id") String key, @QueryMap Map<String, String> params);
}
