/*
 * Writes a cache file in the layout the client reads: named by the URL's md5 in the app cache
 * directory and holding a mime-type block, an encoding block, then the body. It then checks that
 * shouldInterceptRequest serves that mime type and the full body.
 */
package com.duowan.makefriends.pkgame.gameweb;

import static org.junit.Assert.assertEquals;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * A PK game page's resource that the game's web client cached earlier is served to the page whole.
 */
@RunWith(RobolectricTestRunner.class)
public class YYWebClientTest {

    @Test
    public void cachedGameResourceIsServedWhole() throws Exception {
        String url = "https://games.app.example/starquiz/main.js";
        // The file name is the md5 of the URL.
        FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), WebClientUtils.md5(url)));
        WebClientUtils.writeBlock(out, "application/javascript");
        WebClientUtils.writeBlock(out, "utf-8");
        out.write("startGame();".getBytes("utf-8"));
        out.close();
        // The client is given match data with a game id before the request.
        JsMatchData game = new JsMatchData();
        game.gameId = "starquiz";
        YYWebClient client = new YYWebClient();
        client.setJsMatchData(game);

        // The null WebView is cast to pick the overload that takes a URL string.
        WebResourceResponse response = client.shouldInterceptRequest((WebView) null, url);
        assertEquals("application/javascript", response.getMimeType());
        InputStream body = response.getData();
        ByteArrayOutputStream read = new ByteArrayOutputStream();
        // Reads to the end of the stream so a truncated body fails the comparison.
        for (int b; (b = body.read()) != -1; ) {
            read.write(b);
        }
        assertEquals("startGame();", read.toString("utf-8"));
    }
}
