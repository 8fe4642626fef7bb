package com.duowan.makefriends.framework.image.utils;

import android.text.TextUtils;

/**
 * Image URL helpers.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /** The address of the image scaled to width x height (the size as query parameters). */
    public static String resizeUrl(String url, int width, int height) {
        if (TextUtils.isEmpty(url) || width <= 0 || height <= 0 || !url.startsWith("http")) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height;
    }
}
