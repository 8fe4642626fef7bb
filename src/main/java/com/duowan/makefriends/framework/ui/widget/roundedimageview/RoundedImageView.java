package com.duowan.makefriends.framework.ui.widget.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rounded image view under its framework package name (layouts and the newer screens name it
 * here); it is the room package's RoundedImageView.
 */
public class RoundedImageView extends com.duowan.makefriends.room.widget.roundedimageview.RoundedImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
