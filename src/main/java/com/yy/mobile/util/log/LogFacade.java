/*
 * Static logging entry point that keeps one shared GeneralLogger, its Options and the log
 * directory in volatile static fields, and forwards each call with a tag derived from the caller
 * to that logger. configure must run first: until it builds the logger, every forwarding method
 * finds sMainLogger null and drops the message without output. The many alias methods all end in
 * the five level methods or the exception methods, so a change to a level's behaviour belongs
 * there. Path helpers report the current log file and pick the newest backup in the directory by
 * parsing a timestamp from each backup's name. Stack helpers print filtered frames between
 * separator lines at debug or info level.
 */
package com.yy.mobile.util.log;

import android.text.TextUtils;
import android.util.Log;

import com.yy.mobile.config.AppConfig;
import com.yy.mobile.util.DateFormatUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.logger.GeneralLogger;
import com.yy.mobile.util.log.logger.LogUtils;
import com.yy.mobile.util.log.logger.printer.writer.LogPrinter2;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A static log facade.
 *
 */
public class LogFacade
{
    /**
     * Timestamp layout inside backup file names, with a leading dash; PATTERN below has the same
     * shape so its match can be parsed with this format.
     */
    private static final String BAK_DATE_FORMAT_STR = "-yyyyMMdd-kkmmss.SSS";
    private static final String BAK_EXT = ".bak";
    public static final int MAX_LEVEL = 5;
    public static final int LEVEL_ERROR = 5;
    /**
     * Default for Options.maxFileSize.
     */
    public static final int MAX_FILE_SIZE = 32768;
    /**
     * Set by configure and setLogger; fillLogPaths needs it non-empty because it lists this
     * directory to find backups.
     */
    private static volatile String sDir; // file directory
    /**
     * Stays null until the first configure; every forwarding method checks it, so logging before
     * configure is a silent no-op.
     */
    private static volatile GeneralLogger sMainLogger;
    /**
     * configure stores the caller's object itself, not a copy, so later changes the caller makes
     * to its Options are seen here; setLevel and setTag change fields in place.
     */
    private static volatile Options sOptions = new Options();

    /**
     * Dash, 8 digits, dash, 6 digits, one character, 3 digits, matching the shape of
     * BAK_DATE_FORMAT_STR; find() locates it anywhere inside a file name.
     */
    private static String PATTERN_STR = "-[0-9]{8}-[0-9]{6}.[0-9]{3}";
    private static Pattern PATTERN = Pattern.compile(PATTERN_STR);

    /**
     * Log output file locations.
     */
    public static class LogPaths
    {
        /**
         * Filled by fillLogPaths; backupLogPath stays null when the directory holds no .bak file
         * with a positive time.
         */
        public String currentLogPath;
        public String backupLogPath;
        public String logDir;
    }

    public static class Options
    {
        public static final int LEVEL_VERBOSE = 1;
        public static final int LEVEL_DEBUG = 2;
        public static final int LEVEL_INFO = 3;
        public static final int LEVEL_WARN = 4;
        public static final int LEVEL_ERROR = 5;

        /**
         * Passed to the logger builder only on the first configure; setLevel keeps this field and
         * the logger in step afterwards.
         */
        public int level = LEVEL_VERBOSE;
        public boolean consoleEnabled = false;
        public int maxBackupCount = 25;
        public int maxFileSize = MAX_FILE_SIZE;
        /**
         * Full name of log file, eg. java.log, testlog.txt.
         */
        public String fileName = "logs.txt";
        /**
         * Name of log file directory.
         * Set by {@link LogFacade#configure} to {@link #fileName}'s name without extension.
         */
        public String dirName = "logs";

        /**
         * When non-null, replaces the source-derived tag on every message, see tag().
         */
        public String tag;

        /**
         * if this value is not empty, only stacks contained in the keyword,
         * will be printed by logger.debug.
         */
        public String threadStacksKeyword;
    }

