/*
 * Retrofit service that POSTs a request body to a full URL given on each call and returns the raw
 * response body.
 */
package com.duowan.makefriends.feedback.http;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface IBs2UploadService {

    @POST
    public Call<ResponseBody> uploadFile(@Url String file, @Body RequestBody body);
}
