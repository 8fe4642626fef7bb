/*
 * Draws the current image as a center-cropped circle, with an optional outer ring, an optional
 * inner ring inside it and a filled background circle behind them. Every image setter turns its
 * input into a Bitmap. updateDrawing then turns that bitmap, the border widths and the view size
 * into paints, three radii and a shader matrix, so onDraw only draws circles with those values.
 * Width or size changes rerun updateDrawing, while color changes only touch a paint and
 * invalidate. The ready and pendingUpdate flags hold back updateDrawing until the constructor has
 * finished.
 */
package com.duowan.makefriends.framework.ui.widget.personcircleimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.duowan.makefriends.framework.R;

public class PersonCircleImageView extends AppCompatImageView {

    private static final ImageView.ScaleType DEFAULT_SCALE_TYPE = ImageView.ScaleType.CENTER_CROP;
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    /**
     * The area the bitmap is mapped into: the view inset on every side by both border widths.
     */
    private final RectF imageBounds = new RectF();
    private final RectF viewBounds = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint bitmapPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final Paint innerBorderPaint = new Paint();
    private final Paint circlePaint = new Paint();

    private int bitmapWidth;
    private int bitmapHeight;
    private Bitmap image;
    private BitmapShader shader;

    private float borderRadius;
    private float innerBorderRadius;
    private float circleRadius;
    private ColorFilter colorFilter;
    /**
     * ImageView's constructor can call the overridden image setters before this class's
     * constructor body runs and before the paint fields are initialized. Until setup sets ready,
     * updateDrawing only records pendingUpdate, and setup replays it afterwards.
     */
    private boolean ready;
    private boolean pendingUpdate;

    private int borderColor = Color.TRANSPARENT;
    private int borderWidth = 0;

    private int innerBorderColor = Color.TRANSPARENT;
    private int innerBorderWidth = 0;

    private int circleBackgroundColor = Color.TRANSPARENT;

    public PersonCircleImageView(Context context) {
        super(context);

        setup();
    }

