/*
 * A process-wide singleton that adapts the older callback types onto AppUpdateService. Each call
 * builds the service's own callback interface and forwards its events to the caller's callback,
 * skipping them when that callback is null. Download reports are reshaped on the way: success is
 * derived from the error code, and the progress arguments are reordered.
 */
package com.yy.yyappupdate;

import com.yy.yyappupdate.callback.DownloadCallback;
import com.yy.yyappupdate.callback.IDownloadApkCallback;
import com.yy.yyappupdate.callback.IInstallApkCallback;
import com.yy.yyappupdate.callback.IUpdateQueryCallback;
import com.yy.yyappupdate.callback.InstallCallback;
import com.yy.yyappupdate.callback.QueryCallback;
import com.yy.yyappupdate.callback.response.DownloadApkResponse;
import com.yy.yyappupdate.callback.response.InstallApkResponse;
import com.yy.yyappupdate.callback.response.UpdateQueryResponse;

/**
 * The older entry of the update library (init, query, download, install with the Query/Download/
 * Install callbacks), carried out by AppUpdateService.
 */
public final class UpdateManager {

    private static final UpdateManager INSTANCE = new UpdateManager();

    private UpdateManager() {
    }

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    /** Download options whose task can be cancelled through AppUpdateService's controller. */
    public static DownloadOptions getDefaultDownloadOptions() {
        // Gets its controller the same way downloadApk falls back to when options is null.
        return new DownloadOptions(AppUpdateService.getTaskController());
    }

    public void init(UpdateClientConfig config) {
        AppUpdateConfiguration.Builder builder = new AppUpdateConfiguration.Builder(config.context);
        // With a null appId, the builder's product id keeps its default.
        if (config.appId != null) {
            builder.setProductId(config.appId);
        }
        AppUpdateService.getInstance().init(builder.build());
    }

    /** Queries an update from fromVersion to toVersion (0: latest); the answer goes to callback. */
    public void queryUpdate(long fromVersion, long toVersion, final QueryCallback callback) {
        AppUpdateService.getInstance().queryUpdateWithVersions(fromVersion, toVersion, new IUpdateQueryCallback() {
            @Override
            public void onQueryResult(int status, UpdateQueryResponse response) {
                if (callback != null) {
                    callback.onQueryResult(status, response);
                }
            }
        });
    }

    public void downloadApk(final DownloadCallback callback, DownloadOptions options) {
        // Null options fall back to the service's controller, but options holding a null
        // controller pass null on.
        TaskController controller = options != null ? options.controller : AppUpdateService.getTaskController();
        AppUpdateService.getInstance().downloadApk(new IDownloadApkCallback() {
            @Override
            public void onDownloadApkStatus(boolean isforceUpdate, int errorCode, DownloadApkResponse response) {
                if (callback != null) {
                    // Both a fresh download and an apk that is already present count as success.
                    // For example, DOWNLOAD_APK_ALREADY_EXIST gives success true, and the code is
                    // still passed on so the caller can tell the two apart.
                    boolean success = errorCode == DOWNLOAD_APK_SUCCESS || errorCode == DOWNLOAD_APK_ALREADY_EXIST;
                    callback.onDownloadApkStatus(success, errorCode, response);
                }
            }

            @Override
            public void onDownloadApkProgress(long total, long current) {
                if (callback != null) {
                    // The service reports (total, current), but DownloadCallback takes (current,
                    // total). Progress of 300 out of 1000 arrives as (1000, 300) and leaves as
                    // (300, 1000).
                    callback.onDownloadApkProgress(current, total);
                }
            }

            @Override
            public void onDownloadUpdateConfigStatus(int errorCode, String message, String content) {
                if (callback != null) {
                    // The content argument is dropped; only the code and message reach the caller.
                    callback.onDownloadUpdateConfigStatus(errorCode, message);
                }
            }
        }, controller);
    }

    /** Installs the downloaded apk; a failure goes to callback. */
    public void addInstallCallback(final InstallCallback callback) {
        AppUpdateService.getInstance().installApk(new IInstallApkCallback() {
            @Override
            public void onInstallFailed(int status, InstallApkResponse response) {
                if (callback != null) {
                    callback.onInstallFailed(status, response);
                }
            }
        });
    }
}
