/*
 * Points MLog at the app's log directory, then routes SLog through MLog by installing an
 * MLogBinder. Errors inside the try are caught and logged through SLog instead of reaching the
 * caller.
 */
package com.duowan.makefriends.log;

import android.os.Environment;

import com.duowan.makefriends.common.provider.setting.dir.IAppDirectory;
import com.duowan.makefriends.framework.appinfo.AppInfo;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.slog.SLoggerFactory;

import java.io.File;

public class MLogInit {

    public static void initMLog() {
        // This runs outside the try, so a failure while resolving the log directory reaches the
        // caller.
        String absolutePath = Transfer.getImpl(IAppDirectory.class).getLogDir().getAbsolutePath();
        try {
            // If the log directory path is empty, the logs go to the external storage root
            // instead.
            if (absolutePath.length() <= 0) {
                absolutePath = Environment.getExternalStorageDirectory().getPath();
            }
            LogOptions options = new LogOptions();

            // lower level logs more; debug builds use the most verbose one
            if (AppInfo.INSTANCE.isSnapshot()) {
                options.logLevel = 1;
            } else {
                options.logLevel = 3;
            }
            options.optionFlag = false;
            options.logFileName = "logs.txt";
            MLog.initialize(absolutePath, options);
            // This runs only after MLog.initialize returns, so if initialize throws, this binder
            // is never installed.
            SLoggerFactory.setLogBinder(new MLogBinder());
            SLog.info("MLogInit", "init MLog, logFilePath = " + absolutePath + File.separator + options.logFileName);
            SLog.info("MLogInit", "init MLog, logLevel:%d ", options.logLevel);
        }catch (Throwable e){
            SLog.error("MLogInit", "MLog.initialize", e);
        }
    }
}
