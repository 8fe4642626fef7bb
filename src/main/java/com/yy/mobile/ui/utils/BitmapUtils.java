/*
 * Crops a bitmap to a target width-to-height ratio by cutting equal amounts from both sides of the
 * longer dimension. When the ratios already match, the input bitmap is returned unchanged.
 */
package com.yy.mobile.ui.utils;

import android.graphics.Bitmap;

public class BitmapUtils {

    /**
     * 按比例裁剪图片
     *
     * @param bitmap
     * @param ratio  宽/高
     * @return
     */
    public static Bitmap cropBitmap(Bitmap bitmap, float ratio) {
        int w = bitmap.getWidth(); // 得到图片的宽，高
        int h = bitmap.getHeight();
        // For example, w=400 and h=200 give a bitmapRatio of 2.0.
        float bitmapRatio = (float) w / h;
        // Continuing the example, ratio 1.0 is below 2.0, so the width is cut. newW=200 and
        // retX=100, which gives a centred 200x200 crop.
        if (ratio < bitmapRatio) {
            float newW = h * ratio;
            float retX = (w - newW) / 2;
            float retY = 0;
            float retW = newW;
            float retH = h;
            bitmap = Bitmap.createBitmap(bitmap, (int) retX, (int) retY, (int) retW, (int) retH);
        } else if (ratio > bitmapRatio) {
            float newH = w / ratio;
            float retX = 0;
            float retY = (int) ((h - newH) / 2);
            float retW = w;
            float retH = newH;
            // the crop is centred vertically
            bitmap = Bitmap.createBitmap(bitmap, (int) retX, (int) retY, (int) retW, (int) retH);
        }
        return bitmap;
    }

}
