/*
 * Builds and holds the two HTTP clients this package uses: an OkHttp client created once when the
 * class loads, and an Apache DefaultHttpClient built on the first getHttpClient call and reused
 * after that. The OkHttp client has 10-second timeouts, an in-memory cookie jar keyed by host, a
 * Stetho interceptor and the OkHttpDns resolver. The Apache client pools connections under a
 * shared limit and serves https through SSLSocketFactoryEx.
 */
package com.yy.mobile.http;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.apache.http.HttpVersion;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * Factory for getting HttpClient instances.
 */
public class HttpClientFactory {
    // Timeout 10 seconds.
    public static final int TIMEOUT_MS = 1000 * 10;
    // Socket buffer size.
    public static final int SOCKET_BUFFER_SIZE = 8192;
    public static final int POOL_TIMEOUT_MS = 1000 * 10;
    public static final String GZIP = "gzip";
    public static final String ACCEPT_ENCODING = "Accept-Encoding";
    public static final String CONTENT_ENCODING = "Content-Encoding";

    public static final int MAX_TOTAL_CONNECTIONS = 10;
    public static final int MAX_CONNECTIONS_PER_ROUTE = 10;

    /**
     * This runs during class loading, before cookieStore below is assigned. That works because the
     * cookie jar reads cookieStore only when a request runs, which is after class initialization
     * has finished.
     */
    private static OkHttpClient okHttpClient = initOkHttpClient();

    /**
     * Any failure while building is rethrown unchecked, so it surfaces as a class initialization
     * error the first time HttpClientFactory is used.
     */
    private static OkHttpClient initOkHttpClient() {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            builder.connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS);
            builder.readTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS);

            // Cookies are kept in memory per host
            builder.cookieJar(new CookieJar() {
                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                    // The map is a plain HashMap shared by all calls, hence the lock. Each save
                    // replaces the host's whole list rather than merging, so new cookies for a.com
                    // overwrite every earlier a.com cookie.
                    synchronized (cookieStore) {
                        cookieStore.put(url.host(), cookies);
                    }
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    List<Cookie> cookies;
                    synchronized (cookieStore) {
                        cookies = cookieStore.get(url.host());
                    }
                    // A host with no saved cookies gets a fresh empty list instead of null; stored
                    // lists are returned as they are, not copied.
                    return cookies == null ? new ArrayList<Cookie>() : cookies;
                }
            });

            builder.addNetworkInterceptor(new StethoInterceptor());
            // Host names are resolved through OkHttpDns instead of the system resolver.
            return builder.dns(OkHttpDns.getInstance()).build();

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Maps a host name to the cookie list last saved for it; it lives only in memory, so cookies
     * are gone when the process ends.
     */
    private static final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    private static DefaultHttpClient httpClient;

    /**
     * Returns the single DefaultHttpClient used by this app, creating it on first use
     * with a thread-safe connection manager, connection timeout 10s, socket timeout 10s.
     */
    public static DefaultHttpClient getHttpClient() {
        // Once built, later calls return the same instance, so the parameters below are applied
        // only once.
        if (httpClient != null) {
            return httpClient;
        }
        HttpParams params = new BasicHttpParams();
        params.setParameter(ClientPNames.ALLOW_CIRCULAR_REDIRECTS, true);
        // This is the wait for a free pooled connection. With both limits at 10, one host can take
        // the whole pool, and an 11th concurrent request waits up to 10,000 ms.
        ConnManagerParams.setTimeout(params, POOL_TIMEOUT_MS);
        ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(
                MAX_CONNECTIONS_PER_ROUTE));
        ConnManagerParams.setMaxTotalConnections(params, MAX_TOTAL_CONNECTIONS);

        HttpConnectionParams.setSoTimeout(params, HttpClientFactory.TIMEOUT_MS);
        HttpConnectionParams.setConnectionTimeout(params, HttpClientFactory.TIMEOUT_MS);
        HttpConnectionParams.setTcpNoDelay(params, true);
        HttpConnectionParams.setSocketBufferSize(params,
                HttpClientFactory.SOCKET_BUFFER_SIZE);

        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);

        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        SSLSocketFactory sslSocketFactory = null;
        try {
            // Loading with null input creates an empty key store. The sockets themselves come from
            // SSLSocketFactoryEx's own TLS context, which uses the platform defaults.
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType()); // 得到密钥库
            trustStore.load(null, null);
            sslSocketFactory = new SSLSocketFactoryEx(trustStore);
        } catch (Exception e) {
            // If the custom factory cannot be built, the stock Apache SSL factory is used so that
            // https is still registered.
            DebugLog.error(e, "SSLSocketFactoryEx load error.");
            sslSocketFactory = SSLSocketFactory.getSocketFactory();
        }
        schemeRegistry.register(new Scheme("https", sslSocketFactory, 443));
        ClientConnectionManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);
        httpClient = new DefaultHttpClient(manager, params);
        return httpClient;
    }

    /**
     * Apache SSL socket factory whose sockets are opened from its own TLS SSLContext, initialized
     * with default key and trust managers rather than from the key store passed in.
     */
    public static class SSLSocketFactoryEx extends SSLSocketFactory {
        SSLContext tlsContext = SSLContext.getInstance("TLS");

        public SSLSocketFactoryEx(KeyStore truststore)
                throws NoSuchAlgorithmException, KeyManagementException,
                KeyStoreException, UnrecoverableKeyException {
            super(truststore);

            // Use the platform's default trust managers
            tlsContext.init(null, null, null);
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port,
                                   boolean autoClose) throws IOException, UnknownHostException {
            // Layers TLS over an already connected socket, then checks the certificate against the
            // host before returning. A mismatch throws, so the socket is never handed back.
            SSLSocket sslSocket = (SSLSocket) tlsContext.getSocketFactory().createSocket(socket, host,
                    port, autoClose);
            getHostnameVerifier().verify(host, sslSocket);
            return sslSocket;
        }

        @Override
        public Socket createSocket() throws IOException {
            // Supplies an unconnected socket from tlsContext, which the inherited connect step
            // then connects.
            return tlsContext.getSocketFactory().createSocket();
        }
    }

}
