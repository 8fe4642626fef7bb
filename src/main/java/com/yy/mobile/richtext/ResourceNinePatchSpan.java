/*
 * Base for spanners that draw a nine-patch resource behind a text label. A subclass gives the
 * resource ID and loads the drawable with loadNinePatch. TextImageSpan widens that image to fit
 * its label and paints the label on it. ClickSpan passes clicks to the listener set on the outer
 * spanner.
 */
package com.yy.mobile.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

public abstract class ResourceNinePatchSpan extends RichTextSpanner {

    private final int resId;
    protected Drawable ninePatchDrawable;

    public ResourceNinePatchSpan(int src) {
        resId = src;
    }

    /**
     * Passing the bitmap's nine-patch chunk lets the drawable stretch by its patches; bounds start
     * at the intrinsic size, with negative sizes clamped to zero, and the result is also cached in
     * ninePatchDrawable.
     */
    protected Drawable loadNinePatch(Context context) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        byte[] chunk = bitmap.getNinePatchChunk();
        NinePatchDrawable nd = new NinePatchDrawable(context.getResources(), bitmap, chunk, null, null);

        int width = nd.getIntrinsicWidth();
        int height = nd.getIntrinsicHeight();
        nd.setBounds(0, 0, width > 0 ? width : 0, height > 0 ? height : 0);
        ninePatchDrawable = nd;
        return nd;
    }

    public class ClickSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            // Sends this span as the click data, through the outer spanner's listener.
            if (listener != null)
                listener.onClick(widget, this);
        }

    }

    public class TextImageSpan extends ImageSpan {

        String text;
        private int maxWidth = Integer.MAX_VALUE;

        public TextImageSpan(Drawable d, String s) {
            super(d);
            text = s;
        }

        public TextImageSpan(Drawable d, String s, int maxWidth) {
            super(d);
            text = s;
            this.maxWidth = maxWidth;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();

            if (fm != null) {
                // Setting the ascent to minus the drawable's bottom makes the image rise from the
                // baseline with no descent below it.
                fm.ascent = -rect.bottom;
                fm.descent = 0;

                fm.top = fm.ascent;
                fm.bottom = 0;
            }

            int w = rect.width();
            int h = rect.height();
            // Room for the label plus an inset of a third of the image width and 30 more; e.g.
            // image 60 and label 100 give 150, cut to 120 by a maxWidth of 120.
            int textWidth = (int) (paint.measureText(this.text) + w / 3 + 30.0F);
            w = Math.max(w, textWidth);
            w = Math.min(w, maxWidth);

            // Resizing the drawable here makes draw stretch it to the width just reported.
            d.setBounds(0, 0, w, h);
            return w;
        }

        @Override
        public void updateMeasureState(TextPaint p) {
            super.updateMeasureState(p);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            float height = (float) Math.ceil(fontMetricsInt.descent - fontMetricsInt.ascent);
            float textWidth = paint.measureText(this.text);

            Drawable d = getDrawable();
            Rect rect = d.getBounds();

            int w = rect.width();
            int h = rect.height();
            // The label starts at the same one-third inset used in getSize, with its baseline one
            // rounded line height plus the descent below top.
            float tx = x + w / 3;
            float ty = top + height + fontMetricsInt.descent;

            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            canvas.save();
            canvas.translate(tx, ty);

            paint.setColor(0xff5194d6);
            paint.setUnderlineText(true);
            canvas.drawText(this.text, 0, 0, paint);
            canvas.restore();
        }

    }

}
