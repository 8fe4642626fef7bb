// Stand-in for the native voice-enhancement library (audiosuper): no native processor is
// created, so its address is 0 (none) and the switches are only remembered.
package com.yy.audiosuper;

import android.content.Context;

public class AudioSuperWrap {
    private static volatile boolean enabled;
    private static volatile boolean headSetMode;

    public static void init(Context context) {
    }

    /** Address of the native audio processor to hand to the media engine; 0 = none. */
    public static long getAddressofAudioSuper() {
        return 0L;
    }

    public static void enable(boolean enable) {
        enabled = enable;
    }

    public static void setHeadSetMode(boolean isHeadSetMode) {
        headSetMode = isHeadSetMode;
    }
}
