/*
 * Implements VideoCapture by forwarding each call to the one RenderFrameBuffer created in the
 * constructor, which this class never replaces. Capture starts and stops by linking that buffer to
 * a stream type and unlinking it again. Frame data and geometry are read back through the buffer's
 * getters, and release hands off to the buffer's own release.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

import com.duowan.mobile.mediaproxy.RenderFrameBuffer;

import java.nio.ByteBuffer;

public class VideoCaptureImpl implements VideoCapture {

    private RenderFrameBuffer mRenderFrameBuffer;

    /**
     * The flag goes straight to the RenderFrameBuffer constructor and cannot change afterwards.
     */
    public VideoCaptureImpl(boolean supportNotifyDataCallBack) {
        mRenderFrameBuffer = new RenderFrameBuffer(supportNotifyDataCallBack);
    }

    @Override
    public boolean startCapture(long streamType, long flags) {
        // Returns linkToStream's result as is; stopCapture forwards its own streamType and flags
        // to unLinkFromStream in the same way.
        return mRenderFrameBuffer.linkToStream(streamType, flags);
    }

    @Override
    public boolean stopCapture(long streamType, long flags) {
        return mRenderFrameBuffer.unLinkFromStream(streamType, flags);
    }

    @Override
    public boolean isRunning() {
        return mRenderFrameBuffer.render();
    }

    @Override
    public ByteBuffer getBuffer() {
        return mRenderFrameBuffer.getFrame();
    }

    @Override
    public int getWidth() {
        return mRenderFrameBuffer.getWidth();
    }

    @Override
    public int getHeight() {
        return mRenderFrameBuffer.getHeight();
    }

    @Override
    public int getRotation() {
        return mRenderFrameBuffer.getPixWidth();
    }

    @Override
    public int getFormat() {
        return mRenderFrameBuffer.getFrameFormat();
    }

    @Override
    public int getFrameRate() {
        return mRenderFrameBuffer.getWidthY();
    }

    @Override
    public int getHeightY() {
        return mRenderFrameBuffer.getHeightY();
    }

    @Override
    public int getBufferCount() {
        return mRenderFrameBuffer.getWidthUV();
    }

    @Override
    public int getTimestamp() {
        return mRenderFrameBuffer.getHeightUV();
    }

    @Override
    public int getIndex() {
        return mRenderFrameBuffer.getOffsetY();
    }

    @Override
    public int getSize() {
        return mRenderFrameBuffer.getOffsetU();
    }

    @Override
    public int getFlags() {
        return mRenderFrameBuffer.getOffsetV();
    }

    @Override
    public ByteBuffer getFrameBuffer(int pixFmt, int width, int height, int size) {
        // Passes format, size and byte count to createByteBufferIfNeed, so RenderFrameBuffer
        // decides whether a new buffer is allocated.
        return mRenderFrameBuffer.createByteBufferIfNeed(pixFmt, width, height, size);
    }

    @Override
    public void setYuvBufferInfo(int width, int height, int pixsize, int renderfps, int received_frame_count, int out_frame_count, int sample_rate, int timestamp) {
        mRenderFrameBuffer.setYUVBufferInfo(width, height, pixsize, renderfps, received_frame_count, out_frame_count, sample_rate, timestamp);
    }

    @Override
    public void release() {
        mRenderFrameBuffer.release();
    }

    @Override
    public boolean setListener(VideoCaptureListener listener) {
        // VideoCaptureListener.toRgb565Image copies the listener's data, width and height as they
        // are at call time into a new RGB565 image before the buffer call. A null listener throws
        // before the buffer is reached.
        return mRenderFrameBuffer.GetCurrentPictureDataRGB565(VideoCaptureListener.toRgb565Image(listener));
    }
}
