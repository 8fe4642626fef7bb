/*
 * Serves a 5000-byte body from an HttpServer on a free loopback port and queues a DownloadInfo
 * with an empty file name through DownloadController. It waits for the post-execute listener, then
 * compares the file named ".tmp" in the target directory with the served body.
 */
package com.duowan.makefriends.pkgame.pkmetastone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.duowan.makefriends.app.StartedProgram;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A game package download saves the body into its file. */
@RunWith(RobolectricTestRunner.class)
public class DownloadFileAsyncTaskTest {

    @Test
    public void withNoFileNameTheBodyIsSavedInTheTmpFile() throws Exception {
        // Each byte is i * 7 truncated to a byte, so the content is not uniform and a shifted or
        // cut body would not match.
        final byte[] content = new byte[5000];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) (i * 7);
        }
        // Port 0 lets the system pick a free port, which the URL reads back from getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/game.zip", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) {
                try {
                    // The length 5000 is declared up front, before the body is written.
                    exchange.sendResponseHeaders(200, content.length);
                    OutputStream out = exchange.getResponseBody();
                    out.write(content);
                    out.close();
                } catch (Exception e) {
                    // Checked I/O errors are rethrown unchecked, since handle here declares none.
                    throw new IllegalStateException(e);
                }
            }
        });
        server.start();
        try {
            // The directory ends with a separator because the saved path is formed by appending
            // the file name to it.
            String dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "game").getPath() + File.separator;
            final AtomicBoolean done = new AtomicBoolean();
            // The empty file name leaves the body at dir + ".tmp", the path read back below.
            DownloadController.DownloadInfo info = new DownloadController.DownloadInfo(
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/game.zip", dir, "");
            info.setPostExecuteListener(new DownloadController.DownloadInfo.OnPostExecuteListener() {
                @Override
                public void onPostExecute() {
                    done.set(true);
                }
            });
            DownloadController.instance().addTask(info);

            // StartedProgram.until polls the flag the listener sets when the download finishes.
            assertTrue(StartedProgram.until(done::get));
            assertArrayEquals(content, Files.readAllBytes(new File(dir + ".tmp").toPath()));
        } finally {
            // Stopped in finally with no delay, so the port is released even when an assert fails.
            server.stop(0);
        }
    }
}
