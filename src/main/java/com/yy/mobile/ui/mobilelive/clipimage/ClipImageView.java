/*
 * Image view in MATRIX scale mode where one Matrix holds all of the image's placement. fitToBorder
 * resets the matrix whenever the image or the view size changes. Drags add translations, and
 * pinches add scales about the focus point. onDraw strokes the clip frame over the image. clip()
 * replays the same matrix onto a canvas offset to the frame, so the output matches what is on
 * screen.
 */
package com.yy.mobile.ui.mobilelive.clipimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows an image under a square clip frame in the middle of the view; the user moves it with a
 * finger and scales it with two. clip() cuts what lies inside the frame, no wider than the
 * maximum output width.
 */
public class ClipImageView extends ImageView {
    private final Matrix mMatrix = new Matrix();
    /**
     * Scratch array for getClipMatrixValues; callers only ever get a copy of it.
     */
    private final float[] mValues = new float[9];
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector mScaleDetector;
    private int mMaxOutputWidth;
    private float mLastX;
    private float mLastY;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.WHITE);
        // The border is 2 density-independent pixels wide.
        mBorderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling about the gesture focus keeps the point between the fingers fixed on
                // screen while the image grows or shrinks.
                mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    public void setMaxOutputWidth(int maxOutputWidth) {
        mMaxOutputWidth = maxOutputWidth;
    }

    /** A new image is scaled to cover the clip frame and centred on it. */
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitToBorder();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToBorder();
    }

    private void fitToBorder() {
        Drawable d = getDrawable();
        Rect border = getClipBorder();
        mMatrix.reset();
        // With no drawable, a drawable without a size, or an empty frame, the matrix stays the
        // identity.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && !border.isEmpty()) {
            // The larger ratio makes the image cover the whole frame. For example, a 400x200 image
            // and a 300x300 frame give max(0.75, 1.5) = 1.5, so the image becomes 600x300. The
            // translation then centres it, putting its left edge 150 px left of the frame and its
            // top on the frame's top.
            float scale = Math.max((float) border.width() / d.getIntrinsicWidth(),
                    (float) border.height() / d.getIntrinsicHeight());
            mMatrix.postScale(scale, scale);
            mMatrix.postTranslate(border.centerX() - d.getIntrinsicWidth() * scale / 2f,
                    border.centerY() - d.getIntrinsicHeight() * scale / 2f);
        }
        setImageMatrix(mMatrix);
    }

    /** The clip frame: the largest centred square inside the view's padding. */
    public Rect getClipBorder() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // A view smaller than its padding gives a negative w or h. Clamping to 0 then yields an
        // empty frame, which fitToBorder and clip both check. For example, a 1080x1600 view
        // without padding gives a 1080 side at top 260.
        int side = Math.max(0, Math.min(w, h));
        int left = getPaddingLeft() + (w - side) / 2;
        int top = getPaddingTop() + (h - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    /** The image matrix's values (scale and translation of the shown image). */
    public float[] getClipMatrixValues() {
        mMatrix.getValues(mValues);
        return mValues.clone();
    }

    /** The part of the image inside the clip frame, scaled down to the maximum output width. */
    public Bitmap clip() {
        Drawable d = getDrawable();
        Rect border = getClipBorder();
        if (d == null || border.isEmpty()) {
            return null;
        }
        // Only a frame wider than a set maximum is scaled down, and a maximum of 0 or less means
        // no limit. For example, a 1080 frame with a 720 maximum gives 0.667 and a 720x720 bitmap.
        float outScale = mMaxOutputWidth > 0 && border.width() > mMaxOutputWidth
                ? (float) mMaxOutputWidth / border.width() : 1f;
        int outW = Math.max(1, Math.round(border.width() * outScale));
        int outH = Math.max(1, Math.round(border.height() * outScale));
        Bitmap out = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // The order matters: scale to the output size, shift the frame's top-left corner to the
        // origin, then apply the image matrix. The drawable then lands exactly as it is shown on
        // screen.
        canvas.scale(outScale, outScale);
        canvas.translate(-border.left, -border.top);
        canvas.concat(mMatrix);
        d.draw(canvas);
        return out;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event so it can follow two-finger gestures from their
        // start.
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging only moves the image with one pointer and no pinch in progress. The
                // last position is still updated below, so the next drag step does not jump.
                if (!mScaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    setImageMatrix(mMatrix);
                }
                mLastX = event.getX();
                mLastY = event.getY();
                return true;
            // Returning true for every action keeps the rest of the gesture's events coming to
            // this view.
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(new RectF(getClipBorder()), mBorderPaint);
    }
}
