/*
 * Keeps the list of active download jobs and routes each one to a download client. A submitted job
 * goes first to the remote client. If the message to the remote service fails to send, the same
 * task is handed to the local client instead. Every client callback carries a DownloadTask, which
 * is matched back to a job by URL so that job's listener can be notified. Completion and error
 * also drop the job from the list. Both clients are created lazily and share the one
 * ClientCallback built in the constructor.
 */
package downloader;

import com.yy.mobile.backgroundprocess.Util.ThreadManager;
import com.yy.mobile.backgroundprocess.services.downloadcenter.base.DownloadTask;
import com.yy.mobile.util.StringUtils3;
import com.yy.mobile.util.log.LogFacade;

import downloader.client.BasicParamsProvider;
import downloader.client.ClientCallback;
import downloader.client.LocalDownloadClient;
import downloader.client.RemoteDownloadClient;

import java.io.File;
import java.util.ArrayList;

public class DownloadManager {
    private RemoteDownloadClient remoteClient;
    private LocalDownloadClient localClient;

    /**
     * Searched by URL in findJob. submit adds to it, and removeJob, notifyComplete and notifyError
     * remove from it; the list has no locking of its own.
     */
    private ArrayList<DownloadJob> jobs = new ArrayList<DownloadJob>();

    private ClientCallback callback;
    /**
     * The remote client reads this only once, when it is constructed; the local client reads it on
     * each success or error. A provider set after the first submit or cancel therefore misses the
     * initial parameter push.
     */
    private volatile BasicParamsProvider basicParamsProvider;

    private volatile static DownloadManager instance;

