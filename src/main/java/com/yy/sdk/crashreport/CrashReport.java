/*
 * Keeps the reporter's configuration in static volatile fields that both init forms, the setters
 * and the crash path read, so settings can change at any time before a crash. An init must run
 * before crashes are caught: it hands the context to ReportUtils, registers ActivityHistory and
 * installs the handler once per process. On a crash, onJavaCrash builds a CrashInfo, calls
 * preCrashCallback, writes the file, then calls both crashCallback forms and afterCrashCallback in
 * that order; ReportUtils reads the app id, market and ext info back through the package-private
 * getters.
 */
package com.yy.sdk.crashreport;

import android.app.Application;
import android.content.Context;

import com.yy.sdk.crashreport.anr.ANRDetector;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Crash reporting: once initialized, an uncaught exception is written as a report file (its
 * description data, the screen history and the stack) to the dump directory, the crash callback
 * is told, and the exception goes on to the handler that was installed before.
 */
public class CrashReport {
    private static final String TAG = "CrashReport";

    /** Told of each crash; implement the form that fits. */
    public interface CrashCallback {
        /**
         * Both crashCallback forms run on every crash, this five-argument one first; from
         * onJavaCrash isNativeCrash is false and dumpSymbolFile is null.
         */
        default void crashCallback(String crashId, boolean isNativeCrash, String dumpFile, String dumpSymbolFile, String logFile) {
        }

        default void crashCallback(String crashId, boolean isNativeCrash, String dumpFile) {
        }

        /** Before the report is put together (the user log list can still be changed). */
        default void preCrashCallback(boolean isNativeCrash, String dumpFile, String dumpSymbolFile, String logFile) {
        }

        /** After the report is written and crashCallback ran. */
        default void afterCrashCallback(String crashId, boolean isNativeCrash, String dumpFile, String dumpSymbolFile, String logFile) {
        }
    }

    /** Extra key/values computed when a report is made. */
    public interface DynamicExtInfoProvider {
        /**
         * Called each time getAllExtInfo runs, that is each time a report's JSON is built; a null
         * return is ignored.
         */
        Map<String, String> getExtInfo();
    }

    /**
     * Collects init's arguments; the string fields default to "" instead of null, and the context
     * must be set because install calls getApplicationContext on it.
     */
    public static class CrashReportBuilder {
        Context context;
        String appId = "";
        String appMarket = "";
        String guid = "";

        public CrashReportBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public CrashReportBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public CrashReportBuilder setAppMarket(String appMarket) {
            this.appMarket = appMarket;
            return this;
        }

        public CrashReportBuilder setGUid(String guid) {
            this.guid = guid;
            return this;
        }
    }

    /**
     * init maps null to "" so the JSON written by ReportUtils.getNyyData gets a string for app_id
     * and market.
     */
    private static volatile String sAppId = "";
    private static volatile String sAppMarket = "";
    /**
     * A synchronized map so addExtInfo can call putAll directly, while setExtInfo and
     * getAllExtInfo lock on the map itself to make clear-and-refill and the copy each atomic.
     */
    private static final Map<String, String> sExtInfo = Collections.synchronizedMap(new HashMap<String, String>());
    private static volatile DynamicExtInfoProvider sDynamicExtInfoProvider;
    private static volatile CrashCallback sCrashCallback;
    /**
     * setUserLogList replaces this list with a fresh copy; this class never modifies it in place.
     */
    private static volatile List<String> sUserLogList = new ArrayList<>();
    private static final ANRDetector sAnrDetector = new ANRDetector();
    /**
     * Guards install so the handler is chained once; a second chaining would wrap this reporter's
     * own handler and report each crash twice.
     */
    private static volatile boolean sInstalled;

    public static void init(CrashReportBuilder builder) {
        sAppId = builder.appId == null ? "" : builder.appId;
        sAppMarket = builder.appMarket == null ? "" : builder.appMarket;
        // guid is added only when non-empty, so an empty builder value leaves any guid already set
        // through setExtInfo or addExtInfo.
        if (builder.guid != null && !builder.guid.isEmpty()) {
            sExtInfo.put("guid", builder.guid);
        }
        install(builder.context);
    }

    public static void init(Context context, String appId, String market, ILog log) {
        sAppId = appId == null ? "" : appId;
        sAppMarket = market == null ? "" : market;
        // Only this init form sets the logger; with a null ILog, Log falls back to
        // android.util.Log.
        Log.setLog(log);
        install(context);
    }

