/*
 * Retrofit declaration for a single GET to order/mobile/getAuthApplyCapable.action. All query
 * parameters are passed in one map, and the raw response body is wrapped in an RxJava Observable.
 */
package com.duowan.makefriends.settings.http;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface PhoneBindStateService {

    @GET("order/mobile/getAuthApplyCapable.action")
    Observable<Response<ResponseBody>> getPhoneBindState(@QueryMap Map<String, String> params);
}
