package com.yy.mobile.image;

import android.graphics.drawable.Drawable;

/**
 * Turns downloaded image bytes into a drawable.
 */
public interface DrawableDecoder {
    Drawable decodeDrawable(byte[] data);
}
