package com.yy.yyappupdate.tasks;

import android.content.Context;

/**
 * Reports that an update was installed: the app started at the version the last update targeted
 * (AppUpdateService.resumePendingTask). Success is product id 1, as for a finished download (900);
 * the install step's own codes are the 3xx ones (308 a failed install), 300 the installed one.
 */
class InstallSuccessReportRunnable implements Runnable {
    static final int RESULT_INSTALLED = 300;

    private final Context context;
    private final String appId;
    private final String versionName;
    private final String channelId;
    private final String pid;

    InstallSuccessReportRunnable(Context context, String appId, String versionName, String channelId, String pid) {
        this.context = context;
        this.appId = appId;
        this.versionName = versionName;
        this.channelId = channelId;
        this.pid = pid;
    }

    @Override
    public void run() {
        new UpdateResultReporter.Builder()
                .setContext(context)
                .setAppId(appId)
                .setVersionName(versionName)
                .setChannelId(channelId)
                .setPid(pid)
                .setProductId(1)
                .setResultCode(RESULT_INSTALLED)
                .build()
                .report();
    }
}
