/*
 * Each level method passes the tag, format and arguments unchanged to the SLog method of the same
 * level. Only the stack-trace method formats the message itself before logging it with the
 * throwable.
 */
package com.duowan.makefriends.tpatch.log;

import com.duowan.makefriends.framework.slog.SLog;
import com.tencent.tinker.lib.util.TinkerLog;

/**
 * Sends the patch loader's log lines to the app's own log.
 */
public class TPatchLogImp implements TinkerLog.TinkerLogImp {

    @Override
    public void v(String tag, String msg, Object... obj) {
        SLog.v(tag, msg, obj);
    }

    @Override
    public void i(String tag, String msg, Object... obj) {
        SLog.i(tag, msg, obj);
    }

    @Override
    public void w(String tag, String msg, Object... obj) {
        SLog.w(tag, msg, obj);
    }

    @Override
    public void d(String tag, String msg, Object... obj) {
        SLog.d(tag, msg, obj);
    }

    @Override
    public void e(String tag, String msg, Object... obj) {
        SLog.e(tag, msg, obj);
    }

    @Override
    public void printErrStackTrace(String tag, Throwable tr, String format, Object... obj) {
        // The format is applied only when arguments are given. A message with no arguments goes
        // out as it is and is never run through String.format.
        SLog.error(tag, (obj == null || obj.length == 0) ? format : String.format(format, obj), tr);
    }
}
