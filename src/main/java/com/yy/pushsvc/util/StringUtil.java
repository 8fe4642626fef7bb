package com.yy.pushsvc.util;

import java.util.regex.Pattern;

public class StringUtil {
    private static final Pattern IP = Pattern.compile(
            "((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
    private static final Pattern DOMAIN = Pattern.compile(
            "([a-zA-Z0-9]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,}");

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** A dotted IPv4 address such as "10.0.0.1". */
    public static boolean isIp(String s) {
        return s != null && IP.matcher(s).matches();
    }

    /** The exception and its stack trace as text, for the log. */
    public static String exception2String(Throwable e) {
        java.io.StringWriter sw = new java.io.StringWriter();
        e.printStackTrace(new java.io.PrintWriter(sw));
        return sw.toString();
    }

    /** A host name such as "push.example.com". */
    public static boolean isDomain(String s) {
        return s != null && DOMAIN.matcher(s).matches();
    }
}
