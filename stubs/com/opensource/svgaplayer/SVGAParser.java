// Stand-in for SVGAPlayer (com.opensource.svgaplayer): reads an animation file from a stream, an asset or a
// URL. The stand-in keeps the bytes and gives every animation the same timeline (no decoding).
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {
    static final int FRAMES = 30;
    static final int FPS = 15;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public SVGAParser(Context context) {
        this.context = context;
    }

    /** Reads the whole stream; null when it can't be read. */
    public SVGAVideoEntity parse(InputStream inputStream, String cacheKey) {
        if (inputStream == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = inputStream.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new SVGAVideoEntity(out.toByteArray(), FRAMES, FPS);
        } catch (IOException e) {
            return null;
        } finally {
            try {
                inputStream.close();
            } catch (IOException ignored) {
                // closed
            }
        }
    }

    /** Reads the stream now and answers on the main thread afterwards, as the library's parse does (never inside the call). */
    public void parse(InputStream inputStream, String cacheKey, final ParseCompletion callback) {
        final SVGAVideoEntity result = parse(inputStream, cacheKey);
        main.post(new Runnable() {
            @Override
            public void run() {
                deliver(result, callback);
            }
        });
    }

    public void parse(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        parse(inputStream, cacheKey, callback);
    }

    public void parse(String assetsName, ParseCompletion callback) {
        try {
            parse(context.getAssets().open(assetsName), assetsName, callback);
        } catch (IOException e) {
            deliver(null, callback);
        }
    }

    /** Fetches the file on the calling thread (not the main one); null when it can't be read. */
    public SVGAVideoEntity parse(URL url) throws IOException {
        return parse(url.openStream(), url.toString());
    }

    /** Fetches the file off the main thread and answers on it. */
    public void parse(final URL url, final ParseCompletion callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SVGAVideoEntity entity;
                try {
                    entity = parse(url.openStream(), url.toString());
                } catch (IOException e) {
                    entity = null;
                }
                final SVGAVideoEntity result = entity;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(result, callback);
                    }
                });
            }
        }, "SVGAParser").start();
    }

    private static void deliver(SVGAVideoEntity entity, ParseCompletion callback) {
        if (callback == null) {
            return;
        }
        if (entity != null) {
            callback.onComplete(entity);
        } else {
            callback.onError();
        }
    }
}
