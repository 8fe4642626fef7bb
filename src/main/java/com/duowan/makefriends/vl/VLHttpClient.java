/*
 * Starts each download on a new thread, registered in mTasks under an id from mNextTaskId. The
 * thread streams the response into filePath, hands progress to VLScheduler, and reports through
 * finish, which also drops the entry. httpCancelTask removes the entry and interrupts the thread;
 * download treats a missing entry as cancellation, stops writing at the next chunk, deletes the
 * partial file and reports -1. A non-200 reply reports its status code, and an exception -2, or -1
 * when the task was cancelled.
 */
package com.duowan.makefriends.vl;

import android.util.SparseArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Plain HTTP file downloads of the VL layer, each on its own thread. A task has a positive id; the
 * result goes to the VLResHandler (error -1 when cancelled), progress to the listener.
 */
public class VLHttpClient {

    public interface VLHttpFileDownloadListener {
        void onResProgress(int recv, int total);
    }

    private final AtomicInteger mNextTaskId = new AtomicInteger(1);
    /**
     * An entry means the task is still wanted; removing it is the cancel signal the download
     * thread polls.
     */
    private final SparseArray<Thread> mTasks = new SparseArray<>();

    public int httpFileDownloadTask(final String url, final String filePath, final int bufferSize,
                                    final VLHttpFileDownloadListener listener, final VLResHandler resHandler) {
        final int taskId = mNextTaskId.getAndIncrement();
        Thread thread = new Thread("VLHttpClient-" + taskId) {
            @Override
            public void run() {
                download(taskId, url, filePath, bufferSize, listener, resHandler);
            }
        };
        // Registered before start, so the thread's first isCancelled check finds its own entry.
        synchronized (mTasks) {
            mTasks.put(taskId, thread);
        }
        thread.start();
        return taskId;
    }

    public void httpCancelTask(int taskId, VLResHandler resHandler) {
        Thread thread;
        synchronized (mTasks) {
            thread = mTasks.get(taskId);
            mTasks.remove(taskId);
        }
        if (thread != null) {
            thread.interrupt();
        }
        if (resHandler != null) {
            if (thread != null) {
                // Success only means the cancel was sent; the download's own handler later gets
                // error -1.
                resHandler.handlerSuccess();
            } else {
                resHandler.handlerError(-1, "no such task");
            }
        }
    }

    /**
     * Also true after finish has removed the entry.
     */
    private boolean isCancelled(int taskId) {
        synchronized (mTasks) {
            return mTasks.get(taskId) == null;
        }
    }

    private void download(int taskId, String url, String filePath, int bufferSize,
                          final VLHttpFileDownloadListener listener, VLResHandler resHandler) {
        HttpURLConnection conn = null;
        File file = new File(filePath);
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            int code = conn.getResponseCode();
            // The status itself becomes the error code, e.g. 404 gives handlerError(404, "http
            // code 404").
            if (code != HttpURLConnection.HTTP_OK) {
                finish(taskId, resHandler, code, "http code " + code);
                return;
            }
            // -1 when the server sends no length; it is passed to the listener as is.
            final int total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(file);
            try {
                // bufferSize 0 or below falls back to 32 KiB.
                byte[] buf = new byte[bufferSize > 0 ? bufferSize : 32 * 1024];
                int recv = 0;
                int n;
                while ((n = in.read(buf)) > 0) {
                    // Checked before writing, so a chunk read after a cancel is never written.
                    if (isCancelled(taskId)) {
                        break;
                    }
                    out.write(buf, 0, n);
                    recv += n;
                    if (listener != null) {
                        // A copy of recv, since the block runs later on the scheduler while recv
                        // keeps growing.
                        final int received = recv;
                        VLScheduler.instance.run(0, new VLBlock() {
                            @Override
                            protected void process(boolean canceled) {
                                listener.onResProgress(received, total);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            // A cancel seen here, in the loop or after it, deletes the partial file.
            if (isCancelled(taskId)) {
                file.delete();
                finish(taskId, resHandler, -1, "cancelled");
            } else {
                finish(taskId, resHandler, 0, null);
            }
        } catch (Exception e) {
            file.delete();
            // Interrupting a cancelled task can make the read throw; that case still reports -1.
            finish(taskId, resHandler, isCancelled(taskId) ? -1 : -2, String.valueOf(e.getMessage()));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void finish(int taskId, VLResHandler resHandler, int errorCode, String errorMsg) {
        synchronized (mTasks) {
            mTasks.remove(taskId);
        }
        if (resHandler == null) {
            return;
        }
        // Error code 0 means success; any other value goes to handlerError with its message.
        if (errorCode == 0) {
            resHandler.handlerSuccess();
        } else {
            resHandler.handlerError(errorCode, errorMsg);
        }
    }
}
