/*
 * Produces a blurred copy of a bitmap for the image loader. process first shrinks any bitmap whose
 * larger side exceeds SIZE_LIMIT by a whole-number ratio, then blurBitmap runs a two-pass,
 * triangle-weighted stack blur on a mutable copy. The radius lives in the RADIUS field, so
 * process(Bitmap, int) changes it for every later process(Bitmap) call on the same instance. On an
 * exception or OutOfMemoryError the shrunk but unblurred bitmap is returned.
 * blurBitmapJELLY_BEAN_MR1 is a separate RenderScript path and is not called from process.
 */
package com.duowan.makefriends.common.image;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.duowan.makefriends.MakeFriendsApplication;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.yy.mobile.util.log.LogFacade;

public class BlurBitmapProcessor implements BitmapProcessor {
    /**
     * Largest side, in pixels, kept before blurring; bigger images are scaled down to about this
     * size, which bounds the pixel and channel arrays in blurBitmap.
     */
    final static float SIZE_LIMIT = 800.0f;
    private int RADIUS = 5;

    /**
     * Stores radius in the shared field before delegating, so it also applies to every following
     * process(Bitmap) call.
     */
    public Bitmap process(Bitmap originBitmap, int radius) {
        RADIUS = radius;
        return process(originBitmap);
    }

    @Override
    public Bitmap process(Bitmap originBitmap) {
        Bitmap blurShowBitmap = null;
        Bitmap lowQualityBitmap = originBitmap;
        try {
            if (lowQualityBitmap != null) {
                int width = lowQualityBitmap.getWidth();
                int height = lowQualityBitmap.getHeight();
                // Ratios round up so the result fits within SIZE_LIMIT; e.g. 1700x900 gives xRatio
                // 3 and yRatio 2, so ratio 3 and a 566x300 thumbnail. Images with both sides at
                // most 800 get ratio 1 and are kept as is.
                int xRatio = (int) Math.ceil(width / SIZE_LIMIT);
                int yRatio = (int) Math.ceil(height / SIZE_LIMIT);
                int ratio = xRatio > yRatio ? xRatio : yRatio;
                if (ratio >= 2) {
                    lowQualityBitmap = ThumbnailUtils.extractThumbnail(lowQualityBitmap, width / ratio, height / ratio);
                }
            }

            // A null input skips scaling and reaches blurBitmap, which returns null.
            blurShowBitmap = blurBitmap(lowQualityBitmap, RADIUS);
        } catch (Exception e) {
            // Falls back to the possibly downscaled, unblurred bitmap so the caller still gets an
            // image.
            blurShowBitmap = lowQualityBitmap;
            LogFacade.error("BitmapBlurProcess", "BitmapBlurProcess error, " + e.getMessage());
        } catch (OutOfMemoryError e) {
            blurShowBitmap = lowQualityBitmap;
            LogFacade.error(this, e.getMessage());
            // Memory ran out while scaling or blurring; the unblurred bitmap is returned and the
            // application is asked to collect garbage.
            MakeFriendsApplication.causeGC();
        }
        return blurShowBitmap;
    }

