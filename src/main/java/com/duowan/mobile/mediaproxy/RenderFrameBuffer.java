/*
 * Wraps a native render context whose handle lives in mContext: the constructor creates it,
 * linkToStream and unLinkFromStream attach or detach a video stream, render asks native code to
 * render a frame, and release frees it. Each native wrapper catches UnsatisfiedLinkError and logs
 * it, returning a default value instead of throwing. All except GetCurrentPictureDataRGB565 also
 * check MediaVideo.isInitialized first. Frame storage is a direct ByteBuffer allocated through
 * createByteBufferIfNeed. Its layout is given by the width, height and YUV plane fields that
 * setYUVBufferInfo fills in, which the getters expose to code reading the frame.
 */
package com.duowan.mobile.mediaproxy;

import com.duowan.mobile.utils.CameraLog;
import com.norletix.video.MediaVideo;

import java.nio.ByteBuffer;

public class RenderFrameBuffer {
    public static final int FORMAT_RGB	= 0;
    public static final int FORMAT_NV12 = 1;
    public static final int FORMAT_I420 = 2;
    public static final int FORMAT_RGB565 = 3;
    public static final int FORMAT_UNKNOWN = 4;

    /**
     * Holder for an RGB565 picture; setImage replaces the data and both dimensions together, and
     * an instance is passed to the native GetCurrentPictureDataRGB565 call.
     */
    public static class RGB565ImageWithNoPadding {
        public void setImage(byte[] data, int width, int height) {
            mData = data;
            mWidth = width;
            mHeight = height;
        }

        public byte[] mData;
        public int mWidth;
        public int mHeight;
    }

    /**
     * Handle of the native context: -1 until the constructor obtains one, and 0 after release; it
     * is passed as the first argument to each native call that works on an existing context.
     */
    private long mContext = -1;

    private ByteBuffer mFrameBuffer = null;
    private int mWidth = 0;
    private int mHeight = 0;
    private int mPixWidth = 0;
    /**
     * Stays FORMAT_UNKNOWN for a YUV buffer until setYUVBufferInfo sets it, while a non-YUV buffer
     * starts as FORMAT_RGB565.
     */
    private int mFrameFormat = FORMAT_UNKNOWN;
    // information for yuv decode
    private int mWidthY = 0;
    private int mHeightY = 0;
    private int mWidthUV = 0;
    private int mHeightUV = 0;
    private int mOffsetY = 0;
    private int mOffsetU = 0;
    private int mOffsetV = 0;

    /**
     * If the library is not ready it returns before touching the format or context, so mContext
     * stays -1 and the format stays FORMAT_UNKNOWN.
     */
    public RenderFrameBuffer(boolean yuv) {
        if(!MediaVideo.isInitialized()) {
            CameraLog.error(this, "[Render][call] LoadLibarary failed, RenderFrameBuffer.RenderFrameBuffer");
            return ;
        }
        if(!yuv) {
            mFrameFormat = FORMAT_RGB565;
        }
        try {
        	mContext = createRenderFrameBufferContext(yuv);
        } catch (UnsatisfiedLinkError e) {
        	CameraLog.error(this, "[Render][call] LoadLibarary failed, RenderFrameBuffer.createRenderFrameBufferContext " + e.getMessage());
        }
    }

    public static native int LoadTest();
    private native long createRenderFrameBufferContext(boolean yuv);

    /**
     * 
     * @param groupID
     * @param videoID
     * @return true if succeed
     */
    public boolean linkToStream(long groupID, long videoID) {
        if(!MediaVideo.isInitialized()) {
            CameraLog.error(this, "[Render][call] LoadLibarary failed, RenderFrameBuffer.linkToStream");
            return false;
        }
        int res = 0;
        try {
        	res = linkToVideoStream(mContext, groupID, videoID);
        	// Each 64-bit id is logged as two halves, the upper 32 bits by signed shift and the
        	// lower 32 bits masked as unsigned, so 0x0000000500000007 logs as 5 7.
        	CameraLog.debug(this, "[Render][call] RenderFrameBuffer.linkFromVideo groupId %d %d, streamId %d %d, res %d context: %d", groupID >>32, (groupID & 0xFFFFFFFFL),
                videoID >> 32, (videoID & 0xFFFFFFFFL), res, mContext);
        } catch (UnsatisfiedLinkError e) {
        	CameraLog.error(this, "[Render][call] LoadLibarary failed, RenderFrameBuffer.linkToVideoStream " + e.getMessage());
        }
        // A native status of 0 is reported as success; any other value as failure.
        return (res==0);
    }
    private native int linkToVideoStream(long context, long sinkID, long videoID);

    public boolean unLinkFromStream(long groupID, long videoID) {
        if(!MediaVideo.isInitialized()) {
            CameraLog.error(this, "[Render][call] LoadLibarary failed, RenderFrameBuffer.unLinkFromStream");
            return false;
        }
        int res = 0;
        try {
        	res = unLinkFromVideoStream(mContext, groupID, videoID);
        	CameraLog.debug(this, "[Render][call] RenderFrameBuffer.unLinkFromStream groupId %d %d, streamId %d %d, res %d context: %d", groupID >>32, (groupID & 0xFFFFFFFFL),
                videoID >> 32, (videoID & 0xFFFFFFFFL), res, mContext);
        } catch (UnsatisfiedLinkError e) {
        	CameraLog.error(this, "[Render][call] LoadLibarary failed, RenderFrameBuffer.unLinkFromVideoStream " + e.getMessage());
        }
        return (res==0);
    }
    private native int unLinkFromVideoStream(long context, long sinkID, long videoID);

