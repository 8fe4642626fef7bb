package com.norletix.video;

import com.duowan.mobile.utils.LibUtils;

/**
 * Whether the media engine's native libraries are loaded (MediaVideo loads them at init, the
 * engine library last).
 */
public class MediaLibLoader {
    public static boolean isLoaded() {
        return LibUtils.isLoaded("yymedia");
    }
}
