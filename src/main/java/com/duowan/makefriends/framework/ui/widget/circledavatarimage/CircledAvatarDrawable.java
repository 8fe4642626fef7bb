/*
 * Draws a bitmap clipped to a circle, framed by an outer and an inner border, and can run a
 * pulsing border and expanding-ripple animation around it. The picture is painted in one of two
 * ways: through a BitmapShader whose local matrix places it, or, when the constructor gets isBan,
 * from a circle-masked copy drawn with the same matrix. onBoundsChange() rebuilds the border,
 * picture and gradient geometry, so widths, gradient and square-bounds settings take effect only
 * at the next bounds change. The animation is a state machine driven from draw(): start() begins
 * an inner-border fade-in, and its end starts the Ripple. stop() makes the ripple fade, the
 * ripple's end starts a fade-out, and the fade-out's end calls reset().
 */
package com.duowan.makefriends.framework.ui.widget.circledavatarimage;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.GCUtils;

public class CircledAvatarDrawable extends Drawable implements Runnable {
    private static final String TAG = "CircledAvatarDrawable";

    private static final int DEFAULT_OUTER_BORDER_COLOR = 0x1fff5e9e;

    private final static int DEFAULT_INNER_BORDER_COLOR = 0xffff5e9e;
    /**
     * Used only on the masked-copy path, turning on anti-aliasing and bitmap filtering for that
     * drawBitmap call.
     */
    private final PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF outerBorderRect = new RectF();
    private final RectF innerBorderRect = new RectF();

    private final Paint bitmapPaint;
    private final Paint borderPaint;
    private Paint gradientPaint;
    private Shader gradientShader;
    private BitmapShader bitmapShader;

    private final int bitmapWidth;
    private final int bitmapHeight;
    private int bitmapHash;

    /**
     * bitmapRect is the source's full size and boundsRect the possibly squared bounds. imageRect
     * is the bounds inset by outerBorderWidth, the area the picture fills, and imageMatrix maps
     * bitmap pixels into it.
     */
    private final RectF bitmapRect = new RectF();
    private final RectF boundsRect = new RectF();
    private final RectF imageRect = new RectF();
    private final Matrix imageMatrix = new Matrix();

    private ImageView.ScaleType scaleType;
    // 原始边框宽度
    private int outerBorderWidth;
    private int innerBorderWidth;

    private int outerBorderColor;
    private int innerBorderColor;

    /**
     * borderAnimating gates the outer border and innerAnimating switches the inner border to the
     * animated color; both hold from start() until reset().
     */
    private boolean borderAnimating;
    private boolean innerAnimating;
    private int animatingBorderColor;
    private InnerBorderAnimator borderAnimator;
    /**
     * Inner border alpha once a fade has finished: 1 after the fade-in, 0 after the fade-out.
     */
    private float borderAlpha;
    /**
     * Non-null only from the end of the fade-in until startFadeOut(); while set, each draw
     * schedules the next frame.
     */
    private Ripple ripple;
    private boolean useGradientBorder;
    private boolean squareBounds;
    private float rippleInset;
    private float rippleSpacing;
    private long rippleDuration;
    private long fadeInDuration;
    private long fadeOutDuration;

    /**
     * running spans start() to reset(), and stopRequested records a stop() so the sequence ends
     * with a fade-out. hide() clears drawingEnabled so the animation keeps its timing but paints
     * nothing.
     */
    private boolean running;
    private boolean stopRequested;
    private boolean drawingEnabled = false;

    /**
     * Posted by drawRipple() with a 40 ms delay, so ripple frames keep coming about 25 times a
     * second.
     */
    Runnable invalidateRunnable = new Runnable() {
        @Override
        public void run() {
            invalidateSelf();
        }
    };
    /**
     * Bound to the main looper, so posted invalidations run on the UI thread.
     */
    Handler mainHandler;

    /**
     * The masked copy is built only when isBan is true; hasCircledBitmap, fixed at construction,
     * picks the path drawImage() takes.
     */
    private Bitmap circledBitmap;
    private boolean hasCircledBitmap = false;

