/*
 * Keeps a list of highly sensitive words in an Aho-Corasick dictionary and checks text against it.
 * init builds an OkHttp client with a disk cache and first asks for a cached copy of the list. A
 * network query follows either a usable cached response or a failed cache call, and only a body
 * that actually came over the network rebuilds the dictionary again. Each body goes through
 * getResponseBytes (gunzip when needed), Base64 decoding and CRLF splitting in buildDict before
 * its words are added. mIsUpdateFromUrl records that a network query succeeded, so that a later
 * reconnect retries only while it is still false.
 */
package com.duowan.makefriends.common.sensitive;

import android.util.Base64;
import android.util.Log;

import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.AhoCorasickUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SensitiveModel extends VLModel implements NetworkChangeCallbacks {

    /**
     * Both queries use this one URL, so it is also the key under which OkHttp stores and finds the
     * cached copy.
     */
    private static final String URL = "https://wordlist.example/HighKWordlist.txt";
    private static final String TAG = "SensitiveModel";

    /**
     * Created in init; queryCache, queryUrl and the reconnect retry all use it.
     */
    private OkHttpClient mHttpclient;      // 与服务器交互的Okhttp
    /**
     * Written on the OkHttp callback thread and read in onNetWorkStateChanged to decide whether a
     * retry is needed.
     */
    private boolean mIsUpdateFromUrl;      // 是否成功从网络获取到最新的敏感词表

    /**
     * Must run before any query or reconnect callback, because it creates the client that both
     * queries use; the 10 MiB cache under the app's files directory is what queryCache reads back.
     */
    public void init() {
        File cacheDirectory = new File(VLApplication.getApplication().getFilesDir() + "/okhttpcache/");
        Cache cache = new Cache(cacheDirectory, 10 * 1024 * 1024);
        mHttpclient = new OkHttpClient.Builder()
                .cache(cache)
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // Starting with the cache lets the dictionary be filled from the last stored list before
        // the network answers.
        queryCache();
    }

    /**
     * Null or empty text returns false without consulting the dictionary; any other text is
     * matched against the words that buildDict added.
     */
    public boolean containHighSensitiveWord(String str) {
        if (str == null || str.length() <= 0) {
            return false;
        }

        return AhoCorasickUtils.javaContainsSensitiveWord(str);
    }

    @Override
    protected void onCreate() {
        NotificationCenter.INSTANCE.addObserver(this);
    }

    private void queryUrl() {
        Request request = new Request.Builder().url(URL).build();
        mHttpclient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "http fail.", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                }
                // A response served from the cache alone has no network response, so only a list
                // that came over the network rebuilds the dictionary here.
                if (response.networkResponse() != null) {
                    Log.i(TAG, "update from network");
                    byte[] responseBody = response.body().bytes();
                    buildDict(responseBody, response);
                }
                // Set after any successful response, including one answered from the cache alone,
                // and from then on onNetWorkStateChanged stops querying.
                mIsUpdateFromUrl = true;
            }
        });
    }

    private void queryCache(){
        // A max-stale of 365 days lets OkHttp answer with a stored copy long after it expired.
        Request request = new Request.Builder()
                .url(URL)
                .cacheControl(new CacheControl.Builder().maxStale(365, TimeUnit.DAYS).build())
                .build();

        mHttpclient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "cache fail.", e);
                // When the cache call fails, the list is fetched straight from the network.
                queryUrl();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                }
                Log.i(TAG, "obtain from cache:" + response.cacheResponse());
                byte[] responseBody = response.body().bytes();
                buildDict(responseBody, response);
                // A network query always follows a usable cached copy, so that a newer list can
                // replace it.
                queryUrl();
            }
        });
    }

    /**
     * Rebuilds the dictionary from one body; any Throwable along the way is logged and swallowed.
     * For example, decoded text "a\r\nb" splits into two words, and "b" is added with the flag
     * true.
     */
    private void buildDict(byte[] bytes, Response response) {
        try {
            byte[] textList = getResponseBytes(bytes, response);
            // A null here means the body could not be read; the function returns before the
            // dictionary is destroyed, so the current one stays as it was.
            if (textList == null) {
                return;
            }
            byte[] dest = Base64.decode(textList, Base64.DEFAULT);
            String listString = new String(dest, "unicode");   // 服务器用utf16传送的字符
            AhoCorasickUtils.javaDestroyDict();
            String[] dict = listString.split("\r\n");
            for (int i = 0; i < dict.length; i++) {
                // The second argument is true only for the final word, i == dict.length - 1.
                AhoCorasickUtils.javaAddWord(dict[i], i == dict.length - 1);
            }
            Log.i(TAG, "queryHighSensitiveWords, words.length:" + dict.length);
        } catch (Throwable e) {
            Log.e(TAG, "queryHighSensitiveWords onResponse error! " ,e);
        }
    }

    /**
     * Null or empty bytes are returned as they came; null is returned if the body cannot be read.
     */
    public static byte[] getResponseBytes(byte[] bytes, Response response) {
        byte[] result = bytes;
        if (result != null && result.length != 0) {
            String contentEncoding = response.header("Transfer-Encoding", null);
            // Gzip is assumed only when the body starts with the gzip magic bytes; the headers do
            // not decide it.
            boolean zipped = result.length >= 2 && (result[0] & 0xff) == 0x1f && (result[1] & 0xff) == 0x8b;
            ByteArrayOutputStream outputBuffer = new ByteArrayOutputStream(1024);
            InputStream inputStream = null;
            try {
                if (zipped) {
                    inputStream = new GZIPInputStream(new ByteArrayInputStream(result));
                } else {
                    inputStream = new ByteArrayInputStream(result);
                }

                // Copies in 256-byte blocks until read returns -1; an uncompressed 600-byte body
                // is read as 256, 256 and 88 bytes.
                byte[] block = new byte[256];
                while (true) {
                    int len = inputStream.read(block);
                    if(len == -1) {
                        break;
                    }
                    outputBuffer.write(block, 0, len);
                }
            } catch (IOException e) {
                Log.e(TAG, "Decompress error! " , e);
                e.printStackTrace();
                // Null is how buildDict learns the body was unusable; the finally block still runs
                // and closes both streams.
                return null;
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    outputBuffer.close();
                } catch(IOException e) {
                    e.printStackTrace();
                }
            }
            // reached only when the whole body was read
            result = outputBuffer.toByteArray();
        }
        return result;
    }

    /**
     * Unlike getResponseBytes, this treats any non-empty input as gzip without checking the magic
     * bytes, and lets read errors reach the caller.
     */
    public static byte[] gzipDecompress(byte[] bytes) throws Exception
    {
        byte[] buf = bytes;
        if(buf == null || buf.length == 0)
        {
            return buf;
        }

        GZIPInputStream zipis = new GZIPInputStream(new ByteArrayInputStream(buf));
        ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
        byte[] buffer = new byte[256];
        int len ;
        while((len=zipis.read(buffer))!= -1){
            baos.write(buffer,0,len);
        }

        buf = baos.toByteArray();

        return buf;
    }
    @Override
    public void onNetWorkStateChanged(boolean connected) {
        if (connected) {
            if (!mIsUpdateFromUrl) {
                Log.i(TAG, "QueryUrl to update sensitive word in need");
                queryUrl();
            }
        }
    }
}
