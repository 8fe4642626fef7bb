/*
 * Static entry point that builds the Runnable for each update operation and the controller that
 * can steer it. The operations are query, APK download, install, install-success report and log
 * flush. Callers create a task here, can create a controller and link the two through
 * bindController, then run the task themselves. Only a ControllableTask and a
 * DelegateTaskController can be linked.
 */
package com.yy.yyappupdate.tasks;

import android.content.Context;

import com.yy.yyappupdate.AppUpdateRequestFactory;
import com.yy.yyappupdate.TaskController;
import com.yy.yyappupdate.callback.IDownloadApkCallback;
import com.yy.yyappupdate.callback.IInstallApkCallback;
import com.yy.yyappupdate.callback.IUpdateQueryCallback;

import java.util.List;

/**
 * 更新操作相关任务的创建工厂.
 */
public class UpdateTaskFactory {

    public static Runnable createUpdateQueryTask(int syncFlags, AppUpdateRequestFactory.UpdateRequest request,
                                                 TaskEngine.MainThreadNotifier notifier,
                                                 IUpdateQueryCallback callback) {
        // Side effect on the caller's request: the sync flags are written as a decimal string into
        // request.info.publishTime before the task is built. Anything that later reads publishTime
        // from this request sees, for example, "3" for flags 3.
        request.info.publishTime = Integer.toString(syncFlags);
        return new UpdateQueryRunnable(syncFlags, request, notifier, callback);
    }

    public static Runnable createDownloadApkTask(AppUpdateRequestFactory.UpdateRequest request,
                                                 TaskEngine.MainThreadNotifier notifier,
                                                 IDownloadApkCallback callback) {
        return new DownloadApkRunnable(request, notifier, callback);
    }

    /**
     * Links task and controller in both directions. It throws IllegalArgumentException before
     * touching either object if the task is not a ControllableTask or the controller is not a
     * DelegateTaskController, such as one returned by createController.
     */
    public static void bindController(Runnable task, TaskController controller) {
        if (!(task instanceof ControllableTask)) {
            throw new IllegalArgumentException("task cannot be make controllable");
        }

        if (!(controller instanceof DelegateTaskController)) {
            throw new IllegalArgumentException("controller cannot be delegate");
        }

        ControllableTask controllableTask = (ControllableTask) task;
        DelegateTaskController delegateTaskController = (DelegateTaskController) controller;
        // The controller receives the task first, then the task receives the controller; after
        // both lines each holds a reference to the other.
        delegateTaskController.setTask(controllableTask);
        controllableTask.setController(delegateTaskController);
    }

    public static TaskController createController() {
        return new DelegateTaskController();
    }

    public static Runnable createInstallApkTask(AppUpdateRequestFactory.UpdateRequest request,
                                                 TaskEngine.MainThreadNotifier notifier,
                                                 IInstallApkCallback callback) {
        return new InstallApkRunnable(request, notifier, callback);
    }

    public static Runnable createInstallSuccessReportTask(Context context, String appId,
                                            String versionName, String channelId, String pid) {
        return new InstallSuccessReportRunnable(context, appId, versionName, channelId, pid);
    }

    public static Runnable createFlushULogTask(String buffer, List<String> tags) {
        return new FlushULogRunnable(buffer, tags);
    }
}
