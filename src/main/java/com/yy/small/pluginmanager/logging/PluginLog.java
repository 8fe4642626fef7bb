/*
 * Static logging front end that passes each level call unchanged to one process-wide LogSink. The
 * sink starts as an AndroidLogger and can be replaced through setSink. Passing null silences all
 * logging, because every method checks the sink before calling it.
 */
package com.yy.small.pluginmanager.logging;

public class PluginLog {

    public interface LogSink {
        void verbose(String tag, String format, Object... args);
        void debug(String tag, String format, Object... args);
        void info(String tag, String format, Object... args);
        void warn(String tag, String format, Object... args);
        void error(String tag, String format, Object... args);
    }
    /**
     * Created when the class loads, so logging works without any setup.
     */
    private static LogSink sink = new AndroidLogger();

    public static void setSink(LogSink sink) {
        PluginLog.sink = sink;
    }

    public static void verbose(String tag, String format, Object... args) {
        if (sink != null) sink.verbose(tag, format, args);
    }

    public static void debug(String tag, String format, Object... args) {
        if (sink != null) sink.debug(tag, format, args);
    }

    public static void info(String tag, String format, Object... args) {
        if (sink != null) sink.info(tag, format, args);
    }

    public static void warn(String tag, String format, Object... args) {
        if (sink != null) sink.warn(tag, format, args);
    }

    public static void error(String tag, String format, Object... args) {
        if (sink != null) sink.error(tag, format, args);
    }
}
