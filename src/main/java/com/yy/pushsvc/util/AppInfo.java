package com.yy.pushsvc.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/** The app context the SDK runs in and the log directory saved in the log config file. */
public class AppInfo {
    private static final AppInfo sInstance = new AppInfo();
    private volatile Context mContext;
    private volatile String mLogPath;

    public static AppInfo instance() {
        return sInstance;
    }

    public void setContext(Context context) {
        mContext = context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }

    public void setLogPath(String path) {
        mLogPath = path;
    }

    /** The path set last, else the one saved in the log config file. */
    public String getLogPath() {
        if (mLogPath != null) {
            return mLogPath;
        }
        try {
            if (PushFileHelper.instance().getPushDir() == null) {
                return null;
            }
            File file = new File(PushFileHelper.instance().getPushLogConfigFilePath());
            if (file.isFile()) {
                BufferedReader reader = new BufferedReader(new FileReader(file));
                String line = reader.readLine();
                reader.close();
                mLogPath = line == null ? "" : line.trim();
            }
        } catch (Exception e) {
            // no saved path
        }
        return mLogPath;
    }
}
