/*
 * Holds the size an image is decoded at and its bitmap format, plus a screen-sized default shared
 * by the whole app. The default is made once, on the first call, from the display metrics of that
 * moment, and every alias returns that same object. Portrait and icon configs are new objects on
 * each call.
 */
package com.yy.mobile.image;

import android.content.res.Resources;
import android.graphics.Bitmap;

/**
 * How an image is decoded: the largest size it is decoded at and the bitmap format.
 */
public class ImageConfig {

    /** Target size in pixels. */
    public static class ImageSize {
        private final int mWidth;
        private final int mHeight;

        public ImageSize(int width, int height) {
            mWidth = width;
            mHeight = height;
        }

        public int getWidth() {
            return mWidth;
        }

        public int getHeight() {
            return mHeight;
        }
    }

    /** Decoding options. */
    public static class DecodeOptions {
        private final Bitmap.Config mPreferredConfig;

        public DecodeOptions(Bitmap.Config preferredConfig) {
            mPreferredConfig = preferredConfig;
        }

        public Bitmap.Config getPreferredConfig() {
            return mPreferredConfig;
        }
    }

    /** The screen the images are shown on. */
    public static class ScreenConfig {
        public int getScreenWidth() {
            // Reads the system display metrics on each call, so the values follow the screen as it
            // is then.
            return Resources.getSystem().getDisplayMetrics().widthPixels;
        }

        public int getScreenHeight() {
            return Resources.getSystem().getDisplayMetrics().heightPixels;
        }
    }

    /**
     * One screen reader shared by every config.
     */
    private static final ScreenConfig SCREEN = new ScreenConfig();
    private static ImageConfig sDefault;

    private final ImageSize mSize;
    private final DecodeOptions mOptions;

    public ImageConfig(int width, int height) {
        // Without a format RGB_565 is used: two bytes per pixel and no transparency.
        this(width, height, Bitmap.Config.RGB_565);
    }

    public ImageConfig(int width, int height, Bitmap.Config preferredConfig) {
        mSize = new ImageSize(width, height);
        mOptions = new DecodeOptions(preferredConfig);
    }

    public ImageSize getSize() {
        return mSize;
    }

    public DecodeOptions getOptions() {
        return mOptions;
    }

    public ScreenConfig getConfig() {
        return SCREEN;
    }

    /** Screen-sized, RGB_565. */
    public static synchronized ImageConfig getInstance() {
        // Synchronized so two threads can't each create a default; a later change of screen size
        // doesn't resize it.
        if (sDefault == null) {
            sDefault = new ImageConfig(SCREEN.getScreenWidth(), SCREEN.getScreenHeight());
        }
        return sDefault;
    }

    /**
     * Every alias below returns the same shared instance.
     */
    public static ImageConfig getDefaultConfig() {
        return getInstance();
    }

    public static ImageConfig defaultConfig() {
        return getInstance();
    }

    public static ImageConfig defaultImageConfig() {
        return getInstance();
    }

    public static ImageConfig getDefault() {
        return getInstance();
    }

    /** Portraits: 240px square, with transparency. */
    public static ImageConfig portraitConfig() {
        return new ImageConfig(240, 240, Bitmap.Config.ARGB_8888);
    }

    /** Small icons: 120px square, with transparency. */
    public static ImageConfig iconConfig() {
        return new ImageConfig(120, 120, Bitmap.Config.ARGB_8888);
    }
}
