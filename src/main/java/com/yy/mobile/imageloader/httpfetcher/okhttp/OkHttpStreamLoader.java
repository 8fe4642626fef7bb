/*
 * A Glide model loader that turns each GlideUrl into a fetcher which downloads over an
 * OkHttpClient. The factory builds loaders with the client from HttpClientFactory. buildLoadData
 * keys each load by the GlideUrl itself and creates a new fetcher for every load. The fetcher runs
 * its call synchronously in loadData and hands Glide the body stream. It closes the body in
 * cleanup and can be cancelled from another thread through the volatile call field.
 */
package com.yy.mobile.imageloader.httpfetcher.okhttp;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.yy.mobile.http.HttpClientFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Lets Glide fetch image urls with the app's OkHttp client (HttpClientFactory), so pictures go
 * through the same DNS and cookies as the app's other HTTP requests.
 */
public class OkHttpStreamLoader implements ModelLoader<GlideUrl, InputStream> {
    private final OkHttpClient client;

    public OkHttpStreamLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        // The requested width and height are not used. The GlideUrl is both the cache key and the
        // source of the fetcher's url and headers.
        return new LoadData<>(model, new OkHttpStreamFetcher(client, model));
    }

    @Override
    public boolean handles(GlideUrl model) {
        // Every GlideUrl is accepted.
        return true;
    }

    public static class OkHttpStreamLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // HttpClientFactory is asked for the client each time Glide builds a loader from this
            // factory.
            return new OkHttpStreamLoader(HttpClientFactory.getOkHttpClient());
        }

        @Override
        public void teardown() {
        }
    }

    /** One download: the response body's stream, closed in cleanup. */
    static class OkHttpStreamFetcher implements DataFetcher<InputStream> {
        private final OkHttpClient client;
        private final GlideUrl url;
        /**
         * This field is volatile because cancel may run on a different thread from the one running
         * loadData.
         */
        private volatile Call call;
        private ResponseBody body;

        OkHttpStreamFetcher(OkHttpClient client, GlideUrl url) {
            this.client = client;
            this.url = url;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
            Request.Builder builder = new Request.Builder().url(url.toStringUrl());
            // The GlideUrl's headers are copied onto the request. addHeader appends rather than
            // replacing a header of the same name.
            for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
            call = client.newCall(builder.build());
            try {
                // execute blocks until the response headers arrive, so loadData must run off the
                // main thread.
                Response response = call.execute();
                body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // A non-2xx status or missing body becomes an HttpException with the status
                    // message and code. The body stays in the field so cleanup can close it.
                    callback.onLoadFailed(new HttpException(response.message(), response.code()));
                    return;
                }
                // The stream is not closed here. Glide reads it and then calls cleanup, which
                // closes the body.
                callback.onDataReady(body.byteStream());
            } catch (IOException e) {
                // Network errors, including a call cancelled through cancel, are reported here as
                // load failures.
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            if (body != null) {
                body.close();
            }
        }

        @Override
        public void cancel() {
            Call c = call;
            if (c != null) {
                // Cancelling a running call makes execute throw, and that failure is reported by
                // the catch in loadData.
                c.cancel();
            }
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataSource getDataSource() {
            // REMOTE marks the data as coming from the network, which Glide's disk cache strategy
            // takes into account.
            return DataSource.REMOTE;
        }
    }
}
