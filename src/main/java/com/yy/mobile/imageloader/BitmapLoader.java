/*
 * Decodes bitmaps from app resources, image files and byte arrays at reduced size, and hands
 * resource images to views through a shared memory cache. Each decode path runs BitmapFactory
 * twice on one Options object. A bounds-only pass fills outWidth and outHeight,
 * calculateInSampleSize turns those and the requested size into inSampleSize, and a second pass
 * decodes the pixels. Resource loads go through loadDrawable or loadDrawableFromResource, which
 * build a size-qualified key with getCacheKey and check YyImageLoader's cache before decoding. A
 * separate disk RequestCache is created by initCache and returned by getCache.
 */
package com.yy.mobile.imageloader;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Build;
import android.view.View;

import com.yy.mobile.config.AppConfig;
import com.yy.mobile.http.RequestCache;
import com.yy.mobile.http.DiskBasedCache;
import com.yy.mobile.http.DebugLog;
import com.yy.mobile.http.httpsparser.HttpSchemeHelper;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageConfig;

import java.io.File;

/**
 * Helper function for load the bitmap for imageloader lib.
 */

public class BitmapLoader {

    /**
     * Process-wide disk cache; it stays null until initCache runs, so getCache returns null before
     * that.
     */
    private static RequestCache sCache;

    /**
     * Creates the disk cache on the first call only; later calls, even with another cacheName,
     * keep the first instance. The lock on RequestCache.class lets concurrent first calls build
     * just one instance. The size argument is 20 * 1024 * 1024 = 20,971,520 bytes.
     */
    public static void initCache(String cacheName) {
        synchronized (RequestCache.class) {
            if (sCache == null) {
                sCache = new DiskBasedCache
                        (DiskBasedCache.
                                getCacheDirectory(AppConfig.getInstance().getContext(), cacheName),
                                20 * 1024 * 1024,
                                0.15f);
                sCache.initialize();
            }
        }
    }

    public static RequestCache getCache() {
        return sCache;
    }

    /**
     * The key is "#W" + maxWidth + "#H" + maxHeight followed by the https-upgraded input, so one
     * source decoded for different bounds gets separate entries; width 200 and height 100 give a
     * key starting "#W200#H100". The +12 only presizes the StringBuilder.
     */
    private static String getCacheKey(String url, int maxWidth, int maxHeight) {
        String httpsUrl = HttpSchemeHelper.upgradeToHttps(url);
        return new StringBuilder(httpsUrl.length() + 12).append("#W").append(maxWidth)
                .append("#H").append(maxHeight).append(httpsUrl).toString();
    }

    /**
     * 使用内置图片资源设置到指定RecycleImageView,支持内存缓存.
     *
     * @param resId            资源id
     * @param recycleImageView 目标RecycleImageView
     * @param config           参数配置
     */
    public static void setImageFromResourceId(final int resId,
                                              RecycleImageView recycleImageView,
                                              ImageConfig config) {

        // A null target is logged and ignored, but config is dereferenced without a check and must
        // be non-null.
        if (recycleImageView == null) {
            DebugLog.logError("recycleImageView is null");
            return;
        }

        // The drawable is null when resId is not positive and nothing is cached under its key.
        recycleImageView.setImageDrawable(loadDrawable(config.getSize().getWidth(), config.getSize().getHeight(), resId));
    }

    /**
     * 使用资源名称设置到指定RecycleImageView,找不到资源时使用defResId,支持内存缓存.
     */
    public static void setImageFromResourceName(String resName, RecycleImageView imageView, ImageConfig config, int defResId) {
        if (imageView == null) {
            DebugLog.logError("recycleImageView is null");
            return;
        }
        // getIdentifier returns 0 when no drawable of that name exists in the app package, which
        // triggers the defResId fallback below.
        int resID = AppConfig.getInstance().getContext().getResources().getIdentifier(resName,
                "drawable", AppConfig.getInstance().getContext().getPackageName());
        if (resID == 0) {
            resID = defResId;
        }

        imageView.setImageDrawable(loadDrawable(config.getSize().getWidth(), config.getSize().getHeight(), resID));
    }

