/*
 * Keeps an in-memory list of download tasks that mirrors a SQLite table. The constructor loads
 * every stored row once. Each add, delete or update changes the list first and then writes the
 * same change through DownloadTaskDataBaseHelper. Lookups read only the in-memory list and never
 * query the database. Updates are saved only for tasks already in the list, so a task must pass
 * through addTask before its state, retry count or progress can be stored.
 */
package com.yy.mobile.backgroundprocess.services.downloadcenter.service.downloadcenter.model;

import android.content.Context;

import com.yy.mobile.backgroundprocess.services.downloadcenter.base.DownloadTask;
import com.yy.mobile.util.StringUtils2;

import java.io.File;
import java.util.ArrayList;

public class DownloadModel {

    /**
     * Membership checks here use List.contains, so they depend on DownloadTask's equals.
     */
    private final ArrayList<DownloadTask> mTasks = new ArrayList<>();

    private static final String DATA_BASE = "download_database.db";
    private static final int DATA_BASE_VERION = 1;

    private DownloadTaskDataBaseHelper mSqlDataBaseHelper;

    public DownloadModel(Context context) {
        mSqlDataBaseHelper = new DownloadTaskDataBaseHelper(context, DATA_BASE, null,
                DATA_BASE_VERION);
        // The list is empty at this point; a null or empty result from the helper leaves it empty.
        load();
    }

    private void load() {
        ArrayList<DownloadTask> mTaskInfos = mSqlDataBaseHelper.load();
        if (mTaskInfos != null && mTaskInfos.size() > 0) {
            mTasks.addAll(mTaskInfos);
        }
    }

    public void addTask(final DownloadTask task) {
        // A task already in the list is skipped, so a second row is never inserted for it through
        // this path.
        if (null != task && !mTasks.contains(task)) {
            mTasks.add(task);
            mSqlDataBaseHelper.addTask(task);
        }
    }

    public void deleteTask(DownloadTask task) {
        if (mTasks.contains(task)) {
            mTasks.remove(task);
            // The database delete matches on the url column, so it removes every row with this
            // task's url.
            mSqlDataBaseHelper.deleteTask(task);
        }
    }

    public void updateTaskState(final DownloadTask task, int state) {
        // The database is written only when the state actually changes; calling with the stored
        // state, for example 2 when it is already 2, does nothing.
        if (mTasks.contains(task) && task != null && state != task.getInt("state")) {
            task.putInt("state", state);
            mSqlDataBaseHelper.updateState(task);
        }
    }

    public void updateTaskRetryTimes(DownloadTask task, int retryTimes) {
        if (mTasks.contains(task) && task != null && retryTimes != task.getInt("crtimes")) {
            task.putInt("crtimes", retryTimes);
            mSqlDataBaseHelper.updateRetryTimes(task);
        }
    }

    public void updateTaskProgress(DownloadTask task, long totalSize, long curSize) {
        // Unlike state and retry count, progress is written on every call, even when the values
        // are unchanged.
        if (mTasks.contains(task) && task != null) {
            task.putLong("size", totalSize);
            task.putLong("cursize", curSize);
            mSqlDataBaseHelper.updateProgress(task);
        }
    }

    public boolean contain(DownloadTask task) {
        return task == null ? false : mTasks.contains(task);
    }

    public DownloadTask findTask(String url) {
        DownloadTask retTask = null;
        if (!StringUtils2.isNullOrEmptyBoxed(url)) {
            // Returns the first task, in list order, whose url matches; a null or empty url
            // returns null without scanning.
            for (DownloadTask task : mTasks) {
                if (task != null && StringUtils2.isEqualMaybeIgnoreCase(url, task.getString("url"), true)) {
                    retTask = task;
                    break;
                }
            }
        }
        return retTask;
    }

    public DownloadTask findTask(String path, String fileName) {
        if (!StringUtils2.isNullOrEmptyBoxed(path) && !StringUtils2.isNullOrEmptyBoxed(fileName)) {
            DownloadTask retTask = null;
            for (DownloadTask task : mTasks) {
                if (task != null && StringUtils2.isEqualMaybeIgnoreCase(fileName, task.getString("filename"), true)) {
                    String cmpPath1 = path;
                    String cmpPath2 = task.getString("path");
                    // Normalize trailing separators so both paths compare alike
                    if (!cmpPath1.endsWith(File.separator)) {
                        if (cmpPath2.endsWith(File.separator)) {
                            cmpPath1 += File.separator;
                        }
                    } else {
                        if (!cmpPath2.endsWith(File.separator)) {
                            cmpPath2 += File.separator;
                        }
                    }
                    if (StringUtils2.isEqualMaybeIgnoreCase(cmpPath1, cmpPath2, true)) {
                        retTask = task;
                        break;
                    }
                }
            }
            return retTask;
        }
        return null;
    }

    public ArrayList<DownloadTask> getAllTasks() {
        // This returns the live list, not a copy, so changes a caller makes to it never reach the
        // database.
        return mTasks;
    }

}
