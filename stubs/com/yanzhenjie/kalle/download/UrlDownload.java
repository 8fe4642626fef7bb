// Stand-in for the Kalle HTTP library (com.yanzhenjie.kalle 0.1.7, not served): the members the app calls, under the names its calls use; downloads run over OkHttp on a worker thread.
package com.yanzhenjie.kalle.download;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.kalle.Canceller;
import com.yanzhenjie.kalle.Headers;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.KalleConfig;
import com.yanzhenjie.kalle.exception.ConnectTimeoutError;
import com.yanzhenjie.kalle.exception.DownloadError;
import com.yanzhenjie.kalle.exception.HostError;
import com.yanzhenjie.kalle.exception.NetworkError;
import com.yanzhenjie.kalle.exception.ReadTimeoutError;
import com.yanzhenjie.kalle.exception.URLError;
import com.yanzhenjie.kalle.exception.WriteException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A GET download into a folder: resumes a partial file when the policy allows ranges, asks the
 * policy about the answer, writes the body and reports progress (at each new percent) and the
 * outcome on the main thread.
 */
public class UrlDownload implements Canceller {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Builder builder;
    private final Callback callback;
    private final AtomicBoolean cancelled = new AtomicBoolean(false);
    private final Handler main = new Handler(Looper.getMainLooper());

    private UrlDownload(Builder builder, Callback callback) {
        this.builder = builder;
        this.callback = callback;
    }

    @Override
    public void cancel() {
        cancelled.set(true);
    }

    @Override
    public boolean isCancelled() {
        return cancelled.get();
    }

    private void post(Runnable r) {
        main.post(r);
    }

    void run() {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onStart();
                }
            }
        });
        Exception error = null;
        String path = null;
        try {
            path = download();
        } catch (Exception e) {
            error = e;
        }
        final Exception fe = error;
        final String fp = path;
        post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (cancelled.get()) {
                    callback.onCancel();
                } else if (fe != null) {
                    callback.onException(fe);
                } else {
                    callback.onFinish(fp);
                }
                callback.onEnd();
            }
        });
    }

    private String download() throws IOException {
        KalleConfig config = Kalle.getConfig();
        if (config.getNetwork() != null && !config.getNetwork().isAvailable()) {
            throw new NetworkError("The network is not available");
        }
        String name = builder.fileName;
        if (name == null || name.isEmpty()) {
            name = builder.url.substring(builder.url.lastIndexOf('/') + 1);
        }
        File dir = new File(builder.directory);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new WriteException("Cannot create folder " + dir);
        }
        File file = new File(dir, name);
        // Kalle calls the policy's oldAvailable and keeps a file already at this path when it
        // agrees, but this stub never calls oldAvailable, so an existing file is either appended
        // to (range policy, with a 206 answer) or overwritten.
        long have = builder.policy != null && builder.policy.isRange() && file.isFile() ? file.length() : 0;

        com.yanzhenjie.kalle.Response response;
        try {
            response = config.execute(builder.url, have, builder.connectTimeoutMs, builder.readTimeoutMs);
        } catch (UnknownHostException e) {
            throw new HostError(e.getMessage(), e);
        } catch (SocketTimeoutException e) {
            throw new ConnectTimeoutError(e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            throw new URLError(e.getMessage(), e);
        }
        try {
            int code = response.code();
            Headers headers = response.headers();
            if (code >= 400) {
                throw new DownloadError("Download failed with code " + code);
            }
            if (builder.policy != null && !builder.policy.allowDownload(code, headers)) {
                throw new DownloadError("The download was refused by the policy, code " + code);
            }
            boolean append = code == 206 && have > 0;
            long total = headers.c() + (append ? have : 0);
            long written = append ? have : 0;
            InputStream in = response.bodyStream();
            if (in == null) {
                throw new DownloadError("The answer has no body");
            }
            FileOutputStream out;
            try {
                out = new FileOutputStream(file, append);
            } catch (IOException e) {
                throw new WriteException(e.getMessage(), e);
            }
            long start = System.currentTimeMillis();
            long startBytes = written;
            int lastPercent = -1;
            byte[] buf = new byte[8192];
            try {
                int n;
                while (!cancelled.get()) {
                    try {
                        n = in.read(buf);
                    } catch (SocketTimeoutException e) {
                        throw new ReadTimeoutError(e.getMessage(), e);
                    }
                    if (n < 0) {
                        break;
                    }
                    try {
                        out.write(buf, 0, n);
                    } catch (IOException e) {
                        throw new WriteException(e.getMessage(), e);
                    }
                    written += n;
                    if (total > 0 && builder.progressBar != null) {
                        final int percent = (int) (written * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            long ms = Math.max(1, System.currentTimeMillis() - start);
                            final long speed = (written - startBytes) * 1000 / ms;
                            final long bytes = written;
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    builder.progressBar.onProgress(percent, bytes, speed);
                                }
                            });
                        }
                    }
                }
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } finally {
            response.close();
        }
    }

    public static class Builder {
        final String url;
        String directory;
        String fileName;
        int connectTimeoutMs = 10000;
        int readTimeoutMs = 20000;
        Download.Policy policy;
        Download.ProgressBar progressBar;

        public Builder(String url) {
            this.url = url;
        }

        /** directory(path): the folder the file is saved in. */
        public Builder a(String directory) {
            this.directory = directory;
            return this;
        }

        /** fileName(name): the file's name (null: the last segment of the url). */
        public Builder b(String fileName) {
            this.fileName = fileName;
            return this;
        }

        /** connectTimeout(time, unit). */
        public Builder a(int time, TimeUnit unit) {
            this.connectTimeoutMs = (int) unit.toMillis(time);
            return this;
        }

        /** readTimeout(time, unit). */
        public Builder b(int time, TimeUnit unit) {
            this.readTimeoutMs = (int) unit.toMillis(time);
            return this;
        }

        public Builder policy(Download.Policy policy) {
            this.policy = policy;
            return this;
        }

        public Builder onProgress(Download.ProgressBar progressBar) {
            this.progressBar = progressBar;
            return this;
        }

        /** Starts the download on a worker thread; the Canceller stops it. */
        public Canceller perform(Callback callback) {
            if (directory == null) {
                throw new IllegalArgumentException("The folder is missing");
            }
            final UrlDownload d = new UrlDownload(this, callback);
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    d.run();
                }
            });
            return d;
        }
    }
}
