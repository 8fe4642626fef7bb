package com.garvato.core.logupload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.garvato.core.AppContextHolder;
import com.garvato.core.UrlConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.util.Sha1Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A log upload to the BS2 file store, end to end through the request engine: upload token, file
 * state, upload id, the file in 256 KiB chunks (PUT with part numbers), then the commit, whose
 * ETag must equal the file's SHA-1 for the upload to succeed. The store's hosts (*.example) reach a
 * server on the loopback interface through the proxy setting.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadRequestTest {

    private HttpServer server;
    private ProxySelector previous;
    private final ByteArrayOutputStream stored = new ByteArrayOutputStream();
    private final AtomicReference<String> token = new AtomicReference<>();
    private String commitEtag;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        AppConfig.getInstance().init(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
        final InetSocketAddress address = server.getAddress();
        previous = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return uri.getHost() != null && uri.getHost().endsWith(".example")
                        ? Collections.singletonList(new Proxy(Proxy.Type.HTTP, address))
                        : Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        HttpRequestManager.getInstance().init(RuntimeEnvironment.getApplication(), "upload-test");
    }

    @After
    public void tearDown() {
        HttpRequestManager.getInstance().stop();
        ProxySelector.setDefault(previous);
        server.stop(0);
    }

    @Test
    public void fileIsUploadedInChunksAndVerifiedBySha1() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logs.zip");
        byte[] content = new byte[300 * 1024];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) (i * 31);
        }
        FileOutputStream out = new FileOutputStream(file);
        out.write(content);
        out.close();
        commitEtag = Sha1Util.getFileSha1(file.getPath());

        UploadRequestInfo info = new UploadRequestInfo(file.getPath(), "session-1", "0", "1");
        final AtomicReference<UploadResponse> result = new AtomicReference<>();
        UploadRequest request = new UploadRequest(new Handler(Looper.getMainLooper()));
        request.setRequestInfo(info);
        request.setResponseListener(new UploadResponseListener() {
            @Override
            public void uploadResponseResult(UploadResponse response) {
                result.set(response);
            }
        });
        request.startUpload();
        long end = System.currentTimeMillis() + 20000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertTrue("no upload result", result.get() != null);
        assertTrue(result.get().toString(), result.get().isSuccess);
        assertEquals("http://logupload.dl.filestore.example/logs.zip", result.get().resultUrl);
        assertEquals("logs.zip", token.get());
        assertArrayEquals(content, stored.toByteArray());
    }

    private void serve(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        byte[] body = read(exchange.getRequestBody());
        String method = exchange.getRequestMethod();
        if (path.equals(URI.create(UrlConfig.uploadTokenUrl).getPath())) {
            for (String pair : new String(body, "UTF-8").split("&")) {
                if (pair.startsWith("fileName=")) {
                    token.set(pair.substring("fileName=".length()));
                }
            }
            answer(exchange, 200, "{\"result\":0,\"token\":\"tok\"}", null);
        } else if ("GET".equals(method) && query != null && query.contains("fileinformationv2")) {
            answer(exchange, 200, "{\"filestatus\":-1}", null);
        } else if ("POST".equals(method) && "uploads".equals(query)) {
            answer(exchange, 200, "{\"zone\":\"chunks.filestore.example\",\"uploadid\":\"u1\",\"chunk\":262144}", null);
        } else if ("PUT".equals(method) && "tok".equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            stored.write(body);
            answer(exchange, 200, "{}", null);
        } else if ("POST".equals(method) && query != null && query.startsWith("uploadid=u1")) {
            answer(exchange, 200, "{}", commitEtag);
        } else {
            answer(exchange, 404, "no route " + method + " " + host + path + "?" + query, null);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    private static void answer(HttpExchange exchange, int status, String text, String etag) throws IOException {
        byte[] bytes = text.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (etag != null) {
            exchange.getResponseHeaders().set("ETag", etag);
        }
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
