package com.duowan.makefriends.framework.image;

import android.graphics.Bitmap;

/**
 * Receives the loaded bitmap (a copy the receiver owns).
 */
public interface BitmapTarget {
    void onResourceReady(Bitmap bitmap);
}
