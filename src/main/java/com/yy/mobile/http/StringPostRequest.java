/*
 * Sends a string body in a POST, as either an Apache HttpEntity or an OkHttp RequestBody. The
 * body, content type and charset are set after construction through setBody, setContentType2 and
 * setCharset2, and default to null, application/octet-stream and utf-8.
 */
package com.yy.mobile.http;

import java.nio.charset.UnsupportedCharsetException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

public class StringPostRequest<T> extends UploadRequest {

    public static final String DEFAULT_CONTENT_TYPE = "application/octet-stream";
    public static final String DEFAULT_CHARSET = "utf-8";

    protected String body;

    protected String contentType = DEFAULT_CONTENT_TYPE;
    protected String charset = DEFAULT_CHARSET;

    public StringPostRequest(String url, RequestParams2 reqParams, SuccessListener successListener, ErrorListener errorListener, ProgressListener progressListener) {
        super(url, reqParams, successListener, errorListener, progressListener);
    }

    public StringPostRequest(String url, RequestParams2 reqParams, SuccessListener successListener, ErrorListener errorListener) {
        this(url, reqParams, successListener, errorListener, null);
    }

    @SuppressWarnings("deprecation")
    @Override
    public HttpEntity getHttpEntity() {
        // Returns null if StringEntity creation throws UnsupportedCharsetException. A null body
        // is rejected by StringEntity itself.
        StringEntity entity = null;
        try {
            entity = new StringEntity(body, charset);
            entity.setContentType(contentType);
            entity.setContentEncoding(charset);
        } catch (UnsupportedCharsetException e) {
            DebugLog.error(e, "StringPostRequest create StringEntity error.");
        }
        return entity;
    }

    @Override
    public RequestBody getRequestBody() {
        // A non-empty Content-Type header wins and is written back into contentType, so later
        // getHttpEntity calls use it too. Example: header text/plain gives the media type
        // text/plain;charset=utf-8.
        if (getHeaders().get("Content-Type") != null && !getHeaders().get("Content-Type").toString().isEmpty()){
            contentType = getHeaders().get("Content-Type").toString();
        }
        return RequestBody.create(MediaType.parse(contentType + ";charset=" + charset), body);
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Replaced at send time by a non-empty Content-Type header; see getRequestBody.
     */
    public void setContentType2(String contentType) {
        this.contentType = contentType;
    }

    public void setCharset2(String charset) {
        this.charset = charset;
    }
}
