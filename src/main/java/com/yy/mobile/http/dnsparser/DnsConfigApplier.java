package com.yy.mobile.http.dnsparser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The HTTP DNS settings of the basics config (HttpDnsConfigCore applies them): whether HTTP DNS is
 * on, and the hosts it is for (white list) or never for (black list). isUsedFor answers for one
 * host: on, not black-listed, and white-listed when a white list is given.
 */
public final class DnsConfigApplier {
    private static volatile boolean enabled;
    private static volatile List<String> whiteList = Collections.emptyList();
    private static volatile List<String> blackList = Collections.emptyList();

    private DnsConfigApplier() {
    }

    public static void apply(boolean dnsEnabled, List<String> white, List<String> black) {
        whiteList = white == null ? Collections.<String>emptyList() : new ArrayList<>(white);
        blackList = black == null ? Collections.<String>emptyList() : new ArrayList<>(black);
        enabled = dnsEnabled;
    }

    public static boolean isUsedFor(String host) {
        if (!enabled || host == null || blackList.contains(host)) {
            return false;
        }
        return whiteList.isEmpty() || whiteList.contains(host);
    }
}
