/*
 * Draws a dark mask with a round hole in the middle, and inside the hole a dark pie slice over the
 * part of the circle not yet downloaded. onSizeChanged computes the padded size and arc rectangle
 * and drops the bitmaps. setProgress turns a percentage into angles. onDraw builds the holed mask
 * bitmap when needed and caches it weakly, then draws the arc on the canvas every frame, so a
 * progress change does not rebuild the bitmap.
 */
package com.duowan.makefriends.framework.ui.widget.progressview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import com.duowan.makefriends.framework.util.DimensionUtil;

import java.lang.ref.WeakReference;

public class DownloadingProgressBar extends View {

    private int height;//去掉内边距后的高度

    private RectF bounds;//View的外围矩形，大小为View的宽高

    private RectF arcBounds;//中间进度条圆的外围矩形

    private int progress;

    private Paint paint;

    private int width;//去掉内边距后的宽度

    /**
     * Diameter of the hole cut in the mask; it is larger than arcSize, so a transparent ring
     * separates the pie slice from the mask around it.
     */
    private int ringDiameter = DimensionUtil.dpToPx(40.0F);

    private float startAngle;//进度开始的角度

    private float sweepAngle;//进度持续的角度

    private int arcSize = DimensionUtil.dpToPx(34.0F);//进度圆环的直径

    private int shape = 1;

    private float cornerRadius = 16;

    private Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);//用于在遮罩上挖出圆形

    private int transparentColor = Color.parseColor("#00000000");

    private int maskColor = Color.parseColor("#75000000");

    /**
     * Held weakly so the full-size mask bitmap can be reclaimed; onDraw rebuilds it when the
     * reference is empty or the bitmap was recycled.
     */
    private WeakReference<Bitmap> cachedBitmap;

    private Bitmap backgroundBitmap;

    public DownloadingProgressBar(Context context) {
        super(context);
        init();
    }

    public DownloadingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DownloadingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        paint = new Paint();
        // progress is still 0 here, so this sets start 270 and sweep 360, a fully masked circle.
        updateAngles(progress * 3.6f);
    }

    /**
     * Expects a percentage from 0 to 100, and times 3.6 gives degrees. The work is posted, so the
     * angles change on the UI thread just before invalidate, and the caller may be on another
     * thread.
     */
    public void setProgress(final int progress) {
        final float angle = progress * 3.6f;
        post(new Runnable() {
            @Override
            public void run() {
                updateAngles(angle);
                invalidate();
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (cachedBitmap != null && cachedBitmap.get() != null) {
            cachedBitmap = null;
        }
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        float horizontalPadding = getPaddingLeft() + getPaddingRight();
        float verticalPadding = getPaddingBottom() + getPaddingTop();
        width = (int) (w - horizontalPadding);
        height = (int) (h - verticalPadding);
        bounds = new RectF(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width,
                getPaddingTop() + height);
        arcBounds = new RectF(width / 2 - arcSize / 2, height / 2 - arcSize / 2, width / 2 + arcSize / 2, height / 2 + arcSize
                / 2);
    }

    /**
     * Canvas angles run clockwise from three o'clock, so 270 is the top, and both branches give
     * sweep = 360 - angle starting at the progress point. Example: progress 50 gives angle 180 and
     * start 450, which wraps to 90, with sweep 180, masking the left half; progress 100 gives
     * start 270 and sweep 0, so nothing is masked.
     */
    private void updateAngles(float angle) {
        startAngle = angle + 270;

        if (startAngle >= 360) {
            startAngle -= 360;
            sweepAngle = 270 - startAngle;
        } else {
            sweepAngle = 360 - angle;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (width <= 0 | height <= 0) {
            return;
        }

        Bitmap src = cachedBitmap == null ? null : cachedBitmap.get();

        if (src == null || src.isRecycled()) {
            if (backgroundBitmap == null || backgroundBitmap.isRecycled()) {
                backgroundBitmap = getBGBitmap();
            }
            src = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas1 = new Canvas(src);
            paint.reset();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(false);

            canvas1.drawBitmap(backgroundBitmap, 0, 0, paint);

            // SRC_OUT with a fully transparent colour clears every pixel the circle covers,
            // punching the hole through the mask drawn just before.
            paint.setXfermode(xfermode);
            paint.setColor(transparentColor);
            canvas1.drawCircle(width / 2, height / 2, ringDiameter / 2, paint);
            paint.setXfermode(null);
            canvas.drawBitmap(src, getPaddingLeft(), getPaddingTop(), null);
            paint.setColor(maskColor);
            canvas.drawArc(arcBounds, startAngle, sweepAngle, true, paint);
            cachedBitmap = new WeakReference<Bitmap>(src);
        } else {
            if (src != null) {
                paint.setAntiAlias(true);
                paint.setXfermode(null);
                canvas.drawBitmap(src, 0, 0, null);
                paint.setColor(maskColor);
                canvas.drawArc(arcBounds, startAngle, sweepAngle, true, paint);
            }
        }
    }

    private Bitmap getBGBitmap() {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(maskColor);

        // Case 1 fills the whole view rectangle with corners of cornerRadius pixels; any other
        // shape fills the padded bounds with square corners.
        switch (shape) {
            case 1:
                RectF rect = new RectF(0, 0, getWidth(), getHeight());
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
                break;
            default:
                canvas.drawRect(bounds, paint);
        }

        return result;
    }

}
