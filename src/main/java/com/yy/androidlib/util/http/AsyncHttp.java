/*
 * Sends requests through one shared OkHttpClient and reports results on the main thread through a
 * Handler. get and post only build the Request, and send enqueues it, so the calling thread never
 * blocks. Each call reaches the callback at most once, through either onSuccess or onFailure; with
 * a null callback the answer is read and then dropped.
 */
package com.yy.androidlib.util.http;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Small asynchronous HTTP helper of the older screens: GET a url or POST a multipart form, the
 * answer's text given to a ResultCallback on the main thread. A status other than 2xx, or a
 * network failure, goes to onFailure.
 */
public class AsyncHttp {

    /** The request could not be sent or its answer not read. */
    public static final int ERROR_NETWORK = 1;
    /** The server answered with a status other than 2xx. */
    public static final int ERROR_STATUS = 2;

    /**
     * Subclasses must implement onSuccess; onFailure does nothing unless it is overridden, so
     * failures are ignored by default.
     */
    public abstract static class ResultCallback {
        public abstract void onSuccess(String url, int statusCode, String result);

        public void onFailure(String url, int statusCode, int errorType, Throwable exception) {
        }
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void get(String url, ResultCallback callback, Header... headers) {
        Request.Builder builder = new Request.Builder().url(url).get();
        send(url, addHeaders(builder, headers).build(), callback);
    }

    public static void post(String url, List<FormEntry> form, ResultCallback callback, Header... headers) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (form != null) {
            for (FormEntry entry : form) {
                // A FileData entry sends its value's text as a file part, named and filenamed by
                // entry.name, with type application/octet-stream; a null value becomes an empty
                // part instead of failing.
                if (entry.type == FormEntry.Type.FileData) {
                    body.addFormDataPart(entry.name, entry.name,
                            RequestBody.create(MediaType.parse("application/octet-stream"), entry.value == null ? "" : entry.value));
                } else {
                    body.addFormDataPart(entry.name, entry.value == null ? "" : entry.value);
                }
            }
        } else {
            // A null form still gets one empty part, because MultipartBody.Builder.build throws
            // when no part has been added.
            body.addFormDataPart("", "");
        }
        Request.Builder builder = new Request.Builder().url(url).post(body.build());
        send(url, addHeaders(builder, headers).build(), callback);
    }

    private static Request.Builder addHeaders(Request.Builder builder, Header... headers) {
        if (headers != null) {
            for (Header header : headers) {
                if (header != null) {
                    // header replaces any earlier value with the same name, so among duplicate
                    // names the last Header wins; null entries are skipped.
                    builder.header(header.getName(), header.getValue());
                }
            }
        }
        return builder;
    }

    private static void send(final String url, Request request, final ResultCallback callback) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A connection or I/O failure has no status, so 0 is passed as the status code.
                deliverFailure(callback, url, 0, ERROR_NETWORK, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                String text;
                try {
                    // The body is read in full before the status is checked, so an error answer's
                    // text is consumed but not passed on; a missing body reads as "".
                    text = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    deliverFailure(callback, url, code, ERROR_NETWORK, e);
                    return;
                } finally {
                    // The response is closed on every path, including the early return after a
                    // read error.
                    response.close();
                }
                // isSuccessful is true only for 200 to 299, so a 404, for example, goes to
                // onFailure with ERROR_STATUS and a null exception.
                if (!response.isSuccessful()) {
                    deliverFailure(callback, url, code, ERROR_STATUS, null);
                    return;
                }
                final String result = text;
                if (callback != null) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(url, code, result);
                        }
                    });
                }
            }
        });
    }

    private static void deliverFailure(final ResultCallback callback, final String url, final int code,
                                       final int errorType, final Throwable e) {
        if (callback == null) {
            return;
        }
        // OkHttp calls back on its own worker thread, so failures are posted to the main thread
        // the same way successes are.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(url, code, errorType, e);
            }
        });
    }
}
