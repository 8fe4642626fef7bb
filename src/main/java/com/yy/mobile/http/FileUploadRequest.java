package com.yy.mobile.http;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Uploads one file. Made from a path (HttpRequestManager.uploadFile) it is POSTed as the "file"
 * part of a multipart form, named by its path or its file name. Made from a File it is sent as the
 * raw body (method as set, POST by default) holding the bytes from the range start up to the range
 * end (the whole file unless setRangeStart/setRangeEnd narrow it), typed by the Content-Type header.
 * Progress goes to the progress listener; the answer is the body as a String.
 */
public class FileUploadRequest extends UploadRequest<String> {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final File mFile;
    private final boolean mMultipart;
    private final boolean mUseFilePathAsFileName;
    private long mRangeStart = 0;
    private long mRangeEnd = -1;

    public FileUploadRequest(String url, String filePath, SuccessListener<String> listener, ErrorListener errorListener,
            ProgressListener progressListener, boolean useFilePathAsFileName) {
        super(url, new RequestParams(), listener, errorListener, progressListener);
        mFile = new File(filePath);
        mMultipart = true;
        mUseFilePathAsFileName = useFilePathAsFileName;
    }

    public FileUploadRequest(String url, RequestParams2 params, SuccessListener<String> listener,
            ErrorListener errorListener, ProgressListener progressListener, File file) {
        super(url, params, listener, errorListener, progressListener);
        mFile = file;
        mMultipart = false;
        mUseFilePathAsFileName = false;
    }

    public void setRangeStart(long rangeStart) {
        mRangeStart = rangeStart;
    }

    public void setRangeEnd(long rangeEnd) {
        mRangeEnd = rangeEnd;
    }

    @Override
    public RequestBody getRequestBody() {
        if (mMultipart) {
            String name = mUseFilePathAsFileName ? mFile.getPath() : mFile.getName();
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (httpStack != null) {
                for (java.util.Map.Entry<String, String> param : httpStack.getStringParams().entrySet()) {
                    builder.addFormDataPart(param.getKey(), param.getValue());
                }
            }
            builder.addFormDataPart("file", name, RequestBody.create(OCTET_STREAM, mFile));
            return new CountingRequestBody(builder.build(), this);
        }
        Object contentType = getHeaders().get("Content-Type");
        MediaType type = contentType != null ? MediaType.parse(contentType.toString()) : null;
        return new CountingRequestBody(new RangeBody(type != null ? type : OCTET_STREAM), this);
    }

    /** The bytes of the file from the range start to the range end. */
    private class RangeBody extends RequestBody {
        private final MediaType mType;

        RangeBody(MediaType type) {
            mType = type;
        }

        @Override
        public MediaType contentType() {
            return mType;
        }

        @Override
        public long contentLength() {
            long end = mRangeEnd >= 0 ? Math.min(mRangeEnd, mFile.length()) : mFile.length();
            return Math.max(0, end - mRangeStart);
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long left = contentLength();
            RandomAccessFile in = new RandomAccessFile(mFile, "r");
            try {
                in.seek(mRangeStart);
                byte[] buffer = new byte[8192];
                while (left > 0) {
                    int count = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                    if (count < 0) {
                        break;
                    }
                    sink.write(buffer, 0, count);
                    left -= count;
                }
            } finally {
                in.close();
            }
        }
    }
}
