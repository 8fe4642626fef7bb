package com.albetor.android.matoid.service.mtunnel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The tunnel's table of redirected connections: the local port of each socket sent through the
 * tunnel, with the host and port it was meant for.
 */
public final class HttpHandler {
    private static final Map<Integer, String> sTargets = new ConcurrentHashMap<>();

    private HttpHandler() {
    }

    public static void registerLocalPort(String host, int port, int localPort) {
        sTargets.put(localPort, host + ":" + port);
    }

    /** "host:port" of the connection on that local port, null when it is not registered. */
    public static String targetOf(int localPort) {
        return sTargets.get(localPort);
    }
}