    private DownloadManager() {
        initCallback();
    }

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the instance
     * exists.
     */
    public static DownloadManager getInstance() {
        if (null == instance) {
            synchronized (DownloadManager.class) {
                if (null == instance) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public void setBasicParamsProvider(BasicParamsProvider basicParamsProvider) {
        this.basicParamsProvider = basicParamsProvider;
    }

    /**
     * Constructing the remote client registers it with the download service and pushes the basic
     * params, so the first call has side effects.
     */
    private RemoteDownloadClient getRemoteClient() {
        if (null == remoteClient) {
            remoteClient = new RemoteDownloadClient(callback);
        }
        return remoteClient;
    }

    private LocalDownloadClient getLocalClient() {
        if (null == localClient) {
            localClient = new LocalDownloadClient();
            localClient.setCallback(callback);
        }
        return localClient;
    }

    private void initCallback() {
        callback = new ClientCallback() {
            @Override
            public void onSubmitTaskErrored(DownloadTask task) {
                if (task != null) {
                    DownloadJob job = findJob(task.getString("url"));
                    if (null != job) {
                        getLocalClient().createTask(job.getTask());
                    }
                }
            }

            @Override
            public void onComplete(DownloadTask task) {
                if (task != null) {
                    DownloadJob job = findJob(task.getString("url"));
                    if (null != job) {
                        notifyComplete(job);
                    }
                }
            }

            @Override
            public void onError(DownloadTask task, int errorType, String info) {
                if (task != null) {
                    DownloadJob job = findJob(task.getString("url"));
                    if (null != job) {
                        notifyError(job, errorType, info);
                    }
                }
            }

            @Override
            public void onProgressChange(DownloadTask task, long total, long progress) {
                if (task != null) {
                    DownloadJob job = findJob(task.getString("url"));
                    if (null != job) {
                        notifyProgress(job, total, progress);
                    }
                }
            }


            @Override
            public void onStart(DownloadTask task) {
                if (task != null) {
                    DownloadJob job = findJob(task.getString("url"));
                    if (null != job) {
                        notifyStart(job);
                    }
                }
            }

            @Override
            public BasicParamsProvider getBasicParamsProvider() {
                return DownloadManager.this.basicParamsProvider;
            }
        };
    }

    /**
     * Work runs in two posted steps. The target directory is created on one queue, then the
     * duplicate check and remote submission run on the queue that cancel also uses.
     */
    public void submit(final DownloadJob job) {
        if (null == job) {
            return;
        }
        final String dir = job.getDir();
        ThreadManager.post(0, new Runnable() {
            @Override
            public void run() {
                ensureDownloadPath(dir);
                ThreadManager.post(2, new Runnable() {
                    @Override
                    public void run() {
                    // A job is skipped when this same instance is queued, or when a queued job has
                    // the same URL and the same local file path. A job with the same URL but a
                    // different path is added, though callbacks for that URL then reach the first
                    // matching job in the list.
                    if (!jobs.contains(job)) {
                        DownloadJob findJob = findJob(job.getUrl());
                        if (findJob == null || !StringUtils3.isEqual(findJob.getLocalFilePath(), job.getLocalFilePath())) {
                            jobs.add(job);
                            getRemoteClient().createTask2(job.getTask());
                        }
                    }
                    }
                });
            }
        });
    }

    /**
     * Removes by URL, so the job removed is the first queued one with this URL, which may be a
     * different instance than the one passed.
     */
    public void cancel(final DownloadJob job) {
        if (null == job) {
            return;
        }
        ThreadManager.post(2, new Runnable() {
            @Override
            public void run() {
                removeJob(job.getUrl());
            }
        });
    }

    public void cancel(final String url) {
        if (StringUtils3.isNullOrEmptyBoxed(url)) {
            return;
        }
        ThreadManager.post(2, new Runnable() {
            @Override
            public void run() {
                removeJob(url);
            }
        });
    }

    /**
     * Does nothing until the remote client exists, that is, before the first submit or cancel has
     * created it; the client is read again inside the posted runnable.
     */
    public void setUid(final long uid) {
        RemoteDownloadClient client = remoteClient;
        if (client != null) {
            ThreadManager
                    .post(2, new Runnable() {
                        @Override
                        public void run() {
                            RemoteDownloadClient client = remoteClient;
                            if (client != null) {
                                client.sendUid(uid);
                            }
                        }
                    });
        }
    }

    public void setDataCollecterSwitch(final boolean isOn) {
        RemoteDownloadClient client = remoteClient;
        if (client != null) {
            ThreadManager
                    .post(2, new Runnable() {
                        @Override
                        public void run() {
                            RemoteDownloadClient client = remoteClient;
                            if (client != null) {
                                client.sendCdSwitch(isOn);
                            }
                        }
                    });
        }
    }

    private DownloadJob findJob(String url) {
        for (DownloadJob p : jobs) {
            if (StringUtils3.isEqual(p.getUrl(), url)) {
                return p;
            }
        }
        return null;
    }

    /**
     * Deletes the local task only when a local client was ever created. It always asks the remote
     * service to delete by URL without removing the file, even when no job matched.
     */
    private void removeJob(String url) {
        DownloadJob job = findJob(url);
        if (null != job) {
            if (localClient != null)
                localClient.deleteTask2(job.getTask());
            removeJobFromList(job);
        }

        getRemoteClient().deleteTaskByUrl(url, false);
    }

    private void removeJobFromList(DownloadJob job) {
        if (job != null)
            jobs.remove(job);
    }

    /**
     * The listener runs before removal, so inside onComplete the job can still be found by URL.
     */
    private void notifyComplete(DownloadJob job) {
        if (null == job) {
            return;
        }
        DownloadListener2 listener = job.getListener();
        if (null != listener) {
            listener.onComplete(job);
        }
        removeJobFromList(job);
    }

    private void notifyError(DownloadJob job, int errorType, String info) {
        if (null == job) {
            return;
        }
        DownloadListener2 listener = job.getListener();
        if (null != listener) {
            listener.onError(job, errorType, info);
        }
        removeJobFromList(job);
    }


    /**
     * Progress and start leave the job in the list; only completion and error end it.
     */
    private void notifyProgress(DownloadJob job, long total, long progress) {
        if (null == job) {
            return;
        }
        DownloadListener2 listener = job.getListener();
        if (null != listener) {
            listener.onProgressChange(job, total, progress);
        }

    }

    private void notifyStart(DownloadJob job) {
        if (null == job) {
            return;
        }
        DownloadListener2 listener = job.getListener();
        if (null != listener) {
            listener.onStart(job);
        }
    }

    /**
     * mkdirs can return false when another thread created the directory meanwhile, so existence is
     * checked again instead of trusting its result. A path that exists as a plain file yields
     * false.
     */
    private boolean ensureDownloadPath(String path) {
        if (StringUtils3.isNullOrEmptyBoxed(path)) {
            return false;
        }
        File downloadPath = new File(path);
        if (!downloadPath.exists() || !downloadPath.isDirectory()) {
            boolean result = downloadPath.mkdirs();
            if (!result) {
                LogFacade.error(this, "ensureDownloadPath error:" + path);
            }

            if (!downloadPath.exists() || !downloadPath.isDirectory()) {
                return false;
            }
        }
        return true;
    }
}
