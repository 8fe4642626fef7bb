/*
 * Turns a network response into a successful Response2 that holds a ByteData pointing at the
 * response's byte array.
 */
package com.yy.mobile.http;

/**
 * Bytes byte as network response object.
 *
 * @param <BytesWrapper> The inner type for response.
 */
public class NetworkBytesRequest<BytesWrapper> extends BaseRequest {

    public static class ByteData {

        public byte[] data;
    }

    public NetworkBytesRequest(RequestCache cache, String url, SuccessListener successListener,
        ErrorListener errorListener, ProgressListener progressListener) {
        super(cache, url, successListener, errorListener, progressListener);
    }

    /**
     * HttpHeaderParser.parseCacheHeaders builds the cache entry, receiving this request and its
     * cachePolicy. The byte array is shared with the response, not copied.
     */
    @Override
    public void parseNetworkResponse(NetworkResponse response) {
        DebugLog.d(getClass().getName() + " parse network response");

        ByteData data = new ByteData();
        data.data = response.data;
        this.response = Response2.success(data, HttpHeaderParser.parseCacheHeaders(response, cachePolicy, this));
    }
}
