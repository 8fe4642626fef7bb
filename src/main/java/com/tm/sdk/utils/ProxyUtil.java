/*
 * Rewrites URLs so they go through the proxy address held by ProxyFacade, and converts a host and
 * port into the raw bytes and request text used to open a proxied connection. rewriteUrl asks
 * getProxyAddress for the current address and puts the proxy's host and port in front of the
 * target URL. The IP helpers form one chain: ipToBytes to ipToInt to intToBytes, with charToBytes
 * for the port, and together they produce an 8-byte big-endian header. Address lookups are static
 * synchronized methods, so concurrent callers queue on the class lock.
 */
package com.tm.sdk.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.tm.sdk.proxy.Address;
import com.tm.sdk.proxy.ProxyFacade;

import java.net.InetAddress;
import java.net.URI;
import java.text.MessageFormat;

public final class ProxyUtil {

    /**
     * Log tag used when rewriteUrl cannot normalise a URL.
     */
    private static String TAG = "UoneUtil";

    /**
     * Fallback address that getAddressOrDefault returns when ProxyFacade reports none.
     */
    private static Address defaultAddress = new Address(SdkConfig.localHost, 8123);

    /**
     * Can return null when ProxyFacade has no address, so every caller here checks for null before
     * using the result.
     */
    public synchronized static Address getProxyAddress() {
        return queryProxyAddress();
    }

    /**
     * A hostname is resolved through InetAddress.getByName, not only a dotted literal, and any
     * failure becomes an IllegalArgumentException that includes the input.
     */
    private static byte[] ipToBytes(String ip) {
        try {
            InetAddress addr = InetAddress.getByName(ip);
            return addr.getAddress();
        } catch (Exception e) {
            throw new IllegalArgumentException(ip + " is invalid IP");
        }
    }

    /**
     * Packs bytes 0 to 3 big-endian, and each mask removes the sign extension of a negative byte;
     * for example {0xC0,0xA8,0x01,0x01} gives 0xC0A80101.
     */
    private static int bytesToInt(byte[] bytes) {
        return bytes[3] & 0xFF | (bytes[2] << 8) & 0xFF00 | (bytes[1] << 16) & 0xFF0000 | (bytes[0] << 24) & 0xFF000000;
    }

    /**
     * Uses the same packing as bytesToInt on the first four address bytes, and rethrows any
     * failure as IllegalArgumentException.
     */
    private static int ipToInt(String ip) {
        try {
            byte[] bytes = ipToBytes(ip);
            return bytes[3] & 0xFF | (bytes[2] << 8) & 0xFF00 | (bytes[1] << 16) & 0xFF0000 | (bytes[0] << 24) & 0xFF000000;
        } catch (Exception e) {
            throw new IllegalArgumentException(ip + " is invalid IP");
        }
    }

    /**
     * Reverses ipToInt; the top byte uses an unsigned shift, so 0xC0A80101 gives
     * {0xC0,0xA8,0x01,0x01}.
     */
    private static byte[] intToBytes(int ip) {
        byte[] targets = new byte[4];
        targets[3] = (byte) (ip & 0xff);
        targets[2] = (byte) ((ip >> 8) & 0xff);
        targets[1] = (byte) ((ip >> 16) & 0xff);
        targets[0] = (byte) (ip >>> 24);

        return targets;
    }

    /**
     * Writes the 16-bit char big-endian; port 8080 (0x1F90) gives {0x1F,0x90}.
     */
    private static byte[] charToBytes(char c) {
        byte[] result = new byte[2];
        result[1] = (byte) c;
        result[0] = (byte) (c >> 8);
        return result;
    }

    /**
     * The caller's array must hold at least 8 bytes: bytes 0 and 1 are fixed markers, bytes 2 to 5
     * are the IPv4 address and bytes 6 and 7 are the port.
     */
    private static void fillConnectHeader(byte[] headerBytes, String host, char port) {
        headerBytes[0] = 0x00;
        headerBytes[1] = 0x01;
        int ip = ipToInt(host);
        byte[] ipBytes = intToBytes(ip);
        for (int i = 0; i < ipBytes.length; i++) {
            headerBytes[i + 2] = ipBytes[i];
        }

        byte[] portBytes = charToBytes(port);
        for (int i = 0; i < portBytes.length; i++) {
            headerBytes[i + 6] = portBytes[i];
        }
    }

    /**
     * Produces the same 8-byte layout as fillConnectHeader, but in a new array it allocates
     * itself.
     */
    private static byte[] buildConnectHeader(String host, char port) {
        byte[] headerBytes = new byte[8];

        headerBytes[0] = 0x00;
        headerBytes[1] = 0x01;

        int ip = ipToInt(host);
        byte[] ipBytes = intToBytes(ip);

        for (int i = 0; i < ipBytes.length; i++) {
            headerBytes[i + 2] = ipBytes[i];
        }

        byte[] portBytes = charToBytes(port);

        for (int i = 0; i < portBytes.length; i++) {
            headerBytes[i + 6] = portBytes[i];
        }

        return headerBytes;
    }

    /**
     * For ("example.com", 443) this gives "CONNECT example.com:443 HTTP/1.1\r\n\r\n", where the
     * blank line ends the HTTP header block.
     */
    private static String buildConnectRequest(String host, int port) {
        String requestValue = "CONNECT " + host + ":" + String.valueOf(port) + " HTTP/1.1" + "\r\n\r\n";
        return requestValue;
    }

    /**
     * A null or empty URL, or the absence of a proxy address, returns the input unchanged.
     */
    private static String rewriteUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Address address = getProxyAddress();
            if (address != null) {
                Uri uri = Uri.parse(url);
                if (uri != null) {
                    String scheme = uri.getScheme();

                    // Local resources are not routed through the proxy
                    if ((scheme != null && (scheme.equalsIgnoreCase("file") || scheme.equalsIgnoreCase("jar") || scheme.equalsIgnoreCase("content")))
                            || (TextUtils.isEmpty(scheme) && url.indexOf("/") == 0)) {
                        return url;
                    }
                }

                // URI.create followed by toASCIIString percent-encodes non-ASCII characters; if
                // parsing fails, the error is logged and the original string is kept.
                try {
                    URI tempUri = URI.create(url);
                    url = tempUri.toASCIIString();
                } catch (Exception e) {
                    Log.e(TAG, new StringBuilder().append("Create uri exception : ").append(e.getMessage()).append(".revert url :").append(url).toString());
                }

                String prefix;
                String rest;
                // Splits the URL after "://", so the scheme stays in front and the old host
                // becomes the first part of the path.
                int schemePos = url.indexOf("://");

                if (schemePos != -1) {
                    prefix = url.substring(0, schemePos + 3);
                    rest = url.substring(schemePos + 3);
                } else {
                    prefix = "";
                    rest = url;
                }

                if (url.indexOf(address.getHost()) == -1) {
                    url = MessageFormat.format("{0}{1}:{2}/{3}", prefix, address.getHost(), String.valueOf(address.getPort()), rest);
                }
            }
        }

        return url;
    }

    private synchronized static Address getAddressOrDefault() {
        Address address = ProxyFacade.getAddress();
        if (address == null) {
            address = defaultAddress;
        }
        return address;
    }

    private synchronized static Address queryProxyAddress() {
        return ProxyFacade.getAddress();
    }

    /**
     * Falls back to 8123 when there is no address, the same port as defaultAddress.
     */
    private static int getProxyPort() {
        Address address = getProxyAddress();
        int port = address != null ? address.getPort() : 8123;
        return port;
    }
}
