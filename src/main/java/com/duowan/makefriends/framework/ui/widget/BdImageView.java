package com.duowan.makefriends.framework.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The aspect-ratio image view under its framework package name (the im layouts name it here); it is
 * common.ui.widget.BdImageView.
 */
public class BdImageView extends com.duowan.makefriends.common.ui.widget.BdImageView {

    public BdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
