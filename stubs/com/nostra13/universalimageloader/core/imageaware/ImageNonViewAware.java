// Stand-in for Universal Image Loader 1.9.0's ImageNonViewAware (renamed NonViewAware in the served 1.9.3):
// an image target with a size and scale type but no view.
package com.nostra13.universalimageloader.core.imageaware;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;

public class ImageNonViewAware extends NonViewAware {

    public ImageNonViewAware(ImageSize imageSize, ViewScaleType scaleType) {
        super(imageSize, scaleType);
    }

    public ImageNonViewAware(String imageUri, ImageSize imageSize, ViewScaleType scaleType) {
        super(imageUri, imageSize, scaleType);
    }
}
