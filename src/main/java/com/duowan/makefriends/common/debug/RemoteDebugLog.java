/*
 * Logs every message both to Android's Log and, through RemoteGameDebugger.uploadTaggedLog, to the
 * remote debugger, which forwards only tags on its upload list. Each method formats the message,
 * writes it at its level and passes a one-letter level code (V, D, I, W or E) with the tag.
 * Overloads without a tag use the one fixed at construction, and those with a tag use the argument
 * instead.
 */
package com.duowan.makefriends.common.debug;

import android.util.Log;

import com.duowan.makefriends.framework.slog.SLogBinder;

public class RemoteDebugLog implements SLogBinder.SLogBindLogger {

    protected String tag;

    /**
     * A null tag is stored as "", so the field never holds null.
     */
    public RemoteDebugLog(String tag) {
        if (tag == null) {
            tag = "";
        }
        this.tag = tag;
    }

    /**
     * Returns the message formatted with String.format, or unchanged if formatting throws. For
     * example, "%d" with the argument "x" fails the conversion and "%d" is returned as is, and a
     * null msg comes back null.
     */
    protected String formatMessage(String msg, Object... args) {
        try {
            msg = String.format(msg, args);
        } catch (Exception e) {
            // keep the unformatted message
        }
        return msg;
    }

    /**
     * All three checks report true, so no level is filtered out before a message is written and
     * uploaded.
     */
    @Override
    public boolean isTraceEnable() {
        return true;
    }

    @Override
    public boolean isDebugEnable() {
        return true;
    }

    @Override
    public boolean isInfoEnable() {
        return true;
    }

    @Override
    public void verbose(String msg, Object... args) {
        msg = formatMessage(msg, args);
        Log.v(tag, msg);
        RemoteGameDebugger.uploadTaggedLog("V", tag, msg);
    }

    @Override
    public void verbose(String tag, String msg, Object... args) {
        msg = formatMessage(msg, args);
        Log.v(tag, msg);
        RemoteGameDebugger.uploadTaggedLog("V", tag, msg);
    }

    @Override
    public void debug(String msg, Object... args) {
        msg = formatMessage(msg, args);
        Log.d(tag, msg);
        RemoteGameDebugger.uploadTaggedLog("D", tag, msg);
    }

    @Override
    public void debug(String tag, String msg, Object... args) {
        msg = formatMessage(msg, args);
        Log.d(tag, msg);
        RemoteGameDebugger.uploadTaggedLog("D", tag, msg);
    }

    @Override
    public void info(String msg, Object... args) {
        msg = formatMessage(msg, args);
        Log.i(tag, msg);
        RemoteGameDebugger.uploadTaggedLog("I", tag, msg);
    }

    @Override
    public void info(String tag, String msg, Object... args) {
        msg = formatMessage(msg, args);
        Log.i(tag, msg);
        RemoteGameDebugger.uploadTaggedLog("I", tag, msg);
    }

    @Override
    public void warn(String msg, Object... args) {
        msg = formatMessage(msg, args);
        Log.w(tag, msg);
        RemoteGameDebugger.uploadTaggedLog("W", tag, msg);
    }

    @Override
    public void warn(String tag, String msg, Object... args) {
        msg = formatMessage(msg, args);
        Log.w(tag, msg);
        RemoteGameDebugger.uploadTaggedLog("W", tag, msg);
    }

    @Override
    public void error(String msg, Object... args) {
        msg = formatMessage(msg, args);
        Log.e(tag, msg);
        RemoteGameDebugger.uploadTaggedLog("E", tag, msg);
    }

    @Override
    public void error(String tag, String msg, Object... args) {
        msg = formatMessage(msg, args);
        Log.e(tag, msg);
        RemoteGameDebugger.uploadTaggedLog("E", tag, msg);
    }

    @Override
    public void error(String msg, Throwable t, Object... args) {
        msg = formatMessage(msg, args);
        // The throwable goes to Logcat only; the upload carries just the formatted message.
        Log.e(tag, msg, t);
        RemoteGameDebugger.uploadTaggedLog("E", tag, msg);
    }

    @Override
    public void error(String tag, String msg, Throwable t, Object... args) {
        msg = formatMessage(msg, args);
        Log.e(tag, msg, t);
        RemoteGameDebugger.uploadTaggedLog("E", tag, msg);
    }

    /**
     * Nothing is buffered here: each call above writes its line and hands off its upload at once.
     */
    @Override
    public void flush() {
    }


}
