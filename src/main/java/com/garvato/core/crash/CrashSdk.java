/*
 * Sets up crash reporting through a singleton. init passes a fixed map of component version
 * strings to CrashSdkHelper, then installs a callback that runs on each crash. The callback logs
 * the crash, writes native crashes to uncaught_exception.txt in the LogFacade directory, and
 * notifies PerformanceMonitor and CrashHook. The constructor registers the object with
 * CoreManager3, and the IAuthClient events below set the uid attached to reports: the user's uid
 * on login, and 0 on logout or kick-off.
 */
package com.garvato.core.crash;

import android.content.Context;

import com.yy.mobile.util.DateFormatUtils;
import com.yy.mobile.util.FileUtil;
import com.yy.mobile.util.log.LogFacade;
import com.yy.sdk.crashreport.CrashReport;
import com.yy.sdk.crashreport.anr.ANRDetector;
import com.garvato.core.CoreEvent;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.performancemonitor.PerformanceMonitor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CrashSdk {
    public static final String TAG = "CrashSdk";
    private static CrashSdk instance;

    public static synchronized CrashSdk getInstance() {
        if (null == instance) {
            instance = new CrashSdk();
        }
        return instance;
    }

    public CrashSdk() {
        // Registration here is what links the @CoreEvent methods below to the IAuthClient events.
        com.garvato.core.CoreManager3.registerClient(this);
    }

    public void init(Context context) {
        // These entries reach CrashReport.setExtInfo inside CrashSdkHelper.init.
        Map<String, String> extInfo = new HashMap<>();
        extInfo.put("yyprotosdk", "6.6.15");
        extInfo.put("mediatrans", "1.3.69");
        extInfo.put("ffmpegneon", "332.300.004");
        extInfo.put("audioengine", "2.7.609");
        extInfo.put("itna", "1.3.23");
        extInfo.put("crashreportsdk", "1.72");
        extInfo.put("hiido_statis", "3.4.37");
        extInfo.put("gcdyload", "1.2");
        extInfo.put("bs2sdklib", "1.0.2");
        extInfo.put("pushsdk", "213.0.74");
        CrashSdkHelper.getInstance().init(context, extInfo);

        CrashReport.setCrashCallback(new CrashReport.CrashCallback() {
            @Override
            public void crashCallback(String crashId, boolean isNativeCrash, String dumpFile) {
                LogFacade.error("crashCallback", "crashId:" + crashId + " isNativeCrash:" + isNativeCrash + " dumpFile:" + dumpFile);
                // Only native crashes are written to the file; every crash still gets the log line
                // and the two notifications below.
                if (isNativeCrash) {
                    writeNativeCrash(crashId, dumpFile);
                }
                PerformanceMonitor.onCrash();
                CrashHook.getInstance().onCrash();
            }
        });
    }

    public static void setAnrListener(final ANRDetector.ANRListener anrListener) {
        CrashSdkHelper.getInstance().setAnrListener(anrListener);
    }

    /** Connects the crash SDK to the log files (run late in start-up, after init). */
    public void start() {
        setupLogListener();
    }

    public void setupLogListener() {
        CrashSdkHelper.getInstance().setupLogListener();
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginSucceed(long uid) {
        CrashSdkHelper.getInstance().setUid(uid);
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogout() {
        CrashSdkHelper.getInstance().setUid(0);
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onKickOff(byte[] ip, int reason) {
        CrashSdkHelper.getInstance().setUid(0);
    }

    /**
     * Writes an entry with a timestamp, crashId and dumpFile to uncaught_exception.txt. If the
     * timestamp fails, it stays empty, and any file error is logged rather than thrown, so nothing
     * escapes into the crash callback.
     */
    private void writeNativeCrash(String crashId, String dumpFile) {
        String time = "";
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // The kk pattern gives hours from 1 to 24, so midnight prints as 24 rather than 00.
            SimpleDateFormat format = DateFormatUtils.getDateFormat("yyyy-MM-dd kk:mm:ss.SSS");
            time = format.format(calendar.getTime());
        } catch (Throwable e) {
            LogFacade.error(this, "writeNativeCrashToLog");
        }
        try {
            if (time == null)
                time = "";
            String log = " Exception occurs at java.lang.Throwable: " + "NativeCrashException" + " : \ncrashId:"
                    + crashId + "\ndumpFile:" + dumpFile;

            File exceptionFile = new File(LogFacade.getDir(), "uncaught_exception.txt");
            // Once the file passes 2 * 1024 * 1024 = 2097152 bytes, it is deleted and a fresh file
            // object is made for the same path, so the file does not grow without limit.
            if (exceptionFile.exists())
                if (exceptionFile.length() > 2 * 1024 * 1024) {
                    try {
                        exceptionFile.delete();
                        exceptionFile = new File(LogFacade.getDir(), "uncaught_exception.txt");
                    } catch (Exception e) {
                        LogFacade.error("CrashHandler", " delete" + e.toString());
                    }
                }
            String date = time;
            // The two leading newlines set this entry apart from what the file already holds.
            FileUtil.writeBytesToFile(exceptionFile, ("\n\n" + date + " " + log).getBytes(), true, true);
        } catch (Exception e) {
            LogFacade.logThrowable(this, e);
        }
    }

}
