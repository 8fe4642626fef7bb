package com.yy.mobile.http;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.Map;

/**
 * Raw HTTP result before it is parsed into a Response2. Only data can be reassigned.
 */
public class NetworkResponse {
    /**
     * Creates a new network response.
     * @param statusCode the HTTP status code
     * @param data Response body
     * @param headers Headers returned with this response
     * @param notModified True if the data was not modified
     */
    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers,
            boolean notModified) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        this.notModified = notModified;
    }

    public NetworkResponse(byte[] data) {
        // Defaults: status 200, an immutable empty header map, notModified false.
        this(HttpURLConnection.HTTP_OK, data, Collections.<String, String>emptyMap(), false);
    }

    /**
     * headers is stored as given, so a null map stays null.
     */
    public NetworkResponse(byte[] data, Map<String, String> headers) {
        this(HttpURLConnection.HTTP_OK, data, headers, false);
    }

    /** The HTTP status code. */
    public final int statusCode;

    /** Raw data from this response. */
    public byte[] data;

    /** Response headers. */
    public final Map<String, String> headers;

    /** True if the data was not modified. */
    public final boolean notModified;

    @Override public String toString() {
        final StringBuilder sb = new StringBuilder("ResponseData{");
        sb.append("statusCode=").append(statusCode);
        sb.append(", headers=").append(headers);
        sb.append(", notModified=").append(notModified);
        // Reports only the body size, never its contents. A null body prints "null".
        sb.append(", dataSize=").append(data == null ? "null" : data.length);
        sb.append('}');
        return sb.toString();
    }
}
