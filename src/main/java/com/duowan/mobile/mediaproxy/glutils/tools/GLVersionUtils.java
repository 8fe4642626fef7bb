/*
 * Caches, in a static field, the OpenGL ES version the device reports through ActivityManager's
 * configuration info. holdGLVersion must run before the getters, which otherwise see 0 and report
 * GLES 2.0 as unsupported.
 */
package com.duowan.mobile.mediaproxy.glutils.tools;

import android.app.ActivityManager;
import android.content.Context;

public class GLVersionUtils {

    static int glVersion = 0;

    public static void holdGLVersion(Context context) {
        ActivityManager activityManager =(ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        glVersion = activityManager.getDeviceConfigurationInfo().reqGlEsVersion;
    }

    /**
     * GL 的版本号进行了转换
     * 高位16bite 的值为2 时，表示GL 的版本大于2.0
     * 高位16bite 的值为3 时，表示GL 的版本大于3.0
     * 以此类推
     */
    public static int getGlVersion() {
        return glVersion;
    }

    public static boolean isGLES20Supported() {
        // The major version sits in the upper 16 bits, so 0x00020000 is 2.0, and 0x00030000 for
        // 3.0 also passes.
        return glVersion >= 0x00020000;
    }
}
