/*
 * Saves a GET response body to filePath and reports that path as the result. The constructor gives
 * the base request a ProgressListener adapter over the HttpProgressCallback and keeps the callback
 * itself to decide whether to report. parseNetworkResponse runs once the whole body is in memory,
 * fills the inherited response field with a success or an error, and posts one full-size progress
 * event.
 */
package com.yy.mobile.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A GET whose body is written to a file; the answer is the file's path. The file is written
 * whole (through a temporary file beside it) once the body has arrived, and the progress listener
 * is then told the size.
 */
class DownloadFileRequest extends BaseRequest<String> {

    private final String filePath;
    private final HttpProgressCallback progressCallback;

    DownloadFileRequest(String url, String filePath, SuccessListener successListener, ErrorListener errorListener,
            HttpProgressCallback progressCallback) {
        // A NoOpCache together with setShouldCache(false) keeps the body out of every cache, so
        // the file on disk is the only copy.
        super(new NoOpCache(), url, successListener, errorListener, toProgressListener(progressCallback));
        this.filePath = filePath;
        this.progressCallback = progressCallback;
        setShouldCache(false);
    }

    @Override
    public void parseNetworkResponse(NetworkResponse networkResponse) {
        File file = new File(filePath);
        File tmp = new File(filePath + ".tmp");
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            FileOutputStream out = new FileOutputStream(tmp);
            try {
                out.write(networkResponse.data);
            } finally {
                out.close();
            }
            // An existing target is deleted first because File.renameTo can fail on some platforms
            // when the destination already exists.
            if (file.exists()) {
                file.delete();
            }
            if (!tmp.renameTo(file)) {
                throw new IOException("rename " + tmp + " to " + file + " failed");
            }
            response = Response2.success(filePath, null);
            if (progressCallback != null) {
                // Done and total are both the body length, so a 2048-byte body reports 2048/2048
                // once.
                final long size = networkResponse.data.length;
                deliverProgress(new HttpProgress(size, size));
            }
        } catch (IOException e) {
            // Removes a partly written temp file so a failed download leaves none behind.
            tmp.delete();
            response = Response2.error(new RequestError("download to " + filePath + " failed", e));
        }
    }

    private static ProgressListener toProgressListener(final HttpProgressCallback callback) {
        return callback == null ? null : new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo info) {
                callback.onProgress((HttpProgress) info);
            }
        };
    }
}
