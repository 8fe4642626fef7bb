/*
 * A FrameLayout subclass with no behaviour of its own; its three constructors pass straight to the
 * parent, so it can be created from code or inflated from XML with attributes and a default style.
 */
package com.duowan.mobile.mediaproxy;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VideoPreviewLayout extends FrameLayout {

    public VideoPreviewLayout(Context context) {
        super(context);
    }

    public VideoPreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPreviewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
