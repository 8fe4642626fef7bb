/*
 * Gives HttpProxyManager's shared ProxyConfig Basic credentials and a local proxy entry for both
 * the mobile and the wifi primary net types, turns the proxy on, then requests a page from a local
 * HTTP server that answers every request with a Basic challenge. The server keeps any
 * Authorization header it receives, and the test expects none, so the proxy credentials are never
 * offered to the server being visited.
 */
package com.yy.mobile.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The forward proxy's settings: with the proxy on, its credentials answer the proxy alone.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpProxyManagerTest {

    @Test
    public void aServerThatAsksGetsNoProxyCredentials() throws Exception {
        HttpProxyManager.ProxyConfig config = HttpProxyManager.getInstance().getProxyConfig();
        for (int net : new int[]{HttpProxyManager.ProxyNetType.MOBILE_PRIMARY, HttpProxyManager.ProxyNetType.WIFI_PRIMARY}) {
            // The user name and password are stored Base64-encoded with NO_WRAP, so no line break
            // is appended to either value.
            config.putAuthorizationInfo(net, Base64.encodeToString("proxyuser".getBytes(), Base64.NO_WRAP),
                    Base64.encodeToString("proxypass".getBytes(), Base64.NO_WRAP));
            config.getProxyInfos().add(new HttpProxyManager.ProxyServer("127.0.0.1", net, 3128));
        }
        HttpProxyManager.getInstance().setProxyEnabled(true);

        final AtomicReference<String> seenAuth = new AtomicReference<>();
        // Port 0 lets the system pick a free loopback port, read back through getAddress when the
        // URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/page", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                if (exchange.getRequestHeaders().containsKey("Authorization")) {
                    seenAuth.set(exchange.getRequestHeaders().getFirst("Authorization"));
                }
                exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"site\"");
                // A length of -1 sends the 401 with no body; the WWW-Authenticate header set above
                // is what invites a client to retry with credentials, so any credentials it offers
                // would reach this handler.
                exchange.sendResponseHeaders(401, -1);
                exchange.close();
            }
        });
        server.start();
        try {
            URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/page");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            assertEquals(401, connection.getResponseCode());
            assertNull(seenAuth.get());
        } finally {
            // stop(0) closes the server without waiting and sits in finally so a failed assertion
            // still frees the port.
            server.stop(0);
        }
    }
}
