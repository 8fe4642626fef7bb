/*
 * Draws a bitmap through a shader onto a new ARGB_8888 bitmap with rounded corners, then redraws
 * as square each corner whose flag is absent from corners. The flags are single bits meant to be
 * OR-ed together, with CORNER_ALL rounding all four. The Paint field is reused across calls and
 * gets a new shader each time. On an exception the input bitmap is returned unchanged.
 */
package com.duowan.makefriends.common.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Log;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

public class FourCornerBitmapProcessor implements BitmapProcessor {
    protected final float cornerRadius;
    protected final Paint paint;
    private int corners;
    public static final int CORNER_TOP_LEFT = 1;
    public static final int CORNER_TOP_RIGHT = 2;
    public static final int CORNER_BOTTOM_LEFT = 4;
    public static final int CORNER_BOTTOM_RIGHT = 8;
    public static final int CORNER_ALL = CORNER_TOP_LEFT | CORNER_TOP_RIGHT | CORNER_BOTTOM_LEFT | CORNER_BOTTOM_RIGHT;

    /**
     * cornerRadiusPixels is both the rounding radius and the side of each square patch drawn over
     * an unrounded corner.
     */
    public FourCornerBitmapProcessor(int cornerRadiusPixels, int corners) {
        this.cornerRadius = cornerRadiusPixels;
        this.corners = corners;
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        try {
            Bitmap rBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(rBitmap);
            // The shader paints the source image at its own coordinates, so every shape drawn
            // below shows the matching part of the picture.
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF = new RectF(rect);
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
            // corners not requested as rounded are painted over square
            int squareCorners = (corners ^ (CORNER_TOP_LEFT | CORNER_TOP_RIGHT |
                    CORNER_BOTTOM_LEFT | CORNER_BOTTOM_RIGHT));

            // XOR with all four flags inverts the mask: e.g. corners = TOP_LEFT | TOP_RIGHT (3)
            // gives 12, so only the two bottom corners are squared. Higher bits survive the XOR
            // but match none of these checks.
            if ((squareCorners & CORNER_TOP_LEFT) != 0) {
                canvas.drawRect(0, 0, cornerRadius, cornerRadius, paint);
            }
            if ((squareCorners & CORNER_TOP_RIGHT) != 0) {
                canvas.drawRect(rectF.right - cornerRadius, 0, rectF.right, cornerRadius, paint);
            }
            if ((squareCorners & CORNER_BOTTOM_LEFT) != 0) {
                canvas.drawRect(0, rectF.bottom - cornerRadius, cornerRadius, rectF.bottom, paint);
            }
            if ((squareCorners & CORNER_BOTTOM_RIGHT) != 0) {
                canvas.drawRect(rectF.right - cornerRadius, rectF.bottom - cornerRadius, rectF.right, rectF.bottom, paint);
            }
            return rBitmap;
        } catch (Exception e) {
            Log.e("CornerBitmapProcessor", "process error", e);
        }
        return bitmap;
    }
}
