/*
 * Sets up file logging: AppConfig is initialised with the application before its log directory is
 * set to a log folder under the app's external directory, and Logger is then initialised with that
 * folder's absolute path.
 */
package com.duowan.makefriends.init;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.MakeFriendsDirectory;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.util.Logger;

import java.io.File;

public final class MLogInit {

    public static void init(MakeFriendsApplication application) {
        AppConfig.getInstance().init(application);
        AppConfig.getInstance().setLogDir(MakeFriendsDirectory.getInstance().getAppExtDirName() + File.separator + "log");
        Logger.LogOptions config = new Logger.LogOptions();
        // If AppConfig has no log directory, logDir keeps the default from LogOptions.
        if (AppConfig.getInstance().getLogDir() != null) {
            config.logDir = AppConfig.getInstance().getLogDir().getAbsolutePath();
        }
        Logger.init(config);
    }
}
