/*
 * Builds the POST body for the RequestParams2 held in the inherited httpStack field.
 * getRequestBody chooses by what the set holds: an empty url-encoded body when there is no set, an
 * url-encoded form when only string and list parameters are present, and otherwise a multipart
 * form wrapped in CountingRequestBody so that upload progress is reported. The constructors differ
 * only in whether they pass a progress listener and a RetryPolicy to UploadRequest.
 */
package com.yy.mobile.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * POST of a parameter set: an url-encoded form of the string and list parameters, or a multipart
 * form when the set holds files, file data or form parts (progress then goes to the progress
 * listener). The answer is the body as a String.
 */
public class ParamRequest extends UploadRequest<String> {

    /**
     * Fallback media type for parts whose content type is missing or cannot be parsed.
     */
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    public ParamRequest(String url, RequestParams2 params, SuccessListener<String> listener, ErrorListener errorListener) {
        super(url, params, listener, errorListener);
    }

    public ParamRequest(String url, RequestParams2 params, SuccessListener<String> listener, ErrorListener errorListener,
            ProgressListener progressListener) {
        super(url, params, listener, errorListener, progressListener);
    }

    public ParamRequest(String url, RequestParams2 params, SuccessListener<String> listener, ErrorListener errorListener,
            ProgressListener progressListener, RetryPolicy retryPolicy) {
        super(url, params, listener, errorListener, progressListener, retryPolicy);
    }

    @Override
    public RequestBody getRequestBody() {
        RequestParams2 params = httpStack;
        if (params == null) {
            // With no parameter set, the body is a zero-length form rather than null.
            return RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), new byte[0]);
        }
        if (params.getFileParams().isEmpty() && params.getFileDataParams().isEmpty() && params.getFormParts().isEmpty()) {
            return formBody(params);
        }
        // Only multipart bodies are counted; form bodies report no progress.
        return new CountingRequestBody(multipartBody(params), this);
    }

    private static RequestBody formBody(RequestParams2 params) {
        // The set's getBody() value is used as the charset name, defaulting to
        // RequestParams2.DEFAULT_ENCODING.
        String encoding = params.getBody() != null ? params.getBody() : RequestParams2.DEFAULT_ENCODING;
        StringBuilder form = new StringBuilder();
        try {
            // String parameters come first, then each list value as a repeated key: {a="x y"} and
            // {t=[1,2]} in UTF-8 give "a=x+y&t=1&t=2".
            for (Map.Entry<String, String> param : params.getStringParams().entrySet()) {
                appendPair(form, param.getKey(), param.getValue(), encoding);
            }
            for (Map.Entry<String, List<String>> param : params.getListParams().entrySet()) {
                for (String value : param.getValue()) {
                    appendPair(form, param.getKey(), value, encoding);
                }
            }
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name comes out of getRequestBody as an unchecked
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
        // The bytes are encoded with the same charset that the Content-Type names.
        return RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=" + encoding),
                form.toString().getBytes(java.nio.charset.Charset.forName(encoding)));
    }

    private static void appendPair(StringBuilder form, String key, String value, String encoding)
            throws UnsupportedEncodingException {
        // '&' goes between pairs and never leads the form.
        if (form.length() > 0) {
            form.append('&');
        }
        form.append(URLEncoder.encode(key, encoding)).append('=').append(URLEncoder.encode(value, encoding));
    }

    private static RequestBody multipartBody(RequestParams2 params) {
        // Parts are added in a fixed order: strings, list values, files, in-memory file data, then
        // form parts.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.getStringParams().entrySet()) {
            builder.addFormDataPart(param.getKey(), param.getValue());
        }
        for (Map.Entry<String, List<String>> param : params.getListParams().entrySet()) {
            for (String value : param.getValue()) {
                builder.addFormDataPart(param.getKey(), value);
            }
        }
        for (Map.Entry<String, RequestParams2.FileParam> param : params.getFileParams().entrySet()) {
            RequestParams2.FileParam file = param.getValue();
            builder.addFormDataPart(param.getKey(), file.getFileName(),
                    RequestBody.create(type(file.getContentType()), file.getFile()));
        }
        for (Map.Entry<String, RequestParams2.FileDataParam> param : params.getFileDataParams().entrySet()) {
            RequestParams2.FileDataParam data = param.getValue();
            builder.addFormDataPart(param.getKey(), data.getFileName(),
                    RequestBody.create(type(data.getContentType()), data.getData()));
        }
        for (final Map.Entry<String, com.yy.mobile.http.form.content.FormPart> param : params.getFormParts().entrySet()) {
            final com.yy.mobile.http.form.content.FormPart part = param.getValue();
            // Form parts have no file name, and this body does not override contentLength, so
            // OkHttp treats its length as unknown (-1).
            builder.addFormDataPart(param.getKey(), null, new RequestBody() {
                @Override
                public MediaType contentType() {
                    return type(part.getContentType());
                }

                @Override
                public void writeTo(okio.BufferedSink sink) throws java.io.IOException {
                    // The part writes straight into the request stream, so its bytes are produced
                    // only when OkHttp sends the body.
                    part.writeTo(sink.outputStream());
                }
            });
        }
        return builder.build();
    }

    private static MediaType type(String contentType) {
        // MediaType.parse returns null for a string it cannot parse, so "not a type" falls back to
        // application/octet-stream just as null does.
        MediaType type = contentType != null ? MediaType.parse(contentType) : null;
        return type != null ? type : OCTET_STREAM;
    }
}
