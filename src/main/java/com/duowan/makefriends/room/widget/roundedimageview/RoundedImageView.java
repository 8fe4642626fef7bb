/*
 * Draws the image clipped to a rounded rectangle with a separate radius per corner, then strokes
 * the border on top. Setters change the shared radii or the paint and call invalidate, so onDraw
 * rebuilds the path from the current size each time.
 */
package com.duowan.makefriends.room.widget.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view with rounded corners (each its own radius, px) and an optional border. */
public class RoundedImageView extends ImageView {

    /**
     * Four x,y radius pairs in the order Path.addRoundRect reads them: top-left, top-right,
     * bottom-right, bottom-left.
     */
    private final float[] mRadii = new float[8];
    private final Path mClip = new Path();
    private final RectF mRect = new RectF();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mBorderWidth;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setCornerRadius(float radius) {
        setCornerRadius(radius, radius, radius, radius);
    }

    /** Radii of the top-left, top-right, bottom-left and bottom-right corners. */
    public void setCornerRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        // The argument order (bottomLeft before bottomRight) differs from the array order, so
        // bottomRight goes into slots 4–5 and bottomLeft into 6–7.
        mRadii[0] = mRadii[1] = topLeft;
        mRadii[2] = mRadii[3] = topRight;
        mRadii[4] = mRadii[5] = bottomRight;
        mRadii[6] = mRadii[7] = bottomLeft;
        invalidate();
    }

    public void setBorderWidth(float width) {
        mBorderWidth = width;
        mBorderPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mClip.reset();
        mClip.addRoundRect(mRect, mRadii, Path.Direction.CW);
        // Save and restore keep the clip on the image only, so the border below is not clipped
        // away.
        int save = canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (mBorderWidth > 0) {
            // A stroke is centered on its path. Insetting by half the width keeps it inside the
            // view: a 4 px border is inset 2 px and covers 0–4 px from the edge.
            float half = mBorderWidth / 2;
            mRect.inset(half, half);
            mClip.reset();
            mClip.addRoundRect(mRect, mRadii, Path.Direction.CW);
            canvas.drawPath(mClip, mBorderPaint);
        }
    }
}
