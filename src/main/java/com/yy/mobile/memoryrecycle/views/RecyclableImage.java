/*
 * Adds access to, and release of, a view's image to that contract.
 */
package com.yy.mobile.memoryrecycle.views;

import android.graphics.drawable.Drawable;

public interface RecyclableImage extends Recyclable {
    Drawable getImageDrawableInner();

    void releaseImage();
}
