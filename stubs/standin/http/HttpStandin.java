// Stand-in for the app's web servers (the *.example hosts in the code: boss config, game lists,
// topics, feedback, update, BS2 upload, GSLB, push...): one small HTTP server on the loopback
// interface, on a port the system picks. The setting that sends the app's requests there is the
// JVM's proxy selector: start() installs one that routes http and https requests for hosts under
// ".example" to this server, and those of the few other hosts that route modules take over (serveHost:
// named by the app's own constants, e.g. the push server's sign-in host; every other request keeps
// the previous selector), so no address is
// written into the app's code and its own HTTP clients (okhttp, HttpURLConnection, kalle) run
// unchanged. An https request comes as a proxy tunnel (CONNECT); the server ends its TLS with a
// certificate it makes for that host (HostCerts), which the JVM's default https socket factory
// trusts besides the usual authorities. Each request goes to the route of its host and path, which
// answers from what was sent and what the server holds; a request without a route gets 404.
package standin.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLSocket;

public final class HttpStandin {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public interface Route {
        Response answer(Request request) throws Exception;
    }

    /** The routes of one web server (one *.example host), installed into each new server state. */
    public interface Module {
        void install(HttpStandin web);
    }

    /** The web servers' route modules: a class with a public no-argument constructor each. */
    static final String[] MODULES = {
            "standin.http.PushRoutes",
            "standin.http.ConfigRoutes",
            "standin.http.LiveRoutes",
            "standin.http.Bs2Routes",
            "standin.http.UpdateRoutes",
            "standin.http.StatsRoutes",
            "standin.http.FeedbackRoutes",
            "standin.server.TraceLogs",
            "standin.http.PhoneBindRoutes",
            "standin.http.BannerRoutes",
    };

    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        /** Query parameters, then (for a form body) the form's fields. */
        public final Map<String, String> params = new LinkedHashMap<>();
        /** Header names in lower case. */
        public final Map<String, String> headers = new HashMap<>();
        public final byte[] body;

        Request(String method, URI uri, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.host = uri.getHost();
            this.path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
            this.headers.putAll(headers);
            this.body = body;
            parse(uri.getRawQuery());
            String type = headers.get("content-type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, UTF8));
            }
        }

        public String bodyText() {
            return new String(body, UTF8);
        }

        private void parse(String encoded) {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;
        /** Further response headers (name -> value), e.g. an ETag. */
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(int status, String json) {
            return new Response(status, "application/json; charset=utf-8", json.getBytes(UTF8));
        }
    }

    private static HttpStandin instance;
    private static Method currentApplication;
    private static ServerSocket listener;
    /** Hosts not under .example that this server answers for (taken over by a route module). */
    private static final java.util.Set<String> servedHosts = new java.util.HashSet<>();

    /** Routes the requests of one more host (not under .example) to this server. */
    public static synchronized void serveHost(String host) {
        servedHosts.add(host.toLowerCase(Locale.ROOT));
    }

    private static synchronized boolean served(String host) {
        return host.endsWith(".example") || servedHosts.contains(host);
    }

    /** The server state of the running application: a new application starts with a fresh one. */
    public static HttpStandin get() {
        // Asked outside the class lock: a request arriving while the application is being made waits here for the
        // host's application lock, and must not hold this lock then (the start, under that lock, calls start()).
        Object app = currentApplication();
        synchronized (HttpStandin.class) {
            if (instance == null || instance.app != app) {
                instance = new HttpStandin(app);
            }
            return instance;
        }
    }