    public PersonCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PersonCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.fw_PersonCircleImageView, defStyleAttr,0);

        borderWidth = a.getDimensionPixelSize(R.styleable.fw_PersonCircleImageView_fw_pciv_border_width, 0);
        borderColor = a.getColor(R.styleable.fw_PersonCircleImageView_fw_pciv_border_color, Color.TRANSPARENT);

        innerBorderColor = a.getColor(R.styleable.fw_PersonCircleImageView_fw_pciv_inner_border_color, Color.TRANSPARENT);
        innerBorderWidth = a.getDimensionPixelSize(R.styleable.fw_PersonCircleImageView_fw_pciv_inner_border_width, 0);

        circleBackgroundColor = a.getColor(R.styleable.fw_PersonCircleImageView_fw_pciv_circle_bk_color, Color.TRANSPARENT);
        a.recycle();

        setup();
    }

    /**
     * Forces CENTER_CROP on the superclass directly, because the overridden setScaleType does not
     * pass values on. It then applies any drawing update deferred during construction.
     */
    private void setup() {
        // Set default scale type to CENTER_CROP
        super.setScaleType(DEFAULT_SCALE_TYPE);

        ready = true;

        if (pendingUpdate) {
            updateDrawing();
            pendingUpdate = false;
        }
    }


    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }


    /**
     * Accepts only CENTER_CROP and does nothing with it, since updateShaderMatrix always crops to
     * the center. Any other type throws.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // Only CENTER_CROP is supported
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return; // no image, prevent crash
        }
        // The background circle uses borderRadius, so it reaches the middle of the outer ring's
        // stroke and lies under everything else drawn here.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, circlePaint); // draw background

        if (borderWidth != 0) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);// draw border
        }

        if (innerBorderWidth != 0) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, innerBorderRadius, innerBorderPaint);// draw inner border
        }

        canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, bitmapPaint);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateDrawing();
    }

    /**
     * Return the color of the outer border.
     *
     * @return The outer border color
     */
    public int getBorderColor() {
        return borderColor;
    }

    /**
     * Set the color of the outer border.
     *
     * @param borderColor The outer border color
     */
    public void setBorderColor(int borderColor) {
        // Only the paint changes here. Colors affect no radius, so no geometry update is needed.
        if (borderColor == this.borderColor) {
            return;
        }
        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public void setInnerBorderColor(int innerBorderColor) {
        if (innerBorderColor == this.innerBorderColor) {
            return;
        }
        this.innerBorderColor = innerBorderColor;
        innerBorderPaint.setColor(this.innerBorderColor);
        invalidate();
    }


    public int getBorderWidth() {
        return borderWidth;
    }
    /**
     * Widths change the radii and image bounds, so the full updateDrawing runs. An equal value is
     * ignored.
     */
    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }
        this.borderWidth = borderWidth;
        updateDrawing();
    }

    public void setInnerBorderWidth(int innerBorderWidth) {
        if (innerBorderWidth == this.innerBorderWidth) {
            return;
        }
        this.innerBorderWidth = innerBorderWidth;
        updateDrawing();
    }
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // The bitmap is used as given, while the other setters go through drawableToBitmap.
        image = bm;
        updateDrawing();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        image = drawableToBitmap(drawable);
        updateDrawing();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Reads getDrawable after super, when it holds the drawable the resource resolved to.
        image = drawableToBitmap(getDrawable());
        updateDrawing();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        image = drawableToBitmap(getDrawable());
        updateDrawing();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Compared by reference, so a new but equal filter still replaces the old one.
        if (cf == colorFilter) {
            return; // no change
        }
        colorFilter = cf;
        bitmapPaint.setColorFilter(colorFilter);
        invalidate();
    }

    /**
     * A BitmapDrawable hands back its own bitmap. Any other drawable is rendered into a new
     * ARGB_8888 bitmap at its intrinsic size. A null drawable or a failed allocation returns null,
     * and updateDrawing then leaves the previous paints and radii in place.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            // A ColorDrawable, like any drawable without an intrinsic size, gets a 2x2 bitmap, which
            // is enough to carry its color into the shader.
            if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                bitmap = Bitmap.createBitmap(2, 2, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    private void updateDrawing() {
        if (!ready) {
            pendingUpdate = true;
            return;
        }

        // Without a bitmap, the previous shader, paints and radii stay as they were.
        if (image == null) {
            return;
        }

        // A new shader is built from the current bitmap on every call.
        shader = new BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setShader(shader);

        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(circleBackgroundColor);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        innerBorderPaint.setStyle(Paint.Style.STROKE);
        innerBorderPaint.setAntiAlias(true);
        innerBorderPaint.setColor(innerBorderColor);
        innerBorderPaint.setStrokeWidth(innerBorderWidth);

        bitmapHeight = image.getHeight();
        bitmapWidth = image.getWidth();

        viewBounds.set(0, 0, getWidth(), getHeight());

        // A stroke is centered on its radius, so subtracting the width keeps the outer ring inside
        // the view. Example: a 100 by 80 view with borderWidth 4 gives min(76, 96) / 2 = 38, a
        // stroke from 36 to 40 that touches the shorter side.
        borderRadius = Math.min((viewBounds.height() - borderWidth) / 2.0f, (viewBounds.width() - borderWidth) / 2.0f);

        // The inner ring is sized the same way, inside the outer ring. With innerBorderWidth 2 the
        // rectangle is 92 by 72, which gives min(70, 90) / 2 = 35 and a stroke from 34 to 36 that
        // meets the outer ring.
        RectF innerV = new RectF(borderWidth, borderWidth, getWidth() - borderWidth, getHeight() - borderWidth);
        innerBorderRadius = Math.min((innerV.height() - innerBorderWidth) / 2.0f, (innerV.width() - innerBorderWidth) / 2.0f);

        // Continuing the example, the total inset of 6 leaves 88 by 68, so circleRadius is 34 and
        // the bitmap meets the inner edge of the inner ring.
        imageBounds.set(getTotalBorderWidth(), getTotalBorderWidth(), viewBounds.width() - getTotalBorderWidth(), viewBounds.height() - getTotalBorderWidth());

        circleRadius = Math.min(imageBounds.height() / 2, imageBounds.width() / 2);

        updateShaderMatrix();
        invalidate();
    }

    private int getTotalBorderWidth(){
        return borderWidth + innerBorderWidth;
    }
    private void updateShaderMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        // Resets to identity so that earlier scales and offsets do not accumulate.
        shaderMatrix.set(null);

        // Compares aspect ratios by cross-multiplying instead of dividing, then scales so the
        // bitmap covers the bounds and centers it on the axis that overhangs. Example: a 200 by
        // 100 bitmap in 88 by 68 bounds gives 13600 > 8800. The scale is then 68 / 100 = 0.68, the
        // scaled width is 136, and dx is (88 - 136) / 2 = -24.
        if (bitmapWidth * imageBounds.height() > imageBounds.width() * bitmapHeight) {
            scale = imageBounds.height() / (float) bitmapHeight;
            dx = (imageBounds.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = imageBounds.width() / (float) bitmapWidth;
            dy = (imageBounds.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // the image area starts after both borders
        shaderMatrix.postTranslate((int) (dx + 0.5f) + getTotalBorderWidth(), (int) (dy + 0.5f) + getTotalBorderWidth());
        shader.setLocalMatrix(shaderMatrix);
    }
}
