/*
 * Gives the framework's zooming image view a name in the photo package; each constructor passes
 * its arguments to the matching constructor of the parent.
 */
package com.duowan.makefriends.photo;

import android.content.Context;
import android.util.AttributeSet;

/** The photo package's name for the zooming image view of framework.ui.widget.picturepreview. */
public class ZoomImageView extends com.duowan.makefriends.framework.ui.widget.picturepreview.ZoomImageView {

    public ZoomImageView(Context context) {
        super(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
