package com.garvato.core.crash;

import android.os.Looper;

import java.util.Map;
import java.util.TreeMap;

/**
 * An "application not responding" report: an Error whose message names the blocked main thread
 * and whose cause chain holds the stack of the main thread first, then (unless main-only) of every
 * other thread whose name starts with the prefix given, each as one link.
 */
public class ANRError extends Error {

    /** One thread's stack as a Throwable (its message is the thread's name and state). */
    private static class ThreadStack extends Throwable {
        ThreadStack(Thread thread, StackTraceElement[] stack, Throwable next) {
            super(thread.getName() + " (state = " + thread.getState() + ")", next);
            setStackTrace(stack);
        }

        @Override
        public synchronized Throwable fillInStackTrace() {
            return this;
        }
    }

    private ANRError(Throwable threads) {
        super("Application Not Responding", threads);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    /** The stacks of the main thread and of the threads named with prefix (all of them when "" ). */
    public static ANRError New(String prefix, boolean mainThreadOnly) {
        final Thread main = Looper.getMainLooper().getThread();
        Map<String, Thread> names = new TreeMap<>();
        Map<Thread, StackTraceElement[]> stacks = new java.util.HashMap<>();
        if (!mainThreadOnly) {
            for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
                Thread t = e.getKey();
                if (t != main && t.getName().startsWith(prefix)) {
                    names.put(t.getName() + "#" + t.getId(), t);
                    stacks.put(t, e.getValue());
                }
            }
        }
        Throwable chain = null;
        for (Thread t : names.values()) {
            chain = new ThreadStack(t, stacks.get(t), chain);
        }
        chain = new ThreadStack(main, main.getStackTrace(), chain);
        return new ANRError(chain);
    }

    /** The stack of the main thread only. */
    public static ANRError NewMainOnly() {
        Thread main = Looper.getMainLooper().getThread();
        return new ANRError(new ThreadStack(main, main.getStackTrace(), null));
    }
}
