/*
 * Draws a photo fitted into the view, darkens everything outside the crop frame and outlines the
 * frame in white. cropRect works in the photo's own pixels and is shared by onDraw, which scales
 * it onto the screen, and getCroppedImage, which cuts the bitmap with it, so the framed part on
 * screen is the part that is cut. Setting a bitmap, a ratio or the fixed flag only triggers a
 * redraw; the frame is worked out again on each draw.
 */
package com.duowan.makefriends.photo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a photo with a crop frame and cuts the framed part out of it. The frame is the largest
 * rectangle of the chosen aspect ratio centred on the photo (or the whole photo while the ratio
 * is not fixed).
 */
public class CropImageView extends View {

    private Bitmap bitmap;
    /**
     * Default ratio 1:1, used only while fixedAspectRatio is true.
     */
    private int aspectX = 1;
    private int aspectY = 1;
    private boolean fixedAspectRatio;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Semi-transparent black laid over the photo outside the frame.
     */
    private final Paint shadePaint = new Paint();
    /**
     * Reused on each draw for the fitted photo's rectangle on screen.
     */
    private final RectF drawRect = new RectF();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStrokeWidth(2f);
        shadePaint.setColor(0x99000000);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        requestLayout();
        invalidate();
    }

    public void setAspectRatio(int aspectX, int aspectY) {
        // Zero would divide by zero in cropRect and a negative value would give a frame of
        // negative size.
        if (aspectX <= 0 || aspectY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        invalidate();
    }

    /** Turns the photo clockwise by the given degrees (the photo's own EXIF rotation). */
    public void rotateImage(int degrees) {
        // Multiples of 360, 0 included, leave the photo as it is, so no copy is made; negative
        // degrees turn it counterclockwise.
        if (bitmap == null || degrees % 360 == 0) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The rotated copy replaces the photo; at 90 degrees a 400x300 photo becomes 300x400, and
        // setImageBitmap requests a new layout for it.
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /** The framed part of the photo in the photo's own pixels, or null while no photo is set. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Rect crop = cropRect(bitmap.getWidth(), bitmap.getHeight());
        // cropRect keeps the frame inside the bitmap with both sides at least 1, as createBitmap
        // requires.
        return Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
    }

    private Rect cropRect(int width, int height) {
        if (!fixedAspectRatio) {
            return new Rect(0, 0, width, height);
        }
        int w = width;
        // The long product keeps width * aspectY from overflowing int. Example at 1:1 on a 400x300
        // photo: h = 400 > 300, so h = 300 and w = 300, then left = 50, top = 0, giving the frame
        // (50, 0, 350, 300).
        int h = (int) ((long) width * aspectY / aspectX);
        if (h > height) {
            h = height;
            w = (int) ((long) height * aspectX / aspectY);
        }
        // A very thin photo can round a side down to 0, which createBitmap rejects, so at least 1
        // pixel is kept.
        w = Math.max(1, w);
        h = Math.max(1, h);
        int left = (width - w) / 2;
        int top = (height - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Fit inside the view: a 400x300 photo in a 200x200 view scales by 0.5 to 200x150 and sits
        // 25 px from the top.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float dw = bitmap.getWidth() * scale;
        float dh = bitmap.getHeight() * scale;
        drawRect.set((getWidth() - dw) / 2, (getHeight() - dh) / 2, (getWidth() + dw) / 2, (getHeight() + dh) / 2);
        canvas.drawBitmap(bitmap, null, drawRect, null);
        Rect crop = cropRect(bitmap.getWidth(), bitmap.getHeight());
        // The frame corners are mapped to the screen with the same scale and offset as the photo.
        float l = drawRect.left + crop.left * scale;
        float t = drawRect.top + crop.top * scale;
        float r = drawRect.left + crop.right * scale;
        float b = drawRect.top + crop.bottom * scale;
        // Four bands, above, below, left and right of the frame, shade the outside without
        // covering the frame itself.
        canvas.drawRect(drawRect.left, drawRect.top, drawRect.right, t, shadePaint);
        canvas.drawRect(drawRect.left, b, drawRect.right, drawRect.bottom, shadePaint);
        canvas.drawRect(drawRect.left, t, l, b, shadePaint);
        canvas.drawRect(r, t, drawRect.right, b, shadePaint);
        canvas.drawRect(l, t, r, b, framePaint);
    }
}
