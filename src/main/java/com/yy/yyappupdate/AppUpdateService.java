/*
 * Entry point for the update flow, kept as one eagerly created instance. init stores the
 * configuration, creates the task engine and sets up logging with it. It also queues an
 * install-success report when the running version equals the stored target version. Each query
 * builds a fresh request that replaces the previous one. Download and install then run on that
 * shared request only once its state reaches 1 or 2. Each step is a Runnable from
 * UpdateTaskFactory, executed by the engine and given the engine's notifier and the caller's
 * callback.
 */
package com.yy.yyappupdate;

import com.yy.yyappupdate.callback.IDownloadApkCallback;
import com.yy.yyappupdate.callback.IInstallApkCallback;
import com.yy.yyappupdate.callback.IUpdateQueryCallback;
import com.yy.yyappupdate.log.ULog;
import com.yy.yyappupdate.tasks.TaskEngine;
import com.yy.yyappupdate.tasks.TaskEngineFactory;
import com.yy.yyappupdate.tasks.UpdateTaskFactory;
import com.yy.yyappupdate.utility.UpdatePreferences;

public final class AppUpdateService {

    private final static AppUpdateService instance = new AppUpdateService();

    private AppUpdateService() {
    }

    public static AppUpdateService getInstance() {
        return instance;
    }

    /**
     * Returns a new controller on each call.
     */
    public static TaskController getTaskController() {
        return UpdateTaskFactory.createController();
    }

    private AppUpdateConfiguration config;
    /**
     * Holds the latest query's request. Download and install read it, so a new query discards the
     * previous request's state.
     */
    private AppUpdateRequestFactory.UpdateRequest request;
    private TaskEngine taskEngine;

    public boolean forceUpdate;

    public String updateUrl;

    /**
     * Calling init again replaces the configuration and creates a new engine. The engine must
     * exist before ULog.setup and resumePendingTask, since both receive it.
     */
    public void init(AppUpdateConfiguration configuration) {

        if (configuration == null) {
            throw new IllegalArgumentException("config is null!");
        }

        this.config = configuration;
        this.forceUpdate = config.debugMode;
        this.updateUrl = config.serverUrl;

        taskEngine = TaskEngineFactory.createTaskEngine();

        ULog.setup(this.config.logDir, this.config.logWriter, taskEngine);

        resumePendingTask();

    }

    public boolean queryUpdateWithVersions(long fromVersionCode, long toVersionCode,
                                           IUpdateQueryCallback callback) {
        ensureInitialized();

        // Replaces any earlier request, so a later download or install acts on this query.
        request = AppUpdateRequestFactory.createRequest(fromVersionCode, toVersionCode, config);

        // Passes 3 here with the caller's version codes, where queryUpdate passes 1 with both
        // codes at 0.
        Runnable runnable = UpdateTaskFactory.createUpdateQueryTask(3,
                request, taskEngine.getNotifier(), callback);

        taskEngine.executeTask(runnable);

        // Returns true whenever the init check passed. The outcome of the query itself is not
        // shown in this value.
        return true;

    }

    public void queryUpdate(IUpdateQueryCallback callback) {
        ensureInitialized();

        request = AppUpdateRequestFactory.createRequest(0, 0, config);

        Runnable runnable = UpdateTaskFactory.createUpdateQueryTask(1,
                request, taskEngine.getNotifier(), callback);

        taskEngine.executeTask(runnable);

    }

    public boolean downloadApk(IDownloadApkCallback callback, TaskController controller) {
        ensureInitialized();

        // A request fresh from createRequest has state 0, so download is refused until its state
        // reaches 1.
        if (!checkRequestState(1)) {
            return false;
        }

        Runnable runnable = UpdateTaskFactory.createDownloadApkTask(
                request, taskEngine.getNotifier(), callback);

        // The controller is bound before the task is handed to the engine.
        if (controller != null) {
            UpdateTaskFactory.bindController(runnable, controller);
        }

        taskEngine.executeTask(runnable);

        return true;

    }

    public boolean installApk(IInstallApkCallback callback) {
		ensureInitialized();

		// Needs a state of 2 or more. For example, a request at state 1 can be downloaded but not
		// installed.
		if (!checkRequestState(2)) {
			return false;
		}

		Runnable runnable = UpdateTaskFactory.createInstallApkTask(
				request, taskEngine.getNotifier(), callback);

		taskEngine.executeTask(runnable);

		return true;
	}

    private void resumePendingTask() {
        // Runs only when the stored target version is the running version.
        String targetVersion = new UpdatePreferences(config.context).getString(
                "pref_target_ver");

        // equalsIgnoreCase returns false for a null target, so nothing is queued when no target
        // version is stored.
        if (!this.config.sourceVersion.equalsIgnoreCase(targetVersion)) {
            return;
        }

        Runnable runnable = UpdateTaskFactory.createInstallSuccessReportTask(config.context , config.packageName,
                config.productId, config.secretKey, config.channel);
        taskEngine.executeTask(runnable);

    }

    private void ensureInitialized() {
        // The query, download and install methods all call this first. Any of them called before
        // init throws IllegalStateException instead of failing later on a null config.
        if (config == null) {
            throw new IllegalStateException("AppUpdateServices must init with config first!");
        }
    }

    private boolean checkRequestState(int requestWantedState) {
        if (request == null) {
            ULog.error("request is null");
            return false;
        }

        // The state must be at least the wanted value, so later states also pass.
        if (request.state < requestWantedState) {
            ULog.error("request is not satisfied! Is previous task success?");
            return false;
        }

        return true;
    }
}
