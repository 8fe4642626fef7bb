package com.duowan.mobile.media;

import java.util.ArrayList;
import java.util.List;

/**
 * The hardware decoders the video views hold; Release frees them all when the media side stops.
 */
public class HardDecoderPool {
    private static final List<H264DecRender> sDecoders = new ArrayList<>();

    /** Keeps the decoder until Release. */
    public static synchronized void add(H264DecRender decoder) {
        if (decoder != null && !sDecoders.contains(decoder)) {
            sDecoders.add(decoder);
        }
    }

    public static synchronized void Release() {
        for (H264DecRender decoder : sDecoders) {
            decoder.release();
        }
        sDecoders.clear();
    }
}
