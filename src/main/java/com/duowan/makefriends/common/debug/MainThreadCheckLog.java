/*
 * Prints, on the main thread only, the stack frame that called a logger, to help spot calls made
 * from the main thread. The anonymous STagLogger held in logger ignores the message and arguments:
 * every level hands only its tag to logMainThreadCaller. That method checks the tag against
 * tagPrefixes, then checks the current thread's name, and logs one frame under the tag
 * "Thread-call".
 */
package com.duowan.makefriends.common.debug;

import android.util.Log;

import com.duowan.makefriends.framework.slog.STagLogger;

import java.util.HashSet;
import java.util.Set;

/**
 * Thread间调用分析工具
 * Tool for analyze calling between Threads.
 */

public class MainThreadCheckLog {
    static STagLogger logger;

    static {
        tagPrefixes = new HashSet<String>();
        logger = new STagLogger() {

            @Override
            public void verbose(String tag, String msg, Object... args) {
                logMainThreadCaller(tag);
            }

            @Override
            public void debug(String tag, String msg, Object... args) {
                logMainThreadCaller(tag);
            }

            @Override
            public void info(String tag, String msg, Object... args) {
                logMainThreadCaller(tag);
            }

            @Override
            public void warn(String tag, String msg, Object... args) {
                logMainThreadCaller(tag);
            }

            @Override
            public void error(String tag, String msg, Object... args) {
                logMainThreadCaller(tag);
            }

            @Override
            public void error(String tag, String msg, Throwable t, Object... args) {
                logMainThreadCaller(tag);
            }

        };
    }

    /**
     * Declared without an initializer, so the set built in the static block above is kept; giving
     * it one here would run after that block and replace the set.
     */
    private static Set<String> tagPrefixes;

    private static boolean matchesTagPrefix(String tag) {
        if (tag != null) {
            for (String mktag : tagPrefixes) {
                if (tag.startsWith(mktag)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void logMainThreadCaller(String tag) {
        if (matchesTagPrefix(tag)) {
            Thread currThread = Thread.currentThread();
            String threadName = currThread.getName();
            // The main thread is matched by name only, so any thread named "main" passes.
            if ("main".equals(threadName)) {
                StackTraceElement[] elsarray = currThread.getStackTrace();
                StackTraceElement stackEls = null;
                // Frame 6 is taken as the caller, counted from getStackTrace down through this
                // method and the logger method. A stack of six or fewer frames logs "null", and
                // adding a call layer shifts which frame is printed.
                if (elsarray.length > 6) {
                    stackEls = elsarray[6];
                }
                Log.i("Thread-call", "[" + threadName + "]" + stackEls);
            }
        }
    }
}
