/*
 * Adds the textual crash type to the fields of ReportInfo; CrashType maps the stored int codes to
 * the names written into the crash JSON, for example toString(1) gives "JAVA".
 */
package com.yy.sdk.crashreport;

/** A crash report. */
public class CrashInfo extends ReportInfo {
    public String crashType;

    /** The stored crash type codes: 1 Java, 2 native, 3 ANR. */
    public static class CrashType {
        public static final int JAVA = 1;
        public static final int NATIVE = 2;
        public static final int ANR = 3;

        public static String toString(int type) {
            switch (type) {
                case JAVA:
                    return "JAVA";
                case NATIVE:
                    return "NATIVE";
                case ANR:
                    return "ANR";
                default:
                    // Any other code, such as 0 or 4, yields "UNKNOWN" rather than throwing.
                    return "UNKNOWN";
            }
        }
    }
}
