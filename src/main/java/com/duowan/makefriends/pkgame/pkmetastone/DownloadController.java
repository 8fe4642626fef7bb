/*
 * A process-wide singleton that starts file downloads on a DownloadFileAsyncTask and can cancel
 * the task it started last. Both downloadFile overloads wrap the url, directory and name, plus any
 * progress, finish and cancel listeners, in a DownloadInfo and pass it to addTask. addTask starts
 * the task and keeps it in downloadingTask, and cancelTask acts on that reference. Each public
 * method is synchronized on the instance, so starting and cancelling do not interleave.
 */
package com.duowan.makefriends.pkgame.pkmetastone;

import android.content.Context;

import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.mobile.util.log.LogFacade;

public class DownloadController {
    /**
     * Volatile so the unlocked null check in instance() sees a fully built object published by
     * another thread.
     */
    private volatile static DownloadController downloadController;
    private Context context;
    private static final String TAG = "DownloadController";
    /**
     * Only the most recently started task; each addTask overwrites it without cancelling the
     * previous one, and cancelling resets it to null.
     */
    private DownloadFileAsyncTask downloadingTask = null;

    private DownloadController(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking: the lock is taken only while the singleton is still null. The
     * context stored is the application object, not an activity.
     */
    public static DownloadController instance() {
        if (null != downloadController) {
            return downloadController;
        } else {
            synchronized (DownloadController.class) {
                if (null != downloadController) {
                    return downloadController;
                }
                downloadController = new DownloadController(VLApplication.getApplication());
                return downloadController;
            }
        }
    }

    /**
     * The task joins dir and fileName by plain string concatenation, so dir needs a trailing
     * separator, as in "/files/game/" + "a.zip".
     */
    public synchronized void downloadFile(String url, String dir, String fileName) {
        DownloadInfo d = new DownloadInfo(url, dir, fileName);
        addTask(d);
    }

    public synchronized void downloadFile(String url, String dir, String fileName, DownloadInfo.OnProgressUpdateListener progressUpdateListener, DownloadInfo.OnPostExecuteListener postExecuteListener, DownloadInfo.OnPostCancelListener postCancelListener) {
        DownloadInfo d = new DownloadInfo(url, dir, fileName);
        d.setProgressUpdateListener(progressUpdateListener);
        d.setPostExecuteListener(postExecuteListener);
        d.setPostCancelListener(postCancelListener);
        addTask(d);
    }

    /**
     * A null info or no network drops the request silently, and none of its listeners is ever
     * called.
     */
    public synchronized void addTask(DownloadInfo downloadInfo) {
        if(downloadInfo == null || !NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        LogFacade.info(TAG, "addTask");
        downloadingTask = new DownloadFileAsyncTask();
        downloadingTask.setDownloadInfo(downloadInfo);
        downloadingTask.execute(downloadInfo);
    }

    /**
     * Does nothing when no task has been started or the last one was already cancelled.
     */
    public synchronized void cancelTask() {
        if(downloadingTask != null) {
            LogFacade.info(TAG, "cancelDownloadingTask");
            cancelDownloadingTask();
        }
    }

    /**
     * cancel(true) may interrupt the worker thread. The cancel listener then runs at once on the
     * calling thread rather than through the task's own cancellation callback. The info is always
     * set here, because addTask calls setDownloadInfo before execute.
     */
    private synchronized void cancelDownloadingTask() {
        if (null != downloadingTask) {
            downloadingTask.cancel(true);
            DownloadInfo.OnPostCancelListener postCancelListener = downloadingTask.getDownloadInfo().getPostCancelListener();
            if (null != postCancelListener) {
                postCancelListener.onPostCancel();
            }
            downloadingTask = null;
        }
    }

    /**
     * Describes one request, where filePath is the directory prefix and fileName the name appended
     * to it. It also carries the three optional callbacks that the task reads when it starts.
     */
    public static class DownloadInfo {
        private String url;
        private String filePath;
        private String fileName;
        private int progress;
        private OnProgressUpdateListener progressUpdateListener;
        private OnPostExecuteListener postExecuteListener;
        private OnPostCancelListener postCancelListener;

        public DownloadInfo(String url, String filePath, String fileName) {
            this.url =url;
            this.filePath = filePath;
            this.fileName = fileName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public OnProgressUpdateListener getProgressUpdateListener() {
            return progressUpdateListener;
        }

        public void setProgressUpdateListener(OnProgressUpdateListener progressUpdateListener) {
            this.progressUpdateListener = progressUpdateListener;
        }

        public OnPostExecuteListener getPostExecuteListener() {
            return postExecuteListener;
        }

        public void setPostExecuteListener(OnPostExecuteListener postExecuteListener) {
            this.postExecuteListener = postExecuteListener;
        }

        public OnPostCancelListener getPostCancelListener() {
            return postCancelListener;
        }

        public void setPostCancelListener(OnPostCancelListener postCancelListener) {
            this.postCancelListener = postCancelListener;
        }

        /**
         * Called on the main thread with an integer percentage, or 10 before the first byte
         * arrives.
         */
        public interface OnProgressUpdateListener {
            void onProgressUpdate(int percent);
        }

        public interface OnPostExecuteListener {
            void onPostExecute();
        }

        public interface OnPostCancelListener {
            void onPostCancel();
        }

    }
}
