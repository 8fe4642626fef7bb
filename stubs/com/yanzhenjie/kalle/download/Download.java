// Stand-in for the Kalle HTTP library (com.yanzhenjie.kalle 0.1.7, not served): the members the app calls, under the names its calls use; downloads run over OkHttp on a worker thread.
package com.yanzhenjie.kalle.download;

import com.yanzhenjie.kalle.Headers;

/** The download's hooks: whether to go on with an answer, and the progress. */
public interface Download {

    interface Policy {
        /** Whether to download the answer with this status and headers. */
        boolean allowDownload(int statusCode, Headers responseHeaders);

        /** Whether a file already at the target path may be kept instead of downloading. */
        boolean oldAvailable(String path, int statusCode, Headers responseHeaders);

        /** Whether a partial file is resumed with a range request. */
        boolean isRange();
    }

    interface ProgressBar {
        /** progress in percent, bytes written so far, speed in bytes per second. */
        void onProgress(int progress, long byteCount, long speed);
    }
}