    /**
     * Always returns true. A null options argument means defaults. The logger is built only once;
     * a later call only re-points its directory and name, so that call's level is not pushed to
     * the logger and setLevel is needed for that.
     */
    public static boolean configure(String dir, Options options)
    {
        sOptions = options != null ? options : new Options();

        // dirName is fileName up to the first dot: "logs.txt" gives "logs", "a.b.txt" gives "a", a
        // name with no dot is used whole.
        int extensionIndex = sOptions.fileName.indexOf(".");
        sOptions.dirName = extensionIndex >= 0 ? sOptions.fileName.substring(0, extensionIndex) : sOptions.fileName;

        sDir = dir;
        if (null == sMainLogger)
        {
            // Android log output is on only when the app is debuggable; the level comes from the
            // options in force at this first call.
            sMainLogger = GeneralLogger.GeneralLoggerBuilder.create(dir, sOptions.dirName)
                    .setOpenAndroidLog(AppConfig.getInstance().isDebuggable())
                    .setLogLevel(sOptions.level)
                    .setPrinterListener(new LogPrinter2() {
                        // Rotation work is posted to YYTaskExecutor and runs later on another
                        // thread, while the console print below runs at once on the printing
                        // thread, so the console can show a message before the rotate for it has
                        // run.
                        @Override
                        public void print(String message) {
                            YYTaskExecutor.post3(new Runnable() {
                                @Override
                                public void run() {
                                    // 设置
                                    LogController.getInstance().setCurrentFile(message.substring(0, message.length() - 4));
                                    LogController.getInstance().rotate();
                                    LogController.getInstance().refresh();
                                }
                            });
                            // 输出到控制台
                            if (null != LogController.getInstance().getPrinter()
                                    && null != message) {
                                LogController.getInstance().getPrinter().print(message);
                            }
                        }
                    })
                    .build();
        }
        else
        {
            // The logger already exists, so only its directory and name change; its level and
            // printer listener stay as first built.
            sMainLogger.setLogDirAndName(sDir, sOptions.dirName);
        }

        return true;
    }

    /**
     * Replaces the logger only when one already exists; before configure this does nothing, and
     * sDir is left unchanged as well.
     */
    public static void setLogger(String dir, GeneralLogger logger)
    {
        if(null != sMainLogger)
        {
            sMainLogger = logger;
            sDir = dir;
        }
    }

    /**
     * Each level method resolves the tag with tag(source) and passes msg and params unchanged to
     * the logger, which does any formatting.
     */
    public static void verbose(Object source, String msg, Object... params)
    {
        if (sMainLogger != null)
            sMainLogger.verbose(tag(source), msg, params);
    }

    /**
     * Same body as verbose; the other Legacy methods likewise repeat their plain counterparts.
     */
    @Deprecated
    public static void verboseLegacy(Object source, String msg, Object... params)
    {
        if (sMainLogger != null)
            sMainLogger.verbose(tag(source), msg, params);
    }

    public static void debug(Object source, String msg, Object... params)
    {
        if (sMainLogger != null)
            sMainLogger.debug(tag(source), msg, params);
    }

    @Deprecated
    public static void debugLegacy(Object source, String msg, Object... params)
    {
        if (sMainLogger != null)
            sMainLogger.debug(tag(source), msg, params);
    }

    public static void info(Object source, String msg, Object... params)
    {
        if (sMainLogger != null)
            sMainLogger.info(tag(source), msg, params);
    }


    @Deprecated
    public static void infoLegacy(Object source, String msg, Object... params)
    {
        if (sMainLogger != null)
            sMainLogger.info(tag(source), msg, params);
    }

    public static void warn(Object source, String msg, Object... params)
    {
        if (sMainLogger != null)
            sMainLogger.warn(tag(source), msg, params);
    }

    @Deprecated
    public static void warnLegacy(Object source, String msg, Object... params)
    {
        if (sMainLogger != null)
            sMainLogger.warn(tag(source), msg, params);
    }

    public static void error(Object source, String msg, Object... params)
    {
        if (sMainLogger != null)
            sMainLogger.error(tag(source), msg, params);
    }

    @Deprecated
    public static void errorLegacy(Object source, String msg, Object... params)
    {
        if (sMainLogger != null)
            sMainLogger.error(tag(source), msg, params);
    }

