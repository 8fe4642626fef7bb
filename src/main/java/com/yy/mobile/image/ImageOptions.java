package com.yy.mobile.image;

import android.content.res.Resources;
import android.graphics.Bitmap;

/**
 * Image decoding options (see {@link ImageConfig}) plus, for saved images, the file format and scaling.
 */
public class ImageOptions extends ImageConfig {

    public enum Format {
        ORIGINAL, JPEG, PNG
    }

    public enum Scale {
        DEFAULT, ORIGINAL
    }

    private final Format mFormat;
    private final Scale mScale;

    public ImageOptions(int width, int height, Bitmap.Config preferredConfig) {
        super(width, height, preferredConfig);
        mFormat = Format.ORIGINAL;
        mScale = Scale.DEFAULT;
    }

    /** Screen-sized options for saving an image in the given format. */
    public ImageOptions(Format format, Scale scale) {
        super(screenWidth(), screenHeight(), Bitmap.Config.ARGB_8888);
        mFormat = format;
        mScale = scale;
    }

    private static int screenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private static int screenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public Format getFormat() {
        return mFormat;
    }

    public Scale getScale() {
        return mScale;
    }

    /** Screen-sized, RGB_565. */
    public static ImageOptions defaultOptions() {
        return new ImageOptions(screenWidth(), screenHeight(), Bitmap.Config.RGB_565);
    }

    public static ImageOptions getDefaultOptions() {
        return defaultOptions();
    }

    public static ImageOptions getDefault() {
        return defaultOptions();
    }

    public static ImageOptions defaultConfig() {
        return defaultOptions();
    }

    public static ImageOptions create() {
        return defaultOptions();
    }

    public static ImageOptions localImageOptions() {
        return defaultOptions();
    }

    /** Portraits and faces: 240px square, with transparency. */
    public static ImageOptions getPortraitOptions() {
        return new ImageOptions(240, 240, Bitmap.Config.ARGB_8888);
    }

    public static ImageOptions getFaceOptions() {
        return getPortraitOptions();
    }

    /** Small badges such as the verified mark: 120px square, with transparency. */
    public static ImageOptions getAuthVOptions() {
        return new ImageOptions(120, 120, Bitmap.Config.ARGB_8888);
    }

    /** Grid thumbnails: a third of the screen width, square. */
    public static ImageOptions showItemOptions() {
        int side = screenWidth() / 3;
        return new ImageOptions(side, side, Bitmap.Config.RGB_565);
    }

    public static ImageOptions addItemOptions() {
        return showItemOptions();
    }
}
