/*
 * Exposes the static hardware decoder queries of H264DecRender as static helpers, plus a constant
 * tag string returned by getCrashTag.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

import com.duowan.mobile.media.H264DecRender;

public class H264DecoderUtils {
    public static boolean isAvailable() {
        return H264DecRender.IsAvailable();
    }

    public static boolean updateCodecWhiteList() {
        return H264DecRender.upDateCodecIgnoreCodecWhiteList();
    }

    public static String getCodecName() {
        return H264DecRender.getCodecName();
    }

    public static String getCrashTag() {
        return "H264DecRenderCrashTsFirst";
    }
}
