/*
 * Builds one text of the method name followed by caller frames taken from the current thread's
 * stack, and writes it to SLog at info level.
 */
package com.duowan.makefriends.framework.util;

import com.duowan.makefriends.framework.slog.SLog;

/**
 * Logs who called a method, to trace unexpected calls.
 */
public final class MethodStackTrace {

    private MethodStackTrace() {
    }

    public static void logStack(String tag, String method) {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        StringBuilder sb = new StringBuilder(method);
        // Appends frames 3 through 9, at most seven, or fewer when the stack is shorter.
        for (int i = 3; i < stack.length && i < 10; i++) {
            sb.append("\n    at ").append(stack[i]);
        }
        SLog.info(tag, sb.toString());
    }
}