    /**
     * 高斯模糊 算法
     */
    private Bitmap blurBitmap(Bitmap dstBmp, int radius) {
        if (dstBmp == null) {
            return null;
        } else {
            Bitmap ret = null;
            // A null config is replaced with ARGB_8888 so copy has a concrete target format.
            Bitmap.Config config = dstBmp.getConfig();
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }

            // The blur works on a mutable copy, leaving the input bitmap untouched; a failed copy
            // yields null.
            ret = dstBmp.copy(config, true);
            if (ret == null) {
                return null;
            } else {
                int w = ret.getWidth();
                int h = ret.getHeight();
                int[] pix = new int[w * h];
                ret.getPixels(pix, 0, w, 0, 0, w, h);
                int wm = w - 1;
                int hm = h - 1;
                int wh = w * h;
                // Window width: radius pixels on each side plus the centre, e.g. 11 for radius 5.
                int div = radius + radius + 1;
                int[] r = new int[wh];
                int[] g = new int[wh];
                int[] bl = new int[wh];
                int[] vmin = new int[Math.max(w, h)];
                // divsum becomes (radius+1) squared, the total of the weights radius+1-|i| over
                // the window; 36 for radius 5.
                int divsum = (div + 1) >> 1;
                divsum *= divsum;
                int[] dv = new int[256 * divsum];

                // dv turns a weighted channel sum into its average by integer division by divsum;
                // the largest sum, 255*divsum, stays below the table size 256*divsum (9180 < 9216
                // for radius 5).
                for (int i = 0; i < 256 * divsum; ++i) {
                    dv[i] = (i / divsum);
                }

                // Circular buffer with the RGB of the div pixels currently in the window, reused
                // by both passes.
                int[][] stack = new int[div][3];
                int r1 = radius + 1;
                int yw = 0;
                int yi = 0;

                // horizontal pass
                for (int y = 0; y < h; ++y) {
                    int binsum = 0;
                    int rinsum = 0;
                    int boutsum = 0;
                    int goutsum = 0;
                    int routsum = 0;
                    int bsum = 0;
                    int gsum = 0;
                    int rsum = 0;
                    int ginsum = 0;

                    // Seeds the window for this row, clamping positions outside 0..wm to the edge
                    // pixels. rsum gets the weighted total; in-sums collect pixels right of
                    // centre, out-sums the centre and pixels left of it.
                    for (int i = -radius; i <= radius; ++i) {
                        int p = pix[Math.min(wm, Math.max(i, 0)) + yi];
                        int[] stackpointer1 = stack[i + radius];
                        stackpointer1[0] = (p & 0xff0000) >> 16;
                        stackpointer1[1] = (p & 0xff00) >> 8;
                        stackpointer1[2] = p & 0xff;
                        // Weight is radius+1 at the centre and drops by one per step outward, down
                        // to 1 at the window edge.
                        int rbs = r1 - Math.abs(i);
                        rsum += stackpointer1[0] * rbs;
                        gsum += stackpointer1[1] * rbs;
                        bsum += rbs * stackpointer1[2];
                        if (i > 0) {
                            rinsum += stackpointer1[0];
                            ginsum += stackpointer1[1];
                            binsum += stackpointer1[2];
                        } else {
                            routsum += stackpointer1[0];
                            goutsum += stackpointer1[1];
                            boutsum += stackpointer1[2];
                        }
                    }

                    // stackpointer is the slot of the current centre; slot (stackpointer - radius
                    // + div) % div holds the oldest pixel, which the incoming pixel overwrites.
                    int stackpointer = radius;
                    for (int x = 0; x < w; ++x) {
                        // Results go to the r, g and bl arrays, which the vertical pass reads
                        // instead of pix.
                        r[yi] = dv[rsum];
                        g[yi] = dv[gsum];
                        bl[yi] = dv[bsum];
                        // Subtracting the out-sum lowers every left-side weight by one and drops
                        // the leaving pixel; that pixel then leaves the out-sum before its slot is
                        // reused.
                        rsum -= routsum;
                        gsum -= goutsum;
                        bsum -= boutsum;
                        int[] stackpointer2 = stack[(stackpointer - radius + div) % div];
                        routsum -= stackpointer2[0];
                        goutsum -= stackpointer2[1];
                        boutsum -= stackpointer2[2];
                        // vmin caches the clamped column of the incoming pixel, x+radius+1 capped
                        // at wm; it is the same for every row, so only the first row fills it.
                        if (y == 0) {
                            vmin[x] = Math.min(x + radius + 1, wm);
                        }

                        int p = pix[vmin[x] + yw];
                        stackpointer2[0] = (p & 0xff0000) >> 16;
                        stackpointer2[1] = (p & 0xff00) >> 8;
                        stackpointer2[2] = p & 0xff;
                        rinsum += stackpointer2[0];
                        ginsum += stackpointer2[1];
                        binsum += stackpointer2[2];
                        // Adding the in-sum, now holding the new pixel, raises every right-side
                        // weight by one.
                        rsum += rinsum;
                        gsum += ginsum;
                        bsum += binsum;
                        // Advancing moves the next centre pixel from the in-side sums to the
                        // out-side sums.
                        stackpointer = (stackpointer + 1) % div;
                        stackpointer2 = stack[stackpointer];
                        routsum += stackpointer2[0];
                        goutsum += stackpointer2[1];
                        boutsum += stackpointer2[2];
                        rinsum -= stackpointer2[0];
                        ginsum -= stackpointer2[1];
                        binsum -= stackpointer2[2];
                        ++yi;
                    }

                    yw += w;
                }

                // vertical pass
                for (int x = 0; x < w; ++x) {
                    int binsum = 0;
                    // yp starts radius rows above the top; Math.max(0, yp) clamps those rows to
                    // row 0.
                    int yp = -radius * w;
                    int rinsum = 0;
                    int boutsum = 0;
                    int goutsum = 0;
                    int routsum = 0;
                    int bsum = 0;
                    int gsum = 0;
                    int rsum = 0;
                    int ginsum = 0;

                    for (int i = -radius; i <= radius; ++i) {
                        int index = Math.max(0, yp) + x;
                        int[] stackpointer1 = stack[i + radius];
                        stackpointer1[0] = r[index];
                        stackpointer1[1] = g[index];
                        stackpointer1[2] = bl[index];
                        int rbs = r1 - Math.abs(i);
                        rsum = r[index] * rbs + rsum;
                        gsum = g[index] * rbs + gsum;
                        bsum = bl[index] * rbs + bsum;
                        if (i > 0) {
                            rinsum += stackpointer1[0];
                            ginsum += stackpointer1[1];
                            binsum += stackpointer1[2];
                        } else {
                            routsum += stackpointer1[0];
                            goutsum += stackpointer1[1];
                            boutsum += stackpointer1[2];
                        }

                        if (i < hm) {
                            yp += w;
                        }
                    }

                    int pixIndex = x;
                    int stackpointer = radius;
                    for (int y = 0; y < h; ++y) {
                        // Keeps each pixel's original alpha byte and replaces only the colour
                        // channels with the vertical average.
                        pix[pixIndex] = 0xff000000 & pix[pixIndex] | dv[rsum] << 16 | dv[gsum] << 8 | dv[bsum];
                        rsum -= routsum;
                        gsum -= goutsum;
                        bsum -= boutsum;
                        int[] stackpointer2 = stack[(stackpointer - radius + div) % div];
                        routsum -= stackpointer2[0];
                        goutsum -= stackpointer2[1];
                        boutsum -= stackpointer2[2];
                        if (x == 0) {
                            // Stores the row offset, row times w, of the incoming pixel clamped to
                            // the last row, computed once on the first column.
                            vmin[y] = Math.min(y + r1, hm) * w;
                        }

                        int p = vmin[y] + x;
                        stackpointer2[0] = r[p];
                        stackpointer2[1] = g[p];
                        stackpointer2[2] = bl[p];
                        rinsum += stackpointer2[0];
                        ginsum += stackpointer2[1];
                        binsum += stackpointer2[2];
                        rsum += rinsum;
                        gsum += ginsum;
                        bsum += binsum;
                        stackpointer = (stackpointer + 1) % div;
                        stackpointer2 = stack[stackpointer];
                        routsum += stackpointer2[0];
                        goutsum += stackpointer2[1];
                        boutsum += stackpointer2[2];
                        rinsum -= stackpointer2[0];
                        ginsum -= stackpointer2[1];
                        binsum -= stackpointer2[2];
                        pixIndex += w;
                    }
                }

                ret.setPixels(pix, 0, w, 0, 0, w, h);
            }
            return ret;
        }
    }

   /**
    * Blurs with the platform RenderScript intrinsic at its largest radius, 25, ignoring RADIUS,
    * into a new ARGB_8888 bitmap of the same size. Each call creates its own RenderScript context
    * and destroys it once the result is copied out.
    */
   @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public Bitmap blurBitmapJELLY_BEAN_MR1(Bitmap dstBmp){
        Bitmap rBitmap = Bitmap.createBitmap(dstBmp.getWidth(),dstBmp.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript rs = RenderScript.create(MakeFriendsApplication.getApplication());
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs,Element.U8_4(rs));

        Allocation aIn = Allocation.createFromBitmap(rs,dstBmp);
        Allocation aOut = Allocation.createFromBitmap(rs, rBitmap);
        blurScript.setRadius(25.f);
        blurScript.setInput(aIn);
        blurScript.forEach(aOut);
        aOut.copyTo(rBitmap);
        rs.destroy();
        return rBitmap;
    }



}
