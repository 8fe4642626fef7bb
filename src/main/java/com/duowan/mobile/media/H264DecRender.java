/*
 * Wraps one MediaCodec H.264 decoder that renders straight to a Surface. The static helpers choose
 * a decoder by scanning the codec list, skipping those whose names start with omx.google. unless
 * upDateCodecIgnoreCodecWhiteList has been called. The codec is created lazily by the first
 * PushFrame. Each push queues one input buffer and then drains every output buffer that is ready
 * onto the surface, telling the PlayNotify about each one. reset releases the codec and sets the
 * IsNeedConfig flag again for the caller.
 */
package com.duowan.mobile.media;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.view.Surface;

import com.duowan.mobile.mediaproxy.PlayNotify;
import com.duowan.mobile.utils.CameraLog;

import java.nio.ByteBuffer;

/**
 * Decodes an H.264 stream with the device's hardware decoder (MediaCodec) straight onto a
 * surface. Config frames (SPS/PPS) are pushed first, then frames; each rendered frame is told to
 * the PlayNotify. getNoFrameCnt counts the frames pushed since the last one came out.
 */
public class H264DecRender {
    private static final String TAG = "H264DecRender";
    private static final String MIME = "video/avc";
    /**
     * Process-wide: once set, the codec search of every instance accepts software decoders too.
     */
    private static volatile boolean sIgnoreWhiteList = false;
    /**
     * Shared by all instances: it goes up for each non-config frame queued and returns to zero
     * whenever any decoder renders an output buffer.
     */
    private static volatile int sNoFrameCnt = 0;

    private final Surface mSurface;
    private final PlayNotify mPlayNotify;
    private final String mCacheDir;
    private MediaCodec mCodec;
    private int mWidth;
    private int mHeight;
    private boolean mNeedConfig = true;

    /** The name of the hardware H.264 decoder, null when there is none. */
    public static String getCodecName() {
        try {
            MediaCodecList list = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
            for (MediaCodecInfo info : list.getCodecInfos()) {
                if (info.isEncoder()) {
                    continue;
                }
                String name = info.getName();
                if (!sIgnoreWhiteList && name.toLowerCase().startsWith("omx.google.")) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (MIME.equalsIgnoreCase(type)) {
                        // The first decoder in list order that supports video/avc is taken.
                        return name;
                    }
                }
            }
        } catch (RuntimeException e) {
            CameraLog.error(TAG, "codec list: %s", e);
        }
        return null;
    }

    public static boolean IsAvailable() {
        return getCodecName() != null;
    }

    /** Accepts software decoders too from now on; true when a decoder is then available. */
    public static boolean upDateCodecIgnoreCodecWhiteList() {
        sIgnoreWhiteList = true;
        return IsAvailable();
    }

    public static int getNoFrameCnt() {
        return sNoFrameCnt;
    }

    public H264DecRender(Surface surface, PlayNotify playNotify, int width, int height, String cacheDir) {
        mSurface = surface;
        mPlayNotify = playNotify;
        mCacheDir = cacheDir;
        mWidth = width;
        mHeight = height;
    }

    public boolean IsNeedConfig() {
        return mNeedConfig;
    }

    public void ConfigDone() {
        mNeedConfig = false;
    }

    /** A new picture size: the decoder starts again with the next config frames. */
    public void reset(int width, int height) {
        release();
        mWidth = width;
        mHeight = height;
        mNeedConfig = true;
    }

    /**
     * Returns true once a started codec exists; if creating, configuring or starting it fails, the
     * partial codec is released so that the next push tries again.
     */
    private boolean ensureCodec() {
        if (mCodec != null) {
            return true;
        }
        String name = getCodecName();
        if (name == null) {
            return false;
        }
        try {
            mCodec = MediaCodec.createByCodecName(name);
            // Configured with the width and height known at this moment; reset releases the codec
            // so that the next push configures the new size.
            mCodec.configure(MediaFormat.createVideoFormat(MIME, mWidth, mHeight), mSurface, null, 0);
            mCodec.start();
            return true;
        } catch (Exception e) {
            CameraLog.error(TAG, "start decoder %s failed: %s", name, e);
            release();
            return false;
        }
    }

    /** Queues one frame (or config data); returns its timestamp, -1 when it was not taken. */
    public long PushFrame(byte[] data, long timestamp, boolean isConfig) {
        if (data == null || !ensureCodec()) {
            return -1;
        }
        try {
            // Waits up to 10000 microseconds for a free input buffer; if none comes, the frame is
            // dropped and -1 is returned.
            int in = mCodec.dequeueInputBuffer(10000);
            if (in < 0) {
                return -1;
            }
            ByteBuffer buf = mCodec.getInputBuffer(in);
            buf.clear();
            buf.put(data);
            // The timestamp is taken in milliseconds and converted to microseconds for MediaCodec,
            // so 40 becomes 40000; config data carries the codec-config flag and is not counted as
            // a frame.
            mCodec.queueInputBuffer(in, 0, data.length, timestamp * 1000,
                    isConfig ? MediaCodec.BUFFER_FLAG_CODEC_CONFIG : 0);
            if (!isConfig) {
                sNoFrameCnt++;
            }
            // Output is pulled only right after an input push, so pictures reach the surface as
            // new input arrives.
            drain();
            return timestamp;
        } catch (Exception e) {
            CameraLog.error(TAG, "push frame failed: %s", e);
            return -1;
        }
    }

    private void drain() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int out;
        // With a zero timeout this returns at once when no output is ready; a format change is
        // passed over and the loop goes on, while any other negative code ends it.
        while ((out = mCodec.dequeueOutputBuffer(info, 0)) >= 0
                || out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            if (out >= 0) {
                // Passing true renders the buffer to the configured surface.
                mCodec.releaseOutputBuffer(out, true);
                sNoFrameCnt = 0;
                if (mPlayNotify != null) {
                    mPlayNotify.DrawNotify();
                }
            }
        }
    }

    public void release() {
        if (mCodec != null) {
            try {
                // stop can throw if the codec never reached a running state; release still runs
                // afterwards.
                mCodec.stop();
            } catch (RuntimeException ignored) {
            }
            mCodec.release();
            mCodec = null;
        }
    }
}