    /**
     * A null bitmap fails at getWidth(); createFromBitmap() checks for null first. If the masked
     * copy cannot be built, hasCircledBitmap ends up false and the shader path is used instead.
     */
    public CircledAvatarDrawable(Bitmap bitmap, boolean isBan) {
        outerBorderColor = DEFAULT_OUTER_BORDER_COLOR;
        innerBorderColor = DEFAULT_INNER_BORDER_COLOR;
        borderAlpha = 1.0f;
        scaleType = ImageView.ScaleType.CENTER_CROP;
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        bitmapRect.set(0, 0, bitmapWidth, bitmapHeight);
        bitmapHash = bitmap.hashCode();

        mainHandler = new Handler(Looper.getMainLooper());
        bitmapPaint = new Paint();
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setAntiAlias(true);

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);

        gradientPaint = new Paint();
        gradientPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        gradientPaint.setAntiAlias(true);
        gradientPaint.setStrokeWidth(0);

        // createCircledBitmap() reads bitmapWidth and bitmapHeight and paints its mask with
        // bitmapPaint before any shader is attached, so it must stay after those assignments and
        // before the shader setup.
        if (isBan) {
            circledBitmap = createCircledBitmap(bitmap);
        }

        hasCircledBitmap = circledBitmap != null;
        if (!hasCircledBitmap) {
            // CLAMP stretches edge pixels where the matrix leaves part of the circle uncovered, as
            // CENTER does with a bitmap smaller than the circle.
            bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            bitmapShader.setLocalMatrix(imageMatrix);
            bitmapPaint.setShader(bitmapShader);
        }
    }

    /**
     * Returns null for null and returns a CircledAvatarDrawable unchanged, so wrapping twice
     * doesn't nest. Any other drawable is rasterized by toBitmap(). If that yields null, the
     * failure is logged and the original drawable is returned, so callers may get back an
     * unwrapped drawable.
     */
    public static Drawable wrap(final Drawable drawable, boolean isBan) {
        if (drawable == null) {
            return drawable;
        }

        if (drawable instanceof CircledAvatarDrawable) {
            return drawable;
        }

        if (drawable instanceof LayerDrawable) {
            LayerDrawable ld = (LayerDrawable) drawable;
            int size = ld.getNumberOfLayers();
            for (int i = 0; i < size; i++) {
                Drawable childDrawable = ld.getDrawable(i);
                // Replaces the layers in place and returns the same LayerDrawable. Nested layers
                // are wrapped by recursion. Layers may share an id, so layer i takes a unique one
                // for the swap and then its own back (setDrawable(int, Drawable) needs API 23).
                Drawable wrapped = wrap(childDrawable, isBan);
                int id = ld.getId(i);
                ld.setId(i, Integer.MIN_VALUE);
                ld.setDrawableByLayerId(Integer.MIN_VALUE, wrapped);
                ld.setId(i, id);
            }
            return ld;
        }

        Bitmap bm = toBitmap(drawable);
        if (bm != null) {
            return new CircledAvatarDrawable(bm, isBan);
        }
        SLog.d(TAG, "Failed to create bitmap from drawable!");
        return drawable;
    }

    public static CircledAvatarDrawable createFromBitmap(Bitmap bitmap, boolean isBan) {
        if (bitmap == null) {
            return null;
        }

        return new CircledAvatarDrawable(bitmap, isBan);
    }

    /**
     * A BitmapDrawable yields its own bitmap. Any other drawable is drawn into a new ARGB_8888
     * bitmap at its intrinsic size, where -1 (no intrinsic size) or 0 is raised to 1, giving a 1x1
     * bitmap. The drawable's bounds are overwritten as a side effect, and an exception while
     * drawing yields null.
     */
    public static Bitmap toBitmap(Drawable drawable) {

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } catch (Exception e) {
            SLog.e(TAG, "->drawableToBitmap" + e);
            bitmap = null;
        }

        return bitmap;
    }

    /**
     * Makes a bitmap the source's size and paints a circle of diameter min(width, height) at its
     * center in the paint's default opaque color as a mask. It then draws the source with SRC_IN,
     * so only pixels inside the circle survive. For a 200x100 source the circle has radius 50
     * around (100, 50), leaving transparent side strips. On an Exception or OutOfMemoryError it
     * logs, requests a collection for the latter, and returns null.
     */
    private Bitmap createCircledBitmap(Bitmap srcBitmap) {
        Bitmap result = null;

        try {
            int radius = bitmapWidth;
            int radius1 = bitmapHeight;

            Bitmap circledBitmap = Bitmap.createBitmap(radius, radius1, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(circledBitmap);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));

            canvas.drawCircle(bitmapWidth / 2f, bitmapHeight / 2f, Math.min(bitmapWidth, bitmapHeight) / 2f, bitmapPaint);
            // The Xfermode is cleared right after, so later draws with bitmapPaint composite
            // normally.
            bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(srcBitmap, 0, 0, bitmapPaint);
            bitmapPaint.setXfermode(null);

            // A previous masked copy is recycled before being replaced.
            if (this.circledBitmap != null && !this.circledBitmap.isRecycled()) {
                this.circledBitmap.recycle();
            }
            this.circledBitmap = circledBitmap;
            result = circledBitmap;

        } catch (Exception e) {
            SLog.e(TAG, "->genCircledBitmap" + e);
        } catch (OutOfMemoryError e) {
            SLog.e("CircledAvatarDrawable genCircledBitmap", e.getMessage());
            GCUtils.gc();
        }

        return result;
    }

    @Override
    public void draw(Canvas canvas) {
        drawOuterBorder(canvas);
        drawImage(canvas);
        drawRipple(canvas);
        drawInnerBorder(canvas);
    }

    private void drawImage(Canvas canvas) {
        // The masked copy is transformed by imageMatrix directly, and a recycled copy draws
        // nothing. On the shader path, a circle sized to the smaller side of imageRect is filled
        // and the shader's local matrix places the picture.
        if (hasCircledBitmap) {
            if (circledBitmap != null && !circledBitmap.isRecycled()) {
                canvas.save();
                canvas.setDrawFilter(drawFilter);
                canvas.drawBitmap(circledBitmap, imageMatrix, bitmapPaint);
                canvas.restore();
            }
        } else {
            canvas.drawCircle(imageRect.centerX(), imageRect.centerY(), Math.min(imageRect.width(), imageRect.height()) / 2f, bitmapPaint);
        }
    }

    private void drawOuterBorder(Canvas canvas) {
        // Shown only during an animation, and never after hide().
        if (!borderAnimating || !drawingEnabled) {
            return;
        }

        // The gradient circle fills the whole bounds circle, and the RadialGradient keeps its
        // center transparent so only the ring shows. The plain stroke is centered on
        // outerBorderRect, which is inset by half the width, so its outer edge meets the bounds.
        if (useGradientBorder) {
            canvas.save();
            canvas.drawCircle(boundsRect.centerX(), boundsRect.centerY(), Math.min(boundsRect.width() / 2f, boundsRect.height() / 2f), gradientPaint);
            canvas.restore();
        } else if (outerBorderWidth > 0) {
            borderPaint.setStrokeWidth(outerBorderWidth);
            borderPaint.setColor(outerBorderColor);
            canvas.drawCircle(outerBorderRect.centerX(), outerBorderRect.centerY(), Math.min(outerBorderRect.width(), outerBorderRect.height()) / 2f, borderPaint);
        }
    }

    private void drawInnerBorder(Canvas canvas) {
        // Outside an animation the static border uses innerBorderColor. setColor also resets the
        // paint alpha from that color, so an alpha left over from the animated branch doesn't
        // carry over.
        if (!innerAnimating) {
            if (innerBorderWidth > 0) {
                borderPaint.setStrokeWidth(innerBorderWidth);
                borderPaint.setColor(innerBorderColor);
                canvas.drawCircle(innerBorderRect.centerX(), innerBorderRect.centerY(), Math.min(innerBorderRect.width(), innerBorderRect.height()) / 2f, borderPaint);
            }
            return;
        }

        // update() is called inside this branch whatever the inner width, so the fade-in finishes,
        // the ripple starts and reset() is reached. Only the circle needs a positive width.
        {
            borderPaint.setStrokeWidth(innerBorderWidth);
            borderPaint.setColor(animatingBorderColor);

            // During a fade the animator's current value sets the alpha, and update() advances it,
            // which may end the fade and move the sequence on; after it finishes, borderAlpha
            // holds. A value of 0.5 gives alpha (int) 127.5 = 127.
            if (borderAnimator != null && borderAnimator.isAnimating()) {
                borderPaint.setAlpha((int) (255 * borderAnimator.getValue()));
                borderAnimator.update();
            } else {
                borderPaint.setAlpha((int) (255 * borderAlpha));
            }
            if (drawingEnabled && innerBorderWidth > 0) {
                canvas.drawCircle(innerBorderRect.centerX(), innerBorderRect.centerY(), Math.min(innerBorderRect.width(), innerBorderRect.height()) / 2f, borderPaint);
            }
        }
    }

    private void drawRipple(Canvas canvas) {
        // Runs only while a ripple exists and schedules another invalidation 40 ms later, so the
        // rings move even when nothing else redraws. The posting stops once startFadeOut() clears
        // ripple.
        if (ripple != null) {
            Debug.threadCpuTimeNanos();
            ripple.draw(canvas);
            mainHandler.postDelayed(invalidateRunnable, 40);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        bitmapPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        bitmapPaint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public void setDither(boolean dither) {
        bitmapPaint.setDither(dither);
        invalidateSelf();
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        bitmapPaint.setFilterBitmap(filter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmapWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmapHeight;
    }

    /**
     * Widths reach the geometry only through updateMatrix(), so a change shows at the next bounds
     * change or scale-type change.
     */
    public CircledAvatarDrawable setOuterBorderWidth(int outerBorderWidth) {
        this.outerBorderWidth = outerBorderWidth;
        return this;
    }

    public CircledAvatarDrawable setInnerBorderWidth(int innerBorderWidth) {
        this.innerBorderWidth = innerBorderWidth;
        return this;
    }

    /**
     * Colors are read at draw time, except the gradient border, which takes outerBorderColor in at
     * the next bounds change.
     */
    public CircledAvatarDrawable setOuterBorderColor(int outerBorderColor) {
        this.outerBorderColor = outerBorderColor;
        return this;
    }

    public CircledAvatarDrawable setInnerBorderColor(int innerBorderColor) {
        this.innerBorderColor = innerBorderColor;
        return this;
    }

    /**
     * null becomes FIT_XY. Only CENTER_CROP, CENTER and FIT_XY pass; any other type throws
     * IllegalArgumentException. The matrix is recomputed only when the type actually changes.
     */
    public CircledAvatarDrawable setScaleType(ImageView.ScaleType scaleType) {
        if (scaleType == null) {
            scaleType = ImageView.ScaleType.FIT_XY;
        }
        checkScaleType(scaleType);

        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;
            updateMatrix();
        }
        return this;
    }

    private void checkScaleType(ImageView.ScaleType scaleType) {
        switch (scaleType) {
            case CENTER_CROP:
            case CENTER:
            case FIT_XY:
                break;
            default:
                throw new IllegalArgumentException("scaleType " + scaleType + ", is not suport");
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (squareBounds) {
            int width = bounds.width();
            int height = bounds.height();
            int min = Math.min(width, height);
            int dw = (width - min) / 2;
            int dh = (height - min) / 2;

            bounds.set(bounds.left+dw, bounds.top+dh, bounds.right-dw, bounds.bottom - dh);
        }

        super.onBoundsChange(bounds);

        // This is the only place new bounds reach the border, picture and gradient geometry.
        boundsRect.set(bounds);
        updateMatrix();
        updateGradient();
    }

    /**
     * In every scale type the outer ring is centered half an outer width inside the bounds, and
     * the inner ring spans about innerBorderWidth outward from the picture's edge. The picture
     * fills the bounds inset by the full outer width. Integer halving rounds odd widths down, so
     * an outer width of 5 gives an inset of 2.
     */
    private void updateMatrix() {
        switch (scaleType) {
            case CENTER_CROP: {
                outerBorderRect.set(boundsRect);
                outerBorderRect.inset(outerBorderWidth / 2, outerBorderWidth / 2);

                innerBorderRect.set(boundsRect);
                innerBorderRect.inset(outerBorderWidth - (innerBorderWidth / 2), outerBorderWidth - (innerBorderWidth / 2));

                imageRect.set(boundsRect);
                imageRect.inset(outerBorderWidth, outerBorderWidth);
                imageMatrix.set(null);

                float scale;
                float dx = 0;
                float dy = 0;
                // CENTER_CROP scales by whichever side makes the bitmap cover imageRect and
                // centers the overflow. For a 200x100 bitmap in an 80x80 rect, 200*80 > 80*100, so
                // scale = 80/100 = 0.8, the scaled width is 160, and dx = (80 - 160) / 2 = -40.
                if (bitmapWidth * imageRect.height() > imageRect.width() * bitmapHeight) {
                    scale = imageRect.height() / bitmapHeight;
                    dx = (imageRect.width() - bitmapWidth * scale) * 0.5f;
                } else {
                    scale = imageRect.width() / bitmapWidth;
                    dy = (imageRect.height() - bitmapHeight * scale) * 0.5f;
                }

                // The pixel snapping below truncates toward zero, so the dx of -40 becomes
                // (int)(-39.5) = -39.
                imageMatrix.setScale(scale, scale);
                // The translation is snapped to whole pixels and shifted to the image rect origin.
                imageMatrix.postTranslate((int) (dx + 0.5f) + imageRect.left, (int) (dy + 0.5f) + imageRect.top);
                break;
            }
            case FIT_XY:
                outerBorderRect.set(boundsRect);
                outerBorderRect.inset(outerBorderWidth/2, outerBorderWidth/2);

                innerBorderRect.set(boundsRect);
                innerBorderRect.inset(outerBorderWidth - (innerBorderWidth/2), outerBorderWidth - (innerBorderWidth/2));

                imageRect.set(boundsRect);
                imageRect.inset(outerBorderWidth, outerBorderWidth);
                imageMatrix.set(null);
                // FIT_XY stretches the whole bitmap onto imageRect regardless of aspect ratio.
                imageMatrix.setRectToRect(bitmapRect, imageRect, Matrix.ScaleToFit.FILL);
                break;
            case CENTER:
                outerBorderRect.set(boundsRect);
                outerBorderRect.inset(outerBorderWidth/2, outerBorderWidth/2);

                innerBorderRect.set(boundsRect);
                innerBorderRect.inset(outerBorderWidth - (innerBorderWidth/2), outerBorderWidth - (innerBorderWidth/2));

                imageRect.set(boundsRect);
                imageRect.inset(outerBorderWidth, outerBorderWidth);
                imageMatrix.set(null);
                // CENTER keeps the bitmap unscaled, centered and snapped to whole pixels; a bitmap
                // larger than imageRect gets a negative offset and is cropped by the circle.
                float dx = (int) ((imageRect.width() - bitmapWidth) * 0.5f + 0.5f);
                float dy = (int) ((imageRect.height() - bitmapHeight) * 0.5f + 0.5f);
                imageMatrix.setTranslate(dx + imageRect.left, dy + imageRect.top);
                break;
            default:
                throw new IllegalArgumentException("scaleType " + this.scaleType + ", is not suport");
        }
        // On the masked-copy path there is no shader, and drawImage() applies imageMatrix itself.
        if (bitmapShader != null) {
            bitmapShader.setLocalMatrix(imageMatrix);
        }
    }

    /**
     * Builds a gradient that is transparent from the center to just inside the ring, jumps to
     * outerBorderColor, and fades back to transparent at radius. For 100x100 bounds with outer
     * width 10, radius = 50 - 5 = 45 and the stops are 0, 34.5/45 ≈ 0.767, 35/45 ≈ 0.778 and 1, so
     * the solid edge sits at 35 px and fades out by 45 px. A radius of zero or less returns early
     * and keeps any earlier shader.
     */
    private void updateGradient() {
        if (!useGradientBorder) {
            return;
        }

        // outerBorderColor with its alpha cleared, used for the transparent stops.
        int outerColor = outerBorderColor & 0x00ffffff;

        int outerColorCopy = outerColor;
        float centerX = boundsRect.centerX();
        float centerY = boundsRect.centerY();
        float radius = Math.min(boundsRect.width() / 2f, boundsRect.height() / 2f) - outerBorderWidth / 2;
        SLog.log(TAG,"radius " + radius + " width:" + boundsRect.width()
                + " height:" + boundsRect.height() + " mOuterBorderWidth:" + outerBorderWidth);
        if (radius <= 0) {
            return;
        }
        this.gradientShader = new RadialGradient(centerX, centerY, radius, new int[]{outerColorCopy, outerColorCopy, outerBorderColor, outerColorCopy}, new float[] {0, (radius - outerBorderWidth - 0.5f) / radius, (radius - outerBorderWidth) / radius, 1}, Shader.TileMode.CLAMP);
        gradientPaint.setShader(this.gradientShader);
    }

    /**
     * Read by updateGradient() at the next bounds change and by drawOuterBorder() at draw time.
     */
    public CircledAvatarDrawable setGradientBorder(boolean gradientBorder) {
        useGradientBorder = gradientBorder;
        return this;
    }

    /**
     * The inset both shortens the ripple's end radius and becomes the ring stroke width; see
     * startRipple().
     */
    public CircledAvatarDrawable setRippleInset(float rippleInset) {
        this.rippleInset = rippleInset;
        return this;
    }

    public CircledAvatarDrawable setRippleSpacing(float rippleSpacing) {
        this.rippleSpacing = rippleSpacing;
        return this;
    }

    public CircledAvatarDrawable setSquareBounds(boolean squareBounds) {
        this.squareBounds = squareBounds;
        return this;
    }

    public CircledAvatarDrawable setAnimatingBorderColor(int animatingBorderColor) {
        this.animatingBorderColor = animatingBorderColor;
        return this;
    }

    /**
     * Durations are in milliseconds, compared against System.currentTimeMillis() differences.
     */
    public CircledAvatarDrawable setRippleDuration(long rippleDuration) {
        this.rippleDuration = rippleDuration;
        return this;
    }

    public CircledAvatarDrawable setFadeInDuration(long fadeInDuration) {
        this.fadeInDuration = fadeInDuration;
        return this;
    }

    public CircledAvatarDrawable setFadeOutDuration(long fadeOutDuration) {
        this.fadeOutDuration = fadeOutDuration;
        return this;
    }

    /**
     * Does nothing while already running. Otherwise it begins the fade-in and enables drawing; the
     * rest of the sequence advances only as draw() runs, because update() and Ripple.draw() are
     * called from there.
     */
    public synchronized void start() {
        if (isRunning()) {
            return;
        }

        this.borderAnimator = new InnerBorderAnimator(this.fadeInDuration, InnerBorderAnimator.TYPE_FADE_IN);
        this.borderAnimator.start();
        this.borderAnimating = true;
        this.innerAnimating = true;
        this.running = true;
        this.stopRequested = false;
        this.drawingEnabled = true;
    }

    /**
     * Clears drawingEnabled before stop(), so the remaining fade plays out invisibly and the
     * sequence still reaches reset().
     */
    public synchronized void hide() {
        drawingEnabled = false;
        stop();
    }

    /**
     * A no-op unless running. With a ripple present, this switches it to fading. During the
     * fade-in there is no ripple yet, so stopRequested makes startRipple() go straight to the
     * fade-out.
     */
    public synchronized void stop() {
        if (!isRunning()) {
            return;
        }
        stopRequested = true;
        fadeRipple();
    }

    /**
     * Rings start at half the picture width plus innerBorderWidth and end rippleInset short of
     * half the bounds width. For bounds 200 wide, outer 30, inner 4 and inset 6, they start at 70
     * + 4 = 74 and end at 100 - 6 = 94, a travel of 20. rippleInset is passed as the stroke width,
     * and rippleSpacing fills the fourth parameter, which becomes the spacing.
     */
    private void startRipple() {
        if (stopRequested) {
            startFadeOut();
            return;
        }

        float startRadius = imageRect.width()/2f + innerBorderWidth;

        ripple = new Ripple(
                startRadius,
                boundsRect.width() / 2f - this.rippleInset,
                this.rippleInset,
                this.rippleSpacing,
                this.rippleDuration,
                this.animatingBorderColor);
        ripple.start();
    }

    private void fadeRipple() {
        if (this.ripple != null) {
            this.ripple.fadeOut();
        }
    }

    boolean isRunning() {
        return running;
    }

    private void startRippleAfterFadeIn() {
        startRipple();
    }

    /**
     * Called when the fade-out ends; clearing every flag lets start() run again and returns the
     * inner border to its static style.
     */
    private void reset() {
        this.borderAnimating = false;
        this.innerAnimating = false;
        this.running = false;
        this.stopRequested = false;
        this.drawingEnabled = false;
    }
    /**
     * Dropping the ripple stops drawRipple()'s self-scheduling; the new animator fades the inner
     * border out, and its end calls reset().
     */
    private void startFadeOut() {
        this.ripple = null;
        this.borderAnimator = new InnerBorderAnimator(this.fadeOutDuration, InnerBorderAnimator.TYPE_FADE_OUT);
        this.borderAnimator.start();
    }

    /**
     * Posting this drawable as a Runnable requests a redraw.
     */
    @Override
    public void run() {
        invalidateSelf();
    }

    /**
     * 内边框渐变动画器
     */
    private class InnerBorderAnimator {
        public static final int TYPE_FADE_IN = 0;
        public static final int TYPE_FADE_OUT = 1;

        long startTime, duration;
        float value; // 淡入淡出的alpha值, 0.0~1.0f
        int type;
        boolean animating;

        /**
         * The value starts at 0 for a fade-in and at 1 otherwise.
         */
        public InnerBorderAnimator(long totalDuration, int aniType) {
            super();
            this.value = (0 == aniType) ? 0 : 1.0f;
            this.duration = totalDuration;
            this.type = aniType;
        }

        public float getValue() {
            return value;
        }

        /**
         * Time is measured from here, and the invalidation makes draw() call update().
         */
        void start() {
            startTime = System.currentTimeMillis();
            animating = true;
            invalidateSelf();
        }

        boolean isAnimating() {
            return animating;
        }

        /**
         * Fade-in value = |sin(270° × progress / duration)|, a pulse 0 → 1 → 0 → 1. With a 300 ms
         * duration it peaks at 100 ms, is 0 at 200 ms and is 1 again at 300 ms. The degrees are
         * computed in long arithmetic, so they move in whole-degree steps. Past the duration it
         * fixes borderAlpha at 1 and starts the ripple.
         */
        void update() {
            long progress = System.currentTimeMillis() - startTime;
            if (InnerBorderAnimator.TYPE_FADE_IN == this.type) {
                if (progress > duration) {
                    value = 1;
                    CircledAvatarDrawable.this.borderAlpha = value;
                    CircledAvatarDrawable.this.startRippleAfterFadeIn();
                    animating = false;
                } else {
                    // 用正弦曲线渐变
                    float angle = (float) (270 * progress / duration * Math.PI / 180);
                    value = (float) Math.abs(Math.sin(angle));
                    invalidateSelf();
                }
            } else {
                // Fade-out value = cos(90° × progress / duration), falling from 1 to 0, with cos
                // 45° ≈ 0.707 halfway through. Past the duration it sets borderAlpha to 0, calls
                // reset() and redraws once more.
                if (progress > duration) {
                    value = 0;
                    CircledAvatarDrawable.this.borderAlpha = value;
                    CircledAvatarDrawable.this.reset();
                    animating = false;
                    invalidateSelf();
                } else {
                    // 用余弦曲线渐变
                    float angle = (float) (90 * progress / duration * Math.PI / 180);
                    value = (float) Math.cos(angle);
                    invalidateSelf();
                }
            }
        }
    }

    /**
     * 扩散波
     */
    private class Ripple {
        Paint paint;
        int state = 0;  // 缩放波动画状态 0生长  1逐渐消失
        int color;
        float strokeWidth;
        float startRadius;        // 起始半径
        float maxDistance;        // 扩散距离
        float spacing;        // 圆环间距
        long duration = 1000;  // 动画持续时间  Duration
        long fadeStartTime;         // 淡出波的起始时间
        long startTime;        // 波的起始时间

        /**
         * maxDistance is how far rings travel past startRadius. The spacing comes from the
         * parameter named rippleInset, so the gap between rings is whatever the caller passes
         * there.
         */
        Ripple(float startRadius, float endRadius, float strokeWidth, float rippleInset, long rippleDuration, int rippleColor) {
            super();
            paint = new Paint();
            this.startRadius = startRadius;
            maxDistance = endRadius - startRadius;
            duration = rippleDuration;
            this.strokeWidth = strokeWidth;
            color = rippleColor;
            spacing = rippleInset;
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setColor(color);
        }

        /**
         * 开始generate扩散波
         */
        public void start() {
            state = 0;
            startTime = System.currentTimeMillis();
            invalidateSelf();
        }

        /**
         * 开始消失扩散波
         */
        public void fadeOut() {
            // startTime is kept, so the rings continue moving; only a vanishing point begins
            // sweeping outward.
            state = 1;
            fadeStartTime = System.currentTimeMillis();
        }

        boolean isStarted() {
            return startTime > 0;
        }

        /**
         * A new ring is born every duration ms, and each ring moves outward by one spacing per
         * duration, so ring i sits at off + i × spacing. With duration 1000, spacing 20,
         * maxDistance 50 and 2500 ms elapsed: part 500, count 3, off 10. Rings at 10, 30 and 50
         * are drawn with paint alpha 204, 102 and 0.
         */
        void draw(Canvas canvas) {
            if (!isStarted()) {
                return;
            }

            long curTime = System.currentTimeMillis();
            long part = (int) ((curTime - startTime) % duration);
            // At zero elapsed time the count is 0 and no ring is drawn.
            int count = (int) Math.ceil((float) (curTime - startTime) / duration);
            float off = ((float) part) / duration * spacing;

            // 衰减半径
            float stopR;
            //生成小圆环
            float tempR;
            if (state == 0) { // EXPAND
                for (int i = 0; i < count; i++) {
                    tempR = off + i * spacing;
                    if (tempR <= maxDistance) {  // 在消失点前绘制
                        stopR = tempR;
                        float alpha = stopR / maxDistance;
                        // Adding half the stroke puts the ring's inner edge at startRadius +
                        // stopR.
                        float innerR = stopR + startRadius + strokeWidth / 2f;
                        drawRing(canvas, alpha, innerR);
                    } else {
                        break;
                    }
                }
            } else {
                // index is capped at the rings that fit within maxDistance. The vanishing point
                // grows one spacing per duration from fadeStartTime, dropping rings from the
                // innermost out. Walking down from index - 1, the loop stops at the first ring
                // inside it, by index -1 at the latest for a positive spacing, since off <
                // spacing. Once it reaches maxDistance, startFadeOut() ends the ripple.
                int index = (int) Math.min(maxDistance / spacing, count);
                float distance = (curTime - fadeStartTime) * spacing / duration;
                if (distance < maxDistance) {
                    while (index >= 0) {
                        index--;
                        tempR = off + index * spacing;
                        if (tempR >= distance) { // 在消失点后消失
                            stopR = tempR;
                            float alpha = stopR / maxDistance;
                            float innerR = stopR + startRadius + strokeWidth / 2f;
                            drawRing(canvas, alpha, innerR);
                        } else {
                           break;
                        }
                    }
                } else {
                    startFadeOut();
                }
            }
        }

        /**
         * The alpha argument is the ring's travel fraction; the paint alpha is 255 × (1 −
         * fraction), so rings fade as they widen. hide() suppresses the rings through
         * drawingEnabled.
         */
        void drawRing(Canvas canvas, float alpha, float innerR) {
            if (!drawingEnabled) {
                return;
            }
            paint.setAlpha((int) (255 * (1 - alpha)));
            paint.setStrokeWidth(strokeWidth);
            canvas.drawCircle(boundsRect.centerX(), boundsRect.centerY(), innerR, paint);
        }
    }
}