    public static void exception(Object source, String msg, Throwable throwable, Object... params)
    {
        // GeneralLogger takes the throwable before the message, the reverse of this method's
        // order.
        if (sMainLogger != null)
            sMainLogger.errorWithThrowable(tag(source), throwable, msg, params);
    }

    @Deprecated
    public static void exceptionLegacy(Object source, String msg, Throwable throwable, Object... params)
    {

        if (sMainLogger != null)
            sMainLogger.errorWithThrowable(tag(source), throwable, msg, params);
    }

    public static void exception(Object source, Throwable throwable)
    {

        // Logs the throwable with an empty message and no parameters.
        if (sMainLogger != null)
            sMainLogger.errorWithThrowable(tag(source), throwable, "");
    }

    // The same levels under the other names that callers use.
    public static void error(Object source, Throwable throwable) {
        exception(source, throwable);
    }

    public static void errorWithThrowable(Object source, String msg, Throwable throwable, Object... params) {
        exception(source, msg, throwable, params);
    }

    /**
     * No formatting happens here; format goes to the logger as the message with params.
     */
    public static void errorFormat(Object source, String format, Object... params) {
        error(source, format, params);
    }

    public static void v(Object source, String msg, Object... params) {
        verbose(source, msg, params);
    }

    public static void d(Object source, String msg, Object... params) {
        debug(source, msg, params);
    }

    public static void i(Object source, String msg, Object... params) {
        info(source, msg, params);
    }

    public static void w(Object source, String msg, Object... params) {
        warn(source, msg, params);
    }

    public static void e(Object source, String msg, Object... params) {
        error(source, msg, params);
    }

    public static void e(Object source, Throwable throwable) {
        error(source, throwable);
    }

    /**
     * log and logFormatted write at info level.
     */
    public static void log(Object source, String msg, Object... params) {
        info(source, msg, params);
    }

    public static void logFormatted(Object source, String format, Object... params) {
        info(source, format, params);
    }

    public static void logDebug(Object source, String msg, Object... params) {
        debug(source, msg, params);
    }

    public static void logInfo(Object source, String msg, Object... params) {
        info(source, msg, params);
    }

    public static void logWarn(Object source, String msg, Object... params) {
        warn(source, msg, params);
    }

    public static void logError(Object source, String msg, Object... params) {
        error(source, msg, params);
    }

    public static void logThrowable(Object source, Throwable throwable) {
        error(source, throwable);
    }

    public static void errorWithThrowable(Object source, Throwable throwable) {
        exception(source, throwable);
    }

    public static void errorThrowable(Object source, Throwable throwable) {
        exception(source, throwable);
    }

    public static void logException(Object source, Throwable throwable) {
        exception(source, throwable);
    }

    public static void logError(Object source, Throwable throwable) {
        exception(source, throwable);
    }

    public static void printStackTrace(Object source, Throwable throwable) {
        exception(source, throwable);
    }

    /**
     * trace writes at verbose level.
     */
    public static void trace(Object source, String msg, Object... params) {
        verbose(source, msg, params);
    }

    /**
     * flush and shutdown do nothing before configure. After shutdown sMainLogger is not cleared,
     * so later calls still reach the stopped logger.
     */
    public static void flush()
    {
        if (sMainLogger != null)
            sMainLogger.flush();
    }

    public static void shutdown()
    {
        if (sMainLogger != null)
            sMainLogger.stop();
    }

    /**
     * Values outside 1..5, such as 0 or 6, are ignored; a valid level updates both the options and
     * the live logger.
     */
    public static void setLevel(int logLevel)
    {
        if (logLevel >= Options.LEVEL_VERBOSE && logLevel <= Options.LEVEL_ERROR)
        {
            if (sOptions != null)
                sOptions.level = logLevel;
            if (sMainLogger != null)
                sMainLogger.setLogLevel(logLevel);
        }
    }

    /**
     * change global tag of 'LogFacade'
     *
     * @param tag new tag; null or empty is ignored
     */
    public static void setTag(String tag)
    {
        // Since null and empty are ignored, a global tag once set cannot be cleared through this
        // method.
        if (tag == null || tag.length() == 0)
            return;
        sOptions.tag = tag;
    }

