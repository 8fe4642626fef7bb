/*
 * A singleton that stores the app's home directory, the parent of the external files directory or,
 * when that is unavailable, of the internal one. initExAppHomeDir must run first; afterwards
 * dumpDatabase copies each database file into a new timestamped folder under that home.
 */
package com.duowan.makefriends.vl;

import android.content.Context;

import com.yy.mobile.util.log.LogFacade;

import java.io.File;

public class VLExAppHomeDir {
    private static final String TAG                 = VLExAppHomeDir.class.getSimpleName();

    protected String            mExternalAppHomeDir;
    private boolean             appFlag             = true;

    private VLExAppHomeDir() {
    }

    private static class SingletonHandler {
        public static VLExAppHomeDir instance = new VLExAppHomeDir();
    }

    public static VLExAppHomeDir getInstance() {
        return SingletonHandler.instance;
    }

    /**
     * 返回应用程序的home路径（外部文件目录的上一级，不可用时取内部文件目录的上一级），
     * 不会以"/"结束
     */
    private String getExternalAppHomeDir() {
        String dir;
        if (!getAppFlag()) {
            dir = "";
        } else {
            // Throws when initExAppHomeDir has not run and the flag is on; returns "" when
            // disabled.
            if (mExternalAppHomeDir == null) {
                throw new RuntimeException();
            } else {
                dir = mExternalAppHomeDir;
            }
        }
        return dir;
    }

    public void initExAppHomeDir(Context ctx) {
        File fe = null;
        try {
            fe = ctx.getExternalFilesDir(null);
        } catch (Throwable e) {
            LogFacade.error(TAG, "catch GetExternalFilesDir error:" + e.toString());
        }
        if (fe == null) {
            fe = ctx.getFilesDir();
        }

        if (fe == null) {
            throw new RuntimeException();
        }

        // Goes one level up, e.g. from the package's files directory to its parent, so the stored
        // path has no trailing separator.
        fe = fe.getParentFile();
        if (fe == null) {
            throw new RuntimeException();
        }

        mExternalAppHomeDir = fe.getAbsolutePath();
    }

    public boolean dumpDatabase(Context ctx) {
        try {
            if (!getAppFlag()) {
                return false;
            }
            // The folder name is "dump_" followed by the current time in milliseconds, so each
            // dump gets its own folder.
            File dir = new File(getExternalAppHomeDir() + "/dump_" + System.currentTimeMillis());
            // Continues only when the path is not a plain file and either exists already or was
            // just created.
            if (!dir.isFile() && (dir.exists() || dir.mkdirs())) {
                // Asking for a database path only locates the databases directory; the dummy file
                // itself need not exist.
                File dummy = ctx.getDatabasePath("dummy.db");
                if (dummy != null) {
                    File dbDir = dummy.getParentFile();
                    if (dbDir != null) {
                        // Only plain files are copied; if any target already exists the whole dump
                        // returns false, leaving the files copied so far.
                        for (File f : dbDir.listFiles()) {
                            if (!f.isDirectory()) {
                                File targetFile = new File(dir.getAbsoluteFile() + "/" + f.getName());
                                boolean isCreated = targetFile.createNewFile();
                                if (!isCreated) {
                                    return false;
                                }
                                VLUtils.copyFileByChannel(f, targetFile);
                            }
                        }
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is printed and the method falls through to false.
            e.printStackTrace();
        }
        return false;
    }

    public boolean getAppFlag() {
        return appFlag;
    }

    public void setAppFlag(boolean appFlag) {
        this.appFlag = appFlag;
    }
}
