package com.yy.mobile.richtext.media;

/** Pictures in rich text: which addresses are on the network (http or https). */
public class RichTextImageHelper {

    public static boolean isNetworkUrl(String url) {
        return url != null && (url.regionMatches(true, 0, "http://", 0, 7) || url.regionMatches(true, 0, "https://", 0, 8));
    }
}
