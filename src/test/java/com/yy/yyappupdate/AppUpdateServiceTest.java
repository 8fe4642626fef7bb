package com.yy.yyappupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.yy.yyappupdate.callback.IUpdateQueryCallback;
import com.yy.yyappupdate.callback.response.UpdateQueryResponse;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The update query (job 68's first step) against a local update server. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateServiceTest {
    private HttpServer server;
    private volatile int status = 200;
    private volatile String body;
    private final List<String> paths = new CopyOnWriteArrayList<String>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            byte[] bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                OutputStream os = exchange.getResponseBody();
                os.write(bytes);
                os.close();
            }
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "3.2.1";
        AppUpdateService.getInstance().init(new AppUpdateConfiguration.Builder(app)
                .setProductId("mf")
                .enableDebug()
                .setServerUrl("http://localhost:" + server.getAddress().getPort())
                .build());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private int[] query(List<String> notes) throws InterruptedException {
        final int[] result = {-1};
        AppUpdateService.getInstance().queryUpdate(new IUpdateQueryCallback() {
            @Override
            public void onQueryResult(int s, UpdateQueryResponse response) {
                result[0] = s;
                notes.add(response.getContent());
            }
        });
        for (int i = 0; i < 200 && result[0] == -1; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    @Test
    public void anAnswerWithUpdateInfoAndCdnsIsAnUpdate() throws Exception {
        body = "{\"description\":{\"link\":\"http%3A%2F%2Fx.example%2Fa\",\"note\":\"new%20version\"},"
                + "\"r\":\"7\",\"updateInfo\":\"u1\",\"cdnl\":\"http://cdn1.example/a.apk|http://cdn2.example/a.apk\"}";
        List<String> notes = new CopyOnWriteArrayList<String>();
        assertEquals(200, query(notes)[0]);
        assertEquals("new version", notes.get(0));
        assertTrue(paths.get(0).endsWith("/check4update"));
    }

    @Test
    public void anAnswerWithoutUpdateInfoIsAParseError() throws Exception {
        body = "{\"description\":{\"note\":\"n\"},\"cdnl\":\"http://cdn1.example/a.apk\"}";
        assertEquals(101, query(new CopyOnWriteArrayList<String>())[0]);
    }

    @Test
    public void aServerErrorIsReportedBackAsAFailedQuery() throws Exception {
        status = 500;
        assertEquals(204, query(new CopyOnWriteArrayList<String>())[0]);
        for (int i = 0; i < 100 && paths.size() < 2; i++) {
            Thread.sleep(25);
        }
        assertEquals("/report", paths.get(paths.size() - 1));
    }
}
