/*
 * Retrofit declaration of the isRed GET request.
 */
package com.duowan.makefriends.home.http;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WalletRedPointHttp {
    /**
     * uid is sent as tokenUid, and Retrofit leaves out a query value that is null.
     */
    @GET("isRed")
    Observable<Response<ResponseBody>> taskCompletionStatus(@Query("tokenUid") Long uid, @Query("sign") String sign);
}
