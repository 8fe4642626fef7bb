/*
 * Runs downloads in this process through a DownloadRequestManager that is built on first use. Its
 * listener writes state and sizes back into each DownloadTask's fields before forwarding the event
 * to the ClientCallback. On success or error it also records statistics when the provider's
 * data-collection switch is on. With no callback set, events only update the task.
 */
package downloader.client;

import com.yy.mobile.backgroundprocess.services.downloadcenter.base.DownloadTask;
import com.yy.mobile.backgroundprocess.services.downloadcenter.service.DownloadStatsHelper;
import com.yy.mobile.backgroundprocess.services.downloadcenter.service.downloadcenter.request.DownloadRequestManager;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.util.StringUtils3;

import java.io.File;

public class LocalDownloadClient {
    private static final String TAG = "LocalDownloadClient";
    private static final boolean DEBUG = false;
    private DownloadRequestManager requestManager;
    private ClientCallback listener;

    private DownloadRequestManager getRequestManager() {
        if (requestManager != null) {
            return requestManager;
        }
        // Created once along with the request manager, so both live as long as this client.
        DownloadRequestManager.IDownloadListener downloadListener = new DownloadRequestManager.IDownloadListener() {

            // A start report for a task already marked running is ignored, so onStart fires once
            // per run.
            @Override
            public void onStarted(DownloadTask task) {
                // 3: running
                if (task != null && task.getInt("state") != 3) {
                    task.putInt("state", 3);
                    if (listener != null)
                        listener.onStart(task);
                }
            }

            @Override
            public void onProgress(DownloadTask task, ProgressInfo progress) {
                if (task != null) {
                    long total = progress.getTotal();
                    long cursize = progress.getProgress();

                    // Stored on the task so later readers, such as onRetry, can reuse the total
                    // size.
                    task.putLong("size", total);
                    task.putLong("cursize", cursize);

                    if (listener != null)
                        listener.onProgressChange(task, total, cursize);
                }
            }

            @Override
            public void onError(DownloadTask task, Exception e) {
                if (task != null) {
                    // 4: error
                    task.putInt("state", 4);
                    // The partial file is deleted before onError is called. This client reports
                    // every download failure with error type 2, and a null exception becomes an
                    // empty message.
                    deleteLocalFile(task.getString("path"),task.getString("filename"));
                    if (listener != null) {
                        listener.onError(task, 2, e != null ? e.toString() : "");
                        // Statistics are recorded after the listener call, and only when a
                        // provider exists with its switch on; the string 1 is passed through
                        // unchanged.
                        BasicParamsProvider basicParamsProvider = listener.getBasicParamsProvider();
                        if (basicParamsProvider != null && basicParamsProvider.isDataCollecterSwitchOn())
                            DownloadStatsHelper.addDownloadErrorStats(AppConfig.getInstance().getContext(),
                                    task, basicParamsProvider.getUid(), "1");
                    }
                }
            }

            @Override
            public void onSuccess(DownloadTask task) {
                if (task != null) {
                    // 5: downloaded
                    task.putInt("state", 5);
                    if (listener != null) {
                        listener.onComplete(task);
                        BasicParamsProvider basicParamsProvider = listener.getBasicParamsProvider();
                        if (basicParamsProvider != null && basicParamsProvider.isDataCollecterSwitchOn())
                            DownloadStatsHelper.addDownloadSuccessStats(AppConfig.getInstance().getContext(),
                                    task, basicParamsProvider.getUid(), "1");
                    }
                }
            }

            @Override
            public void onPaused(DownloadTask task) {

            }

            @Override
            public void onRetry(DownloadTask task, boolean isRestart) {
                if (task != null) {
                    // Counts retries in crtimes, starting from 0 when the field is absent, so the
                    // first retry stores 1.
                    task.putInt("crtimes", task.getInt("crtimes", 0) + 1);
                    if (isRestart) {
                        // A restart goes through onProgress, so the stored size, cursize and the
                        // listener are updated in one place.
                        onProgress(task, new ProgressInfo(0, task.getLong("size")));
                    }
                }
            }
        };
        requestManager = new DownloadRequestManager(downloadListener);
        return requestManager;
    }

    public void setCallback(ClientCallback callback) {
        this.listener = callback;
    }

    private boolean deleteLocalFile(String path, String filename) {
        if (StringUtils3.isNullOrEmptyBoxed(path) || StringUtils3.isNullOrEmptyBoxed(filename)) {
            return false;
        }
        File downloadDir = new File(path);
        File downloadFileName = new File(downloadDir, filename);

        // Returns true when there is nothing to delete (the file is missing or not a regular file)
        // or the delete succeeded. It returns false only for an empty path part or a failed
        // delete.
        return !downloadFileName.exists() || !downloadFileName.isFile() || downloadFileName.delete();
    }

    public void createTask(final DownloadTask task) {
        if (task == null) {
            return;
        }
        getRequestManager().submitTask(task);
    }

    /**
     * Builds the request manager if needed before deleting.
     */
    public void deleteTask2(final DownloadTask task) {
        getRequestManager().deleteTask(task);
    }

}
