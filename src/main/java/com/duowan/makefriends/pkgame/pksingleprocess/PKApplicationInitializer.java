/*
 * Prepares the PK game process at startup. It starts the task scheduler, turns the IPC server flag
 * on, points logging at its own subdirectory and binds to PKGameHostService.
 */
package com.duowan.makefriends.pkgame.pksingleprocess;

import android.content.Context;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.MakeFriendsDirectory;
import com.duowan.makefriends.common.binderhelper.BindedDoneListener;
import com.duowan.makefriends.common.binderhelper.BinderHelper;
import com.duowan.makefriends.pkgame.pksingleprocess.aidl.PKGameHostService;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.util.Logger;

import java.io.File;

public class PKApplicationInitializer {

    private static boolean isInited = false;
    public static final String PK_APPLICATION_SUFFIX = "log_pk_app";

    public static void initPKApplication(MakeFriendsApplication makeFriendsApplication){


        isInited = true;
        TaskScheduler.init();
        // With the server flag forced on, isPKGameIPCOpen here depends only on the local switch
        // and the in-host flag.
        IPCSwitchConfig.instance.init(true);
        // PK进程初始化日志
        try {

            // A failure setting up logs is ignored, so the host binding below still happens.
            initLog(makeFriendsApplication);

        } catch (Exception e) {
        }



        BinderHelper.with(makeFriendsApplication).autoBindToService(PKGameHostService.class,new BindedDoneListener() {
            @Override
            public void onBinded() {

            }
        });
    }

    private static void initLog(Context context) {
        AppConfig.getInstance().init(context);
        // The log directory is the app's external directory plus log/log_pk_app.
        AppConfig.getInstance().setLogDir(MakeFriendsDirectory.getInstance().getAppExtDirName() + File.separator + "log" + File.separator + PK_APPLICATION_SUFFIX);
        Logger.LogOptions logcfg = new Logger.LogOptions();
        // logDir is only set when AppConfig reports a directory; otherwise Logger starts with
        // default options.
        if (null != AppConfig.getInstance().getLogDir())
            logcfg.logDir = AppConfig.getInstance().getLogDir().getAbsolutePath();
        Logger.init(logcfg);
    }
}
