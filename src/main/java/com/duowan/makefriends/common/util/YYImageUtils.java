/*
 * Decodes, scales, blurs, snapshots and saves Android bitmaps, and dims views while they are
 * pressed. Size checks read only an image's bounds through decodeBmpSize, and sampleSize turns
 * those bounds plus a requested size into a power-of-two decode sample for the decode helpers and
 * resizeAndRotateImage. resizeAndRotateImage then scales with resizeBitmap, applies the matrix and
 * writes through writeBitmap. Every save goes through saveImg, which picks the folder, adds the
 * extension for the format and writes with writeBitmap at quality 90. The class keeps no state and
 * looks up the application context on each call.
 */
package com.duowan.makefriends.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import com.duowan.makefriends.framework.context.AppContext;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Bitmap helpers of the older screens: checks, sizes, scaling, blur, snapshots and saving. */
public class YYImageUtils {

    private static final String TAG = "YYImageUtils";

    private static Context context() {
        return AppContext.INSTANCE.getApplicationContext();
    }

    /** True when the file decodes as an image. */
    public static boolean isImage(String path) {
        // A null path, a missing file or a directory returns false without any decode.
        if (path == null || !new File(path).isFile()) {
            return false;
        }
        // A failed bounds decode leaves the sizes at -1, which decodeBmpSize clamps to 0, so
        // anything that is not an image gives false here.
        Rect size = decodeBmpSize(path);
        return size.width() > 0 && size.height() > 0;
    }

    /** The image's size, read without decoding its pixels (empty when it is no image). */
    public static Rect decodeBmpSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // In bounds-only mode decodeFile returns null and only fills outWidth and outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Clamping turns the -1 left by a failed decode into 0, so callers only need to test for a
        // positive size.
        return new Rect(0, 0, Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }

