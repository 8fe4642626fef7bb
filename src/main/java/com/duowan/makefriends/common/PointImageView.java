/*
 * Image view that can draw a filled circle near its top-right corner over the image; showPoint
 * toggles it and setRadius resizes it, each forcing a redraw.
 */
package com.duowan.makefriends.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PointImageView extends ImageView {

    private Paint mPaint;
    private boolean showPoint = false;
    private int radius = 0;
    /**
     * Center y of the circle, set to radius + 6 pixels, e.g. radius 5 gives 11.
     */
    private int mRedPointTop = 0;

    public PointImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PointImageView(Context context) {
        this(context, null);
        init(context);
    }

    private void init(Context context) {
        radius = context.getResources().getDimensionPixelSize(com.duowan.makefriends.R.dimen.ww_common_point_radius);
        mRedPointTop = radius + 6;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showPoint) {
            // Center x is the measured width minus the radius, so the circle's right edge meets
            // the view's right edge.
            int x = getMeasuredWidth() - radius;
            // Create an anti-aliased Paint

            if (mPaint == null) {
                mPaint = new Paint();
                mPaint.setColor(0xFFFF4F4F);
                mPaint.setAntiAlias(true);
            }

            canvas.drawCircle(x, mRedPointTop, radius, mPaint);
        }
    }

    public void showPoint(boolean show) {
        showPoint = show;
        invalidate();
    }

    public void setPointInList(boolean pointInList) {
    }

    public void setInListView(boolean isInList) {
    }

    /**
     * Changes only the radius; mRedPointTop keeps the value set in init.
     */
    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

}
