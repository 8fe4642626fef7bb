/*
 * Radio button that draws a round count badge just right of its horizontal center, at the top
 * edge. Setters for text size, padding, text color and count each request a redraw. onDraw sizes
 * the oval from mRadius, which only setNoticeTextSize computes, so the badge has no size until the
 * text size is set. Counts above 99 show a string resource instead of the number. One Paint serves
 * both the badge fill and the text, and its color is switched between the two draws.
 */
package com.duowan.makefriends.main.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;

import com.duowan.makefriends.R;

public class NoticeRadioButton extends RadioButton {

    private int mNoticeCount;
    private final Paint mPaint;
    private final RectF mNoticeRect;
    /**
     * Opaque ARGB text color, which setNoticeTextColor can replace.
     */
    private int mTextColor = 0xFFFFFFFF;
    /**
     * Opaque ARGB fill for the badge; no setter changes it.
     */
    private int mNoticeColor = 0xFFEC4C32;
    /**
     * Half the badge diameter in pixels; it stays 0, giving an empty oval, until setNoticeTextSize
     * runs.
     */
    private int mRadius;
    private int mNoticePadding;
    private int mNoticeBackgroundResource;
    private Bitmap mBackgroundBitmap;

    public NoticeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);// 设置画笔的锯齿效果
        mNoticeRect = new RectF();
        mPaint.setColor(mTextColor);
        // Below API 18 the view is drawn into a software layer that uses this paint.
        if(Build.VERSION.SDK_INT < 18){
            setLayerType(View.LAYER_TYPE_SOFTWARE, mPaint);
        }
    }

    public NoticeRadioButton(Context context) {
        this(context, null);
    }

    public void setNoticeTextColor(int color) {
        mTextColor = color;
        mPaint.setColor(color);
        invalidate();
    }

    public void setNoticeBackgroundResource(int resId){
        // The previous bitmap is recycled only when the resource id changes.
        if(mBackgroundBitmap != null && mNoticeBackgroundResource != resId){
            mBackgroundBitmap.recycle();
        }
        mNoticeBackgroundResource = resId;
        mBackgroundBitmap = BitmapFactory.decodeResource(getResources(), mNoticeBackgroundResource);
        invalidate();
    }

    public void setNoticeTextSize(float textSize) {
        mPaint.setTextSize(textSize);
        // The radius fits the larger of the text height and the width of "99+", halved, plus 2; a
        // height of 30 and a width of 40 give (40 >> 1) + 2 = 22, so the oval is 44 pixels across.
        mRadius = (Math.max(getStringHeight(mPaint), getStringWidth(mPaint, "99+")) >> 1) + 2;

        invalidate();
    }

    public void setNoticePadding(int padding) {
        mNoticePadding = padding;
        invalidate();
    }

    public void setNoticeCount(int count) {
        mNoticeCount = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A count of zero or less draws no badge.
        if (mNoticeCount > 0) {
            String count;
            if (mNoticeCount <= 99) {
                count = String.valueOf(mNoticeCount);
            } else {
                count = getContext().getString(R.string.ellipsis);
            }

            int width = getWidth();

            int textWidth = getStringWidth(mPaint, count);
            int textHeight = getStringHeight(mPaint);

            // The oval starts mNoticePadding right of center with its top at the view's top; a
            // width of 200, padding 4 and radius 22 give left 104, right 148 and bottom 44.
            mNoticeRect.set(width / 2 + mNoticePadding, 0, width / 2 + (mRadius << 1) + mNoticePadding, mRadius  * 2);
            //paint notice background
            mPaint.setColor(mNoticeColor);
            canvas.drawOval(mNoticeRect, mPaint);

            mPaint.setColor(mTextColor);
            // Half the text width is subtracted to center it horizontally, and a quarter of the
            // text height is added to centerY to bring the baseline near the middle.
            canvas.drawText(count, mNoticeRect.centerX() - (textWidth >> 1), mNoticeRect.centerY() + (textHeight >> 2), mPaint);
        }
    }

    private int getStringHeight(Paint p) {
        Paint.FontMetrics fm = p.getFontMetrics();
        // Ascent is negative, so descent minus ascent is the full line height, rounded up and
        // padded by 2 pixels.
        return (int) (Math.ceil(fm.descent - fm.ascent) + 2);
    }

    private int getStringWidth(Paint paint, String string) {
        int iRet = 0;
        if (string != null && string.length() > 0) {
            int len = string.length();
            float[] widths = new float[len];
            paint.getTextWidths(string, widths);
            for (int j = 0; j < len; j++) {
                // Each glyph width is rounded up before it is added, so the total can exceed the
                // exact measured width.
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }
}
