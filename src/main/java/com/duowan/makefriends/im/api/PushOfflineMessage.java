/*
 * Retrofit interface declaring one GET call to msg/getOfficialMsgs that sends uid, startId,
 * platform and the brand argument as the tag query parameter, emitting the raw response body
 * through an RxJava Observable.
 */
package com.duowan.makefriends.im.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PushOfflineMessage {
    @GET("msg/getOfficialMsgs")
    Observable<Response<ResponseBody>> loadMessage(@Query("uid") long uid, @Query("startId") int startId,
                                                                @Query("platform") String platform,
                                                                @Query("tag") String brand
    );
}
