/*
 * Starts a loopback HTTP server before each test and drives the shared HttpRequestManager against
 * it, so each test can check both what its listeners got and how many requests the server saw. The
 * two endpoints share one hit counter, which is new for each test because JUnit makes a new
 * instance per test method. Listener results are read only after waitFor has idled the Robolectric
 * main looper, so callbacks posted there can run on the test thread. The manager is stopped in
 * tearDown, and each test calls init again before using it.
 */
package com.yy.mobile.http;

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

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The queue's branches: a timed-out attempt is retried by the request's retry policy, a fresh
 * cached answer is served without a second network call, a refusing filter ends the request with
 * an error before any send, and a request cancelled before it is served delivers nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestQueueTest {

    private HttpServer server;
    private String base;
    /**
     * Counts requests handled by both endpoints. A test compares it with the number of network
     * attempts it expects: 2 for a retry, 1 when the second answer comes from cache, 0 when
     * nothing was sent.
     */
    private final AtomicInteger hits = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port. A backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/slow-once", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) {
                // Only the first hit sleeps. Its 1500 ms is well past the 500 ms given to the
                // retry test's policy, so that first attempt times out and the second attempt is
                // answered at once.
                if (hits.incrementAndGet() == 1) {
                    sleep(1500);
                }
                // The slow first hit still answers after its sleep. By then the client may have
                // given up, and answer swallows the failed write.
                answer(exchange, "ok", null);
            }
        });
        server.createContext("/cached", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) {
                hits.incrementAndGet();
                // max-age=600 keeps this answer fresh for ten minutes, so the cache test's second
                // call can be served without reaching the server.
                answer(exchange, "fresh", "max-age=600");
            }
        });
        // Without an executor, every handler runs on the one dispatcher thread. The sleeping first
        // hit would then hold back the retry behind it.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        // The manager is a singleton shared across tests, so it is stopped before the server goes
        // away.
        HttpRequestManager.getInstance().stop();
        server.stop(0);
    }

    @Test
    public void timedOutAttemptIsRetried() {
        HttpRequestManager.getInstance().init(RuntimeEnvironment.getApplication(), "queue-retry");
        final AtomicReference<String> result = new AtomicReference<>();
        StringRequest request = new StringRequest(HttpRequestManager.getInstance().getCache(), base + "/slow-once",
                new SuccessListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        result.set(response);
                    }
                }, failOnError());
        // With caching off, every attempt goes to the network, so hits counts the timed-out
        // attempt and the retry.
        request.setShouldCache(false);
        // The asserts below expect these arguments to give one attempt cut off at 500 ms and
        // exactly one retry, which makes hits end at 2.
        request.setRetryPolicy(new DefaultRetryPolicy(500, 1, 1f));
        HttpRequestManager.getInstance().addRequest(request);
        waitFor(result);

        assertEquals("ok", result.get());
        assertEquals(2, hits.get());
    }

    @Test
    public void freshCachedAnswerIsServedWithoutNetwork() {
        HttpRequestManager.getInstance().init(RuntimeEnvironment.getApplication(), "queue-cache");
        final AtomicReference<String> first = new AtomicReference<>();
        final AtomicReference<String> second = new AtomicReference<>();
        // The first call fills the cache. The second call is made only after the first answer has
        // arrived.
        HttpRequestManager.getInstance().getString(base + "/cached", null, store(first), failOnError());
        waitFor(first);
        HttpRequestManager.getInstance().getString(base + "/cached", null, store(second), failOnError());
        waitFor(second);

        assertEquals("fresh", second.get());
        // A single hit shows the second answer came from the cache.
        assertEquals(1, hits.get());
    }

    @Test
    public void refusingFilterEndsRequestWithError() {
        HttpRequestManager.getInstance().init(RuntimeEnvironment.getApplication(), "queue-filter",
                new RequestFilter() {
                    @Override
                    public boolean accept(Request request) {
                        // Refuses every request, so the server is never reached.
                        return false;
                    }
                });
        final AtomicReference<RequestError> error = new AtomicReference<>();
        final AtomicReference<String> result = new AtomicReference<>();
        HttpRequestManager.getInstance().getString(base + "/cached", null, store(result), new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError e) {
                error.set(e);
            }
        });
        // Only the error arrives. The null result and zero hits show the filter ran before any
        // send.
        waitFor(error);

        assertNull(result.get());
        assertEquals(0, hits.get());
    }

    @Test
    public void cancelledRequestDeliversNothing() {
        HttpRequestManager.getInstance().init(RuntimeEnvironment.getApplication(), "queue-cancel");
        // Stopping the queue keeps the new request waiting, so it can be cancelled before the
        // queue starts serving it.
        HttpRequestManager.getInstance().getRequestQueue().stop();
        final AtomicReference<Object> delivered = new AtomicReference<>();
        StringRequest request = HttpRequestManager.getInstance().getString(base + "/cached", null,
                new SuccessListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        delivered.set(response);
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError e) {
                        delivered.set(e);
                    }
                });
        request.cancel();
        HttpRequestManager.getInstance().getRequestQueue().start();
        // There is no callback to wait for, so the looper is idled for a fixed 1.5 s to give any
        // stray delivery a chance to show up.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }

        assertNull(delivered.get());
        assertEquals(0, hits.get());
    }

    private static SuccessListener<String> store(final AtomicReference<String> ref) {
        return new SuccessListener<String>() {
            @Override
            public void onResponse(String response) {
                ref.set(response);
            }
        };
    }

    private static ErrorListener failOnError() {
        return new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                // An unexpected error fails the test with an AssertionError instead of leaving
                // waitFor to run out its time.
                throw new AssertionError("unexpected error", error);
            }
        };
    }

    private static void waitFor(AtomicReference<?> ref) {
        // The deadline is 10 s, polled every 20 ms. Each pass idles the main looper so posted
        // callbacks can set the reference.
        long end = System.currentTimeMillis() + 10000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        assertTrue("no answer in time", ref.get() != null);
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching InterruptedException clears.
            Thread.currentThread().interrupt();
        }
    }

    private static void answer(HttpExchange exchange, String text, String cacheControl) {
        try {
            byte[] bytes = text.getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            // Cache-Control is sent only when given, so /slow-once answers carry no caching
            // header.
            if (cacheControl != null) {
                exchange.getResponseHeaders().set("Cache-Control", cacheControl);
            }
            // Passing the exact byte count sends a Content-Length. Closing the body stream ends
            // the exchange.
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        } catch (Exception e) {
            // the client may have given up on a slow answer
        }
    }
}
