package com.yy.mobile.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes image files at the size an image config asks for.
 */
public class BitmapUtils {

    /** The file decoded no larger than needed for the config's size (power-of-two sampling), or null. */
    public static Bitmap decodeBitmap(String path, ImageConfig config) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        int width = config.getSize().getWidth();
        int height = config.getSize().getHeight();
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        options.inPreferredConfig = config.getOptions().getPreferredConfig();
        return BitmapFactory.decodeFile(path, options);
    }
}
