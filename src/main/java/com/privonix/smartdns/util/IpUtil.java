/*
 * Tells whether a host string is already a literal IPv4 or IPv6 address, and folds ISP names into
 * the fixed DnsConstants groups by keyword and exact-code tests.
 */
package com.privonix.smartdns.util;

import com.example.smartdns.DnsConstants;

import java.util.Locale;
import java.util.regex.Pattern;

/** Address literals and ISP names. */
public class IpUtil {
    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
    /**
     * A loose test: any run of hex digits and colons, with an optional zone suffix after '%',
     * matches. isIpAddress also requires a colon, so a hex word such as "cafe" is not taken for an
     * address.
     */
    private static final Pattern IPV6 = Pattern.compile("^[0-9a-fA-F:]+(%\\w+)?$");

    public static boolean isIpAddress(String host) {
        if (host == null || host.isEmpty()) {
            return false;
        }
        if (IPV4.matcher(host).matches()) {
            return true;
        }
        return host.indexOf(':') >= 0 && IPV6.matcher(host).matches();
    }

    /**
     * Maps an ISP name (as a server reports it, or one of the DnsConstants names) to the
     * DnsConstants ISP group; anything else is ISP_UNKNWON.
     */
    public static String normalizeIsp(String isp) {
        if (isp == null) {
            return DnsConstants.ISP_UNKNOWN;
        }
        // Lowercased with Locale.US so the result does not depend on the device locale. The groups
        // are tested in order, so a name with keywords of two groups gets the first one. Example:
        // "mobile telecom" gives ISP_CHINA_TELECOM.
        String s = isp.trim().toLowerCase(Locale.US);
        if (s.contains("dianxin") || s.contains("telecom") || s.equals("ctc") || s.equals("ctl")) {
            return DnsConstants.ISP_CHINA_TELECOM;
        }
        if (s.contains("liantong") || s.contains("unicom") || s.equals("cnc") || s.equals("cuc")) {
            return DnsConstants.ISP_CHINA_UNICOM;
        }
        if (s.contains("yidong") || s.contains("mobile") || s.equals("cmcc") || s.equals("cmc")) {
            return DnsConstants.ISP_CHINA_MOBILE;
        }
        // "edu" is a substring test, so a name such as "Education Net" also lands in ISP_EDU.
        if (s.contains("jiaoyu") || s.contains("edu") || s.equals("cernet")) {
            return DnsConstants.ISP_EDU;
        }
        return DnsConstants.ISP_UNKNOWN;
    }
}
