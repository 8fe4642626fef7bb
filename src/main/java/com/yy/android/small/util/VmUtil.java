package com.yy.android.small.util;

/** Facts about the running virtual machine. */
public class VmUtil {
    /** True on ART (VM version 2.x and later), false on Dalvik. */
    public static boolean isArt() {
        String version = System.getProperty("java.vm.version");
        if (version == null) {
            return false;
        }
        try {
            return Integer.parseInt(version.split("\\.")[0]) >= 2;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
