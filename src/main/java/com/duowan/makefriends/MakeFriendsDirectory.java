/*
 * Lazily built singleton that holds the app's directory on external storage and its log
 * subdirectory. The holder class delays construction until getInstance is first called. The paths
 * are fixed at that point, and nothing here creates the directories on disk.
 */
package com.duowan.makefriends;

import android.os.Environment;

import java.io.File;

/**
 * 目录管理类
 */
public class MakeFriendsDirectory {

    private static final String APP_EXT_DIR_NAME     = "yymakefriends";                // 应用程序外部目录名

    private static class SingletonHolder 
    {
        private static final MakeFriendsDirectory INSTANCE = new MakeFriendsDirectory();
    }

    public static final MakeFriendsDirectory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private File                  mExternalDir;               // 应用程序外部的 SDCard 目录
    private File                  mLogDir;

    private MakeFriendsDirectory() {
        mExternalDir = new File(Environment.getExternalStorageDirectory(), APP_EXT_DIR_NAME);
        // File joins "/log" as a child of the external directory, giving yymakefriends/log.
        mLogDir = new File(mExternalDir, "/log");
    }



    public File getApplicationExternalDir() {
        return mExternalDir;
    }

    public File getLogDir() {
        return mLogDir;
    }

    public String getAppExtDirName() {
        return APP_EXT_DIR_NAME;
    }
}
