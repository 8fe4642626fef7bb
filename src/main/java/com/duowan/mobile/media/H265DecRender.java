package com.duowan.mobile.media;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import com.duowan.mobile.utils.CameraLog;

/**
 * The hardware H.265 decoder of the device (see H264DecRender for the H.264 one).
 */
public class H265DecRender {
    private static final String MIME = "video/hevc";

    /** Whether the device has a hardware H.265 decoder. */
    public static boolean IsAvailable() {
        try {
            MediaCodecList list = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
            for (MediaCodecInfo info : list.getCodecInfos()) {
                if (info.isEncoder() || info.getName().toLowerCase().startsWith("omx.google.")) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (MIME.equalsIgnoreCase(type)) {
                        return true;
                    }
                }
            }
        } catch (RuntimeException e) {
            CameraLog.error("H265DecRender", "codec list: " + e);
        }
        return false;
    }
}
