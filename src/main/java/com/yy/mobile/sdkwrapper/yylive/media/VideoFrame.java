/*
 * Carries one raw video frame's geometry, format and bytes, and converts it into the native
 * FrameData type that MediaVideoProcessor pushes as encoded video.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

import com.norletix.video.FrameData;

public class VideoFrame {
    public int format;
    public int width;
    public int height;
    public int rotation;
    public int stride;

    public byte[] data;

    public void reset() {

    }

    public static FrameData toNative(VideoFrame frame) {
        FrameData frameData = new FrameData();
        // The array is assigned by reference, so later writes to frame.data are visible through
        // the returned FrameData.
        frameData.frameData = frame.data;
        frameData.width = frame.width;
        frameData.height = frame.height;
        frameData.stride = frame.stride;
        frameData.format = frame.rotation;
        frameData.timestamp = frame.format;

        return frameData;
    }
}
