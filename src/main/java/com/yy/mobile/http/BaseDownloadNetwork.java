package com.yy.mobile.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;

/**
 * A network for downloads: it sends the request with the queue's client and hands the answer to
 * entityToBytes, which a download overrides to stream the body into its file (mTempFilePath, then
 * mFilePath) and return what the request parses (the file's path). By default the body is read
 * into memory.
 */
public class BaseDownloadNetwork implements Network {

    private static final String TMP_SUFFIX = ".tmp";

    protected final String mFilePath;
    protected final String mTempFilePath;

    public BaseDownloadNetwork(String downloadFilePath) {
        mFilePath = downloadFilePath;
        mTempFilePath = downloadFilePath == null ? null : downloadFilePath + TMP_SUFFIX;
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws RequestError {
        Response response;
        try {
            response = RequestQueue.execute(request, null);
        } catch (SocketTimeoutException e) {
            throw new TimeoutError(e);
        } catch (UnknownHostException e) {
            throw new NoConnectionError(e);
        } catch (ConnectException e) {
            throw new NoConnectionError(e);
        } catch (IOException e) {
            throw new NetworkError(e);
        }
        try {
            byte[] data = entityToBytes(request, response);
            return RequestQueue.checkStatus(
                    new NetworkResponse(response.code(), data, RequestQueue.headersOf(response), false));
        } catch (SocketTimeoutException e) {
            throw new TimeoutError(e);
        } catch (IOException e) {
            throw new NetworkError(e);
        } finally {
            response.close();
        }
    }

    /** The body of the answer as bytes. */
    public byte[] entityToBytes(Request<?> request, Response response) throws IOException, ServerError {
        if (response.body() == null) {
            return new byte[0];
        }
        InputStream in = response.body().byteStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }

    /**
     * Whether progress is worth reporting after this read: each time the total passes another
     * hundredth of the length (every 64 KiB when the length is unknown).
     */
    protected boolean shouldReportProgress(int bytesRead, long length, Request<?> request, long total) {
        long step = length > 0 ? Math.max(length / 100, 1) : 64 * 1024;
        return (total / step) != ((total - bytesRead) / step);
    }

    /** Told that the request was cancelled after total bytes. */
    protected void onCanceled(long total) {
        DebugLog.d("Download cancelled after %d bytes", total);
    }
}
