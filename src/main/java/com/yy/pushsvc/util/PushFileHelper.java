package com.yy.pushsvc.util;

import android.content.Context;

import java.io.File;

/** Where the push SDK keeps its files: a "pushsvc" folder in the app's files directory. */
public class PushFileHelper {
    private static final PushFileHelper sInstance = new PushFileHelper();
    private volatile File mDir;

    public static PushFileHelper instance() {
        return sInstance;
    }

    public void init(Context context) {
        File dir = new File(context.getApplicationContext().getFilesDir(), "pushsvc");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        mDir = dir;
    }

    public String getPushDir() {
        return mDir == null ? null : mDir.getAbsolutePath();
    }

    /** The file that holds the log directory chosen by YYPush.setLogDir. */
    public String getPushLogConfigFilePath() {
        return new File(mDir, "pushlog.cfg").getAbsolutePath();
    }

    /** The file that may name a server host for testing (see ConfigLoader). */
    public String getPushConfigFilePath() {
        return new File(mDir, "pushsvc.cfg").getAbsolutePath();
    }
}
