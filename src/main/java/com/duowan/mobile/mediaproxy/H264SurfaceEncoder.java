/*
 * Sets up the HardSurfaceEncoder base for H264 by passing the "video/avc" MIME type and the AVC
 * Baseline profile, with the class name as its tag.
 */
package com.duowan.mobile.mediaproxy;

import android.media.MediaCodecInfo;

/**
* 使用{@link android.media.MediaCodec}对数据进行H264硬编
* */
public class H264SurfaceEncoder extends HardSurfaceEncoder {
    private final static String TAG = "H264SurfaceEncoder";
    private static final String MIME = "video/avc";

    public H264SurfaceEncoder() {
        super(TAG, MIME , MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline);
    }
}
