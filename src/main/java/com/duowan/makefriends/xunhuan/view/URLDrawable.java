package com.duowan.makefriends.xunhuan.view;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Draws only the delegate, never its own bitmap; it stays blank until delegate is set.
 */
public class URLDrawable extends BitmapDrawable {
    public Drawable delegate;
    @Override
    public void draw(Canvas canvas) {
        // draws the delegate drawable once it has been set
        if(delegate != null) {
            delegate.draw(canvas);
        }
    }
}
