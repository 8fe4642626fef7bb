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

    /** A host name such as "push.example.com". */
    public static boolean isDomain(String s) {
        return s != null && DOMAIN.matcher(s).matches();
    }
}
