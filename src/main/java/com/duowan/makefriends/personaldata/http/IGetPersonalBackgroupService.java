/*
 * Retrofit endpoint that fetches a user's background picture list, passing uid as a GET query
 * parameter and returning the raw response.
 */
package com.duowan.makefriends.personaldata.http;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IGetPersonalBackgroupService {
    @GET(value="android/pic/getUserBackgroundPicList")
    public Observable<Response<ResponseBody>> getPersonalBackgroup(@Query(value="uid") String uid);
}
