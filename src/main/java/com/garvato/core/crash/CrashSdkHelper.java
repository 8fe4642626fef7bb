/*
 * Holds crash report setup in a lazily created singleton. init wraps the current default uncaught
 * exception handler in a CrashHandler, starts CrashReport with a CrashLogBridge and sets the list
 * of log files to attach. It also starts ANR detection and stores the extra info. setupLogListener
 * keeps that file list in step with LogController by setting it again each time a new log path is
 * reported. setUid adds the uid to the extra info. Errors in init, setUid and the listener setup
 * are logged, not thrown.
 */
package com.garvato.core.crash;

import android.content.Context;

import com.yy.mobile.config.AppConfig;
import com.yy.mobile.crash.CrashHandler;
import com.yy.mobile.util.AppInfoUtils;
import com.yy.mobile.util.StringUtils3;
import com.yy.mobile.util.log.LogPathListener;
import com.yy.mobile.util.log.LogController;
import com.yy.mobile.util.log.LogFacade;
import com.yy.sdk.crashreport.CrashReport;
import com.yy.sdk.crashreport.anr.ANRDetector;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CrashSdkHelper {
    public static final String TAG = "CrashSdkHelper";
    private static CrashSdkHelper instance;

    public static synchronized CrashSdkHelper getInstance() {
        if (null == instance) {
            instance = new CrashSdkHelper();
        }
        return instance;
    }

    private CrashSdkHelper() {
    }

    public void init(Context context, Map<String, String> extInfo) {
        try {
            new CrashHandler(Thread.getDefaultUncaughtExceptionHandler());
            CrashReport.init(context, "YOUR_CRASHREPORT_APP_ID", AppInfoUtils.getChannel(context), new CrashLogBridge());
            final String sLogDir = AppConfig.getInstance().getLogDir().getAbsolutePath();
            // Stays null when LogFacade has no current log path, and null is then passed as the
            // first entry of the user log list.
            String currentLog = null;
            LogFacade.LogPaths mLogPaths = LogFacade.getLogPaths();
            if (mLogPaths != null && !StringUtils3.isNullOrEmptyBoxed(mLogPaths.currentLogPath)) {
                currentLog = mLogPaths.currentLogPath;
                if (StringUtils3.isNullOrEmptyBoxed(currentLog)) {
                    LogFacade.info(TAG, "current Log is not ready!");
                    String fileName;
                    try {
                        fileName = buildLogFileName();
                    } catch (Exception e) {
                        fileName = "logs.txt";
                    }
                    currentLog = sLogDir + File.separator + fileName;
                }
            }
            // The two fixed files in the sdklog folder join the current log and
            // uncaught_exception.txt in the list sent with reports.
            final String sdkLogPath = sLogDir + File.separator + "sdklog" + File.separator + "mediaSdk-trans.txt";
            final String playerCore = sLogDir + File.separator + "sdklog" + File.separator + "playercore.txt";
            CrashReport.setUserLogList(currentLog, sLogDir + File.separator + "uncaught_exception.txt", sdkLogPath, playerCore);
            CrashReport.startANRDetecting(context);
            LogFacade.info(TAG, "CrashReport setUserLogList:" + currentLog + " logDir:" + sLogDir + " sdkLogPath:" + sdkLogPath);
            // A null map is not passed on to CrashReport.
            if (null != extInfo) {
                CrashReport.setExtInfo(extInfo);
            }
            setupLogListener();
        } catch (Throwable e) {
            LogFacade.logThrowable(TAG, e);
        }
    }

    public static void setAnrListener(final ANRDetector.ANRListener anrListener) {
        CrashReport.setANRListener(anrListener);
    }

    /**
     * The uid goes in as a decimal string under the key "uid"; CrashSdk passes 0 after logout or
     * kick-off.
     */
    public void setUid(long uid) {
        LogFacade.info(TAG, "setUid:" + uid);
        try {
            Map<String, String> extInfo = new HashMap<>();
            extInfo.put("uid", String.valueOf(uid));
            CrashReport.addExtInfo(extInfo);
        } catch (Exception e) {
            LogFacade.logThrowable(TAG, e);
        }
    }

    /**
     * Builds dirName_YEAR_MM_DD_HH_mm.txt from local time, padding every part after the year to
     * two digits; for example, month 3, day 14, hour 9 and minute 5 give _03_14_09_05 after the
     * year.
     */
    private static String buildLogFileName() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added.
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DAY_OF_MONTH);
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        StringBuffer sb = new StringBuffer(LogFacade.getOptions().dirName + "_" + year);
        // Values of 10 and up are written as they are, and smaller ones get a leading 0.
        if (month > 9) {
            sb.append("_");
            sb.append(month);
        } else {
            sb.append("_0");
            sb.append(month);
        }
        if (day > 9) {
            sb.append("_");
            sb.append(day);
        } else {
            sb.append("_0");
            sb.append(day);
        }
        if (hour > 9) {
            sb.append("_");
            sb.append(hour);
        } else {
            sb.append("_0");
            sb.append(hour);
        }
        if (minute > 9) {
            sb.append("_");
            sb.append(minute);
        } else {
            sb.append("_0");
            sb.append(minute);
        }
        sb.append(".txt");
        return sb.toString();
    }

    public void setupLogListener() {
        try {
            LogController.getInstance().setLogPathListener(new LogPathListener() {
                @Override
                public void onLogPath(String path) {
                    LogFacade.info(this, "log path:" + path);
                    final String sLogDir = AppConfig.getInstance().getLogDir().getAbsolutePath();
                    final String sdkLogPath = sLogDir + File.separator + "sdklog" + File.separator + "mediaSdk-trans.txt";
                    CrashReport.setUserLogList(path, sLogDir + File.separator + "uncaught_exception.txt", sdkLogPath);
                }
            });
        } catch (Throwable e) {
            LogFacade.logThrowable(TAG, e);
        }
    }
}
