/*
 * Queues module file downloads and runs them one at a time on a background HandlerThread.
 * initTasks turns ModulerFile entries into DownloadTasks tagged with their gameId, putting sorted
 * ones at the front and the rest at the back. scheduleDownload posts a delayed message whose
 * handler starts the queue head through KalleDownloadUtils. The wrapped listener's taskEnd then
 * removes or re-queues the head and schedules the next start, so the queue advances by chained
 * callbacks. taskQueue, currentTask and canceller are shared by caller threads, the handler thread
 * and the download callbacks.
 */
package com.duowan.makefriends.kalle;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.duowan.makefriends.common.provider.game.pkmetastone.IDownloadPermission;
import com.duowan.makefriends.download.DownloadRetryFilter;
import com.duowan.makefriends.framework.download.DownloadContextListener;
import com.duowan.makefriends.framework.download.DownloadListener1;
import com.duowan.makefriends.framework.download.DownloadTask;
import com.duowan.makefriends.framework.download.EndCause;
import com.duowan.makefriends.framework.download.Listener1Assist;
import com.duowan.makefriends.framework.download.TagUtil;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.pkgame.pkmetastone.DownLoadErrorCheck;
import com.duowan.makefriends.pkgame.pkmetastone.ModulerFile;
import com.silencedut.taskscheduler.TaskScheduler;
import com.yanzhenjie.kalle.Canceller;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DownloadController {
    /**
     * The head is the task being downloaded or about to be, and it stays in the queue while
     * running. Only taskEnd and the duplicate check in initTasks remove tasks.
     */
    private ArrayDeque<DownloadTask> taskQueue = new ArrayDeque<>();
    /**
     * Every gameId ever queued by initTasks; this class only adds to it, and a repeated gameId
     * triggers removal of its older queued task.
     */
    private Set<String> taskTags = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Set from the queue head by startCurrentTask and cleared by the cancel methods; compared by
     * identity with the head to tell whether the head is running.
     */
    private @Nullable
    DownloadTask currentTask;
    /**
     * Comes from the latest startDownload call; each start replaces it, so the cancel methods stop
     * only that download.
     */
    private @Nullable
    Canceller canceller;
    /**
     * Latest listener passed to scheduleDownload; it is read on the handler thread when the
     * delayed start fires, so a newer listener wins.
     */
    private DownloadListener1 listener;
    /**
     * Set by initTasks; receives each task end together with the queue size, and queueEnd once the
     * queue empties.
     */
    private DownloadContextListener contextListener;


    /**
     * Message 1 starts the queue head unless the current task is still downloading; because
     * messages run one at a time, two starts never overlap.
     */
    private Handler taskHandler = new Handler(createLooper("TaskHandler")) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (isCurrentTaskRunning()) {
                        return;
                    }
                    startCurrentTask(listener);
                    break;
            }
        }
    };


    /**
     * Each call starts a new background HandlerThread; getLooper blocks until that thread's looper
     * exists, so the Handler can be built right away.
     */
    public static Looper createLooper(String name) {
        HandlerThread handlerThread = new HandlerThread(name, android.os.Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        return handlerThread.getLooper();
    }

    /**
     * With sort, modules are sorted and each is pushed to the front, behind a running head, with
     * sign 1. Sorted A, B, C into a queue [X] gives [C, B, A, X]. Without sort, tasks are appended
     * with sign 2.
     */
    public void initTasks(boolean sort, Map<String, ModulerFile> downloadFiles, @NonNull DownloadContextListener contextListener) {
        this.contextListener = contextListener;
        Iterator<ModulerFile> iterator = sortModules(sort, downloadFiles.values());
        while (iterator.hasNext()) {
            ModulerFile moduleFileInfo = iterator.next();
            // A module with a null gameId, URL or path, or whose folder cannot be made, is skipped
            // before its gameId is recorded.
            final DownloadTask task = buildTask(moduleFileInfo.gameId, moduleFileInfo.downloadUrl, moduleFileInfo.downloadPath, null);
            if (task == null) {
                continue;
            }

            // A gameId already seen removes its first queued task that is not running, so the same module is not
            // downloaded twice. If that task already left the queue, nothing is removed.
            if (taskTags.contains(moduleFileInfo.gameId)) {
                synchronized (taskQueue) {
                    Iterator<DownloadTask> iteratorQueue = taskQueue.iterator();
                    while (iteratorQueue.hasNext()) {
                        DownloadTask preTask = iteratorQueue.next();
                        if (TagUtil.getTag(preTask).equals(moduleFileInfo.gameId)
                                && (preTask != currentTask || !isCurrentTaskRunning())) {
                            iteratorQueue.remove();
                            SLog.info("Moduler_DownloadController1", "initTasks remove same task:" + moduleFileInfo.gameId);
                            break;
                        }
                    }
                }
            }

            if (sort) {
                TagUtil.setAutoDownloadSign(task, 1);
                synchronized (taskQueue) {
                    // taskEnd polls the head as the task that just ended. So a running head is
                    // lifted off, the new task is pushed in front, and the running task is put
                    // back on top so it stays the head.
                    DownloadTask running = (taskQueue.peek() == currentTask && isCurrentTaskRunning()) ? taskQueue.poll() : null;
                    taskQueue.addFirst(task);
                    if (running != null) {
                        taskQueue.addFirst(running);
                    }
                }
            } else {
                // Sign 2 tasks are appended, so they run after everything already queued.
                TagUtil.setAutoDownloadSign(task, 2);
                taskQueue.offer(task);
            }
            // Recorded for both signs, so a later batch containing this gameId replaces this task
            // unless it is running.
            taskTags.add(moduleFileInfo.gameId);
        }
    }

    /**
     * Returns null when the tag, URL or folder is missing, the folder cannot be made, or the
     * builder throws. A null filename falls back to the last URL segment. The tag is what the
     * queue and isDownloading match on.
     */
    private DownloadTask buildTask(String tag, String url, String parentPath, String filename) {
        if (tag == null || url == null || parentPath == null) {
            return null;
        }
        if (!ensureDirectory(parentPath)) {
            SLog.info("Moduler_DownloadController1", "build parentFile:" + parentPath);
            return null;
        }
        try {
            DownloadTask task = new DownloadTask.Builder(url, parentPath, filename != null ? filename : getFileName(url))
                    // the minimal interval millisecond for callback progress.
                    .setMinIntervalMillisCallbackProcess(500)
                    // do re-download even if the task has already been completed in the past.
                    .setPassIfAlreadyCompleted(false)
                    .build();
            if (task != null) {
                TagUtil.setTag(task, tag);
            }
            return task;
        } catch (Exception e) {
            SLog.error("Moduler_DownloadController1", "build", e);
            return null;
        }
    }


    /**
     * The mkdirs result is ignored and success is judged by isDirectory afterwards, so an existing
     * folder passes and a path that exists as a plain file fails.
     */
    private boolean ensureDirectory(@NonNull String parentPath) {
        File parentFile = new File(parentPath);
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        if (!parentFile.isDirectory()) {
            SLog.info("Moduler_DownloadController1", "createDir fail");
            return false;
        }
        return true;
    }

    public void scheduleDownload(DownloadListener1 listener) {
        this.listener = listener;
        if (taskQueue == null) {
            return;
        }
        //首次下载延迟100毫秒，之后每次重试多延迟2秒
        taskHandler.removeMessages(1);
        int count = TagUtil.getRetryCount(currentTask);
        // For example, a retry count of 2 gives 2000 * 2 + 100 = 4100 ms.
        long retryFlag = 2000 * count + 100;
        taskHandler.sendEmptyMessageDelayed(1, retryFlag);
    }

    private void startCurrentTask(DownloadListener1 listener1) {
        // The head is only peeked and stays queued until taskEnd; on an empty queue currentTask
        // becomes null and nothing starts.
        DownloadTask preTask = taskQueue.peek();
        setCurrentTask(preTask);
        if (currentTask != null) {
            SLog.info("Moduler_DownloadController1", "currentDownloadTask: " + TagUtil.getTag(currentTask));
            startTask(currentTask, wrapListener(listener1));
        }
    }

    public boolean isCurrentTaskRunning() {
        // Depends on the downloading flag that KalleDownloadUtils sets on start and clears before
        // every taskEnd.
        return currentTask != null && isDownloading(TagUtil.getTag(currentTask));
    }

    @NonNull
    private DownloadListener1 wrapListener(final DownloadListener1 listener) {
        return new DownloadListener1() {


            @Override
            public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
                if (listener != null) {
                    listener.taskStart(task, model);
                }
            }

            @Override
            public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
                if (listener != null) {
                    listener.connected(task, blockCount, currentOffset, totalLength);
                }
            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                if (listener != null) {
                    listener.progress(task, currentOffset, totalLength);
                }
            }

            @Override
            public void taskEnd(@NonNull final DownloadTask task, @NonNull EndCause cause, @Nullable final Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                //错误码为-102且文件已完整时按下载成功处理
                if (cause == EndCause.ERROR && realCause != null && -102 == DownLoadErrorCheck.getErrorCodeForMessage(realCause.getMessage()) && TagUtil.isFileComplete(task)) {
                    cause = EndCause.COMPLETED;
                }

                // Listeners see the end before the queue changes, so contextListener's size still
                // counts the finished task: finishing the last queued task reports 1, then
                // queueEnd follows.
                if (listener != null) {
                    listener.taskEnd(task, cause, realCause, model);
                }

                if (contextListener != null) {
                    contextListener.taskEnd(task, cause, realCause, taskQueue.size());
                }

                if (cause == EndCause.COMPLETED) {
                    taskQueue.poll();
                } else if (cause == EndCause.CANCELED) {
                    taskQueue.poll();
                } else if (cause == EndCause.ERROR) {
                    // An errored task leaves the head; sign 1 tasks go back to the front and sign
                    // 2 tasks to the back. This class only reads errorCount and never changes it.
                    Integer autoDownloadSign = TagUtil.getAutoDownloadSign(task);
                    //找出其要下载的module的errorcount
                    int errorCount = getErrorCount(task);
                    if (autoDownloadSign == 1) {
                        taskQueue.poll();
                        // A task is re-queued while its errorCount is at most 3; at 4 it is
                        // dropped with a warning.
                        if (errorCount <= 3) {
                            taskQueue.addFirst(retryTask(task, autoDownloadSign, errorCount));
                        } else {
                            SLog.warn("Moduler_DownloadController1", "retry task:" + TagUtil.getTag(task) + ",3 times, by handDownload");
                        }
                    } else if (autoDownloadSign == 2) {
                        taskQueue.poll();
                        if (errorCount <= 3) {
                            taskQueue.offer(retryTask(task, autoDownloadSign, errorCount));
                        } else {
                            SLog.warn("Moduler_DownloadController1", "retry task:" + TagUtil.getTag(task) + ",3 times, by autoDownload");
                        }
                    }
                    // Only re-queued failures reach DownloadRetryFilter.handleDownloadError,
                    // wrapped in a Runnable for TaskScheduler.
                    if (errorCount <= 3) {
                        TaskScheduler.a(new Runnable() {
                            @Override
                            public void run() {
                                DownloadRetryFilter.handleDownloadError(task, realCause);
                            }
                        });
                    }
                }

                // queue end
                if (taskQueue.size() == 0) {
                    if (contextListener != null) {
                        contextListener.queueEnd();
                    }
                } else {
                    // With tasks remaining, the next start is scheduled unless the task was
                    // cancelled, or failed while the network is down or download permission is
                    // missing. In those cases the queue waits until scheduleDownload is called
                    // again.
                    if (cause == EndCause.CANCELED) {
                        return;
                    }

                    if (cause == EndCause.ERROR && !NetworkUtils.isNetworkAvailable()) {
                        return;
                    }

                    if (cause == EndCause.ERROR && !Transfer.getImpl(IDownloadPermission.class).hasDownloadPermission()) {
                        SLog.warn("Moduler_DownloadController1", "no download permission!");
                        return;
                    }

                    // Passes the unwrapped listener; startCurrentTask wraps it again for the next
                    // task.
                    scheduleDownload(listener);
                }
            }
        };
    }

    private int getErrorCount(@NonNull DownloadTask task) {
        int errorCount = TagUtil.getErrorCount(task);
        SLog.warn("Moduler_DownloadController1", "game:" + TagUtil.getTag(task) + ",errorCount:" + errorCount);
        return errorCount;
    }

    /**
     * Returns the same task object, so the re-queued entry keeps its tags and file settings.
     */
    private DownloadTask retryTask(@NonNull DownloadTask downloadTask, int autoDownloadSign, int errorCount) {
        return downloadTask;
    }

    /**
     * Only the current task can count as downloading; any other tag, even one still queued, gives
     * false. currentTask is read once into a local so a concurrent clear cannot land between the
     * checks.
     */
    public boolean isDownloading(String tag) {
        if (tag == null) {
            return false;
        }
        DownloadTask task = currentTask;
        if (task == null) {
            return false;
        }
        if (TagUtil.getTag(task).equals(tag)) {
            boolean isDownloading = TagUtil.isDownloading(task);
            SLog.info("Moduler_DownloadController1", "isDownloading status:" + isDownloading);
            return isDownloading;
        } else {
            return false;
        }
    }

    public void setCurrentTask(DownloadTask currentDownloadTask) {
        SLog.info("Moduler_DownloadController1", "currentDownloadTask:" + currentDownloadTask);
        this.currentTask = currentDownloadTask;
    }

    /**
     * Stops the latest started download and clears currentTask; the queue itself is left as it is.
     */
    public void cancelAll() {
        if (canceller != null) {
            canceller.cancel();
        }
        setCurrentTask(null);
    }


    /**
     * Apart from rejecting a null tag, behaves like cancelAll.
     */
    public void cancelTask(String tag) {
        if (tag == null) {
            return;
        }
        if (canceller != null) {
            canceller.cancel();
        }
        setCurrentTask(null);
    }

    /**
     * A task whose parent folder no longer exists ends at once as an error through the listener
     * instead of starting; a null task does nothing.
     */
    private void startTask(DownloadTask task, DownloadListener1 listener) {
        File parentFile = task == null ? null : task.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            listener.taskEnd(task, EndCause.ERROR, new IOException("Hand, Create parent folder failed!"));
            return;
        }
        if (task == null) {
            return;
        }
        canceller = KalleDownloadUtils.startDownload(task, listener);
    }

    /**
     * With sort, the modules are copied into a list and ordered by ModulerFile's natural ordering,
     * leaving the map untouched; otherwise the map's own iteration order is used.
     */
    protected Iterator<ModulerFile> sortModules(boolean sort, Collection<ModulerFile> downloadFiles) {
        if (sort) {
            List<ModulerFile> moduleFileInfos = new ArrayList<>();
            Iterator<ModulerFile> moduleFileInfoIterator = downloadFiles.iterator();
            while (moduleFileInfoIterator.hasNext()) {
                ModulerFile moduleFileInfo = moduleFileInfoIterator.next();
                moduleFileInfos.add(moduleFileInfo);
            }
            Collections.sort(moduleFileInfos);
            return moduleFileInfos.iterator();
        } else {
            return downloadFiles.iterator();
        }
    }

    /**
     * Returns the text after the last slash, so "x/y/mod.zip" gives "mod.zip"; with no slash
     * lastIndexOf is -1 and the whole string is kept.
     */
    public String getFileName(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }
}
