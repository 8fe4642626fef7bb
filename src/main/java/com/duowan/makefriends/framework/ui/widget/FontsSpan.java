/*
 * Draws a drawable resource inside text, scaled to a given icon height with its aspect ratio kept
 * and centred vertically in the line. getDrawable loads and sizes it once. draw takes it from a
 * weak-reference cache that falls back to getDrawable, then translates the canvas so the icon sits
 * mid-line.
 */
package com.duowan.makefriends.framework.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import java.lang.ref.WeakReference;

public class FontsSpan extends DynamicDrawableSpan {

    private final Context context;
    private final int resId;
    private final int iconHeight;
    private final int textHeight;
    private Drawable drawable;

    private int offsetY;
    private WeakReference<Drawable> drawableRef;
    private int width;
    private int height;

    public FontsSpan(Context context, int resId, int iconHeight, int textHeight) {
        super(DynamicDrawableSpan.ALIGN_BASELINE);
        this.context = context;
        this.resId = resId;
        this.iconHeight = iconHeight;
        this.height = iconHeight;
        this.width = iconHeight;
        this.textHeight = textHeight;
    }

    @Override
    public Drawable getDrawable() {
        if (drawable == null) {
            try {
                drawable = context.getResources().getDrawable(resId);
                height = iconHeight;
                // The aspect ratio is kept, so an intrinsic 40x20 image at iconHeight 30 gets
                // width 60. An exception while loading or sizing is caught and ignored.
                width = height * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
                offsetY = (textHeight - height)/2;
                drawable.setBounds(-3, offsetY, width - 5, offsetY + height);
            } catch (Exception e) {
            }
        }
        return drawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getCachedDrawable();
        canvas.save();
        int transY = bottom - drawable.getBounds().bottom;
        // The constructor fixes ALIGN_BASELINE, so this branch always runs. Subtracting offsetY
        // cancels the top offset in the bounds. With top 0, bottom 60, height 30 and offsetY 5,
        // transY is 10, so the icon spans 15 to 45.
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY = top + (bottom - top)/2 - (drawable.getBounds().bottom - drawable.getBounds().top)/2 - offsetY;
        }
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = drawableRef;
        Drawable d = null;

        if (wr != null)
            d = wr.get();

        if (d == null) {
            d = getDrawable();
            drawableRef = new WeakReference<>(d);
        }

        return d;
    }
}
