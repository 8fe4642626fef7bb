/*
 * Paints the loaded image through a clamped bitmap shader into a rounded rectangle of the same
 * size, giving a new ARGB_8888 bitmap. A null bitmap or a radius of zero or less is returned as
 * the same instance, untouched.
 */
package com.duowan.makefriends.common.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/** Gives a loaded bitmap rounded corners of the given radius (px) for the image loader. */
public class CornerBitmapProcessor implements BitmapProcessor {

    private final int mRadius;

    public CornerBitmapProcessor(int radius) {
        mRadius = radius;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        if (bitmap == null || mRadius <= 0) {
            return bitmap;
        }
        // The new bitmap starts fully transparent, so the cut-off corners stay clear. The source
        // bitmap is left as it is and is not recycled here.
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), mRadius, mRadius, paint);
        return out;
    }
}
