/*
 * Mutable holder for one frame's bytes, timestamp, format and geometry; reset() does nothing.
 */
package com.norletix.video;

public class FrameData {

    public int timestamp;
    public int format;
    public int width;
    public int height;
    public int stride;
    public byte[] frameData;

    public void reset() {
    }
}
