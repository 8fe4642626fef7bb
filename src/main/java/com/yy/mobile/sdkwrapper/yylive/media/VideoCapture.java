/*
 * Specifies a video capture source: starting and stopping, frame geometry and format getters, raw
 * buffer access, parameter setup, a listener and release. Its factory chooses the implementation
 * and passes a hardware flag through.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

import java.nio.ByteBuffer;

public interface VideoCapture {
    boolean startCapture(long index, long extra);

    boolean stopCapture(long index, long extra);

    boolean isRunning();

    ByteBuffer getBuffer();

    int getWidth();
    int getHeight();

    int getRotation();

    int getFormat();

    int getFrameRate();

    int getStride();

    int getBufferCount();

    int getTimestamp();
    int getIndex();
    int getSize();

    int getFlags();

    ByteBuffer getFrameBuffer(int plane, int index, int width, int height);

    void setFrameParams(int width, int height, int rotation, int format, int stride, int bufferCount, int frameRate, int flags);

    void release();


    boolean setListener(VideoCaptureListener listener);

    /**
     * Interface fields are implicitly public static final, so these five modes, valued 0 to 4, are
     * shared constants.
     */
    public int MODE_0 = 0;
    public int MODE_1 = 1;
    public int MODE_2 = 2;
    public int MODE_3 = 3;
    public int MODE_4 = 4;

    public static class Factory {
        /**
         * Returns a new VideoCaptureImpl on each call, built with the given hardware flag.
         */
        public static VideoCapture create(boolean enableHardware) {
            return new VideoCaptureImpl(enableHardware);
        }
    }

}