    /**
     * 使用内置图片资源作为背景图设置到指定View,支持内存缓存.
     *
     * @param resId  资源id
     * @param view   目标View
     * @param config 参数配置
     */
    public static void setBackgroundFromResourceId(final int resId, View view, ImageConfig config) {
        // Unlike the image setters, a null view returns without logging.
        if (view == null) {
            return;
        }
        BitmapDrawable drawable =
                loadDrawable(config.getSize().getWidth(), config.getSize().getHeight(), resId);
        // View.setBackground exists from API 16; older platforms take the same drawable through
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * 使用图片资源名作为背景图设置到指定View,找不到资源时使用defResId,支持内存缓存.
     */
    public static void setBackgroundFromResourceName(String resName, View view, ImageConfig config, int defResId) {
        if (view == null) {
            return;
        }
        int resID = AppConfig.getInstance().getContext().getResources().getIdentifier(resName,
                "drawable", AppConfig.getInstance().getContext().getPackageName());

        if (resID == 0) {
            resID = defResId;
        }

        BitmapDrawable drawable =
                loadDrawable(config.getSize().getWidth(), config.getSize().getHeight(), resID);
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * 使用图片资源名作为背景图设置到指定RecycleImageView,找不到资源时使用defResId,支持内存缓存.
     */
    public static void setBackgroundDrawableFromName(String resName, RecycleImageView imageView, ImageConfig config, int defResId) {
        if (imageView == null) {
            DebugLog.logError("recycleImageView is null");
            return;
        }
        int resID = AppConfig.getInstance().getContext().getResources().getIdentifier(resName,
                "drawable", AppConfig.getInstance().getContext().getPackageName());

        if (resID == 0) {
            resID = defResId;
        }

        // Sets the view's background, not its image drawable, so an image set elsewhere is drawn
        // on top of it.
        imageView.setBackgroundDrawable(loadDrawable(config.getSize().getWidth(), config.getSize().getHeight(), resID));
    }

    /**
     * Checks the memory cache first and decodes only on a miss with a positive resourceId; a
     * non-positive id with no cache hit returns null. The decode passes a null config, so the
     * bitmap uses RGB_565 and is sampled toward width x height. A failed decode still yields a
     * BitmapDrawable around a null bitmap, which is returned but not cached, so the next call
     * tries again.
     */
    public static BitmapDrawable loadDrawable(int width, int height, int resourceId) {
        String cacheKey = getCacheKey(String.valueOf(resourceId), width, height);
        BitmapDrawable drawable = YyImageLoader.getBitmapFromCache(cacheKey);

        if (drawable == null) {
            //if cache no data
            if (resourceId > 0) {
                //load resource id as bitmap
                Bitmap resourceBitmap = BitmapLoader
                        .decodeSampledBitmapFromResource(AppConfig.getInstance().getContext(),
                                resourceId,
                                width,
                                height,
                                null);

                if (resourceBitmap != null && Build.VERSION.SDK_INT > 11) {
                    drawable = new BitmapDrawable(AppConfig.getInstance().getContext().getResources(), resourceBitmap);
                } else {
                    drawable = new BitmapDrawable(AppConfig.getInstance().getContext().getResources(), resourceBitmap);
                }

                if (resourceBitmap != null) {
                    YyImageLoader.putBitmapInCache(cacheKey, drawable);
                }
            }
        }
        return drawable;
    }

    /**
     * Same cache-then-decode flow as loadDrawable, but the size and the preferred bitmap format
     * come from config. The key depends only on id and size, so for an equal id and size this
     * method and loadDrawable share one cache entry whatever the format.
     */
    public static BitmapDrawable loadDrawableFromResource(int resourceId, ImageConfig config) {
        String cacheKey = getCacheKey(String.valueOf(resourceId), config.getSize().getWidth(), config.getSize().getHeight());
        BitmapDrawable drawable = YyImageLoader.getBitmapFromCache(cacheKey);

        if (drawable == null) {
            //if cache no data
            if (resourceId > 0) {
                //load resource id as bitmap
                Bitmap resourceBitmap
                        = BitmapLoader.decodeResource(AppConfig.getInstance().getContext(),
                                        resourceId,
                                        config);

                if (resourceBitmap != null && Build.VERSION.SDK_INT > 11) {
                    drawable = new BitmapDrawable(AppConfig.getInstance().getContext().getResources(), resourceBitmap);
                } else {
                    drawable = new BitmapDrawable(AppConfig.getInstance().getContext().getResources(), resourceBitmap);
                }

                if (resourceBitmap != null) {
                    YyImageLoader.putBitmapInCache(cacheKey, drawable);
                }
            }
        }

        return drawable;
    }

    /**
     * 从图片文件中加载Bitmap
     *
     * @param path     bitmap文件路径
     * @param rConfig  压缩配置
     */
    public static Bitmap decodeFile(String path, ImageConfig rConfig) {

        // Passes isRotate false, so EXIF orientation is ignored.
        return decodeSampledBitmapFile(path,
                rConfig,
                false);
    }


    /**
     * 从图片文件中按照配置要求加载Bitmap
     *
     * @param path     bitmap文件路径
     * @param config   压缩配置
     * @param isRotate 是否旋转图片
     */
    public static Bitmap decodeSampledBitmapFile(String path,
                                                 ImageConfig config,
                                                 boolean isRotate) {

        // A null or empty path and a missing file both log a warning and return null before any
        // decode.
        if (path == null || path.length() == 0) {
            DebugLog.logWarning("DecodeSampledBitmapFile path is empty");
            return null;
        }

        File file = new File(path);
        if (!file.exists()) {
            DebugLog.logWarning("DecodeSampledBitmapFile file not exists");
            return null;
        }

        //bound first
        Bitmap bitmap = null;
        // The preferred config set before the bounds pass carries into the pixel pass because the
        // same Options object is reused.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config.getOptions().getPreferredConfig();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds true no pixels are allocated and null is returned; only outWidth
        // and outHeight are filled.
        BitmapFactory.decodeFile(file.getPath(), options);

        options.inSampleSize = calculateInSampleSize(options, config.getSize().getWidth(), config.getSize().getHeight());
        // Must be reset, or the second decode would again return no bitmap.
        options.inJustDecodeBounds = false;

        // An OutOfMemoryError leaves bitmap null; it is logged, a collection is requested, and
        // null goes on to the caller.
        try {
            bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        } catch (OutOfMemoryError exception) {
            DebugLog.logException(exception, "Decode file oom.");
            System.gc();
        }

        // A null bitmap makes rotateBitmap hit its own catch and return it unchanged, so null is
        // still returned.
        if (isRotate) {
            bitmap = rotateBitmap(path, bitmap);
        }
        return bitmap;
    }

    /**
     * {@link BitmapFactory.Options#inSampleSize}
     *
     * @param options   解码的配置选项
     * @param reqWidth  请求宽
     * @param reqHeight 请求高
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {

        // Stays 1 when the image already fits within both requested sides.
        int inSampleSize = 1;
        final int height = options.outHeight;
        final int width = options.outWidth;

        if (height > reqHeight || width > reqWidth) {
            // These are the rounded source-to-requested ratios per side. For a 4000x3000 image and
            // a 1000x1000 request, the height ratio is 3 and the width ratio is 4, so inSampleSize
            // starts at 3.
            final int halfHeight = Math.round((float) height / (float) reqHeight);
            final int halfWidth = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;

            // Rounding gives 0 when one side is far below its request. A 12000x3000 image
            // requested at 1000x10000 gives ratios 12 and 0, so 1 is used.
            if (inSampleSize <= 0) {
                inSampleSize = 1;
            }

            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases the total pixels might still
            // end up being too large to fit into memory. So we should make sure
            // the final allocated bytes is ultimately not larger than the
            // maximum allowed threshold.
            final float totalPixels = width * height;

            // The cap is twice the requested pixel count. In the 4000x3000 example, 12,000,000 / 9
            // = 1,333,333 is under the 2,000,000 cap, and exceedsMaxTextureSize(3, 4000, 3000) is
            // false, so 3 is returned.
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;

            // Grows by one per step, not by powers of two, until both the pixel cap and the
            // texture limit are met.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap
                    || exceedsMaxTextureSize(inSampleSize, width, height)) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    /**
     * Reads the EXIF orientation of the file at imagePath and returns a new bitmap rotated by 90,
     * 180 or 270 degrees; TRANSPOSE rotates 90 and then mirrors horizontally. Any other
     * orientation keeps degree 0 and no flip, yet createBitmap still runs with that matrix. Any
     * exception, such as an unreadable file or a null bitmap, is logged and the input bitmap is
     * returned as is.
     */
    public static Bitmap rotateBitmap(String imagePath, Bitmap bitmap) {
        int degree = 0;
        boolean flip = false;
        try {
            // 从指定路径下读取图片，并获取其EXIF信息
            ExifInterface exifInterface = new ExifInterface(imagePath);
            // 获取图片的旋转信息
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    degree = 90;
                    flip = true;
                    break;
            }
            // 旋转图片
            Matrix m = new Matrix();
            // postScale after postRotate applies the mirror to the already rotated image.
            m.postRotate(degree);
            if (flip) {
                m.postScale(-1, 1);
            }
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), m, false);
        } catch (Exception e) {
            DebugLog.logException(e, "RotateBitmap error");
        }
        return bitmap;
    }

    /**
     * @return true if the requested bitmap exceeds the maximum texture size.
     */
    public static boolean exceedsMaxTextureSize(int inSampleSize, int width, int height) {
        // For example, inSampleSize 5 tests as 4, so a 20000-pixel-wide image gives 5000 > 4096
        // and returns true. Values 1 and 2 are used unchanged.
        int closestPower = inSampleSize;

        // The largest power of two are always going to be even unless its one.
        if (inSampleSize > 2) {
            // Find the next smallest even integer, if not already even.
            closestPower = (inSampleSize / 2) * 2;
        }

        final long MAX_TEXTURE_SIZE = 4096;
        // Integer division truncates, so a side of 8193 at divisor 2 gives 4096, which does not
        // exceed the limit.
        return (width / closestPower) > MAX_TEXTURE_SIZE || (height / closestPower) > MAX_TEXTURE_SIZE;
    }

    /**
     * config supplies both the target size and the preferred format, so it must be non-null here.
     */
    public static Bitmap decodeResource(Context context, int resId, ImageConfig config) {
        return decodeSampledBitmapFromResource(context,
                resId,
                config.getSize().getWidth(),
                config.getSize().getHeight(),
                config);
    }

    /**
     * The same two-pass decode as decodeSampledBitmapFile, with explicit requested bounds. A null
     * config falls back to RGB_565, and an OutOfMemoryError is logged and yields null.
     */
    public static Bitmap decodeSampledBitmapFromResource(Context context, int resId, int reqWidth, int reqHeight, ImageConfig config) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = config != null ?
                                    config.getOptions().getPreferredConfig() : Bitmap.Config.RGB_565;

        BitmapFactory.decodeResource(context.getResources(), resId, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        Bitmap bitmap = null;

        try {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        } catch (OutOfMemoryError exception) {
            DebugLog.logException(exception, "decodeSampledBitmapFromResourceId oom.");
            System.gc();
        }
        return bitmap;
    }

    /**
     * Decodes the whole array twice, first for bounds and then for pixels at the computed sample
     * size; a null config falls back to RGB_565. Above API 11, cachedObject goes to
     * addInBitmapOptions before the pixel pass.
     */
    public static Bitmap decodeSampledBitmapFromBytes(byte[] decompressed,
                                                      int reqWidth, int reqHeight,
                                                      Object cachedObject, ImageConfig config) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        options.inPreferredConfig = config != null ?
                                    config.getOptions().getPreferredConfig() : Bitmap.Config.RGB_565;

        BitmapFactory.decodeByteArray(decompressed, 0, decompressed.length, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;

        if (Build.VERSION.SDK_INT > 11) {
            addInBitmapOptions(options, cachedObject);
        }

        Bitmap bitmap = BitmapFactory.decodeByteArray(decompressed, 0, decompressed.length, options);
        return bitmap;
    }

    @TargetApi(11)
    private static void addInBitmapOptions(BitmapFactory.Options options, Object cachedObject) {
    }

    /**
     * Without rConfig, RGB_565 and ImageConfig's default size are used; otherwise rConfig supplies
     * both. Undecodable data makes the final decodeByteArray return null.
     */
    public static Bitmap decodeBytes(byte[] decompressed, ImageConfig rConfig) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = rConfig != null
                                    ?
                                    rConfig.getOptions().getPreferredConfig() : Bitmap.Config.RGB_565;
        BitmapFactory.decodeByteArray(decompressed, 0, decompressed.length, options);

        // Calculate inSampleSize
        if (rConfig == null) {
            options.inSampleSize =
                    calculateInSampleSize(options, ImageConfig.getDefaultConfig().getSize().getWidth(), ImageConfig.getDefaultConfig().getSize().getHeight());
        } else {
            options.inSampleSize =
                    calculateInSampleSize(options, rConfig.getSize().getWidth(), rConfig.getSize().getHeight());
        }

        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeByteArray(decompressed, 0, decompressed.length, options);
    }

    /**
     * Returns 0 for null. On API 12 and below, a 100x50 ARGB_8888 bitmap has 400 row bytes, so it
     * reports 400 * 50 = 20,000.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        if (bitmap == null) {
            return 0;
        }
        if (Build.VERSION.SDK_INT > 12) {
            return bitmap.getByteCount();
        }
        // getByteCount() is not available on older versions
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
