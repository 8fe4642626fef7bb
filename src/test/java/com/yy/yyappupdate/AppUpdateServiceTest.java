/*
 * Runs AppUpdateService against a local HttpServer whose one handler logs each request path and
 * answers with the bytes registered in files for that path, or else with the body string, always
 * under the status field. setUp fixes the installed version name at 3.2.1 and points the service
 * at the server before each test, and tearDown stops the server. query waits for the callback by
 * polling, idling the main looper between polls so work posted to it runs. The download test goes
 * on from a successful query to an apk download that must finish over a partial file already on
 * disk.
 */
package com.yy.yyappupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.yy.yyappupdate.callback.IDownloadApkCallback;
import com.yy.yyappupdate.callback.IUpdateQueryCallback;
import com.yy.yyappupdate.callback.response.DownloadApkResponse;
import com.yy.yyappupdate.callback.response.UpdateQueryResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The update query (the first step of the app update) against a local update server. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateServiceTest {
    private HttpServer server;
    /**
     * volatile because the handler reads these on the server's threads while tests set them;
     * status applies to every answer, files included.
     */
    private volatile int status = 200;
    private volatile String body;
    /**
     * Request paths in arrival order, added by server threads and read by the test thread, hence
     * the copy-on-write list.
     */
    private final List<String> paths = new CopyOnWriteArrayList<String>();
    /** Files served at their paths, whole and with 200 whatever range is asked. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            byte[] file = files.get(exchange.getRequestURI().getPath());
            byte[] bytes = file != null ? file : (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
            // A length of -1 means no body; passing 0 would announce a chunked body instead.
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
        // The version name is set on Robolectric's package info, so 3.2.1 is the installed
        // version, below the 3.2.2 offered in the download test.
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

    /**
     * result starts at -1 meaning no answer yet; the loop stops after 200 polls of 25 ms, about
     * five seconds, and then returns -1. Each response's note is added to the caller's list.
     */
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
        // link and note are URL-encoded in the answer; the note reaches the callback decoded as
        // new version, and cdnl lists two CDN addresses separated by |.
        body = "{\"description\":{\"link\":\"http%3A%2F%2Fx.example%2Fa\",\"note\":\"new%20version\"},"
                + "\"r\":\"7\",\"updateInfo\":\"u1\",\"cdnl\":\"http://cdn1.example/a.apk|http://cdn2.example/a.apk\"}";
        List<String> notes = new CopyOnWriteArrayList<String>();
        assertEquals(200, query(notes)[0]);
        assertEquals("new version", notes.get(0));
        assertTrue(paths.get(0).endsWith("/check4update"));
    }

    @Test
    public void anAnswerWithoutUpdateInfoIsAParseError() throws Exception {
        // Without updateInfo the answer is rejected with status 101 even though a description and
        // cdnl are present.
        body = "{\"description\":{\"note\":\"n\"},\"cdnl\":\"http://cdn1.example/a.apk\"}";
        assertEquals(101, query(new CopyOnWriteArrayList<String>())[0]);
    }

    @Test
    public void aDownloadLeftHalfWayIsDoneAgainWhenTheServerSendsTheWholeApk() throws Exception {
        byte[] apk = "the whole new apk".getBytes(StandardCharsets.UTF_8);
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(apk)) {
            md5.append(String.format("%02x", b & 0xff));
        }
        // The config names version 3.2.2, the apk path and the apk's MD5 in lower-case hex, built
        // two digits per byte with b & 0xff so negative bytes do not sign-extend.
        files.put("/cfg.xml", ("<update version=\"3.2.2\"><apk url=\"/a.apk\" hash=\"" + md5 + "\"/></update>")
                .getBytes(StandardCharsets.UTF_8));
        files.put("/a.apk", apk);
        // cdnl is this server's host and port, and the link is the encoded /cfg.xml, so the config
        // and the apk are both fetched from the local server.
        body = "{\"description\":{\"link\":\"%2Fcfg.xml\",\"note\":\"n\"},\"r\":\"7\",\"updateInfo\":\"u1\","
                + "\"cdnl\":\"localhost:" + server.getAddress().getPort() + "\"}";
        assertEquals(200, query(new CopyOnWriteArrayList<String>())[0]);
        // An earlier download stopped after a few bytes.
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "YYUpdate");
        dir.mkdirs();
        // The file is named after the package and the MD5; the partial one ends in .tmp, and the
        // finished apk is expected under the same name without it.
        String name = RuntimeEnvironment.getApplication().getPackageName() + "_" + md5 + ".apk";
        FileOutputStream partial = new FileOutputStream(new File(dir, name + ".tmp"));
        partial.write("the wh".getBytes(StandardCharsets.UTF_8));
        partial.close();

        final int[] code = {-1};
        AppUpdateService.getInstance().downloadApk(new IDownloadApkCallback() {
            @Override
            public void onDownloadApkStatus(boolean isforceUpdate, int errorCode, DownloadApkResponse response) {
                code[0] = errorCode;
            }

            @Override
            public void onDownloadApkProgress(long total, long current) {
            }

            @Override
            public void onDownloadUpdateConfigStatus(int errorCode, String message, String content) {
            }
        }, null);
        // The server ignores ranges and sends all 17 bytes with 200, so the finished file must be
        // 17 bytes long, not the 6 bytes on disk plus 17 more.
        for (int i = 0; i < 200 && code[0] == -1; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(IDownloadApkCallback.DOWNLOAD_APK_SUCCESS, code[0]);
        assertEquals(apk.length, new File(dir, name).length());
    }

    @Test
    public void aServerErrorIsReportedBackAsAFailedQuery() throws Exception {
        status = 500;
        // A 500 reaches the callback as status 204, and the service then sends one more request,
        // waited for up to 100 polls of 25 ms, whose path must be /report.
        assertEquals(204, query(new CopyOnWriteArrayList<String>())[0]);
        for (int i = 0; i < 100 && paths.size() < 2; i++) {
            Thread.sleep(25);
        }
        assertEquals("/report", paths.get(paths.size() - 1));
    }
}
