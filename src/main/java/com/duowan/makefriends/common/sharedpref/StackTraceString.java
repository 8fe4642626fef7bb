/*
 * Formats a slice of a thread's stack as "[method:line,class]" entries for the debug logs.
 */
package com.duowan.makefriends.common.sharedpref;

public class StackTraceString {

    private static final String STACK_EMPTY = "Stack empty";

    /**
     * Covers indices begin through begin + size inclusive, which is size + 1 frames, so (5, 4)
     * reads indices 5 to 9 and stops early at the end of the array. An empty stack gives "Stack
     * empty", but a begin past the last frame gives an empty string.
     */
    public static String getTraceString(int begin, int size, Thread t) {
        StackTraceElement[] elements = t.getStackTrace();
        String stackInfo = STACK_EMPTY;

        if (elements != null && elements.length > 0) {

            StringBuilder sb = new StringBuilder(128);
            for (int ii = begin; ii <= begin + size; ii++) {
                if (ii >= elements.length) {
                    break;
                }
                StackTraceElement ste = elements[ii];
                sb.append("[").append(ste.getMethodName())
                        .append(":").append(ste.getLineNumber())
                        .append(",").append(ste.getClassName())
                        .append("]");
            }
            stackInfo = sb.toString();
        }
        return stackInfo;
    }

    public static String getTraceString(int begin, int size) {
        return getTraceString(begin, size, Thread.currentThread());
    }
}
