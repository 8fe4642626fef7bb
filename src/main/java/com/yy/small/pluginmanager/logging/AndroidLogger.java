/*
 * Forwards each PluginLog level to the matching android.util.Log call, formatting the message with
 * String.format first. PluginLog starts with this sink.
 */
package com.yy.small.pluginmanager.logging;

import android.util.Log;

public class AndroidLogger implements PluginLog.LogSink{

    @Override
    public void verbose(String tag, String format, Object... args) {
        // String.format throws when the format and arguments disagree, such as %d given a string,
        // so the logging call itself fails.
        Log.v(tag, String.format(format, args));
    }

    @Override
    public void debug(String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));

    }

    @Override
    public void info(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));

    }

    @Override
    public void warn(String tag, String format, Object... args) {
        Log.w(tag, String.format(format, args));

    }

    @Override
    public void error(String tag, String format, Object... args) {
        Log.e(tag, String.format(format, args));

    }
}
