/*
 * Image view with rounded corners. It draws itself into an offscreen layer, then erases each
 * corner region outside a quarter-circle arc with a DST_OUT paint before the layer is composited
 * back. The radius defaults to 4 dp, converted to pixels in init. It can be replaced in pixels,
 * and a radius of 0 or less leaves all corners square.
 */
package com.yy.mobile.imageloader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.util.DensityUtil;

/**
 * The ImageView that support round corner.
 *
 * @see RecycleImageView
 */
public class RoundImageView extends RecycleImageView {
    private static final int DEFAULT_ROUND_CONER_RADIUS = 4;
    /**
     * The initializer's raw 4 is only a placeholder until init overwrites it with the dp-converted
     * value.
     */
    private int roundWidth = DEFAULT_ROUND_CONER_RADIUS; // px

    private Paint roundPaint;
    private Paint imagePaint;

    public RoundImageView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(final Context context, AttributeSet attrs) {
        roundWidth = DensityUtil.dipToPx(getContext(), DEFAULT_ROUND_CONER_RADIUS);

        // paint that clears the corner areas
        roundPaint = new Paint();
        roundPaint.setColor(Color.WHITE);
        roundPaint.setAntiAlias(true);
        roundPaint.setStyle(Paint.Style.FILL);
        // DST_OUT keeps destination pixels scaled by one minus the source alpha. Where the opaque
        // path is drawn the image becomes transparent, so only this paint's alpha matters, not its
        // white color.
        roundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // paint for the offscreen layer
        imagePaint = new Paint();
        // Null xfermode gives normal source-over blending when the layer is composited back on
        // restore.
        imagePaint.setXfermode(null);
    }

    public void setRoundConerRadius(int radius) {
        // Takes pixels, not dp, and calls no invalidate, so the new radius shows up on the next
        // draw.
        roundWidth = radius;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void draw(Canvas canvas) {
        // The layer holds both super.draw and the corner erasing. Without it, DST_OUT would also
        // clear whatever was already on the canvas under the view. The layer spans the full
        // canvas, not just the view bounds.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), imagePaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        drawTopLeft(canvas);
        drawTopRight(canvas);
        drawBottomLeft(canvas);
        drawBottomRight(canvas);
        canvas.restore();
    }

    private void drawTopLeft(Canvas canvas) {
        if (roundWidth > 0) {
            Path path = new Path();
            path.moveTo(0, roundWidth);
            path.lineTo(0, 0);
            path.lineTo(roundWidth, 0);
            // For radius r the path runs (0,r) to (0,0) to (r,0). The arc on the 2r square centred
            // at (r,r) starts at its top point (r,0) and sweeps back to (0,r), so close() encloses
            // only the area outside the curve. Each corner's arc starts at the path's last point
            // in the same way.
            path.arcTo(new RectF(0, 0, roundWidth * 2, roundWidth * 2), -90, -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawTopRight(Canvas canvas) {
        if (roundWidth > 0) {
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width - roundWidth, 0);
            path.lineTo(width, 0);
            path.lineTo(width, roundWidth);
            // Oval centred at (width-r, r). The arc starts at its right point (width, r), where
            // the lines ended, and sweeps up to the top point (width-r, 0).
            path.arcTo(new RectF(width - roundWidth * 2, 0, width, roundWidth * 2), 0, -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawBottomLeft(Canvas canvas) {
        if (roundWidth > 0) {
            int height = getHeight();
            Path path = new Path();
            path.moveTo(0, height - roundWidth);
            path.lineTo(0, height);
            path.lineTo(roundWidth, height);
            // Oval centred at (r, height-r). The arc starts at its bottom point (r, height) and
            // sweeps clockwise to the left point (0, height-r).
            path.arcTo(new RectF(0, height - roundWidth * 2, roundWidth * 2, height), 90, 90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawBottomRight(Canvas canvas) {
        if (roundWidth > 0) {
            int height = getHeight();
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width - roundWidth, height);
            path.lineTo(width, height);
            path.lineTo(width, height - roundWidth);
            // Oval centred at (width-r, height-r). The arc starts at its right point (width,
            // height-r) and sweeps clockwise to the bottom point (width-r, height).
            path.arcTo(new RectF(width - roundWidth * 2, height - roundWidth * 2, width, height), 0, 90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }
}
