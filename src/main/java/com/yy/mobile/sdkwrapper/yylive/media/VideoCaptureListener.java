/*
 * Holds one frame's bytes and size, and converts them into the RenderFrameBuffer RGB565 image
 * type.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

import com.duowan.mobile.mediaproxy.RenderFrameBuffer;

public class VideoCaptureListener {

    public byte[] data;
    public int width;
    public int height;

    public void setFrame(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }

    /**
     * Builds a new image from the listener's fields as they are now; a null listener throws
     * NullPointerException on the first field read.
     */
    public static RenderFrameBuffer.RGB565ImageWithNoPadding toRgb565Image(VideoCaptureListener l) {
        RenderFrameBuffer.RGB565ImageWithNoPadding rgb565Image = new RenderFrameBuffer.RGB565ImageWithNoPadding();
        rgb565Image.setImage(l.data, l.width, l.height);
        return rgb565Image;
    }
}
