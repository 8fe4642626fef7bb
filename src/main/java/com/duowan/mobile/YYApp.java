package com.duowan.mobile;

import android.content.Context;

import com.duowan.mobile.service.YService;

/**
 * The media SDK's hold on the application: its context, for the SDK classes that have none of
 * their own. initialize starts the SDK service.
 */
public class YYApp {
    public static Context appContext;
    public static Context gContext;

    private final String mProcessName;
    private final boolean mMainProcess;

    public YYApp(Context context, String processName, boolean mainProcess) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        appContext = app;
        gContext = app;
        mProcessName = processName;
        mMainProcess = mainProcess;
    }

    public void initialize() {
        if (mMainProcess) {
            YService.getInstance().start(false);
        }
    }

    public String getProcessName() {
        return mProcessName;
    }
}
