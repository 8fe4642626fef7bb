package com.yy.pushsvc.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The push SDK's log: lines are queued by log() and written by the thread that runs this object
 * (YYPush starts it) to logcat and, once a directory is set, to pushsvc.log in it.
 */
public class PushLog implements Runnable {
    private static final PushLog sInst = new PushLog();
    private final LinkedBlockingQueue<String> mQueue = new LinkedBlockingQueue<>();
    private volatile String mTag = "YYPush";
    private volatile String mLogDir;

    public static PushLog inst() {
        return sInst;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    /** Takes the log directory saved by setLogDir, when there is one. */
    public void init(Context context) {
        if (mLogDir == null && context != null) {
            String saved = AppInfo.instance().getLogPath();
            if (saved != null && !saved.isEmpty()) {
                mLogDir = saved;
            }
        }
    }

    public void setupLogDir(String dir) {
        mLogDir = dir;
    }

    public void log(String msg) {
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                + " [" + mTag + "] " + msg;
        mQueue.offer(line);
    }

    @Override
    public void run() {
        while (true) {
            try {
                String line = mQueue.take();
                Log.i(mTag, line);
                String dir = mLogDir;
                if (dir != null && !dir.isEmpty()) {
                    File d = new File(dir);
                    if (d.isDirectory() || d.mkdirs()) {
                        FileWriter w = new FileWriter(new File(d, "pushsvc.log"), true);
                        w.write(line);
                        w.write('\n');
                        w.close();
                    }
                }
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                Log.e("PushLog", "" + e.getMessage());
            }
        }
    }
}
