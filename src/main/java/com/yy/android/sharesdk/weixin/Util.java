package com.yy.android.sharesdk.weixin;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

/** Bitmap helpers for share thumbnails. */
public class Util {
    /** The bitmap compressed at full quality; the bitmap is recycled afterwards if asked. */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle, Bitmap.CompressFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(format == null ? Bitmap.CompressFormat.PNG : format, 100, out);
        if (needRecycle) {
            bmp.recycle();
        }
        return out.toByteArray();
    }

    /** The bitmap scaled to the given size. */
    public static Bitmap zoomImage(Bitmap bmp, double newWidth, double newHeight) {
        Matrix matrix = new Matrix();
        matrix.postScale((float) (newWidth / bmp.getWidth()), (float) (newHeight / bmp.getHeight()));
        return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
    }
}
