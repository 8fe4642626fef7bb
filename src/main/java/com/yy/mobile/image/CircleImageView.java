/*
 * Draws its image clipped to a circle centered in the view, with a radius of half the shorter
 * side, then strokes an optional ring along that circle's edge. Border color and width come from
 * the XML attributes or the setters, each of which redraws the view.
 */
package com.yy.mobile.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.yy.mobile.framework.R;

/**
 * Shows its image clipped to the largest circle that fits the view (portraits), with an optional
 * border ring (attributes border_width and border_color).
 */
public class CircleImageView extends RecycleImageView {

    /**
     * Reused on every draw and rebuilt from the current size.
     */
    private final Path mClip = new Path();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * In pixels; zero draws no ring.
     */
    private int mBorderWidth;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.WHITE);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
            mBorderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
            mBorderPaint.setColor(a.getColor(R.styleable.CircleImageView_border_color, Color.WHITE));
            a.recycle();
        }
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
        invalidate();
    }

    public void setBorderWidth(int widthPx) {
        mBorderWidth = widthPx;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // E.g. a 200×100 view gives radius 50 centered at (100, 50).
        float radius = Math.min(w, h) / 2f;
        mClip.reset();
        mClip.addCircle(w / 2f, h / 2f, radius, Path.Direction.CW);
        // Saved and restored so the clip applies to the image only, not to the border.
        int save = canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (mBorderWidth > 0) {
            mBorderPaint.setStrokeWidth(mBorderWidth);
            // A stroke is centered on its path, so drawing at radius minus half the width keeps
            // the ring inside the circle: width 4 and radius 50 give a circle at 48 covering 46 to
            // 50.
            canvas.drawCircle(w / 2f, h / 2f, radius - mBorderWidth / 2f, mBorderPaint);
        }
    }
}
