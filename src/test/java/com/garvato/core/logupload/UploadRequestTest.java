/*
 * Runs UploadRequest against routes on HttpStandin. serve() tells the steps apart by HTTP method,
 * query parameters and the authorization header, and records what the uploader sends. The test
 * writes a file, starts the upload on a main-looper Handler and pumps that looper until the
 * listener reports. It then checks the result URL, the file name sent for the token, and that the
 * PUT bodies joined in arrival order equal the file.
 */
package com.garvato.core.logupload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.garvato.core.AppContextHolder;
import com.garvato.core.UrlConfig;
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
import java.net.URI;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import standin.http.HttpStandin;

/**
 * A log upload to the BS2 file store, end to end through the request engine: upload token, file
 * state, upload id, the file in 256 KiB chunks (PUT with part numbers), then the commit, whose
 * ETag must equal the file's SHA-1 for the upload to succeed. The store's hosts (*.example) are
 * answered by routes this test adds to the https stand-in web server (HttpStandin).
 */
@RunWith(RobolectricTestRunner.class)
public class UploadRequestTest {

    /**
     * PUT bodies are appended in arrival order, so the joined bytes match the file only if chunks
     * arrive in order with no gaps or overlap.
     */
    private final ByteArrayOutputStream stored = new ByteArrayOutputStream();
    /**
     * Holds the fileName form value that the token route received.
     */
    private final AtomicReference<String> token = new AtomicReference<>();
    /**
     * Set before startUpload so the commit route can return it as the ETag.
     */
    private String commitEtag;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        AppConfig.getInstance().init(RuntimeEnvironment.getApplication());
        HttpStandin.Route store = new HttpStandin.Route() {
            @Override
            public HttpStandin.Response answer(HttpStandin.Request request) throws Exception {
                return serve(request);
            }
        };
        HttpStandin web = HttpStandin.start();
        // The token route follows whatever host and path UrlConfig.uploadTokenUrl names.
        web.on(URI.create(UrlConfig.uploadTokenUrl).getHost(), URI.create(UrlConfig.uploadTokenUrl).getPath(), store);
        // These hosts accept any path; serve() separates the steps by method and parameters.
        for (String host : new String[]{"logupload.dl.filestore.example", "logupload.ul.filestore.example", "chunks.filestore.example"}) {
            web.onPrefix(host, "/", store);
        }
        // The request engine is started after the routes are in place.
        HttpRequestManager.getInstance().init(RuntimeEnvironment.getApplication(), "upload-test");
    }

    @After
    public void tearDown() {
        HttpRequestManager.getInstance().stop();
    }

    @Test
    public void fileIsUploadedInChunksAndVerifiedBySha1() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logs.zip");
        // 307200 bytes with the 262144-byte chunk size from the upload-id answer gives two PUTs:
        // 262144 bytes, then 45056 bytes.
        byte[] content = new byte[300 * 1024];
        for (int i = 0; i < content.length; i++) {
            // A varying byte pattern, so chunks that are misordered or duplicated change the
            // stored bytes.
            content[i] = (byte) (i * 31);
        }
        FileOutputStream out = new FileOutputStream(file);
        out.write(content);
        out.close();
        // Hashed from the file on disk, so the commit answer carries the same SHA-1 the uploader
        // computes.
        commitEtag = Sha1Util.getFileSha1(file.getPath());

        UploadRequestInfo info = new UploadRequestInfo(file.getPath(), "session-1", "0", "1");
        final AtomicReference<UploadResponse> result = new AtomicReference<>();
        // The listener is reached through this main-looper Handler, which is why the loop below
        // idles that looper.
        UploadRequest request = new UploadRequest(new Handler(Looper.getMainLooper()));
        request.setRequestInfo(info);
        request.setResponseListener(new UploadResponseListener() {
            @Override
            public void uploadResponseResult(UploadResponse response) {
                result.set(response);
            }
        });
        request.startUpload();
        // Waits up to 20 s, idling the looper and sleeping 20 ms between passes.
        long end = System.currentTimeMillis() + 20000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertTrue("no upload result", result.get() != null);
        assertTrue(result.get().toString(), result.get().isSuccess);
        // The result URL is the dl host followed by the file name.
        assertEquals("http://logupload.dl.filestore.example/logs.zip", result.get().resultUrl);
        // The token request sends the bare file name, without its directory.
        assertEquals("logs.zip", token.get());
        assertArrayEquals(content, stored.toByteArray());
    }

    private HttpStandin.Response serve(HttpStandin.Request request) throws Exception {
        String method = request.method;
        // Scans the form-encoded body for fileName=; if the pair appears more than once, the last
        // one wins.
        if (request.path.equals(URI.create(UrlConfig.uploadTokenUrl).getPath())) {
            for (String pair : request.bodyText().split("&")) {
                if (pair.startsWith("fileName=")) {
                    token.set(pair.substring("fileName=".length()));
                }
            }
            return HttpStandin.Response.json(200, "{\"result\":0,\"token\":\"tok\"}");
        } else if ("GET".equals(method) && request.params.containsKey("fileinformationv2")) {
            return HttpStandin.Response.json(200, "{\"filestatus\":-1}");
        } else if ("POST".equals(method) && request.params.keySet().equals(Collections.singleton("uploads"))) {
            return HttpStandin.Response.json(200, "{\"zone\":\"chunks.filestore.example\",\"uploadid\":\"u1\",\"chunk\":262144}");
        } else if ("PUT".equals(method) && "tok".equals(request.headers.get("authorization"))) {
            stored.write(request.body);
            return HttpStandin.Response.json(200, "{}");
        } else if ("POST".equals(method) && "u1".equals(request.params.get("uploadid"))) {
            HttpStandin.Response committed = HttpStandin.Response.json(200, "{}");
            committed.headers.put("ETag", commitEtag);
            return committed;
        }
        // Any request no branch matches gets a 404 whose body names the method, host, path and
        // parameters.
        return HttpStandin.Response.json(404, "no route " + method + " " + request.host + request.path + "?" + request.params);
    }
}
