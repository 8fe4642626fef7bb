/*
 * Runs DownloadRequest through HttpRequestManager against a loopback HTTP server that serves a
 * fixed 50000-byte body with the ETag "abc". One test checks three things: the success answer is
 * the target path, the file holds the body, and no .tmp sibling remains. The other test turns the
 * SHA-1 etag check on and expects an EtagError and no target file. Answers reach the listeners
 * through the main looper, which waitFor drains while polling.
 */
package com.yy.mobile.backgroundprocess.services.downloadcenter.service.downloadcenter.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.yy.mobile.backgroundprocess.services.downloadcenter.service.downloadcenter.request.error.EtagError;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.SuccessListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The download center's request through the request engine: the body is streamed to a temporary
 * file and renamed to the target, whose path is the answer; with a SHA-1 etag check, an answer
 * whose etag is not a SHA-1 ends with an EtagError and leaves no file.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadRequestTest {

    private HttpServer server;
    private String base;
    /**
     * setUp fills it with i * 7 cut to a byte, so neighbouring bytes differ and a misplaced chunk
     * fails the array compare; index 40 gives 280, stored as 24.
     */
    private final byte[] content = new byte[50000];

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) (i * 7);
        }
        // Port 0 lets the system pick a free port, read back below to build base; backlog 0 takes
        // the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/pkg.zip", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) {
                try {
                    // "abc" cannot be a SHA-1 hex digest, which the second test relies on; the
                    // first test never turns the etag check on.
                    exchange.getResponseHeaders().set("ETag", "abc");
                    // A positive length makes the server send a fixed Content-Length of 50000
                    // rather than a chunked body.
                    exchange.sendResponseHeaders(200, content.length);
                    OutputStream out = exchange.getResponseBody();
                    out.write(content);
                    out.close();
                } catch (Exception e) {
                    // This override declares no checked exceptions, so a write failure is rethrown
                    // unchecked.
                    throw new IllegalStateException(e);
                }
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        HttpRequestManager.getInstance().init(RuntimeEnvironment.getApplication(), "download-test");
    }

    @After
    public void tearDown() {
        HttpRequestManager.getInstance().stop();
        // A delay of 0 closes the server without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void bodyIsWrittenToTheTargetFile() throws Exception {
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dl/pkg.zip");
        target.getParentFile().mkdirs();
        final AtomicReference<Object> result = new AtomicReference<>();
        DownloadRequest request = new DownloadRequest(base + "/pkg.zip", target.getPath(), false);
        request.setSuccessListener(new SuccessListener<String>() {
            @Override
            public void onResponse(String response) {
                result.set(response);
            }
        });
        request.setErrorListener(new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                result.set(error);
            }
        });
        HttpRequestManager.getInstance().addRequest(request);
        waitFor(result);

        assertEquals(target.getPath(), result.get());
        assertArrayEquals(content, Files.readAllBytes(target.toPath()));
        // The temporary file sits beside the target with a .tmp suffix and must be gone once the
        // answer arrives.
        assertFalse(new File(target.getPath() + ".tmp").exists());
    }

    @Test
    public void etagThatIsNotSha1FailsTheDownload() {
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dl/checked.zip");
        target.getParentFile().mkdirs();
        final AtomicReference<Object> result = new AtomicReference<>();
        DownloadRequest request = new DownloadRequest(base + "/pkg.zip", target.getPath(), false);
        // With the SHA-1 check on, the served "abc" cannot pass, so the request must end in the
        // error listener.
        request.setEtagCheckType(DownloadRequest.EtagCheckType.SHA1);
        request.setSuccessListener(new SuccessListener<String>() {
            @Override
            public void onResponse(String response) {
                result.set(response);
            }
        });
        request.setErrorListener(new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                result.set(error);
            }
        });
        HttpRequestManager.getInstance().addRequest(request);
        waitFor(result);

        assertTrue(String.valueOf(result.get()), result.get() instanceof EtagError);
        // The failed check must leave no file at the target path.
        assertFalse(target.exists());
    }

    /**
     * Polls for up to 10 seconds. Each round runs the main looper's queued tasks, where the
     * listeners are called, then sleeps 20 ms so the worker threads can progress. An interrupt
     * restores the flag and returns without asserting; otherwise a reference still empty at the
     * deadline fails the test.
     */
    private static void waitFor(AtomicReference<?> ref) {
        long end = System.currentTimeMillis() + 10000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        assertTrue("no answer in time", ref.get() != null);
    }
}
