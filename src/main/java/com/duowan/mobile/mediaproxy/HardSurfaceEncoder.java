package com.duowan.mobile.mediaproxy;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Bundle;
import android.view.Surface;

import com.duowan.mobile.utils.CameraLog;

import java.nio.ByteBuffer;

/**
 * A hardware video encoder (MediaCodec) fed through its input surface. Its output goes to the
 * listener: the codec config first (OnEncodedHeaderAvailable), then each frame with its
 * presentation and decode times in milliseconds (OnEncodedDataAvailable), with the stream type
 * (1 H.264, 2 H.265).
 */
public class HardSurfaceEncoder {
    /** The keys under which HwCodecConfig keeps the times an H.264 encoder start began and ended. */
    public static final String crashTsFirst = "H264SurfaceEncoderCrashTsFirst";
    public static final String crashTsSecond = "H264SurfaceEncoderCrashTsSecond";

    private static final String AVC = "video/avc";
    private static volatile boolean sIgnoreWhiteList = false;

    private final String mTag;
    private final String mMime;
    private final int mProfile;
    private MediaCodec mCodec;
    private Surface mInputSurface;
    private PureHardEncodeWay.OnHardEncodeWaySyncListener mListener;
    private final MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();

    protected HardSurfaceEncoder(String tag, String mime, int profile) {
        mTag = tag;
        mMime = mime;
        mProfile = profile;
    }

    /** The name of the device's hardware encoder of the type, null when there is none. */
    protected static String findEncoder(String mime) {
        try {
            MediaCodecList list = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
            for (MediaCodecInfo info : list.getCodecInfos()) {
                if (!info.isEncoder()) {
                    continue;
                }
                String name = info.getName();
                if (!sIgnoreWhiteList && name.toLowerCase().startsWith("omx.google.")) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (mime.equalsIgnoreCase(type)) {
                        return name;
                    }
                }
            }
        } catch (RuntimeException e) {
            CameraLog.error("HardSurfaceEncoder", "codec list: " + e);
        }
        return null;
    }

    /** The hardware H.264 encoder's name, null when there is none. */
    public static String getCodecName() {
        return findEncoder(AVC);
    }

    public static boolean IsAvailable() {
        return getCodecName() != null;
    }

    /** Accepts software encoders too from now on; true when an encoder is then available. */
    public static boolean upDateCodecIgnoreCodecWhiteList() {
        sIgnoreWhiteList = true;
        return IsAvailable();
    }

    /** 1 for H.264, 2 for H.265: the type the listener is told. */
    public int getStreamType() {
        return AVC.equals(mMime) ? 1 : 2;
    }

    /** Starts the encoder; the surface to draw the frames into, null when it could not start. */
    public Surface start(TextureMovieEncoder.VideoConfig config, PureHardEncodeWay.OnHardEncodeWaySyncListener listener) {
        mListener = listener;
        String name = findEncoder(mMime);
        if (name == null) {
            CameraLog.error(mTag, "no encoder for " + mMime);
            return null;
        }
        try {
            MediaFormat format = MediaFormat.createVideoFormat(mMime, config.mEncodeWidth, config.mEncodeHeight);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            format.setInteger(MediaFormat.KEY_BIT_RATE, config.mBitRate);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, config.mFrameRate);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);
            format.setInteger(MediaFormat.KEY_PROFILE, mProfile);
            mCodec = MediaCodec.createByCodecName(name);
            mCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mInputSurface = mCodec.createInputSurface();
            mCodec.start();
            return mInputSurface;
        } catch (Exception e) {
            CameraLog.error(mTag, "start encoder " + name + " failed: " + e);
            release();
            return null;
        }
    }

    /** Changes the bit rate of the running encoder. */
    public void setBitrate(int bitrate) {
        if (mCodec == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, bitrate);
        mCodec.setParameters(params);
    }

    /** Hands on all output there is now; at the end of the stream, until the encoder ends it (1 s at most). */
    public void drain(boolean endOfStream) {
        if (mCodec == null) {
            return;
        }
        if (endOfStream) {
            mCodec.signalEndOfInputStream();
        }
        int waits = 0;
        while (true) {
            int index = mCodec.dequeueOutputBuffer(mBufferInfo, endOfStream ? 10000 : 0);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // At the end, waits up to 1 s (100 x 10 ms) for the encoder to finish.
                if (!endOfStream || ++waits >= 100) {
                    return;
                }
            } else if (index >= 0) {
                ByteBuffer out = mCodec.getOutputBuffer(index);
                if (out != null && mBufferInfo.size > 0 && mListener != null) {
                    if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        mListener.OnEncodedHeaderAvailable(out, mBufferInfo.offset, mBufferInfo.size, getStreamType());
                    } else {
                        long ms = mBufferInfo.presentationTimeUs / 1000;
                        mListener.OnEncodedDataAvailable(out, mBufferInfo.offset, mBufferInfo.size, ms, ms, getStreamType());
                    }
                }
                mCodec.releaseOutputBuffer(index, false);
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }

    public void release() {
        if (mCodec != null) {
            try {
                mCodec.stop();
            } catch (IllegalStateException e) {
                CameraLog.error(mTag, "stop encoder: " + e);
            }
            mCodec.release();
            mCodec = null;
        }
        if (mInputSurface != null) {
            mInputSurface.release();
            mInputSurface = null;
        }
    }
}
