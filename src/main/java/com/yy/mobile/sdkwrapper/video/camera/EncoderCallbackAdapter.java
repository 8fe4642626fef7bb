/*
 * Adapts the media framework's encoder callbacks to the wrapper's EncoderEventListener so that
 * callers never handle framework types; ScreenLiveWrapper installs one on its session. Every
 * callback goes to the same listener with its arguments unchanged. The frame callback is the one
 * exception: it maps the framework encoder type to a VideoCodecType through CodecTypeMapper.
 */
package com.yy.mobile.sdkwrapper.video.camera;

import com.yy.mediaframework.IEncoderListener;
import com.yy.mediaframework.base.VideoEncoderType;
import com.yy.mobile.sdkwrapper.video.base.CodecTypeMapper;

public class EncoderCallbackAdapter implements IEncoderListener {

    /**
     * Every callback dereferences this without a null check, so it must be non-null.
     */
    private final EncoderEventListener listener;

    public EncoderCallbackAdapter(EncoderEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onEncodeStat(int i, int i1) {
        listener.onEncodeStat(i, i1);
    }

    @Override
    public void onEncodeResolution(int i, int i1) {
        listener.onEncodeResolution(i, i1);
    }

    @Override
    public void onEncodeFirstFrame() {
        listener.onEncodeFirstFrame();
    }

    @Override
    public void onEncodeFrameData(final byte[] encodedData, final int offset, final long pts, final long dts, int flags, VideoEncoderType videoEncoderType) {
        listener.onEncodeFrameData(
                encodedData,
                offset,
                pts,
                dts,
                flags,
                CodecTypeMapper.toCodecType(videoEncoderType)
        );
    }

    @Override
    public void onEncodeEncParam(String s) {
        listener.onEncodeEncParam(s);
    }

    @Override
    public void onEncoderSwitch() {
        listener.onEncoderSwitch();
    }
}
