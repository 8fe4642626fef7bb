package com.duowan.makefriends.svgaPlayer;

import android.content.Context;

import java.io.IOException;
import java.net.URL;

/**
 * Loads SVGA animations for SVGAPlayer. parse blocks while the file downloads: call it off the
 * main thread.
 */
public class SVGAParser {

    private final com.opensource.svgaplayer.SVGAParser parser;

    public SVGAParser(Context context) {
        parser = new com.opensource.svgaplayer.SVGAParser(context);
    }

    public SVGAVideoEntity parse(URL url) throws IOException {
        com.opensource.svgaplayer.SVGAVideoEntity entity = parser.parse(url);
        if (entity == null) {
            throw new IOException("cannot parse svga " + url);
        }
        return new SVGAVideoEntity(entity);
    }
}
