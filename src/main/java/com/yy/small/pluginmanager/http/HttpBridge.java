/*
 * Routes HTTP requests from this package to the one HttpRequester installed through setRequester,
 * which every caller in the process shares. post and get are package-private. Until a requester is
 * set, both return without sending anything and never invoke the callback.
 */
package com.yy.small.pluginmanager.http;

public class HttpBridge {
    private static HttpRequester requester;

    public static void setRequester(HttpRequester requester) {
        HttpBridge.requester = requester;
    }

    static void post(String url, String data, PostCallback callback) {
        if (requester != null) {
            requester.post(url, data, callback);
        }
    }

    static void get(String url, String data, GetCallback callback) {
        if (requester != null) {
            requester.get(url, data, callback);
        }
    }

    public interface HttpRequester {
        void post(String url, String data, PostCallback callback);
        void get(String url, String data, GetCallback callback);
    }

    public interface PostCallback {
        void onSuccess(String result);

        void onFailure(int code, String result);
    }

    public interface GetCallback {
        void onSuccess(String result);

        void onFailure(int code, String result);
    }
}