    private static Object currentApplication() {
        try {
            if (currentApplication == null) {
                currentApplication = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            }
            return currentApplication.invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Starts the server (once per process) and installs the proxy setting for the *.example
     * hosts. Returns the state of the running application.
     */
    public static synchronized HttpStandin start() throws IOException {
        if (listener == null) {
            listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            final InetSocketAddress address = new InetSocketAddress(listener.getInetAddress(), listener.getLocalPort());
            final ProxySelector previous = ProxySelector.getDefault();
            ProxySelector.setDefault(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase(Locale.ROOT);
                    String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.ROOT);
                    if (("http".equals(scheme) || "https".equals(scheme)) && served(host)) {
                        return Collections.singletonList(new Proxy(Proxy.Type.HTTP, address));
                    }
                    return previous != null ? previous.select(uri) : Collections.singletonList(Proxy.NO_PROXY);
                }

                @Override
                public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
                    if (previous != null) {
                        previous.connectFailed(uri, sa, ioe);
                    }
                }
            });
            HostCerts.trustInHttpsConnections();
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    serve();
                }
            }, "standin-http");
            t.setDaemon(true);
            t.start();
        }
        return get();
    }

    private final Object app;
    private final Map<String, Route> routes = new HashMap<>();
    /** Routes of every path under a prefix (host + prefix ending in '/'), e.g. the files a server keeps. */
    private final Map<String, Route> prefixRoutes = new HashMap<>();
    private final Map<String, Object> stores = new HashMap<>();

    private HttpStandin(Object app) {
        this.app = app;
        for (String name : MODULES) {
            Class<?> type;
            try {
                type = Class.forName(name);
            } catch (ClassNotFoundException e) {
                // A module whose files are not in this build (a part still in progress) is left out.
                java.util.logging.Logger.getLogger("StandinWeb").warning("stand-in web module not in the build: " + name);
                continue;
            }
            try {
                ((Module) type.getDeclaredConstructor().newInstance()).install(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("stand-in web module " + name, e);
            }
        }
        synchronized (HttpStandin.class) {
            for (Module setup : presets) {
                setup.install(this);
            }
        }
    }

    /** Operators' setup that every new server state starts with (see preset). */
    private static final List<Module> presets = new java.util.ArrayList<>();

    /**
     * Operators' setup done before the app starts (what the servers already hold when the app first asks):
     * applied to every server state made from now on in this process, after the route modules, e.g. from a
     * test's @BeforeClass, since the app's own start may ask before a test method runs.
     */
    public static synchronized void preset(Module setup) {
        presets.add(setup);
    }

    /** Registers the route of one host and path (the path without the query). */
    public synchronized HttpStandin on(String host, String path, Route route) {
        routes.put(host.toLowerCase(Locale.ROOT) + path, route);
        return this;
    }

    /** Per-feature state of the web servers, created on first use. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T store(Class<T> type) {
        Object s = stores.get(type.getName());
        if (s == null) {
            try {
                s = type.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            stores.put(type.getName(), s);
        }
        return (T) s;
    }

    /** Registers the route of every path under a prefix that ends in '/' (one host). */
    public synchronized HttpStandin onPrefix(String host, String prefix, Route route) {
        prefixRoutes.put(host.toLowerCase(Locale.ROOT) + prefix, route);
        return this;
    }

    public synchronized Route route(String host, String path) {
        String key = host.toLowerCase(Locale.ROOT) + path;
        Route exact = routes.get(key);
        if (exact != null) {
            return exact;
        }
        // The longest prefix route that holds the path.
        for (int slash = key.lastIndexOf('/'); slash > 0; slash = key.lastIndexOf('/', slash - 1)) {
            Route r = prefixRoutes.get(key.substring(0, slash + 1));
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    private static void serve() {
        while (true) {
            final Socket s;
            try {
                s = listener.accept();
            } catch (IOException e) {
                return;
            }
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    handle(s);
                }
            }, "standin-http-conn");
            t.setDaemon(true);
            t.start();
        }
    }

    private static void handle(Socket s) {
        try {
            exchange(s, s.getInputStream(), s.getOutputStream(), null);
        } catch (Exception e) {
            // the client went away
        } finally {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * One request on a connection: a proxied http request (absolute URI), a CONNECT that opens an
     * https tunnel (the request inside it follows), or, inside a tunnel to tunnelHost, an https
     * request (path only).
     */
    private static void exchange(Socket s, InputStream in, OutputStream out, String tunnelHost) throws IOException {
        String[] line = readLine(in).split(" ");
        Map<String, String> headers = new HashMap<>();
        for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
            int colon = h.indexOf(':');
            if (colon > 0) {
                headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
            }
        }
        if (tunnelHost == null && line.length >= 3 && "CONNECT".equals(line[0])) {
            String host = line[1].indexOf(':') >= 0 ? line[1].substring(0, line[1].indexOf(':')) : line[1];
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(UTF8));
            out.flush();
            SSLSocket tls = HostCerts.serverSocket(s, host);
            try {
                exchange(tls, tls.getInputStream(), tls.getOutputStream(), host);
            } finally {
                tls.close();
            }
            return;
        }
        int length = headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0;
        byte[] body = new byte[length];
        for (int n = 0; n < length; ) {
            int r = in.read(body, n, length - n);
            if (r < 0) {
                break;
            }
            n += r;
        }
        Response res;
        try {
            URI target = null;
            if (line.length >= 3 && tunnelHost == null && line[1].startsWith("http://")) {
                target = URI.create(line[1]);
            } else if (line.length >= 3 && tunnelHost != null && line[1].startsWith("/")) {
                target = URI.create("https://" + tunnelHost + line[1]);
            }
            if (target == null) {
                res = Response.json(400, "{\"code\":400,\"message\":\"bad request\"}");
            } else {
                Request req = new Request(line[0], target, headers, body);
                Route route = get().route(req.host, req.path);
                res = route == null
                        ? Response.json(404, "{\"code\":404,\"message\":\"no such page: " + req.host + req.path + "\"}")
                        : route.answer(req);
            }
        } catch (Exception e) {
            res = Response.json(500, "{\"code\":500,\"message\":\"server error\"}");
        }
        write(out, res);
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                b.write(c);
            }
        }
        return new String(b.toByteArray(), UTF8);
    }

    private static void write(OutputStream out, Response res) throws IOException {
        String head = "HTTP/1.1 " + res.status + " " + (res.status < 400 ? "OK" : "Error") + "\r\n"
                + "Content-Type: " + res.contentType + "\r\n"
                + "Content-Length: " + res.body.length + "\r\n";
        for (Map.Entry<String, String> h : res.headers.entrySet()) {
            head += h.getKey() + ": " + h.getValue() + "\r\n";
        }
        head += "Connection: close\r\n\r\n";
        out.write(head.getBytes(UTF8));
        out.write(res.body);
        out.flush();
    }
}
