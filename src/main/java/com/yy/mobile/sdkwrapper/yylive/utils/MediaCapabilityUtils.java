/*
 * A static facade that keeps callers away from GLVersionUtils, DeviceUtils and HwCodecConfig. Each
 * method makes one delegating call. getHwCodecSupport also converts the result into
 * ConstantsWrapper's own SupportWrapper enum.
 */
package com.yy.mobile.sdkwrapper.yylive.utils;

import com.duowan.mobile.mediaproxy.glutils.tools.GLVersionUtils;
import com.duowan.mobile.utils.DeviceUtils;
import com.norletix.video.HwCodecConfig;

/**
 * 媒体能力探测类
 */
public class MediaCapabilityUtils {
    public static boolean isGLES20Supported() {
        return GLVersionUtils.isGLES20Supported();
    }

    public static int getGlVersion() {
        return GLVersionUtils.getGlVersion();
    }

    public static boolean isSystemSupported() {
        return DeviceUtils.isSystemSupported();
    }

    public static void applyHwCodecConfig() {
        HwCodecConfig.applyConfig();
    }

    public static boolean isH264EncoderCrashed() {
        return HwCodecConfig.isH264EncoderCrashed();
    }

    /**
     * Reports the H.264 hardware decoder setting specifically.
     */
    public static boolean isHwCodecEnabled() {
        return HwCodecConfig.isH264HardwareDecoderEnabled();
    }

    public static boolean isH264DecoderCrashed() {
        return HwCodecConfig.isH264DecoderCrashed();
    }

    /**
     * A null support value would throw NullPointerException inside the switch in toSupportWrapper.
     */
    public static ConstantsWrapper.SupportWrapper getHwCodecSupport() {
        return ConstantsWrapper.toSupportWrapper(HwCodecConfig.getH264DecoderSupport());
    }

    /**
     * appVersion is passed through unchanged as the lookup key.
     */
    public static long getCrashTs(String appVersion) {
        return HwCodecConfig.getCrashTs(appVersion);
    }

}