    public boolean render() {
        if(!MediaVideo.isInitialized()) {
            CameraLog.error(this, "[Render][call] LoadLibarary failed, RenderFrameBuffer.render");
            return false;
        }
        // Stays false when the native method cannot be linked, so callers see no rendered frame.
        boolean fp = false;
        try {
        	fp = renderFrame(mContext);
        } catch (UnsatisfiedLinkError e) {
        	CameraLog.error(this, "[Render][call] LoadLibarary failed, RenderFrameBuffer.renderFrame " + e.getMessage());
        }
        return fp;
    }

    public ByteBuffer getFrame() {
        return mFrameBuffer;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getPixWidth() {
        return mPixWidth;
    }

    public int getFrameFormat() {
        return mFrameFormat;
    }

    public int getWidthY() {
        return mWidthY;
    }

    public int getHeightY() {
        return mHeightY;
    }

    public int getWidthUV() {
        return mWidthUV;
    }

    public int getHeightUV() {
        return mHeightUV;
    }

    public int getOffsetY() {
        return mOffsetY;
    }

    public int getOffsetU() {
        return mOffsetU;
    }

    public int getOffsetV() {
        return mOffsetV;
    }

    // create buffer if need. if it returns null then create buffer failed
    public ByteBuffer createByteBufferIfNeed(int width, int height, int bitsPerPix, int pixWidth) {
        // Reallocates only when width or height change or no buffer exists yet; a new pixWidth or
        // bitsPerPix with the same width and height keeps the old buffer and the old mPixWidth.
        if(mWidth != width || mHeight != height || mFrameBuffer == null) {
            mWidth = width;
            mHeight = height;
            mPixWidth = pixWidth;
            CameraLog.info("createByteBufferIfNeed", "[Render]width " + width + " height " + height + " pixwidth " + pixWidth);
            try {
                // Size is whole bytes per pixel times pixel count with integer division, e.g. 16
                // bits at 640x480 gives 2*640*480 = 614400 bytes; if allocation throws,
                // mFrameBuffer keeps its previous value, which is null on a first call.
                mFrameBuffer = ByteBuffer.allocateDirect(((bitsPerPix / 8) * width * height));
            } catch (Throwable ex) {
                CameraLog.error(this, "[Render]allocate frame buffer failed: " + ex.getMessage());
            }
        } else {
            CameraLog.info("createByteBufferIfNeed", "[Render]width "+width+" height "+height+" pixwidth "+pixWidth+", orgin pixWidth:"+mPixWidth+", frameBuffer:"+mFrameBuffer);
        }

        return mFrameBuffer;
    }

    /**
     * Records the plane layout of the current frame: the dimensions of the Y and chroma planes and
     * the byte offsets where the Y, U and V planes start; it only stores the values and checks
     * none of them.
     */
    public void setYUVBufferInfo(int frameFormat,
                                 int widthY, int heightY, int widthUV, int heightUV,
                                 int offsetY, int offsetU, int offsetV) {
        mFrameFormat = frameFormat;
        mWidthY = widthY;
        mHeightY = heightY;
        mWidthUV = widthUV;
        mHeightUV = heightUV;
        mOffsetY = offsetY;
        mOffsetU = offsetU;
        mOffsetV = offsetV;
    }

    public void release() {
        if(!MediaVideo.isInitialized()) {
            CameraLog.error(this, "[Render][call] LoadLibarary failed, RenderFrameBuffer.release");
            return ;
        }
        CameraLog.info(this, "[Render][call] RenderFrameBuffer.release");
        try {
            release(mContext);
        } catch (UnsatisfiedLinkError e) {
            CameraLog.error(this, "[Render][call] LoadLibarary failed, RenderFrameBuffer.release " + e.getMessage());
        }
        // Drops the Java buffer and zeroes the handle after the native release, so later calls
        // pass 0 instead of the freed context.
        mFrameBuffer = null;
        mContext = 0;
    }

    /**
     * Returns false when the native method cannot be linked; the result of the native call is
     * returned as is otherwise.
     */
    public boolean GetCurrentPictureDataRGB565(RGB565ImageWithNoPadding dst) {
        boolean result = false;
        try {
            result = GetCurrentPictureDataRGB565(mContext, dst);
        }
        catch (UnsatisfiedLinkError e) {
            CameraLog.error(this, "[Render][call] LoadLibarary failed, RenderFrameBuffer.GetCurrentPictureDataRGB565 " + e.getMessage());
        }
        return result;
    }

    private native boolean renderFrame(long context);
    private native boolean GetCurrentPictureDataRGB565(long context, RGB565ImageWithNoPadding dst);
    private native void release(long context);

    public long getContext() { return mContext;}
}
