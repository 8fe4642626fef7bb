/*
 * Returns ImageOptions' screen-sized default and portrait options; each call gives a new options
 * object.
 */
package com.yy.mobile.image;

/**
 * The common image options (see {@link ImageOptions}).
 */
public class ImageOptionsFactory {

    public static ImageOptions defaultOptions() {
        return ImageOptions.defaultOptions();
    }

    public static ImageOptions getDefaultOptions() {
        return ImageOptions.defaultOptions();
    }

    public static ImageOptions getFaceOptions() {
        return ImageOptions.getFaceOptions();
    }
}
