/*
 * Carries one encoded video frame's type, timestamps, byte length and data buffer in public
 * fields, and runs a native initializer once when the class loads.
 */
package com.yy.mobile.hardwareencoder.softwareencoder;

import java.nio.ByteBuffer;

public class JVideoEncodedData{

    public int mFrameType = 255;
    /**
     * Frame time stamp.
     */
    public long mPts  = 0;

    /**
     * Frame time stamp.
     */
    public long mDts  = 0;

    public long mDataLen = 0;

    public ByteBuffer mByteBuffer = null;

    static{
        nativeClassInit();
    }


    public static native void nativeClassInit();
}