    /**
     * Synchronized so two concurrent init calls cannot both pass the sInstalled check.
     */
    private static synchronized void install(Context context) {
        ReportUtils.init(context);
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            // Runs on every install, before the sInstalled check, so a later init with another
            // context still registers the history.
            ActivityHistory.INSTANCE.register((Application) app);
        }
        if (sInstalled) {
            return;
        }
        sInstalled = true;
        // Captured before replacing it, so the earlier handler still runs after the report is
        // written.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // Any failure while reporting, including an IOException from the file write, is
                // swallowed so the previous handler always receives the exception.
                try {
                    onJavaCrash(e);
                } catch (Throwable ignored) {
                }
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
    }

    private static void onJavaCrash(Throwable e) throws Exception {
        CrashInfo info = new CrashInfo();
        // A random UUID names both the report and its file, giving "<uuid>.txt" in the dump
        // directory.
        info.crashId = UUID.randomUUID().toString();
        info.crashType = CrashInfo.CrashType.toString(CrashInfo.CrashType.JAVA);
        info.history = ActivityHistory.INSTANCE.getHistory();
        // The sub channel is 0 for crashes; getNyyData returns "" when building the JSON throws,
        // so nyyData is never null.
        info.nyyData = ReportUtils.getNyyData(info.crashId, info.crashType, System.currentTimeMillis(),
                ReportUtils.getStackTrace(e), 0);
        // The volatile field is read once into a local so a concurrent setCrashCallback cannot
        // null it between the check and the call.
        CrashCallback pre = sCrashCallback;
        if (pre != null) {
            pre.preCrashCallback(false, null, null, null);
        }
        // Taken after preCrashCallback so log paths the callback sets through setUserLogList are
        // included.
        info.fileList.addAll(getUserLogList());
        // getDumpDirectory ends with a separator, so plain concatenation gives a path inside that
        // directory.
        File dump = new File(ReportUtils.getDumpDirectory() + info.crashId + ".txt");
        FileWriter w = new FileWriter(dump);
        try {
            w.write(info.nyyData);
            w.write("\n\n");
            w.write(info.history);
            w.write("\n");
            w.write(ReportUtils.getStackTrace(e));
        } finally {
            w.close();
        }
        Log.e(TAG, "crash " + info.crashId + " written to " + dump, e);
        // Read again instead of reusing pre, so a callback installed during preCrashCallback is
        // the one told.
        CrashCallback callback = sCrashCallback;
        if (callback != null) {
            // Only the first user log path is passed as logFile; with an empty list it is null.
            String logFile = sUserLogList.isEmpty() ? null : sUserLogList.get(0);
            callback.crashCallback(info.crashId, false, dump.getAbsolutePath(), null, logFile);
            callback.crashCallback(info.crashId, false, dump.getAbsolutePath());
            callback.afterCrashCallback(info.crashId, false, dump.getAbsolutePath(), null, logFile);
        }
    }

    static String getAppId() {
        return sAppId;
    }

    static String getAppMarket() {
        return sAppMarket;
    }

    /**
     * Copies the static map under its lock, then lays the provider's values over the copy, so on a
     * key clash the dynamic value wins: static guid=a and dynamic guid=b give guid=b. The provider
     * runs outside the lock.
     */
    static Map<String, String> getAllExtInfo() {
        Map<String, String> all;
        synchronized (sExtInfo) {
            all = new HashMap<>(sExtInfo);
        }
        DynamicExtInfoProvider provider = sDynamicExtInfoProvider;
        if (provider != null) {
            Map<String, String> dynamic = provider.getExtInfo();
            if (dynamic != null) {
                all.putAll(dynamic);
            }
        }
        return all;
    }

    public static void setExtInfo(Map<String, String> extInfo) {
        synchronized (sExtInfo) {
            sExtInfo.clear();
            sExtInfo.putAll(extInfo);
        }
    }

    public static void addExtInfo(Map<String, String> extInfo) {
        sExtInfo.putAll(extInfo);
    }

    public static void setDynamicExtInfoProvider(DynamicExtInfoProvider provider) {
        sDynamicExtInfoProvider = provider;
    }

    public static void setCrashCallback(CrashCallback callback) {
        sCrashCallback = callback;
    }

    public static void setUserLogList(List<String> paths) {
        // Copying means later changes to the caller's list do not reach reports.
        sUserLogList = new ArrayList<>(paths);
    }

    public static void setUserLogList(String... paths) {
        setUserLogList(Arrays.asList(paths));
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public static List<String> getUserLogList() {
        return sUserLogList;
    }

    /** The separate user log file of a report; this reporter attaches logs through the list only. */
    public static String getUserLogFile() {
        return "";
    }

    public static void setANRListener(ANRDetector.ANRListener listener) {
        sAnrDetector.setANRListener(listener);
    }

    public static void startANRDetecting(Context context) {
        // The context is not used; a call after the first one leaves the single watcher running
        // unchanged.
        sAnrDetector.start();
    }

    public static void testJavaCrash() {
        // Thrown on the calling thread; only if nothing catches it does it reach the installed
        // handler.
        throw new RuntimeException("crash report test");
    }

    /** No native code is loaded here, so the test crash is a Java one. */
    public static void testNativeCrash() {
        testJavaCrash();
    }
}