    /**
     * Same field as getLogDir.
     */
    public static String getDir()
    {
        return sDir;
    }

    /**
     * Returns the live object: tag and threadStacksKeyword changed on it take effect on the next
     * call, but a changed level reaches the logger only through setLevel.
     */
    public static Options getOptions()
    {
        return sOptions;
    }

    public static String getLogDir()
    {
        return sDir;
    }

    /**
     * Always returns an object; on failure its fields stay null and an error is logged under
     * "MLog", which is itself dropped if no logger exists.
     */
    public static LogPaths getLogPaths()
    {
        LogPaths logPaths = new LogPaths();
        if (!fillLogPaths(logPaths))
            error("MLog", "failed to get log output paths.");
        return logPaths;
    }

    public static boolean fillLogPaths(LogPaths logPaths)
    {
        // Fails when there is no target, no logger or no directory; note it returns true even when
        // the directory cannot be listed.
        if (logPaths == null || sMainLogger == null || LogUtils.isEmpty(sDir))
            return false;


        logPaths.currentLogPath = sMainLogger.getLogFilePath();
        logPaths.logDir = sDir;

        // locate the latest log-backup file
        {
            // Only the top level of sDir is scanned; listFiles gives null when sDir is not a
            // readable directory, leaving backupLogPath untouched.
            File logBackupDir = new File(sDir);
            File[] logFiles = logBackupDir.listFiles();
            if (logFiles != null)
            {
                // Starting at 0 means files that score 0 (anything not ending in .bak) are never
                // chosen; on equal times the first listed file wins.
                long latestBackupTime = 0;
                String latestBackupFilePath = null;
                for (File file : logFiles)
                {
                    long current = getLogFileBackupTime(file);
                    if (current > latestBackupTime)
                    {
                        latestBackupTime = current;
                        latestBackupFilePath = file.getAbsolutePath();
                    }
                }
                logPaths.backupLogPath = latestBackupFilePath;
            }

        }

        return true;
    }

    /**
     * Returns 0 for null, missing and non-.bak files. For a name like "logs-" + 8 digits + "-" + 6
     * digits + "." + 3 digits + ".bak", the matched part starts with the dash the format expects
     * and is parsed to epoch milliseconds; without a match, or if parsing throws, the file's
     * last-modified time is used.
     */
    private static long getLogFileBackupTime(File file)
    {
        if (file != null && file.exists() && isBakFile(file.getAbsolutePath()))
        {
            try
            {
                String filename = file.getName();
                Matcher matcher = PATTERN.matcher(filename);
                if (matcher.find())
                {
                    String str = filename.substring(matcher.start(), matcher.end());
                    // A parse failure throws, which the catch below turns into the last-modified
                    // fallback.
                    long time = DateFormatUtils.getDateFormat(BAK_DATE_FORMAT_STR).parse(str).getTime();
                    Log.i("MLog", ".bak name:" + str +
                            ", time" + time + ", str:" + str);
                    return time;
                }
                else
                {  // filename change, use file LAST_MODIFIED instead
                    long lastModified = file.lastModified();
                    Log.i("MLog", ".bak find time format wrong, "
                            + "filename:" + filename + ", lastModified:" + lastModified);
                    return lastModified;
                }
            }
            catch (Throwable e)
            {
                Log.e("MLog", "getLogFileBackupTime error" + e);
                long lastModified = file.lastModified();
                Log.i("MLog", ".bak lastModified:" + lastModified);
                return lastModified;
            }

        }
        return 0;
    }

    private static boolean isBakFile(String path)
    {
        // Case-sensitive suffix test on the full path.
        return path.endsWith(BAK_EXT);
    }

    // -------------------------------
    // ------------ Helper -----------

    private static String getThreadStacksKeyword()
    {
        // May be null; callers treat null and empty alike through LogUtils.isEmpty.
        return sOptions.threadStacksKeyword;
    }

    public static void printCallStack()
    {
        // Keyword filtering stays on, so with no keyword configured only the two separator lines
        // print. The tag passed here is still replaced by the global tag inside debug when one is
        // set.
        printCurrentStackTraces(sOptions.tag != null ? sOptions.tag : "CallStack", getThreadStacksKeyword(), false, false);
    }

