/*
 * Downloads a URL over HttpURLConnection into the destination's file, on FileRequestManager's
 * worker thread. execute() resolves the file, streams the body into it and keeps it in mFile;
 * setResult(), called next through onResponse() on the same thread, wraps that file as the result.
 */
package com.yy.mobile.file.data;

import android.content.Context;

import com.yy.mobile.file.BytesFileResponse;
import com.yy.mobile.file.FileRequest;
import com.yy.mobile.file.FileRequestException;
import com.yy.mobile.file.FileResponse;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a photo from its URL into the destination file (under the external storage data
 * directory); the result is that file.
 */
public class PhotoDownloadRequest extends FileRequest<FileResult> {

    /**
     * Applies to connecting and to each read wait separately, not to the whole download.
     */
    private static final int TIMEOUT_MS = 15000;

    private final FileDestination mDestination;
    private final String mUrl;
    private File mFile;

    public PhotoDownloadRequest(Context context, FileDestination destination, String url) {
        mDestination = destination;
        mUrl = url;
    }

    @Override
    public String getKey() {
        return mUrl;
    }

    @Override
    public FileResponse execute() throws FileRequestException {
        File dir = DataFileRequest.createDataDir(mDestination.getDirName());
        // mFile is set before connecting so the IOException handler below can delete it.
        mFile = new File(dir, mDestination.getFileName());
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(mUrl).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            int code = connection.getResponseCode();
            // Any status but 200 throws here; that FileRequestException is not an IOException, so
            // it skips the delete below and goes straight to the caller, while finally still
            // disconnects.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new FileRequestException("Download " + mUrl + " failed: HTTP " + code);
            }
            try (InputStream in = new BufferedInputStream(connection.getInputStream());
                 OutputStream out = new FileOutputStream(mFile)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            // A failed read or write can leave a partial file, which is removed before the error
            // is wrapped.
            mFile.delete();
            throw new FileRequestException("Download " + mUrl + " failed", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // The response bytes are just the file's path; setResult ignores them and builds the
        // result from mFile.
        return new BytesFileResponse(mFile.getAbsolutePath().getBytes());
    }

    @Override
    public void setResult(FileResponse response) {
        parsedResult = new FileResult(mFile);
    }
}
