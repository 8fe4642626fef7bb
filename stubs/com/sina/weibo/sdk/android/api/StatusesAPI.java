// Stand-in for the older Sina Weibo SDK (com.sina.weibo.sdk.android): no Weibo web page or server here, so sign-in ends with an error and every API call fails with an IOException.
package com.sina.weibo.sdk.android.api;

import com.sina.weibo.sdk.android.Oauth2AccessToken;
import com.sina.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

/** Posting a status (text, text with a picture file, text with a picture url): the server is not reachable. */
public class StatusesAPI {
    private final Oauth2AccessToken token;

    public StatusesAPI(Oauth2AccessToken token) {
        this.token = token;
    }

    public void update(String content, String lat, String lon, RequestListener listener) {
        fail(listener);
    }

    public void upload(String content, String file, String lat, String lon, RequestListener listener) {
        fail(listener);
    }

    public void uploadUrlText(String content, String url, String lat, String lon, RequestListener listener) {
        fail(listener);
    }

    private static void fail(RequestListener listener) {
        if (listener != null) {
            listener.onIOException(new IOException("Weibo server not reachable"));
        }
    }
}
