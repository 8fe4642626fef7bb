/*
 * Streams an HTTP response body into a temp file beside the target path, then renames that file
 * onto the target, reporting progress as bytes arrive. PlainWriter passes the stream through
 * unchanged, and GzipWriter wraps it in a GZIPInputStream first; both share writeStream. The
 * caller's DownloadProgress is shared state: its downloadedLength picks append or overwrite mode,
 * and each chunk read advances it.
 */
package com.melvirex.duowan.mobile.httpservice;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class DownloadWriters {

    public static class PlainWriter extends StreamWriterBase {

        @Override
        public HttpResultBase.Result write(InputStream input, String path, DownloadProgress progress) throws IOException {
            return writeStream(input, path, progress);
        }

    }

    public static class GzipWriter extends StreamWriterBase {
        @Override
        public HttpResultBase.Result write(InputStream input, String path, DownloadProgress progress) throws IOException {
            // Decompression happens here, so downloadedLength and the written file count
            // decompressed bytes, not wire bytes.
            return writeStream(new GZIPInputStream(input), path, progress);
        }
    }

    public static abstract class StreamWriterBase {
        protected HttpResultBase.Result writeStream(InputStream input, String path, DownloadProgress progress) throws IOException {
            String tmpPath = HttpEvents.getTempPath(path);
            FileOutputStream outputStream = null;
            try {
                // Appends when the progress already counts bytes, which is how a resumed download
                // extends the existing temp file; a zero count truncates the file instead.
                outputStream = new FileOutputStream(tmpPath, progress.downloadedLength > 0);

                final int BUFFER_SIZE = 1024 * 4;
                byte[] buffer = new byte[BUFFER_SIZE];
                int tmpCount = 0;
                int tmpProgress = -1;
                // read returns -1 at the end of the stream, which ends the loop. An IOException
                // escapes after the finally block closes the file, so the partial temp file stays
                // on disk for a later resume.
                while ((tmpCount = input.read(buffer)) > 0) {
                    progress.downloadedLength += tmpCount;
                    int currentProgress = progress.getPercent();

                    // Post progress only when the percentage changes
                    if (tmpProgress != currentProgress) {
                        tmpProgress = currentProgress;
                        HttpEventPoster.postProgress(progress);
                    }

                    outputStream.write(buffer, 0, tmpCount);
                }
            } finally {
                if (outputStream != null) {
                    outputStream.close();
                }
            }

            File tmpFile = new File(tmpPath);
            File downloadFile = new File(path);

            // The rename happens only after the whole stream has been copied, so the temp file
            // moved here holds the complete body.
            tmpFile.renameTo(downloadFile);
            return HttpResultBase.Result.Success;
        }

        public abstract HttpResultBase.Result write(InputStream input, String path, DownloadProgress progress) throws IOException;
    }
}
