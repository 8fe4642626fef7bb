/*
 * Starts a loopback HTTP server with two paths: /echo answers 200 with "got " plus the method, and
 * /broken answers 500 with "broken". Both record the method, raw query and body of the request
 * they saw. Each test sends through the shared HttpRequestManager instance, waits in waitFor by
 * draining the main looper, then checks the listener's answer against what the server recorded.
 * setUp starts the server and initialises the engine, and tearDown stops both, so each test talks
 * to a new server.
 */
package com.yy.mobile.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

/**
 * HttpRequestManager's request engine against a server on the loopback interface: a GET with
 * query parameters answered on the main thread, a form POST, a server error with its status, and
 * a byte-range PUT upload.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestManagerTest {

    private HttpServer server;
    private String base;
    /**
     * Written on the server's handler thread and read on the test thread after waitFor, hence
     * atomic references.
     */
    private final AtomicReference<String> seenMethod = new AtomicReference<>();
    private final AtomicReference<String> seenQuery = new AtomicReference<>();
    private final AtomicReference<byte[]> seenBody = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which base reads back below.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/echo", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) {
                // Recording before answering means the seen values are already set when the client
                // gets the reply and the test reads them.
                record(exchange);
                answer(exchange, 200, "got " + exchange.getRequestMethod());
            }
        });
        server.createContext("/broken", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) {
                record(exchange);
                answer(exchange, 500, "broken");
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        HttpRequestManager.getInstance().init(RuntimeEnvironment.getApplication(), "test-http");
    }

    @After
    public void tearDown() {
        HttpRequestManager.getInstance().stop();
        server.stop(0);
    }

    @Test
    public void getStringSendsParamsAndAnswersOnMainThread() {
        final AtomicReference<String> result = new AtomicReference<>();
        final AtomicReference<Thread> thread = new AtomicReference<>();
        RequestParams params = new RequestParams();
        params.put("uid", "42");
        // The space must arrive form-encoded as '+' in the raw query.
        params.put("name", "a b");
        HttpRequestManager.getInstance().getString(base + "/echo?x=1", params, new SuccessListener<String>() {
            @Override
            public void onResponse(String response) {
                thread.set(Thread.currentThread());
                result.set(response);
            }
        }, failOnError());
        waitFor(result);

        assertEquals("got GET", result.get());
        // The success listener must run on the main looper's thread, not on a worker.
        assertEquals(Looper.getMainLooper().getThread(), thread.get());
        // The URL's own x=1 must stay first with the params appended after '&'; the order of uid
        // and name is not checked.
        assertTrue(seenQuery.get(), seenQuery.get().startsWith("x=1&"));
        assertTrue(seenQuery.get(), seenQuery.get().contains("uid=42"));
        assertTrue(seenQuery.get(), seenQuery.get().contains("name=a+b"));
    }

    @Test
    public void postRequestSendsFormBody() {
        final AtomicReference<String> result = new AtomicReference<>();
        RequestParams params = new RequestParams();
        // The '&' inside the value must be percent-encoded, so the whole body is token=t%261.
        params.put("token", "t&1");
        HttpRequestManager.getInstance().postRequest(base + "/echo", params, new SuccessListener<String>() {
            @Override
            public void onResponse(String response) {
                result.set(response);
            }
        }, failOnError());
        waitFor(result);

        assertEquals("got POST", result.get());
        assertEquals("token=t%261", new String(seenBody.get()));
    }

    @Test
    public void postRequestWithFileSendsMultipartForm() throws Exception {
        File file = File.createTempFile("logs", ".zip");
        FileOutputStream out = new FileOutputStream(file);
        out.write("zip-bytes".getBytes("UTF-8"));
        out.close();
        final AtomicReference<String> result = new AtomicReference<>();
        // Adding a file makes the POST a multipart form: the part name comes from the putFile key,
        // and the filename comes from the FileWrapper's second argument, not from the temporary
        // file's own name.
        HttpParams params = new RequestParams();
        params.put("nyy", "feedback text");
        params.putFile("file", new HttpParams.FileWrapper(file, "logsZip.zip"));
        HttpRequestManager.getInstance().postRequest(base + "/echo", params, new SuccessListener<String>() {
            @Override
            public void onResponse(String response) {
                result.set(response);
            }
        }, failOnError());
        waitFor(result);

        String body = new String(seenBody.get(), "UTF-8");
        assertEquals("got POST", result.get());
        assertTrue(body, body.contains("name=\"nyy\"") && body.contains("feedback text"));
        assertTrue(body, body.contains("name=\"file\"; filename=\"logsZip.zip\"") && body.contains("zip-bytes"));
        file.delete();
    }

    @Test
    public void serverErrorReachesErrorListenerWithStatus() {
        final AtomicReference<RequestError> error = new AtomicReference<>();
        final AtomicReference<String> result = new AtomicReference<>();
        HttpRequestManager.getInstance().postRequest(base + "/broken", new RequestParams(), new SuccessListener<String>() {
            @Override
            public void onResponse(String response) {
                result.set(response);
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError e) {
                error.set(e);
            }
        });
        waitFor(error);

        // A 500 must reach only the error listener, as a ServerError carrying the status and the
        // raw body bytes.
        assertNull(result.get());
        assertTrue(error.get() instanceof ServerError);
        assertEquals(500, error.get().responseData.statusCode);
        assertEquals("broken", new String(error.get().responseData.data));
    }

    @Test
    public void fileUploadSendsOnlyTheRange() throws Exception {
        File file = File.createTempFile("upload", ".bin");
        byte[] content = new byte[100];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) i;
        }
        FileOutputStream out = new FileOutputStream(file);
        out.write(content);
        out.close();
        final AtomicReference<String> result = new AtomicReference<>();
        FileUploadRequest request = new FileUploadRequest(base + "/echo?partnumber=1", null, new SuccessListener<String>() {
            @Override
            public void onResponse(String response) {
                result.set(response);
            }
        }, failOnError(), new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo info) {
            }
        }, file);
        // Method2.PUT selects the PUT method, which the echoed "got PUT" confirms.
        request.setSequence(Request.Method2.PUT);
        // The range 10 to 30 takes 20 bytes: file bytes 10 through 29, whose values equal their
        // indices, so the expected body is the values 10 to 29.
        request.setRangeStart(10);
        request.setRangeEnd(30);
        HttpRequestManager.getInstance().addRequest(request);
        waitFor(result);

        assertEquals("got PUT", result.get());
        byte[] expected = new byte[20];
        System.arraycopy(content, 10, expected, 0, 20);
        assertArrayEquals(expected, seenBody.get());
        file.delete();
    }

    /**
     * An error listener that throws, so an error where none is expected becomes an AssertionError
     * at the listener call.
     */
    private ErrorListener failOnError() {
        return new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                throw new AssertionError("unexpected error", error);
            }
        };
    }

    /**
     * Polls for up to 10 seconds, running the main looper's queued tasks each round and then
     * sleeping 20 ms. An interrupt restores the flag and returns without asserting; a reference
     * still empty at the deadline fails the test.
     */
    private void waitFor(AtomicReference<?> ref) {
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

    /**
     * Runs on the server thread before the answer and reads the whole request body into memory in
     * 1 KB chunks. Any I/O failure is rethrown as an IllegalStateException.
     */
    private void record(HttpExchange exchange) {
        try {
            seenMethod.set(exchange.getRequestMethod());
            // The raw query keeps its percent and plus encoding, so the asserts see it as sent,
            // for example name=a+b.
            seenQuery.set(exchange.getRequestURI().getRawQuery());
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count;
            while ((count = in.read(buffer)) != -1) {
                body.write(buffer, 0, count);
            }
            seenBody.set(body.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends a UTF-8 plain-text body with its exact byte count as the length. Closing the body
     * stream then ends the exchange.
     */
    private static void answer(HttpExchange exchange, int status, String text) {
        try {
            byte[] bytes = text.getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
