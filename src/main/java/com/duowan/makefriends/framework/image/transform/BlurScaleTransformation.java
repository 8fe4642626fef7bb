/*
 * Blurs a bitmap cheaply for Glide: transform shrinks it by SCALE on each side, runs boxBlur's
 * horizontal then vertical averaging passes over the small pixels, and scales the result back to
 * the source size. updateDiskCacheKey, equals and hashCode all depend on radius, so blurs with
 * different radii are cached apart.
 */
package com.duowan.makefriends.framework.image.transform;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Blurs the image: it is scaled down, box-blurred with the given radius (pixels of the small image) and
 * drawn back at full size.
 */
public class BlurScaleTransformation extends BitmapTransformation {
    private static final byte[] ID = "com.duowan.makefriends.framework.image.transform.BlurScaleTransformation".getBytes();
    /**
     * Shrink factor per side; a 1000x600 source is blurred at 250x150, so the radius covers about
     * four times as many pixels of the full image.
     */
    private static final int SCALE = 4;
    private final int radius;

    public BlurScaleTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Clamped to 1 so a source narrower or shorter than SCALE pixels still gives a valid
        // bitmap.
        int w = Math.max(1, toTransform.getWidth() / SCALE);
        int h = Math.max(1, toTransform.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
        int[] px = new int[w * h];
        small.getPixels(px, 0, w, 0, 0, w, h);
        // A radius of 0 or below is treated as 1.
        boxBlur(px, w, h, Math.max(1, radius));
        Bitmap blurred = pool.get(w, h, Bitmap.Config.ARGB_8888);
        blurred.setPixels(px, 0, w, 0, 0, w, h);
        // Scaled back to the source size rather than to outWidth and outHeight, with filtering to
        // smooth the enlarged pixels.
        return Bitmap.createScaledBitmap(blurred, toTransform.getWidth(), toTransform.getHeight(), true);
    }

    /**
     * The horizontal pass writes into tmp and the vertical pass reads tmp and writes back into px,
     * so px ends up holding the result.
     */
    private static void boxBlur(int[] px, int w, int h, int r) {
        int[] tmp = new int[px.length];
        pass(px, tmp, w, h, r, true);
        pass(tmp, px, w, h, r, false);
    }

    private static void pass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges: with r=3, i=0 averages k=0..3 (n=4), while
                // an inner i averages 7 pixels.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = horizontal ? in[line * w + k] : in[k * w + line];
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // Each channel is averaged on its own with integer division, which rounds down.
                int v = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
                if (horizontal) {
                    out[line * w + i] = v;
                } else {
                    out[i * w + line] = v;
                }
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
        // radius follows ID as four big-endian bytes, giving each radius its own disk cache key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurScaleTransformation && ((BlurScaleTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return BlurScaleTransformation.class.getName().hashCode() * 31 + radius;
    }
}
