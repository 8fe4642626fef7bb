package com.yy.mobile.image;

/**
 * The image loading that lists pause while scrolling.
 */
public class ImageLoaderProvider {

    public static PauseOnScrollListener.Pausable getImageLoader() {
        return PauseOnScrollListener.GLIDE;
    }
}
