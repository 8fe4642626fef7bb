package com.duowan.mobile.media;

import android.util.LongSparseArray;

import com.duowan.mobile.mediaproxy.YLightweightVideoView;

/**
 * Pairs each stream's hardware decoder with the view that shows the stream: a view links to a
 * stream id, a decoder is put under its stream id, and whichever comes second hands the decoder
 * to the view.
 */
public class VideoDecoderCenter {
    private static final LongSparseArray<YLightweightVideoView> sViews = new LongSparseArray<>();
    private static final LongSparseArray<HardDecodeWay> sDecoders = new LongSparseArray<>();

    public static void Link(long streamId, YLightweightVideoView view) {
        synchronized (VideoDecoderCenter.class) {
            sViews.put(streamId, view);
        }
    }

    public static void Unlink(long streamId) {
        synchronized (VideoDecoderCenter.class) {
            sViews.remove(streamId);
        }
    }

    /** The decoder of the stream, null while there is none. */
    public static synchronized HardDecodeWay getDecoderStaff(long streamId) {
        return sDecoders.get(streamId);
    }

    /** A stream's decoder starts: the view linked to the stream (if any) takes it. */
    public static void putDecoderStaff(long streamId, HardDecodeWay decoder) {
        YLightweightVideoView view;
        synchronized (VideoDecoderCenter.class) {
            sDecoders.put(streamId, decoder);
            view = sViews.get(streamId);
        }
        if (view != null) {
            view.HoldDecoderStaff();
        }
    }

    public static synchronized void removeDecoderStaff(long streamId) {
        sDecoders.remove(streamId);
    }
}
