package com.privonix.smartdns.util;

/** Bit tests on the resolve options (SmartDnsBridge.DnsFlags). */
public class FlagUtil {
    public static boolean hasFlag(int options, int flag) {
        return (options & flag) != 0;
    }
}
