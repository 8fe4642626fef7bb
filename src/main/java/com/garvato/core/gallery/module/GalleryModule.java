package com.garvato.core.gallery.module;

/** The gallery's upload rules. */
public class GalleryModule {

    /** The largest picture (pixels) uploaded, and the JPEG quality it is saved with. */
    public static class ImageSpec {
        public static final ImageSpec DEFAULT = new ImageSpec(1280, 1280, 80);

        public final int maxWidth;
        public final int maxHeight;
        public final int quality;

        public ImageSpec(int maxWidth, int maxHeight, int quality) {
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            this.quality = quality;
        }
    }
}
