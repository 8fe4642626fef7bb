/*
 * Runs the task lifecycle on top of a DownloadModel, which stores task records and their states,
 * and a DownloadRequestManager, which performs the transfers. Client commands look the task up by
 * url in the model, change its stored state and submit or remove requests. The request manager
 * reports back through the anonymous listener built in the constructor, which updates the model
 * and forwards events to the IDownloadListener. States are plain ints: 1 is set on submit and on
 * pause callbacks, 2 by pauseTask, 3 by onStarted, 4 by onError and 5 by onSuccess. A CPU wake
 * lock is acquired when a download starts, and released after success or error once no task is
 * still downloading.
 */
package com.yy.mobile.backgroundprocess.services.downloadcenter.service.downloadcenter;

import android.os.Bundle;

import com.yy.mobile.backgroundprocess.ContextManager;
import com.yy.mobile.backgroundprocess.services.IBackgroundProcessListener;
import com.yy.mobile.backgroundprocess.services.downloadcenter.base.DownloadTask;
import com.yy.mobile.backgroundprocess.services.downloadcenter.service.IDownloadCenter;
import com.yy.mobile.backgroundprocess.services.downloadcenter.service.downloadcenter.model.DownloadModel;
import com.yy.mobile.backgroundprocess.services.downloadcenter.service.downloadcenter.request.DownloadRequestManager;
import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.util.FileUtil;
import com.yy.mobile.util.StringUtils3;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DownloadCenter implements IDownloadCenter {

    private IBackgroundProcessListener mProcessListener;

    private IDownloadListener mDownloadListener;

    private DownloadRequestManager mRequestManager;

    private DownloadModel  mModel;

    public DownloadCenter(final IBackgroundProcessListener processListener, final IDownloadListener downloadListener) {
        // Bridges request-manager events to model updates and listener calls. In each callback the
        // model is updated before the listener is called, so the listener sees the new stored
        // state together with the old state passed to it.
        DownloadRequestManager.IDownloadListener listener = new DownloadRequestManager.IDownloadListener() {
            @Override
            public void onProgress(DownloadTask task, ProgressInfo progressInfo) {
                if(task != null) {
                    boolean shouldUpdateProgress = true;
                    long lastProgressUpdateTime = -1;
                    Map<String, Object> extraInfo = task.getProcessLocalInfo();
                    if (extraInfo.get("lastProgressUpdateTime") instanceof Long) {
                        lastProgressUpdateTime = (Long)extraInfo.get("lastProgressUpdateTime");
                    }

                    final long curTime = System.currentTimeMillis();
                    // Limits notifications to one per second per task. The time is kept in the
                    // task's process-local info and recorded only when a notification is actually
                    // sent. Math.abs also throttles when the clock moves backwards.
                    if (lastProgressUpdateTime > 0 && Math.abs(curTime - lastProgressUpdateTime) < 1000) {
                        // 避免频繁广播通知进度更新
                        shouldUpdateProgress = false;
                    }

                    long size = progressInfo.getTotal();
                    long lastSize = progressInfo.getProgress();
                    long lastSizeInDb = task.getLong("cursize");

                    if (lastSize < 0) { // 不知道为什么，会出现负数，
                        shouldUpdateProgress = false;
                    }
                    // Example with an unknown total: 120000 bytes now against 100000 stored is a
                    // 20000-byte change, which is under 50000, so no notification is sent.
                    if (shouldUpdateProgress && (size <= 0 && Math.abs(lastSize - lastSizeInDb) < 50 * 1000)) { // 总大小未知时，进度每50K更新一次
                        shouldUpdateProgress = false;
                    }
                    // The model is updated on every callback, including throttled ones and
                    // negative progress. The listener receives the cursize read before this update
                    // as its lastSize.
                    mModel.updateTaskProgress(task, size, lastSize);

                    if (shouldUpdateProgress) {
                        if(mDownloadListener != null) {
                            mDownloadListener.onTaskProgressUpdated(task, lastSizeInDb);
                            extraInfo.put("lastProgressUpdateTime", curTime);
                        }
                    }
                    LogFacade.debug(DownloadCenter.this, "task fileName:" + task.getString("filename") + " size:" + size + "cursize:" + lastSize);
                }
            }

            @Override
            public void onError(DownloadTask task, Exception e) {
                if (task != null) {
                    int oldState = task.getInt("state", 1);

                    // The exception text, when present, is written into the task with putString
                    // after state 4 is stored and before the listener is called.
                    mModel.updateTaskState(task, 4);
                    if (e != null) {
                        task.putString("errorinfo", e.toString());
                    }

                    if (mDownloadListener != null) {
                        mDownloadListener.onTaskStateUpdated(task, oldState);
                    }

                    // The wake lock is released only when the request manager reports that no
                    // download is still running.
                    releaseCpuWakeLockIfNeed();

                    LogFacade.debug(DownloadCenter.this, "task fileName:" + task.getString("filename") + "task error:" + e);
                }
            }

            @Override
            public void onSuccess(DownloadTask task) {
                if(task != null) {
                    int oldState = task.getInt("state", 1);

                    mModel.updateTaskState(task, 5);
                    if (mDownloadListener != null) {
                        mDownloadListener.onTaskStateUpdated(task, oldState);
                    }

                    releaseCpuWakeLockIfNeed();
                    LogFacade.debug(DownloadCenter.this, "task fileName:" + task.getString("filename") + "success!");
                }
            }

            @Override
            public void onRetry(DownloadTask task, boolean resetProgress) {
                if(task != null) {
                    int curRetryTimes = task.getInt("crtimes", 0);
                    // The retry count is not increased when the last recorded error entry has a
                    // netc value other than "1"; see isLastNetError.
                    if (!isLastNetError(task)) {
                        mModel.updateTaskRetryTimes(task, curRetryTimes + 1);
                    }

                    if (resetProgress) {
                        // Resetting goes through onProgress with progress 0 of the stored size, so
                        // the same throttling, model update and notification apply.
                        onProgress(task, new ProgressInfo(0, task.getLong("size")));
                    }

                    if (mDownloadListener != null) {
                        mDownloadListener.onTaskRetry(task);
                    }
                    LogFacade.debug(DownloadCenter.this, "task fileName:" + task.getString("filename") + "onretry curRetryTimes:" + (curRetryTimes + 1));
                }
            }

            @Override
            public void onPaused(DownloadTask task) {
                if(task != null) {
                    int oldState = task.getInt("state", 1);
                    // The state is stored and reported only when it changes, so a pause callback
                    // for a task already in state 1 produces no event.
                    if(oldState != 1) {
                        mModel.updateTaskState(task, 1);
                        if (mDownloadListener != null) {
                            mDownloadListener.onTaskStateUpdated(task, oldState);
                        }
                    }
                }
            }

            @Override
            public void onStarted(DownloadTask task) {
                // The wake lock is acquired on every start, even when the task was already in
                // state 3 and no state event was sent.
                int oldState = task.getInt("state", 1);
                if(oldState != 3) {
                    mModel.updateTaskState(task, 3);
                    if (mDownloadListener != null) {
                        mDownloadListener.onTaskStateUpdated(task, oldState);
                    }
                }
                if (mProcessListener != null) {
                    mProcessListener.acquireCpuWakeLock();
                }

                LogFacade.debug(DownloadCenter.this, "task fileName:" + task.getString("filename") + "onStarted!");
            }
        };

        mRequestManager = new DownloadRequestManager(listener);
        mModel = new DownloadModel(ContextManager.getApplicationContext());
        mDownloadListener = downloadListener;
        mProcessListener = processListener;
    }

    /**
     * Returns true only when the newest entry in the process-local errorinfo list has a netc key
     * whose value is not "1". A missing or empty list, a null entry or an absent netc key all give
     * false. For example, a last entry with netc "0" gives true, and netc "1" gives false.
     */
    private boolean isLastNetError(DownloadTask task) {
        Object obj = task.getProcessLocalInfo().get("errorinfo");
        ArrayList<HashMap<String, String>> array = null;
        if (obj != null && obj instanceof ArrayList) {
            array = (ArrayList<HashMap<String, String>>) obj;
        }
        if (array == null || array.size() < 1) {
            return false;
        }

        HashMap<String, String> map = array.get(array.size() - 1);
        if (map != null) {
            if (map.containsKey("netc")) {
                if (!StringUtils3.isEqual("1", map.get("netc"))) {
                    return true;
                }
            }
        }

        return false;
    }

    private void releaseCpuWakeLockIfNeed() {
        if (!mRequestManager.isTaskDownloading()) {
            if (mProcessListener != null) {
                mProcessListener.releaseCpuWakeLock();
            }
        }
    }

    private static boolean isTaskDataValid(DownloadTask task) {
        // A type or dgroup of -1 rejects the task outright. Otherwise url, filename and path must
        // be non-empty, and filename must pass FileUtil.isValidFileName.
        if (task != null && (task.getInt("type") == -1 || task.getInt("dgroup") == -1)) {
            return false;
        }
        return task != null
                && !StringUtils3.isNullOrEmptyBoxed(task.getString("url"))
                && !StringUtils3.isNullOrEmptyBoxed(task.getString("filename")) && FileUtil.isValidFileName(task.getString("filename"))
                && !StringUtils3.isNullOrEmptyBoxed(task.getString("path"));
    }

    @Override
    public int createTask(DownloadTask task) {
        // Result codes: -1 invalid data; -2 the same url is stored with the same path and
        // filename; -4 another url already targets this path and filename; -5 the target file
        // already exists; -6 the directory could not be created; 0 created. -3 remains when the
        // url is known but stored with a different path or filename.
        int result = -3;
        if(!isTaskDataValid(task)) {
            result = -1;
        } else {
            DownloadTask findedTask =  mModel.findTask(task.getString("url"));
            if (findedTask != null) {
                if (StringUtils3.isEqual(task.getString("path"), findedTask.getString("path")) && StringUtils3.isEqual(task.getString("filename"), findedTask.getString("filename"))) {
                    result = -2;
                }
            }

            if (findedTask == null) {
                String path = task.getString("path");
                String fileName = task.getString("filename");
                DownloadTask dupTask = mModel.findTask(path, fileName);
                if (dupTask != null) {
                    result = -4;
                } else {
                    File file = new File(path);
                    File fileTmp = new File(file, fileName);
                    if (fileTmp.exists()) {
                        result = -5;
                    } else if (file.exists() && file.isDirectory()) {
                        result = 0;
                    } else {
                        // A missing directory is created with all its parents. If mkdirs returns
                        // false, the result is -6 and nothing is stored or submitted.
                        result = file.mkdirs()? 0:-6;
                    }

                    if (result == 0) {
                        // ctime is set before addTask so that it is stored with the task; it later
                        // feeds the tust statistic. The request is submitted, then state 1 is
                        // stored, and only then is onTaskCreated sent.
                        task.putLong("ctime", System.currentTimeMillis());
                        mModel.addTask(task);
                        mRequestManager.submitTask(task);
                        mModel.updateTaskState(task, 1);

                        if (mDownloadListener != null) {
                            mDownloadListener.onTaskCreated(task);
                        }

                        LogFacade.debug(DownloadCenter.this, "task fileName:" + task.getString("filename") + "oncreated!");
                    }
                }
            }
        }

        return result;
    }

    @Override
    public void startTask(DownloadTask task) {
        if(task != null) {
            DownloadTask findedTask = mModel.findTask(task.getString("url"));
            if(findedTask != null) {
                int curState = findedTask.getInt("state", 1);
                int oldState = curState;

                // A task stored as downloading but not held by the request manager is resubmitted
                // and reset to 1. An example is a task read back by restoreAllTasks. A task the
                // manager still holds is left as it is.
                if(curState == 3) {
                    if(!mRequestManager.containTask(findedTask)) {
                        mRequestManager.submitTask(findedTask);
                        mModel.updateTaskState(findedTask, 1);
                        curState = 1;
                    }
                } else if(curState == 2 || curState == 1 || curState == 4) {
                    if(!mRequestManager.containTask(findedTask)) {
                        mRequestManager.submitTask(findedTask);
                    }
                    mModel.updateTaskState(findedTask, 1);
                    curState = 1;
                } else if(curState == 5) {
                    // 已完成的任务保持原状态
                }


                // The listener is called only when the stored state actually changed, and it
                // receives the caller's task object rather than the stored one.
                if(oldState != curState) {
                    if (mDownloadListener != null) {
                        mDownloadListener.onTaskStateUpdated(task, oldState);
                    }
                }
            }
        }
    }

    @Override
    public void deleteTask(DownloadTask task, boolean isDeleteFile) {
        if(task != null) {
            DownloadTask findedTask = mModel.findTask(task.getString("url"));
            if(findedTask != null) {

                if(isDeleteFile) {
                    // The file to delete is located with the caller's path and filename, not with
                    // the stored task's.
                    FileUtil.deleteFile(task.getString("path"), task.getString("filename"));
                }

                // The task is removed from the model before the request manager, and the listener
                // receives the caller's task object.
                mModel.deleteTask(findedTask);
                mRequestManager.deleteTask(findedTask);

                if(mDownloadListener != null) {
                    mDownloadListener.onTaskDeleted(task);
                }
            }
        }
    }

    @Override
    public void pauseTask(DownloadTask task) {
        if(task != null) {
            DownloadTask findedTask = mModel.findTask(task.getString("url"));
            if(findedTask != null) {
                int curState = findedTask.getInt("state", 1);
                // A task that is already paused is only removed from the request manager, with no
                // state change or notification.
                if(curState == 2) {
                    mRequestManager.deleteTask(findedTask);
                } else {

                    // Tasks in state 4 or 5 keep their state and are not removed from the request
                    // manager.
                    if(curState == 3 || curState == 1) {
                        mModel.updateTaskState(findedTask, 2);
                        mRequestManager.deleteTask(findedTask);
                    }

                    // The notification compares the stored state before pausing with the state
                    // carried in the caller's task, not with the new state 2. For example, stored
                    // 3 with the caller's task also saying 3 sends nothing.
                    if(curState != task.getInt("state", 1)) {
                        if(mDownloadListener != null) {
                            mDownloadListener.onTaskStateUpdated(task, curState);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void restoreAllTasks() {
        final ArrayList<DownloadTask> tasks = mModel.getAllTasks();
        if(tasks != null) {
            LogFacade.debug(this, "restoreAllTasks:" + tasks.size());
            for (DownloadTask task : tasks) {
                // Finished tasks are skipped. Every other stored task goes through startTask,
                // which resubmits it whenever the request manager does not hold it.
                if (task.getInt("state") != 5) {
                    startTask(task);
                    LogFacade.debug(this, getTaskString(task));
                }
            }
        }
    }

    /**
     * Joins the bundle's non-null, non-empty values into space-separated key and value pairs for
     * logging. For example, url u and filename f become "url u filename f".
     */
    private String getTaskString(DownloadTask task) {
        Bundle bundle = task.getBundle();
        StringBuilder sb = new StringBuilder();
        boolean start = true;
        for (String key : bundle.keySet()) {
            if (bundle.get(key) != null) {
                String value = bundle.get(key).toString();
                if (!StringUtils3.isNullOrEmptyBoxed(value)) {
                    if (start) {
                        start = false;
                    } else {
                        sb.append(" ");
                    }
                    sb.append(key);
                    sb.append(" ");
                    sb.append(value);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Called by DownloadService on connectivity-change broadcasts and passed on unchanged to the
     * request manager.
     */
    public void onNetConnectChanged() {
        mRequestManager.onNetConnectChanged();
    }
}