    public static void printThreadStacks(String tag)
    {
        // With no keyword configured every frame prints; with one, only frames whose text contains
        // it.
        printCurrentStackTraces(tag, getThreadStacksKeyword(), LogUtils.isEmpty(getThreadStacksKeyword()), false);
    }

    public static void printStackTrace(Throwable ex, String tag)
    {
        // Uses the exception's recorded frames, filtered the same way as printThreadStacks.
        printStackTraceElements(ex.getStackTrace(), tag);
    }

    public static void printStackTraces2(String tag, String keyword)
    {
        // An empty keyword here prints only the separators, since filtering is never switched off.
        printCurrentStackTraces(tag, keyword, false, false);
    }

    public static void printCurrentStackTraces(String tag, String keyword, boolean ignoreKeyword, boolean isError)
    {
        // The captured stack includes the frames of these helper methods themselves.
        printStackTraces(Thread.currentThread().getStackTrace(), tag, keyword, ignoreKeyword, isError);
    }

    public static void printStackTraceElements(StackTraceElement[] stackTraceElements, String tag)
    {
        printStackTraces(stackTraceElements, tag, getThreadStacksKeyword(), LogUtils.isEmpty(sOptions.threadStacksKeyword), false);
    }

    private static void printStackTraces(StackTraceElement[] stackTraceElements, String tag, String keyword, boolean ignoreKeyword,
                                         boolean isError)
    {
        printLog(tag, "------------------------------------", isError);
        for (StackTraceElement stackTraceElement : stackTraceElements)
        {
            String line = stackTraceElement.toString();
            // A frame prints when filtering is off, or when the keyword is non-empty and occurs in
            // the frame's toString text.
            if (ignoreKeyword || (!LogUtils.isEmpty(keyword) && line.indexOf(keyword) != -1))
                printLog(tag, line, isError);
        }
        printLog(tag, "------------------------------------", isError);
    }

    private static void printLog(String tag, String line, boolean isError)
    {
        // The isError path writes at info, not error; the other path writes at debug, so those
        // stacks vanish when the level is above debug.
        if (isError)
            info(tag, line);
        else
        {
            debug(tag, line);
        }
    }

    public static String stackTraceToString(Throwable throwable)
    {
        // PrintWriter over StringWriter adds no buffer, so the text is complete without a flush.
        StringWriter errors = new StringWriter();
        PrintWriter writer = new PrintWriter(errors);
        try
        {
            throwable.printStackTrace(writer);
        }
        catch (Throwable e)
        {
            // A null throwable throws NullPointerException here, which is caught and logged, and
            // the method returns the empty string.
            error("stackTraceOf", "" + e);
        }
        return errors.toString();
    }

    public static String currentStackTraceString()
    {
        // Each frame is rendered by its toString and frames are joined with newlines.
        return TextUtils.join("\n", Thread.currentThread().getStackTrace());
    }

    // --------------
    // ------ Static Helpers ------
    private static String tag(Object sourceObj)
    {
        // A global tag overrides every source object.
        if (sOptions != null && sOptions.tag != null)
            return sOptions.tag;
        return helpGetTag(sourceObj);
    }

    private static String helpGetTag(Object sourceObj)
    {
        // A String source is the tag itself; any other object gives its class's simple name, which
        // is empty for anonymous classes. A null source throws NullPointerException when no global
        // tag is set.
        return sourceObj instanceof java.lang.String ? (String) sourceObj
                : sourceObj.getClass().getSimpleName();
    }

    /**
     * Get the size of a Collection, treating null as empty way (size = 0).
     */
    public static <T> int collectionSize(Collection<T> col)
    {
        // StringUtils2.isCollectionEmpty is checked first so size() is never called on a null
        // collection.
        return StringUtils2.isCollectionEmpty(col) ? 0 : col.size();
    }

    public static <T,V> int mapSize(Map<T,V> col)
    {
        // Same rule for maps: null or empty gives 0.
        return StringUtils2.isMapEmpty(col) ? 0 : col.size();
    }
}
