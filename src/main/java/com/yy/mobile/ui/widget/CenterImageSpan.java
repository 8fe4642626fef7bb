/*
 * Draws an image span vertically centred in its line box, widening the line's font metrics when
 * the image is taller than the text and adding a margin on both sides of it.
 */
package com.yy.mobile.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image span drawn centred on the text line rather than on its baseline, with an optional
 * margin (px) on each side.
 */
public class CenterImageSpan extends ImageSpan {
    private final float mMargin;

    public CenterImageSpan(Drawable d) {
        this(d, 0f);
    }

    public CenterImageSpan(Drawable d, float margin) {
        super(d);
        mMargin = margin;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        int width = d.getBounds().right;
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int drHeight = d.getBounds().bottom;
            // Example: ascent -30, descent 10 and a 60 px image give top -40 and bottom 20, so the
            // line grows 10 px each way; a 20 px image fits and keeps the font's ascent and
            // descent.
            int top = pfm.ascent + (fontHeight - drHeight) / 2;
            fm.ascent = Math.min(pfm.ascent, top);
            fm.descent = Math.max(pfm.descent, top + drHeight);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // The margin counts on both sides and the sum is truncated, so a 20 px image with margin
        // 2.3 reports width 24.
        return (int) (width + 2 * mMargin);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        int transY = top + (bottom - top - d.getBounds().bottom) / 2;
        canvas.translate(x + mMargin, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
