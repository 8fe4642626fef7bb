package com.duowan.makefriends.framework.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/** Turns a bitmap into Base64 text (PNG bytes, no line breaks), e.g. for a share thumbnail sent to a web page. */
public final class Bitmap2Base64Utils {
    private Bitmap2Base64Utils() {
    }

    /** Null for a null bitmap. */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