    /**
     * Doubles the sample while the halved size still reaches the request: width drives the loop
     * when reqWidth > 0, otherwise height, and a positive reqHeight stops doubling early. Example
     * 4000x3000 with 1000x0: 2000 and 1000 still reach 1000, 500 does not, giving 4. With
     * 1000x1000, at sample 2 the height would be 750, below 1000, so the result is 2.
     */
    private static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sample = 1;
        // With no positive limit the image is decoded at full size.
        if (reqWidth <= 0 && reqHeight <= 0) {
            return sample;
        }
        while ((reqWidth > 0 && width / (sample * 2) >= reqWidth) || (reqWidth <= 0 && height / (sample * 2) >= reqHeight)) {
            if (reqHeight > 0 && height / (sample * 2) < reqHeight) {
                break;
            }
            sample *= 2;
        }
        return sample;
    }

    /** Decodes a drawable resource at about the given size (a power-of-two sample). */
    public static Bitmap decodeSampledBitmapFromResource(int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context().getResources(), resId, options);
        // Uses the bounds from the first pass; for a missing resource they stay -1 and the sample
        // stays 1.
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        // Must be cleared, or the second decode would again return null with no pixels.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(context().getResources(), resId, options);
    }

    /** Decodes a file at about the given width. */
    public static Bitmap decodeBySize(String path, int reqWidth) {
        Rect size = decodeBmpSize(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // reqHeight 0 lets only the width drive the sample. For an unreadable file the size is 0,
        // so the sample stays 1 and decodeFile returns null.
        options.inSampleSize = sampleSize(size.width(), size.height(), reqWidth, 0);
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Null or non-positive sizes return the input as is; otherwise the scaled copy is filtered and
     * the aspect ratio is not kept.
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap resize(Bitmap bitmap, int width, int height) {
        return zoomBitmap(bitmap, width, height);
    }

    /** Scales down (keeping the ratio) so that neither side exceeds maxWH; recycle drops the source. */
    public static Bitmap resizeBitmap(Bitmap bitmap, int maxWH, boolean recycle) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w <= maxWH && h <= maxWH) {
            return bitmap;
        }
        // The longer side sets the scale. Example: 2000x1000 with maxWH 500 gives 0.25, so
        // 500x250. Math.max(1, …) keeps a very thin side from reaching 0.
        float scale = (float) maxWH / Math.max(w, h);
        Bitmap result = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (w * scale)), Math.max(1, (int) (h * scale)), true);
        // The identity check keeps the source from being recycled when the scaling handed back the
        // same object.
        if (recycle && result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    /**
     * Writes src, scaled down to fit maxWidth x maxHeight and transformed by matrix (may be null),
     * to dst as JPEG. False when the source cannot be read or dst written.
     */
    public static boolean resizeAndRotateImage(String src, String dst, int maxWidth, int maxHeight, Matrix matrix) {
        Rect size = decodeBmpSize(src);
        // A width of 0 means the source is not a readable image.
        if (size.width() <= 0) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The sample is only a coarse power-of-two cut; the exact fit comes from resizeBitmap
        // below.
        options.inSampleSize = sampleSize(size.width(), size.height(), maxWidth, maxHeight);
        Bitmap bitmap = BitmapFactory.decodeFile(src, options);
        if (bitmap == null) {
            return false;
        }
        // fitWH is the longest side after fitting into the box. Example: decoded 1600x1200 into
        // 800x800 gives ratios 0.5 and 0.667, so 1600 * 0.5 = 800 and the result is 800x600. A box
        // larger than the bitmap gives fitWH above its longest side, so resizeBitmap returns it
        // unscaled. If only one limit is positive, that limit caps the longest side.
        int fitWH = maxWidth > 0 && maxHeight > 0
                ? (int) (Math.max(bitmap.getWidth(), bitmap.getHeight()) * Math.min((double) maxWidth / bitmap.getWidth(), (double) maxHeight / bitmap.getHeight()))
                : Math.max(maxWidth, maxHeight);
        // recycle true frees the decoded bitmap once the smaller copy exists.
        Bitmap scaled = resizeBitmap(bitmap, fitWH, true);
        if (matrix != null) {
            // The fit is computed before the matrix, so a 90-degree rotation gives an output whose
            // sides are swapped against the box.
            scaled = Bitmap.createBitmap(scaled, 0, 0, scaled.getWidth(), scaled.getHeight(), matrix, true);
        }
        return writeBitmap(scaled, new File(dst), Bitmap.CompressFormat.JPEG);
    }

    /** A snapshot of the view at its own size (null when it has none). */
    public static Bitmap getViewBitmap(View view) {
        // A view that has not been laid out has zero size and gives null.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        // ARGB_8888 keeps the view's transparent areas.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A snapshot of the view scaled to width x height. */
    public static Bitmap getViewBitmap(View view, int width, int height) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0 || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The two ratios are independent, so the aspect can change. Example: a 200x100 view into
        // 100x100 draws at scale 0.5 by 1.0.
        canvas.scale((float) width / view.getWidth(), (float) height / view.getHeight());
        view.draw(canvas);
        return bitmap;
    }

    /** A blurred copy (box blur, three passes) of the bitmap; radius in pixels. */
    public static Bitmap blurBitmap(Bitmap src, float radius) {
        if (src == null) {
            return null;
        }
        // The radius is rounded and is at least 1, so 0.4 blurs with r = 1.
        int r = Math.max(1, Math.round(radius));
        int w = src.getWidth();
        int h = src.getHeight();
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // Each pass runs horizontally from pixels into tmp, then vertically from tmp back into
        // pixels, so the result is always in pixels after the loop. Three box passes approximate a
        // Gaussian blur.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, tmp, w, h, r, true);
            boxBlur(tmp, pixels, w, h, r, false);
        }
        // The source bitmap is left unchanged; the blur goes into a new ARGB_8888 bitmap.
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * A sliding-window average over 2r + 1 samples per line, with edge pixels repeated past both
     * ends, so count stays 2r + 1. Example with r = 1 and the row 0, 30, 60: the first window is 0
     * + 0 + 30, giving 10; it then slides to 90, giving 30, and to 150, giving 50.
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            long a = 0, rr = 0, g = 0, b = 0;
            int count = 0;
            for (int i = -r; i <= r; i++) {
                // The first window covers positions -r..r around position 0, with out-of-range
                // positions clamped to the ends.
                int idx = index(line, Math.min(Math.max(i, 0), len - 1), w, horizontal);
                int p = in[idx];
                // Alpha uses an unsigned shift so it stays 0..255; the colour channels are masked
                // to their byte.
                a += p >>> 24; rr += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                count++;
            }
            for (int i = 0; i < len; i++) {
                // The average is written before the window moves. Integer division truncates each
                // channel.
                out[index(line, i, w, horizontal)] = (int) ((a / count) << 24 | (rr / count) << 16 | (g / count) << 8 | (b / count));
                // Moving from i to i + 1 drops sample i - r and adds sample i + r + 1, both
                // clamped the same way as the first window.
                int pOut = in[index(line, Math.max(i - r, 0), w, horizontal)];
                int pIn = in[index(line, Math.min(i + r + 1, len - 1), w, horizontal)];
                a += (pIn >>> 24) - (pOut >>> 24);
                rr += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int index(int line, int pos, int w, boolean horizontal) {
        // Horizontal passes walk a row (row-major index); vertical passes treat line as the column
        // and pos as the row.
        return horizontal ? line * w + pos : pos * w + line;
    }

    private static boolean writeBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return false;
        }
        File dir = file.getParentFile();
        // The exists check is needed because mkdirs returns false for a folder that is already
        // there.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The quality is fixed at 90, and a null format falls back to JPEG. The result of
            // compress is returned.
            return bitmap.compress(format == null ? Bitmap.CompressFormat.JPEG : format, 90, out);
        } catch (IOException e) {
            LogFacade.error(TAG, "write bitmap %s failed: %s", file, e.getMessage());
            return false;
        } finally {
            if (out != null) {
                try {
                    // Close errors are ignored, so the result reflects only the open and compress
                    // steps.
                    out.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    private static String extension(Bitmap.CompressFormat format) {
        // Null and every other format map to ".jpg", in line with writeBitmap's JPEG fallback.
        return format == Bitmap.CompressFormat.PNG ? ".png" : format == Bitmap.CompressFormat.WEBP ? ".webp" : ".jpg";
    }

    /**
     * Saves the bitmap as dir/name (dir null: the app's cache dir); toAlbum also tells the gallery.
     * Returns the file's path, or null when it could not be written.
     */
    public static String saveImg(Bitmap bitmap, String name, String dir, boolean toAlbum, Bitmap.CompressFormat format) {
        // The folder is dir when it is given, otherwise the external cache dir, otherwise the
        // internal cache dir.
        File folder = dir != null ? new File(dir) : context().getExternalCacheDir() != null ? context().getExternalCacheDir() : context().getCacheDir();
        // Example: name "share" with PNG gives share.png.
        File file = new File(folder, name + extension(format));
        if (!writeBitmap(bitmap, file, format)) {
            return null;
        }
        if (toAlbum) {
            // The scan request is sent only after the file is written, with a file URI.
            context().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return file.getAbsolutePath();
    }

    /** Saves into the app's cache dir; returns the path or null. */
    public static String saveImgToLocal(Bitmap bitmap, String name, Bitmap.CompressFormat format) {
        return saveImg(bitmap, name, null, false, format);
    }

    /** Saves into the pictures folder (toAlbum: and tells the gallery); returns the path or null. */
    public static String saveImgToAlbum(Bitmap bitmap, String name, Bitmap.CompressFormat format, boolean toAlbum) {
        // Uses the public pictures folder on external storage.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return saveImg(bitmap, name, pictures.getAbsolutePath(), toAlbum, format);
    }

    /** Dims the view while it is pressed. */
    public static void setPressDownStyle(MotionEvent event, View view) {
        if (event == null || view == null) {
            return;
        }
        // Other actions, such as moves, leave the alpha as it is.
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            view.setAlpha(0.6f);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            view.setAlpha(1f);
        }
    }

    /** Makes the view dim while pressed (keeps its click handling). */
    @SuppressLint("ClickableViewAccessibility")
    public static void setPublicImageButtonPressDownStyle(View view) {
        if (view == null) {
            return;
        }
        // Replaces any touch listener the view already had.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setPressDownStyle(event, v);
                // Returning false leaves the event unconsumed, so the view's own press and click
                // handling still runs.
                return false;
            }
        });
    }
}
