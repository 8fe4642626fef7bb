package com.garvato.core.uploadMedia.media;

import com.yy.mobile.util.HashUtils;

/** The 32-digit hex MD5 of a text, as the media urls are named by it. */
final class Md5Helper {
    private Md5Helper() {
    }

    static String getMd5(String text) {
        return HashUtils.getMd5(text == null ? "" : text);
    }
}
