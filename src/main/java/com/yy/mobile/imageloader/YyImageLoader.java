/*
 * Wraps Glide so RecycleImageView instances, plain views and bitmap callbacks can load images by
 * url or resource, and lets views drop their bitmaps and reload them later to save memory. Each
 * view load is described by an ImageRequestData kept in the view's yy_image_data_id tag.
 * loadImageData moves the work to the main thread, and loadImageInner turns that data into Glide
 * options. recycle clears the drawable but keeps the tag, and recovery replays it. Callback loads
 * go through loadBitmapInner, which parks its Glide target in the yy_glide_target_id tag so
 * clearHeadRequest can cancel it. A separate YyImageCache, keyed by url and optionally by size,
 * serves the cache-first and preload paths.
 */
package com.yy.mobile.imageloader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.framework.R;
import com.yy.mobile.http.RequestCache;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.SuccessListener;
import com.yy.mobile.http.httpsparser.HttpSchemeHelper;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.YyImageCache;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.imageloader.customcache.LoggingBitmapPool;
import com.yy.mobile.imageloader.customcache.LoggingResourceCache;
import com.yy.mobile.imageloader.httpfetcher.okhttp.OkHttpStreamLoader;
import com.yy.mobile.imageloader.transform.CircleCropTransformation;
import com.yy.mobile.imageloader.transform.RoundedCornersTransformation;
import com.yy.mobile.imageloader.transform.BaseBitmapTransformation;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * 图片加载工具类<br/>
 * 对Glide做了封装，可以方便切到其他加载库 </br>
 * 通过对RecycleImageView的回收与恢复减少图片内存占用</br>
 * 
 * @see BitmapLoader
 */
public class YyImageLoader {

    /**
     * debug情况下记录日志
     */
    public static boolean debugLog = false;

    /**
     * Byte budget for the shared LoggingBitmapPool: 20 MB (20 * 1024 * 1024 = 20971520 bytes)
     * above API 20, and 10 MB otherwise.
     */
    private static final int MAX_BITMAP_POOL_SIZE =
            android.os.Build.VERSION.SDK_INT > 20 ? 20 * 1024 * 1024 : 10 * 1024 * 1024;
    /**
     * Byte budget for the LoggingResourceCache. The test is written the other way round but gives
     * the same split as the pool: 10 MB up to API 20 and 20 MB above.
     */
    private static final int MAX_RESOURCE_BITMAP_POOL_SIZE =
            android.os.Build.VERSION.SDK_INT <= 20 ? 10 * 1024 * 1024 : 20 * 1024 * 1024;
    /**
     * The working sizes start at the platform defaults and change only when initialize is given
     * positive values.
     */
    private static int sBitmapPoolSize = MAX_BITMAP_POOL_SIZE;
    private static int sResourceCacheSize = MAX_RESOURCE_BITMAP_POOL_SIZE;

    /**
     * 旧接口是否直接加载原图
     */
    private static volatile boolean sLoadOrigin = false;
    /**
     * When false, recycle does nothing, and onImageDrawableSet and recovery drop the stored
     * request data instead of keeping it for a reload.
     */
    private static volatile boolean sRecycleImageViewOn = true;

    /**
     * In this class these two values are only forwarded to BigPicManager by setConfig; the
     * multiplier keeps its last positive value.
     */
    private static volatile boolean sBigImageAutoRecycle = true;
    private static volatile int sBigRecycleSizeMultiplier = 5;
    /**
     * Both are created on first use by the getters below, so they carry whatever sizes were set at
     * that moment.
     */
    private static volatile LoggingBitmapPool sBitmapPool;
    private static volatile LoggingResourceCache sGlideCache;

    /**
     * 回收时置空drawable期间为true，避免清掉图片数据
     */
    private static boolean sResetDrawableToNulling = false;

    /**
     * setTag key recycle
     */
    private static final int TAG_KEY_RECYCLE = R.id.yy_recycled;
    /**
     * Built on first use from the application context. It is used by the url-keyed put, get and
     * remove methods and by the memory-clearing calls.
     */
    private static volatile YyImageCache sNormalCache;

    /**
     * tag
     */
    private static final String TAG = "ImageLoader";

    /**
     * Replaces Glide's GlideUrl-to-InputStream loader with the OkHttpStreamLoader factory, then
     * stores any positive sizes. Zero or negative sizes keep the defaults: initialize(0, 8388608)
     * leaves the pool at its default and sets the resource cache to 8 MB. The sizes only matter if
     * getBitmapPool and getResourceCache have not been called yet.
     */
    public static void initialize(int bitmapPoolSize, int resourceCacheSize) {
        Glide.get(AppConfig.getInstance().getContext()).getRegistry().replace(GlideUrl.class, InputStream.class,
                new OkHttpStreamLoader.OkHttpStreamLoaderFactory());
        if (bitmapPoolSize > 0) {
            sBitmapPoolSize = bitmapPoolSize;
        }
        if (resourceCacheSize > 0) {
            sResourceCacheSize = resourceCacheSize;
        }
        // GifHandler and BigPicManager are installed only with an Application context. Otherwise
        // recycle and recovery are reached only through recycleImage and recoverImage.
        if (AppConfig.getInstance().getContext() instanceof Application) {
            // One callback instance is shared by both handlers and maps their requests onto the
            // private recycle and recovery methods.
            BigPicRecycleCallback callback = new BigPicRecycleCallback() {
                @Override
                public boolean recycleImageView(RecycleImageView tempImageView) {
                    return recycle(tempImageView);
                }

                @Override
                public boolean recoverImageView(RecycleImageView tempImageView) {
                    return recovery(tempImageView);
                }
            };
            GifHandler.setup((Application) AppConfig.getInstance().getContext(), callback);
            BigPicManager.install((Application) AppConfig.getInstance().getContext(), callback);
        }
    }

    /**
     * 设置加载与回收配置<br/>
     * sLoadOrigin=true时旧接口直接加载原图<br/>
     *
     * @param loadOrigin
     */
    public static void setConfig(boolean loadOrigin, boolean recycleImageViewOn, boolean bigImageAutoRecycle,
            int bigRecycleSizeMultiplier) {
        sLoadOrigin = loadOrigin;
        sRecycleImageViewOn = recycleImageViewOn;
        sBigImageAutoRecycle = bigImageAutoRecycle;
        // A multiplier of zero or less is ignored and the previous one kept; the three flags are
        // always overwritten.
        if (bigRecycleSizeMultiplier > 0) {
            sBigRecycleSizeMultiplier = bigRecycleSizeMultiplier;
        }
        // BigPicManager gets the stored values, not the raw arguments, so an ignored multiplier is
        // forwarded as the old one.
        BigPicManager.setBigPicConfig(sBigImageAutoRecycle, sBigRecycleSizeMultiplier);
    }

    /**
     * Returns the single pool, created on the first call with sBitmapPoolSize. Later size changes
     * do not resize a pool that already exists.
     */
    public static LoggingBitmapPool getBitmapPool() {
        if (sBitmapPool == null) {
            sBitmapPool = new LoggingBitmapPool(sBitmapPoolSize);
        }
        return sBitmapPool;
    }

    /**
     * Same lazy pattern as the pool, using sResourceCacheSize at the moment of first use.
     */
    public static LoggingResourceCache getResourceCache() {
        if (sGlideCache == null) {
            sGlideCache = new LoggingResourceCache(sResourceCacheSize);
        }
        return sGlideCache;
    }

    private static YyImageCache getYYImageCache() {
        if (sNormalCache == null) {
            sNormalCache = new YyImageCache(AppConfig.getInstance().getContext());
        }
        return sNormalCache;
    }

    private static final int SIZE_DEFAULT = -1;

    public static boolean isValidDimensions(int width, int height) {
        return isValidDimension(width) && isValidDimension(height);
    }

    /**
     * Accepts any positive size or Glide's Target.SIZE_ORIGINAL marker. Both 0 and -1
     * (SIZE_DEFAULT, INVALID_SIZE) fail, which is how callers detect that no size was given.
     */
    private static boolean isValidDimension(int dimensions) {
        return dimensions > 0 || dimensions == Target.SIZE_ORIGINAL;
    }

    /**
     * Same rule as the ImageRequestData default: in mode 0 decodes are scaled to 0.85 of the
     * target size, and any other mode uses the full size.
     */
    private static float getSizeMultiplierDefault() {
        return AppConfig.getInstance().currentMode == 0 ? IMAGE_SIZE_MULTIPLIER_DEFAULT : 1.0f;
    }

    /**
     * Passes a null url, so Glide's load fails at once. The resource still appears because it
     * serves as both placeholder and error image.
     */
    public static void loadResourceImage(RecycleImageView imageView, int placeholdImageId) {
        loadUrlWithPlaceholder(imageView, null, placeholdImageId);
    }

    /**
     * Placeholder and error ids become SIZE_DEFAULT (-1), which loadImageInner treats as none.
     */
    public static void loadUrlImage(RecycleImageView imageView, String url) {
        loadUrlWithPlaceholder(imageView, url, SIZE_DEFAULT);
    }

    /**
     * The placeholder id also serves as the error id.
     */
    public static void loadUrlWithPlaceholder(RecycleImageView imageView, String url, int placeholdImageId) {
        loadUrlWithSize(imageView, url, placeholdImageId, placeholdImageId);
    }

    public static void loadUrlWithSize(RecycleImageView imageView, String url, int placeholdImageId,
            int errorImageId) {
        loadUrlWithListener(imageView, url, placeholdImageId, errorImageId, null);
    }

    public static void loadUrlWithListener(RecycleImageView imageView, String url, int placeholdImageId,
            int errorImageId, ImageLoadListener listener) {
        // A sizeMultiplier of -1 means keep the default, because loadImage applies only positive
        // multipliers.
        loadImage(imageView, url, placeholdImageId, errorImageId, null, null, -1, listener);
    }

    public static void loadUrlWithDrawable(RecycleImageView imageView, String url, Drawable placeholder) {
        loadImage(imageView, url, SIZE_DEFAULT, SIZE_DEFAULT, placeholder, null, -1, null);
    }

    public static void loadUrlWithDrawables(RecycleImageView imageView, String url, Drawable placeholder,
            Drawable errorDrawable, ImageLoadListener listener) {
        loadImage(imageView, url, SIZE_DEFAULT, SIZE_DEFAULT, placeholder, errorDrawable, -1, listener);
    }

    /**
     * Cancels the Glide request attached to the view itself. Callback targets saved under
     * yy_glide_target_id are cancelled by clearHeadRequest instead.
     */
    public static void clearRequest(RecycleImageView imageView) {
        Glide.with(AppConfig.getInstance().getContext()).clear(imageView);
    }

    /**
     * Glide's clearDiskCache must not run on the main thread, so the call is handed to
     * YYTaskExecutor.post3 instead of running inline.
     */
    public static void clearDiskCache() {
        YYTaskExecutor.post3(new Runnable() {
            @Override
            public void run() {
                Glide.get(AppConfig.getInstance().getContext()).clearDiskCache();
            }
        });
    }

    /**
     * Fraction applied to decode sizes in mode 0 and to the default maximum width and height of
     * callback loads.
     */
    private static final float IMAGE_SIZE_MULTIPLIER_DEFAULT = 0.85f;

    /**
     * 加载图片
     */
    private static void loadImage(RecycleImageView imageView, final String imageUrl, int placeholdImageId, int errorImageId, Drawable placeholder, Drawable errorDrawable, float sizeMultiplier, final ImageLoadListener listener) {
        // A null view, or a view without a context, is ignored without any callback.
        if (imageView != null && imageView.getContext() != null) {
            // A view already loaded here carries its ImageRequestData. That object is reset and
            // refilled, so each view keeps reusing one object and recycle and recovery always see
            // the latest request.
            Object tag = imageView.getTag(R.id.yy_image_data_id);
            if (tag instanceof ImageRequestData) {
                ImageRequestData imageRequestData = (ImageRequestData)tag;
                // reset clears every option except url, which is written next. Crop, corner,
                // override and transformation settings from an earlier builder call are therefore
                // lost on this path.
                imageRequestData.reset();
                imageRequestData.url = imageUrl;
                imageRequestData.placeholderResId = placeholdImageId;
                imageRequestData.errorResId = errorImageId;
                // Every caller in this class passes -1, so the multiplier left by reset applies.
                if (sizeMultiplier > 0) {
                    imageRequestData.sizeMultiplier = sizeMultiplier;
                }
                imageRequestData.placeholder = placeholder;
                imageRequestData.errorDrawable = errorDrawable;
                imageRequestData.listener = listener;
                loadImageData(imageView, imageRequestData);
            } else {
                // On a view's first load a fresh ImageRequestData is built, and into() sends it
                // through loadImageData.
                ImageRequestBuilder requestBuilder = ImageRequestBuilder.createBuilderWithPlaceholder(imageView, imageUrl, placeholdImageId);
                if (sizeMultiplier > 0) {
                    requestBuilder.sizeMultiplier(sizeMultiplier);
                }
                requestBuilder.errorResId(errorImageId).placeholder(placeholder).errorDrawable(errorDrawable).listener(listener).into();
            }
        }
    }

    /**
     * 加载图片数据
     *
     * @param imageView
     */
    public static void loadImageData(final RecycleImageView imageView, final ImageRequestData imageRequestData) {
        // Both arguments must be non-null; otherwise nothing happens and no listener is called.
        if (imageRequestData != null && imageView != null) {
            // Calls from other threads are deferred with postMainIdle. The request object itself
            // is shared, so any change to it before the posted task runs is seen by the load.
            if (!YYTaskExecutor.isMainThread()) {
                YYTaskExecutor.postMainIdle(new Runnable() {
                    @Override
                    public void run() {
                        loadImageInner(imageView, imageRequestData);
                    }
                });
            } else {
                loadImageInner(imageView, imageRequestData);
            }
        }
    }

    private static void loadImageInner(final RecycleImageView imageView, final ImageRequestData imageRequestData) {
        // An empty url is turned into null, so Glide takes its null-model path and isGifUrl and
        // the logging treat it as absent.
        if (imageRequestData.url != null && imageRequestData.url.length() == 0) {
            imageRequestData.url = null;
        }
        // Without a valid override, fixed positive layout sizes become the decode size. A view
        // laid out at 200 by 120 px gets override 200 x 120, while wrap_content or match_parent
        // (negative values) leave the multiplier in charge. The values are written into the shared
        // data, so a later recovery reuses them.
        if (!isValidDimension(imageRequestData.overrideWidth) || !isValidDimension(imageRequestData.overrideHeight)) {
            if (imageView.getLayoutParams() != null && imageView.getLayoutParams().width > 0 && imageView.getLayoutParams().height > 0) {
                imageRequestData.overrideWidth = imageView.getLayoutParams().width;
                imageRequestData.overrideHeight = imageView.getLayoutParams().height;
            }
        }
        Context context = imageView.getContext();
        // A destroyed Activity drops the load. Otherwise the Activity is swapped for the
        // application context, so the request goes to Glide's application-level manager rather
        // than one following the Activity's lifecycle.
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1//4.2
                    && ((Activity)context).isDestroyed()) {
                return;
            }
            context = AppConfig.getInstance().getContext();
        }
        if (AppConfig.getInstance().isDebuggable() && debugLog && imageRequestData.url != null) {
            LogFacade.info(TAG, "url:" + imageRequestData.url);
        }
        // Cancels any callback target from loadBitmapInner still parked on this view, so it cannot
        // deliver a bitmap after this load starts.
        clearHeadRequest(imageView);
        // Glide loads the helper's result, while the raw url stays in the request data and is what
        // the gif test checks.
        final String decodeUrl = HttpSchemeHelper.upgradeToHttps(imageRequestData.url);
        final ImageLoadListener listener = imageRequestData.listener;
        RequestManager request = Glide.with(context);
        // Whether to decode as GIF or bitmap is decided from the url text alone; see isGifUrl.
        if (isGifUrl(imageRequestData.url)) {
            // DATA caches only the downloaded original on disk, so all sizes of one url share one entry.
            RequestBuilder<GifDrawable> requestBuilder = request.asGif().load(decodeUrl);
            // diskCacheNone turns disk caching off entirely for this request.
            RequestOptions options = new RequestOptions().diskCacheStrategy(imageRequestData.diskCacheNone ? DiskCacheStrategy.NONE : DiskCacheStrategy.DATA);
            // A placeholder Drawable wins over a resource id. An id of -1 means Glide shows no
            // placeholder.
            if (imageRequestData.placeholder != null) {
                options = options.placeholder(imageRequestData.placeholder);
            } else if (imageRequestData.placeholderResId != -1) {
                options = options.placeholder(imageRequestData.placeholderResId);
            }
            if (AppConfig.getInstance().isDebuggable()) {
                LogFacade.debug("GifHandler", "load gif:" + imageView.toString() + " url:" + (decodeUrl == null ? "" : decodeUrl));
            }

            if (imageRequestData.errorDrawable != null) {
                options = options.error(imageRequestData.errorDrawable);
            } else if (imageRequestData.errorResId != -1) {
                options = options.error(imageRequestData.errorResId);
            }
            // Explicit transformations win, then circle crop, then rounded corners; only one of
            // them is applied.
            if (imageRequestData.transformations != null && imageRequestData.transformations.length > 0) {
                options = options.transforms(imageRequestData.transformations);
            } else if (imageRequestData.circleCrop) {
                options = options.transform(new CircleCropTransformation());
            } else if (imageRequestData.roundedCorners) {
                options = options.transform(new RoundedCornersTransformation());
            }
            // A valid override pair fixes the decode size. Otherwise the multiplier scales the
            // size Glide measures from the view, so the two never combine.
            if (isValidDimension(imageRequestData.overrideWidth) && isValidDimension(imageRequestData.overrideHeight)) {
                options = options.override(imageRequestData.overrideWidth, imageRequestData.overrideHeight);
            } else {
                options = options.sizeMultiplier(imageRequestData.sizeMultiplier);
            }
            if (imageRequestData.skipMemoryCache) {
                options = options.skipMemoryCache(true);
            }
            // Animation is always off for GIFs. In the bitmap branch it depends on the mode.
            options = options.dontAnimate();
            requestBuilder.apply(options);

            // A listener is attached only if the caller gave one or the build is debuggable, where
            // failures are logged.
            if (listener != null || AppConfig.getInstance().isDebuggable()) {
                requestBuilder.listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onException(e);
                        }
                        LogFacade.error(TAG, "loadImage error:" + (decodeUrl == null ? "" : decodeUrl)
                                + (e != null ? e.toString() : ""));
                        // Returning false lets Glide go on to put the error drawable into the
                        // view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target,
                            DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            // The flag is true only when Glide reports the resource came from its
                            // memory cache.
                            listener.onResourceReady(resource, dataSource == DataSource.MEMORY_CACHE);
                        }
                        if (AppConfig.getInstance().isDebuggable() && resource instanceof Drawable) {
                            checkBitmapSize(getBitmapFromDrawable((Drawable)resource), decodeUrl);
                        }
                        // Returning false lets Glide set the resource into the view as usual.
                        return false;
                    }
                });
            }
            requestBuilder.into(imageView);
        } else {
            // Non-GIF urls decode to a Bitmap, so the listener's resource is a Bitmap on this
            // path.
            RequestBuilder<Bitmap> requestBuilder = request.asBitmap().load(decodeUrl);
            RequestOptions options = new RequestOptions().diskCacheStrategy(imageRequestData.diskCacheNone ? DiskCacheStrategy.NONE : DiskCacheStrategy.DATA);
            if (imageRequestData.placeholder != null) {
                options = options.placeholder(imageRequestData.placeholder);
            } else if (imageRequestData.placeholderResId != -1) {
                options = options.placeholder(imageRequestData.placeholderResId);
            }
            if (imageRequestData.errorDrawable != null) {
                options = options.error(imageRequestData.errorDrawable);
            } else if (imageRequestData.errorResId != -1) {
                options = options.error(imageRequestData.errorResId);
            }

            // Here only -1 counts as unset. Any other pair goes to override, while a pair
            // containing -1 falls back to the multiplier.
            if (imageRequestData.overrideWidth != -1 && imageRequestData.overrideHeight != -1) {
                options = options.override(imageRequestData.overrideWidth, imageRequestData.overrideHeight);
            } else {
                options = options.sizeMultiplier(imageRequestData.sizeMultiplier);
            }
            if (imageRequestData.transformations != null && imageRequestData.transformations.length > 0) {
                options = options.transforms(imageRequestData.transformations);
            } else if (imageRequestData.circleCrop) {
                options = options.transform(new CircleCropTransformation());
            } else if (imageRequestData.roundedCorners) {
                options = options.transform(new RoundedCornersTransformation());
            }
            // Animation is disabled only in mode 0; other modes keep Glide's default transition.
            if (AppConfig.getInstance().currentMode == 0) {
                options = options.dontAnimate();
            }
            if (imageRequestData.skipMemoryCache) {
                options = options.skipMemoryCache(true);
            }
            requestBuilder.apply(options);
            if (listener != null || AppConfig.getInstance().isDebuggable()) {
                requestBuilder.listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onException(e);
                        }
                        LogFacade.error(TAG, "loadImage error:" + (decodeUrl == null ? "" : decodeUrl)
                                + (e != null ? e.toString() : ""));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target,
                            DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onResourceReady(resource, dataSource == DataSource.MEMORY_CACHE);
                        }
                        if (AppConfig.getInstance().isDebuggable() && resource instanceof Drawable) {
                            checkBitmapSize(getBitmapFromDrawable((Drawable)resource), decodeUrl);
                        }
                        return false;
                    }
                });
            }
            requestBuilder.into(imageView);            
        }
        // The request is stored after into(). The next loadImage reuses it, and recovery replays
        // it.
        imageView.setTag(R.id.yy_image_data_id, imageRequestData);
    }

    /**
     * url生成缓存key
     */
    private static String getCacheKey(String url) {
        // Null or empty urls come back unchanged; others are replaced by the result of
        // HttpSchemeHelper.upgradeToHttps.
        if (!StringUtils.isNullOrEmptyBoxed(url)) {
            url = HttpSchemeHelper.upgradeToHttps(url);
        }
        return url;
    }

    /**
     * url生成缓存key
     */
    private static String getCacheKey(String url, int width, int height) {
        if (!StringUtils.isNullOrEmptyBoxed(url)) {
            url = HttpSchemeHelper.upgradeToHttps(url);
            if (url != null) {
                // The size is prefixed so one url can be cached at several sizes. If the helper
                // returns U, width 100 and height 50 give the key "#W100#H50U". The 12 extra
                // characters of capacity cover the markers and short numbers.
                url = new StringBuilder(url.length() + 12).append("#W").append(width).append("#H")
                        .append(height).append(url).toString();
            }
        }
        return url;
    }

    public static boolean putBitmapInCache(String url, BitmapDrawable bitmap) {
        // Null or empty urls are refused with false. Otherwise the drawable is stored under the
        // key without a size.
        if (StringUtils.isNullOrEmptyBoxed(url)) {
            return false;
        }
        getYYImageCache().put(getCacheKey(url), bitmap);
        return true;
    }

    /**
     * 将图片缓存在内存
     */
    public static boolean putBitmapWithConfig(String url, BitmapDrawable bitmap, ImageConfig imageConfig) {
        if (StringUtils.isNullOrEmptyBoxed(url)) {
            return false;
        }
        // Without a config, the key without a size is used, so this shares an entry with
        // putBitmapInCache. With a config, only a lookup with the same width and height finds the
        // entry.
        if (imageConfig == null) {
            getYYImageCache().put(getCacheKey(url), bitmap);
        } else {
            getYYImageCache().put(getCacheKey(url, imageConfig.getSize().getWidth(), imageConfig.getSize()
                    .getHeight()), bitmap);
        }
        return true;
    }

    public static void removeBitmapWithConfig(String url, ImageConfig imageConfig) {
        if (!StringUtils.isNullOrEmptyBoxed(url)) {
            if (imageConfig == null) {
                getYYImageCache().remove(getCacheKey(url));
            } else {
                getYYImageCache().remove(getCacheKey(url, imageConfig.getSize().getWidth(), imageConfig
                        .getSize().getHeight()));
            }
        }
    }

    /**
     * 读取缓存图片
     */
    public static BitmapDrawable getBitmapFromCache(String url) {
        // Shortcut for the key without a size.
        return getBitmapWithConfig(url, null);
    }

    public static BitmapDrawable getBitmapWithConfig(String url, ImageConfig imageConfig) {
        if (StringUtils.isNullOrEmptyBoxed(url)) {
            return null;
        }
        if (imageConfig == null) {
            return getYYImageCache().get(getCacheKey(url));
        } else {
            return getYYImageCache().get(getCacheKey(url, imageConfig.getSize().getWidth(),
                    imageConfig.getSize().getHeight()));
        }
    }

    public static void removeBitmapFromCache(String url) {
        removeBitmapWithConfig(url, null);
    }

    /**
     * 按默认最大尺寸加载，callback返回bitmap
     */
    public static void loadBitmap(final Context context, final String imageUrl, final BitmapLoadCallback callback) {
        // The limit is 0.85 of the default ImageConfig size, and both caches are enabled.
        loadBitmapWithSize(context, imageUrl, callback, getDefaultMaxWidth(), getDefaultMaxHeight(), false);
    }

    public static void pauseRequests() {
        // Affects only the application-context request manager, which view and callback loads use
        // even when their view sits in an Activity.
        Glide.with(AppConfig.getInstance().getContext()).pauseRequests();
    }

    public static void resumeRequests() {
        Glide.with(AppConfig.getInstance().getContext()).resumeRequests();
    }

    private static void loadBitmapInner(final Context context, final RecycleImageView imageView, final String imageUrl,
            final BitmapLoadCallback callback, int width, int height, boolean skipCache,
            boolean disableCache, BaseBitmapTransformation... transformations) {
        // A view's context wins over the one passed in. A destroyed Activity cancels the load, and
        // a live Activity is swapped for the application context.
        Context tempContext = context;
        if (imageView != null && imageView.getContext() != null) {
            tempContext = imageView.getContext();
        }

        if (tempContext instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1//4.2
                    && ((Activity)tempContext).isDestroyed()) {
                return;
            }
            tempContext = AppConfig.getInstance().getContext();
        }
        // With neither a view context nor a caller context, nothing is loaded and the callback is
        // never called.
        if (tempContext == null) {
            return;
        }
        if (AppConfig.getInstance().isDebuggable() && debugLog) {
            LogFacade.info(TAG, "url:" + imageUrl);
        }
        clearHeadRequest(imageView);

        // Invalid sizes become SIZE_ORIGINAL; for example, width 0 with height 300 requests the
        // original width and a height of 300.
        final int widthSize = isValidDimension(width) ? width : Target.SIZE_ORIGINAL;
        final int heightSize = isValidDimension(height) ? height : Target.SIZE_ORIGINAL;
        // The target holds the view only weakly, so a pending load does not keep a discarded view
        // alive; if the view has been collected, the tag reset is skipped.
        final WeakReference<RecycleImageView> viewRef = new WeakReference<RecycleImageView>(imageView);
        // One-slot holder that the request listener writes and the target's onLoadFailed reads.
        // Locals captured by the inner classes must be effectively final.
        final Exception[] failure = new Exception[1];
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>(widthSize, heightSize) {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                onBitmapReady(resource, glideAnimation);
            }

            public void onBitmapReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                RecycleImageView temp = viewRef.get();
                if (temp != null) {
                    // The target tag is cleared once the load finishes, so clearHeadRequest does
                    // not clear a finished target.
                    temp.setTag(R.id.yy_glide_target_id, null);
                }
                if (callback != null) {
                    // Glide delivers this on the main thread.
                    callback.onBitmapLoaded(resource);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                RecycleImageView temp = viewRef.get();
                if (temp != null) {
                    temp.setTag(R.id.yy_glide_target_id, null);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // Glide 4 hands the target no exception: the request listener below keeps it.
                Exception e = failure[0];
                RecycleImageView temp = viewRef.get();
                if (temp != null) {
                    temp.setTag(R.id.yy_glide_target_id, null);
                }
                if (callback != null) {
                    callback.onLoadFailed(e);
                }
                LogFacade.error(TAG, "loadBitmap error:" + imageUrl + (e != null ? e.toString() : ""));
            }
        };
        // Saving the target lets the next load on this view cancel this one through
        // clearHeadRequest.
        if (imageView != null) {
            imageView.setTag(R.id.yy_glide_target_id, target);
        }
        RequestOptions options = new RequestOptions();
        // Transformations run before the bitmap reaches the target; a null or empty array applies
        // none.
        if (transformations != null && transformations.length > 0) {
            options = options.transforms(transformations);
        }
        // skipCache controls the memory cache and disableCache controls the disk cache,
        // independently of each other.
        options = options.downsample(DownsampleStrategy.AT_MOST).diskCacheStrategy(disableCache ? DiskCacheStrategy.NONE : DiskCacheStrategy.DATA).skipMemoryCache(skipCache);
        // The url is loaded as given; unlike loadImageInner, this path does not pass it through
        // HttpSchemeHelper.
        Glide.with(tempContext).asBitmap().load(imageUrl).apply(options).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // Runs before the target's onLoadFailed, which picks up the stored exception.
                failure[0] = e;
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(target);
    }

    /**
     * callback返回resize的bitmap<br/>
     */
    public static void loadBitmapWithSize(final Context context, final String imageUrl, final BitmapLoadCallback callback, final int width, final int height, final boolean skipCache) {
        // The cast makes the varargs parameter receive a null array rather than an array holding
        // one null.
        loadBitmapWithTransforms(context, imageUrl, callback, width, height, skipCache, (BaseBitmapTransformation[]) null);
    }

    /**
     * callback返回resize的bitmap<br/>
     */
    public static void loadBitmapWithTransforms(final Context context, final String imageUrl, final BitmapLoadCallback callback, final int width, final int height, final boolean skipCache, final BaseBitmapTransformation... transformations) {
        // Null or empty urls are ignored, and the callback is never called for them.
        if (!StringUtils.isEmpty(imageUrl)) {
            if (!YYTaskExecutor.isMainThread()) {
                YYTaskExecutor.postMainIdle(new Runnable() {
                    @Override
                    public void run() {
                        // skipCache is passed for both flags, so true bypasses the memory cache
                        // and the disk cache alike.
                        loadBitmapInner(context, null, imageUrl, callback, width, height, skipCache, skipCache, transformations);
                    }
                });
            } else {
                loadBitmapInner(context, null, imageUrl, callback, width, height, skipCache, skipCache, transformations);
            }
        }
    }

    private static void loadBitmap(final RecycleImageView view, final String imageUrl,
            final BitmapLoadCallback callback, final int width, final int height, final boolean skipCache,
            final boolean disableCache, final BaseBitmapTransformation... transformations) {
        // The context is read from the view, so view must be non-null; the two cache flags are
        // kept separate here.
        if (!StringUtils.isEmpty(imageUrl)) {
            if (!YYTaskExecutor.isMainThread()) {
                YYTaskExecutor.postMainIdle(new Runnable() {
                    @Override
                    public void run() {
                        loadBitmapInner(view.getContext(), view, imageUrl, callback, width, height,
                                skipCache, disableCache, transformations);
                    }
                });
            } else {
                loadBitmapInner(view.getContext(), view, imageUrl, callback, width, height, skipCache,
                        disableCache, transformations);
            }
        }
    }

    public static void loadBitmapWithDefaults(Context context, String imageUrl, BitmapLoadCallback callback, int width, int height) {
        // Convenience form with both caches enabled.
        loadBitmapWithSize(context, imageUrl, callback, width, height, false);
    }

    private static void checkBitmapSize(Bitmap bitmap, String decodeUrl) {
        if (decodeUrl == null || bitmap == null) {
            return;
        }
        if (AppConfig.getInstance().isDebuggable()) {
            // Twice the byte count is compared with the thresholds. A 600x600 ARGB_8888 bitmap has
            // 1440000 bytes, doubled to 2880000, which is above 1048576, so the 1M message is
            // logged even without debugLog. The smaller thresholds log only when debugLog is set.
            int size = bitmap.getByteCount();
            if (size * 2 > 1 * 1024 * 1024) {
                LogFacade.info(TAG, "bitmap is over 1M, please check! url:" + decodeUrl);
            } else if (debugLog && size * 2 > 838656) {
                LogFacade.info(TAG, "bitmap is over 0.8M, please check! url:" + decodeUrl);
            } else if (debugLog && size * 2 > 0.5 * 1024 * 1024) {
                LogFacade.info(TAG, "bitmap is over 0.5M, please check! url:" + decodeUrl);
            }
        }
    }

    public static void preloadImage(final String url, final ImageConfig imageConfig, final int defaultImageRes) {
        // Preloads at twice the config size, so a 100x80 config asks for 200x160. Without a
        // config, -1 is passed and preloadBitmap falls back to the default limits.
        int width = -1;
        int height = -1;
        if (imageConfig != null) {
            width = imageConfig.getSize().getWidth() * 2;
            height = imageConfig.getSize().getHeight() * 2;
        }
        preloadBitmap(url, imageConfig, defaultImageRes, width, height);
    }

    private static int getDefaultMaxWidth() {
        // 0.85 of the default config width, truncated, so a width of 720 gives 612. A non-positive
        // result becomes SIZE_ORIGINAL, meaning no limit.
        int size =
                (int)(ImageConfig.getDefaultConfig().getSize().getWidth() * IMAGE_SIZE_MULTIPLIER_DEFAULT);
        return size <= 0 ? Target.SIZE_ORIGINAL : size;
    }

    private static int getDefaultMaxHeight() {
        int size =
                (int)(ImageConfig.getDefaultConfig().getSize().getHeight() * IMAGE_SIZE_MULTIPLIER_DEFAULT);
        return size <= 0 ? Target.SIZE_ORIGINAL : size;
    }

    public static void preloadBitmap(final String url, final ImageConfig imageConfig, final int defaultImageRes, int maxWidth, int maxHeight) {
        // Nothing happens when the url is already cached under the config's key.
        if (getBitmapWithConfig(url, imageConfig) == null) {
            // A positive resource id is handed to BitmapLoader with the same config before the url
            // is fetched.
            if (defaultImageRes > 0) {
                BitmapLoader.loadDrawableFromResource(defaultImageRes, imageConfig);
            }
            // If either size is missing, both are replaced, so a valid width with height 0 still
            // ends up at the defaults.
            if (maxHeight <= 0 || maxWidth <= 0) {
                maxWidth = getDefaultMaxWidth();
                maxHeight = getDefaultMaxHeight();
            }
            if (!StringUtils.isNullOrEmptyBoxed(url)) {
                // The fetched bitmap is stored under the config-keyed entry, where
                // getBitmapWithConfig with the same config finds it. Failures are ignored.
                loadBitmapWithDefaults(AppConfig.getInstance().getContext(), url,
                        new YyImageLoader.BitmapLoadCallback() {
                            @Override
                            public void onLoadFailed(Exception e) {}

                            @Override
                            public void onBitmapLoaded(Bitmap bitmap) {
                                if (bitmap != null) {
                                    putBitmapWithConfig(url, new BitmapDrawable(AppConfig.getInstance().getContext().getResources(), bitmap), imageConfig);
                                }
                            }
                        }, maxWidth, maxHeight);
            }
        }
    }

    /**
     * 生成图片数据
     */
    private static ImageTagData getImageBitmapData(String url, int defaultImage) {
        // Small tag for views filled from YyImageCache. recovery recognises it and reloads through
        // displayCachedOrPlaceholder.
        ImageTagData imageBitmapData = new ImageTagData();
        imageBitmapData.url = url;
        imageBitmapData.placeholderResId = defaultImage;
        return imageBitmapData;
    }

    /**
     * 清除view上挂载的Glide请求
     *
     * @param view
     */
    private static void clearHeadRequest(RecycleImageView view) {
        if (view != null) {
            // Only a Glide Target, as stored by loadBitmapInner, is cleared; the tag is reset in
            // any case.
            Object target = view.getTag(R.id.yy_glide_target_id);
            if (target instanceof Target) {
                Glide.with(AppConfig.getInstance().getContext()).clear((Target)target);
            }
            view.setTag(R.id.yy_glide_target_id, null);
        }
    }

    /**
     * 读取缓存中的图片，失败显示默认图片
     *
     * @param imageView
     * @param url
     */
    public static void displayCachedOrPlaceholder(RecycleImageView imageView, String url, int defaultImageRes) {
        if (url != null && imageView != null) {
            // Both sizes are SIZE_ORIGINAL, so on a cache miss the bitmap is fetched with no size
            // limit.
            displayImageWithCache(imageView, url, defaultImageRes, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        }
    }

    /**
     * 先读取缓存中的图片，失败则显示默认图片并加载，加载到的图片放入缓存
     *
     * @param imageView
     * @param url
     */
    public static void displayImageWithCache(final RecycleImageView imageView, final String url, final int defaultImageRes, final int maxWidth, final int maxHeight) {
        if (url != null && imageView != null) {
            // The lookup uses the key without a size, the same key onBitmapLoaded stores under.
            // maxWidth and maxHeight only limit the network decode.
            BitmapDrawable bd = getBitmapFromCache(url);
            if (bd != null) {
                // A cache hit cancels any pending callback load so it cannot replace the cached
                // drawable.
                clearHeadRequest(imageView);
                imageView.setImageDrawable(bd);
                // Tagging with ImageTagData lets recycle drop this drawable and lets recovery run
                // this method again.
                imageView.setTag(R.id.yy_image_data_id, getImageBitmapData(url, defaultImageRes));
            } else {
                // The placeholder shows at once while the bitmap is fetched.
                imageView.setImageResource(defaultImageRes);
                final WeakReference<RecycleImageView> viewRef = new WeakReference<RecycleImageView>(imageView);
                if (imageView != null) {
                    imageView.setTag(R.id.yy_image_data_id, getImageBitmapData(url, defaultImageRes));
                }
                // Glide's memory cache is bypassed (skipCache true) while its DATA disk cache is
                // still used (disableCache false).
                loadBitmap(imageView, url, new BitmapLoadCallback() {

                    @Override
                    public void onLoadFailed(Exception e) {

                    }

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        if (bitmap != null) {
                            BitmapDrawable bd =
                                    new BitmapDrawable(AppConfig.getInstance().getContext().getResources(), bitmap);
                            // The drawable is cached even if the view has been collected, so later
                            // displays find it in YyImageCache.
                            putBitmapInCache(url, bd);
                            RecycleImageView temp = viewRef.get();
                            if (temp != null) {
                                temp.setImageDrawable(bd);
                                // The tag is written again after the drawable, so the view stays
                                // eligible for recycle and recovery.
                                temp.setTag(R.id.yy_image_data_id, getImageBitmapData(url, defaultImageRes));
                            }
                        }
                    }
                }, maxWidth, maxHeight, true, false);
            }
        }
    }

    /**
     * 同步保存图片。<br>
     * 注意：不可以在主线程中使用，debug下会抛出异常。<br>
     * 请在异步线程中使用。
     * 
     * @param url 图片URL。
     * @param saveTo 保存文件
     */
    public static void saveImageSync(String url, File saveTo) throws Exception {
        // The main-thread check throws only in debug builds.
        if (AppConfig.getInstance().isDebuggable() && YYTaskExecutor.isMainThread()) {
            throw new RuntimeException("please don not call savePhotoSync in Main Thread!");
        }
        if (StringUtils.isNullOrEmptyBoxed(url) || saveTo == null) {
            throw new RuntimeException("savePhotoSync : url or saveto is null");
        }
        // downloadOnly fetches the original file, and get() blocks until it is ready; a failed
        // download surfaces as the exception thrown by get().
        File file =
                Glide.with(AppConfig.getInstance().getContext()).downloadOnly().load(url).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        if (file != null) {
            // The file is copied, so Glide's own cached file stays in place.
            FileUtils.copyFile(file, saveTo);
        } else {
            throw new RuntimeException("savePhotoSync : load url error" + url);
        }
    }

    /**
     * 从Glide回调的Drawable中取出Bitmap
     *
     * @param drawable
     */
    public static Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable != null) {
            if (drawable instanceof GifDrawable) {
                // For a GIF, the first frame stands in for the animation. Drawable types other
                // than GIF and BitmapDrawable give null.
                return ((GifDrawable)drawable).getFirstFrame();
            } else if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable)drawable).getBitmap();
            }
        }
        return null;
    }

    private static boolean isGifUrl(String url) {
        // A url counts as a GIF only if it ends with ".gif" or contains ".gif?imageview", so
        // "a.gif?x=1" is treated as a bitmap.
        return !StringUtils.isNullOrEmptyBoxed(url) && (url.endsWith(".gif") || url.contains(".gif?imageview"));
    }

    /**
     * 清除内存中的图片缓存。<br>
     * 应当在UI线程中调用。
     */
    public static void clearMemoryCache() {
        // Glide is cleared only when a context exists; YyImageCache is cleared in either case.
        if (AppConfig.getInstance().getContext() != null) {
            Glide.get(AppConfig.getInstance().getContext()).clearMemory();
        }
        getYYImageCache().clearMemory();
    }

    /**
     * 统一资源紧张时的处理入口
     * 
     * @param level
     */
    public static void trimMemoryCache(int level) {
        if (AppConfig.getInstance().getContext() != null) {
            // The level goes to Glide unchanged; YyImageCache trims without it.
            Glide.get(AppConfig.getInstance().getContext()).trimMemory(level);
        }
        getYYImageCache().trimMemory();
    }

    /**
     * 按config读取本地图片
     * 
     * @param resId
     * @param imageConfig
     */
    public static BitmapDrawable getPresetBitmapDrawable(int resId, ImageConfig imageConfig) {
        // This and the four setters below only delegate to BitmapLoader.
        return BitmapLoader.loadDrawableFromResource(resId, imageConfig);
    }

    /**
     * 本地图片设置到view上
     *
     * @param resId
     * @param dstImageView
     */
    public static void setPresetBitmap(final int resId, final RecycleImageView dstImageView, final ImageConfig imageConfig) {
        BitmapLoader.setImageFromResourceId(resId, dstImageView, imageConfig);
    }

    /**
     * url图片设置到view上
     *
     * @param url
     * @param dstImageView
     */
    public static void setUrlBitmap(final String url, final RecycleImageView dstImageView, final ImageConfig imageConfig, final int defaultImageResId) {
        BitmapLoader.setImageFromResourceName(url, dstImageView, imageConfig, defaultImageResId);
    }

    /**
     * 本地图片设置到一般view上
     *
     * @param resId
     * @param dstImageView
     * @param imageConfig
     */
    public static void setPresetBitmapToView(final int resId, final View dstImageView, final ImageConfig imageConfig) {
        BitmapLoader.setBackgroundFromResourceId(resId, dstImageView, imageConfig);
    }

    /**
     * url图片设置到一般view上
     *
     * @param url
     * @param dstImageView
     */
    public static void loadUrlBitmapToGenericView(final String url, final View dstImageView, final ImageConfig imageConfig, final int defaultImageResId) {
        BitmapLoader.setBackgroundFromResourceName(url, dstImageView, imageConfig, defaultImageResId);
    }

    /**
     * url图片设置到view上
     *
     * @param url
     * @param dstImageView
     */
    public static void loadUrlBitmapToView(final String url, final RecycleImageView dstImageView, final ImageConfig imageConfig, final int defaultImageResId) {
        BitmapLoader.setBackgroundDrawableFromName(url, dstImageView, imageConfig, defaultImageResId);
    }

    /**
     * 是否是加载动态图片
     *
     * @param imageUrl
     */
    public static boolean checkGifUrl(String imageUrl) {
        return isGifUrl(imageUrl);
    }

    /**
     * 是否是加载png图片
     */
    public static boolean checkPngUrl(String imageUrl) {
        // Plain suffix check: case matters and any query string defeats it, so "a.PNG" and
        // "a.png?x=1" return false.
        return imageUrl != null && imageUrl.endsWith(".png");
    }

    /**
     * 是否是加载jpg图片
     */
    public static boolean checkJpgUrl(String imageUrl) {
        return imageUrl != null && imageUrl.endsWith(".jpg");
    }

    /**
     * 回收图片数据
     *
     * @param tempImageView
     */
    private static boolean recycle(RecycleImageView tempImageView) {
        boolean result = false;
        // Returns false without touching the view when recycling is off or the view holds no
        // request data from this class.
        if (tempImageView != null && sRecycleImageViewOn) {
            final Object tag = tempImageView.getTag(R.id.yy_image_data_id);
            if (tag instanceof ImageRequestData || tag instanceof ImageTagData) {
                String url = "";
                if (tag instanceof ImageRequestData) {
                    url = ((ImageRequestData)tag).url;
                } else {
                    url = ((ImageTagData)tag).url;
                }
                // The url must be non-empty, so a view loaded only with a placeholder keeps its
                // drawable.
                if (!StringUtils.isEmpty(url)) {
                    if (AppConfig.getInstance().isDebuggable() && debugLog) {
                        LogFacade.debug("ImageLoader", "RecycleImageView recycle url:" + url);
                    }
                    // The flag is raised around the clearing so onImageDrawableSet keeps the
                    // request data that recovery needs, and it is lowered right after.
                    sResetDrawableToNulling = true;
                    Glide.with(AppConfig.getInstance().getContext()).clear(tempImageView);
                    tempImageView.setImageDrawable(null);
                    // Marks the view so recovery knows a reload is owed.
                    tempImageView.setTag(TAG_KEY_RECYCLE, true);
                    sResetDrawableToNulling = false;
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * 主动回收RecycleImageView，释放bitmap
     *
     * @param imageView
     */
    public static void recycleImage(RecycleImageView imageView) {
        recycle(imageView);
    }

    /**
     * 恢复图片数据
     *
     * @param tempImageView
     */
    private static boolean recovery(RecycleImageView tempImageView) {
        boolean result = false;
        if(tempImageView == null){
            return result;
        }
        final Object recycledTag = tempImageView.getTag(TAG_KEY_RECYCLE);
        // Only views marked by recycle are reloaded; other views give false.
        if (recycledTag instanceof Boolean && ((Boolean)recycledTag)) {
            final Object tag = tempImageView.getTag(R.id.yy_image_data_id);
            if (!(tag instanceof ImageRequestData) && !(tag instanceof ImageTagData)) {
                return result;
            }
            String url = "";
            if (tag instanceof ImageRequestData) {
                url = ((ImageRequestData)tag).url;
            } else {
                url = ((ImageTagData)tag).url;
            }
            if (!StringUtils.isEmpty(url)) {
                if (AppConfig.getInstance().isDebuggable() && debugLog) {
                    LogFacade.debug("ImageLoader", "RecycleImageView recovery url:" + url);
                }
                // Full request data is replayed with all its options, while tag data re-runs the
                // cache-first display.
                if (tag instanceof ImageRequestData) {
                    loadImageData(tempImageView, (ImageRequestData)tag);
                } else {
                    displayCachedOrPlaceholder(tempImageView, url, ((ImageTagData)tag).placeholderResId);
                }
                // Clearing the mark makes a second recovery call do nothing.
                tempImageView.setTag(TAG_KEY_RECYCLE, false);
                // If recycling has been turned off since, the stored data is dropped after the
                // reload is started.
                if (!sRecycleImageViewOn) {
                    tempImageView.setTag(R.id.yy_image_data_id, null);
                }
                result = true;
                return result;
            }
        }
        // With recycling off, the data tag is dropped even when nothing was reloaded.
        if (!sRecycleImageViewOn) {
            tempImageView.setTag(R.id.yy_image_data_id, null);
        }
        return result;
    }

    /**
     * 恢复RecycleImageView，重新加载被回收的图片
     * 
     * @param imageView
     */
    public static void recoverImage(RecycleImageView imageView) {
        recovery(imageView);
    }

    public static void onImageDrawableSet(RecycleImageView tempImageView, Drawable tempDrawable) {
        // GifHandler sees every drawable change, including the null set during recycle.
        GifHandler.onDrawableSet(tempImageView, tempDrawable);
        // During recycle's own null assignment, the data is kept for recovery.
        if (sResetDrawableToNulling && tempDrawable == null) {
            return;
        }
        // With recycling on, only a null drawable from outside recycle clears the data and the
        // recycled mark. With it off, any drawable change clears both.
        if (sRecycleImageViewOn) {
            if (tempDrawable == null) {
                // 清除图片数据
                tempImageView.setTag(R.id.yy_image_data_id, null);
                tempImageView.setTag(R.id.yy_recycled, false);
            }
        } else {
            tempImageView.setTag(R.id.yy_image_data_id, null);
            tempImageView.setTag(R.id.yy_recycled, false);
        }
    }

    /**
     * 读取图片，默认图同时作为错误图
     *
     * @param url
     * @param imageView
     * @param imageConfig
     * @param defaultImageRes
     */
    @Deprecated
    public static void displayImageDeprecated(final String url, final RecycleImageView imageView, final ImageConfig imageConfig, final int defaultImageRes) {
        // The placeholder also serves as the error image.
        displayImageDeprecatedSized(url, imageView, imageConfig, defaultImageRes, defaultImageRes);
    }

    /**
     * 按config加载图片
     *
     * @param url
     * @param imageView
     * @param imageConfig
     * @param defaultImageRes
     * @param errorImage
     */
    @Deprecated
    public static void displayImageDeprecatedSized(final String url, final RecycleImageView imageView, final ImageConfig imageConfig, final int defaultImageRes, final int errorImage) {
        // The legacy loader is given no request cache and no listeners.
        loadImage(url, imageView, imageConfig, defaultImageRes, errorImage, null, null, null);

    }

    /**
     * 按尺寸读取图片
     *
     * @param url
     * @param imageView
     * @param width
     * @param height
     * @param defaultImageRes
     */
    @Deprecated
    public static void displayImageWithSize(final String url, final RecycleImageView imageView, final int width, final int height, final int defaultImageRes) {
        displayImageWithSizes(url, imageView, width, height, defaultImageRes, defaultImageRes);
    }

    @Deprecated
    public static void displayImageWithSizes(final String url, final RecycleImageView imageView, final int width, final int height, final int defaultImageRes, final int errorImage) {
        // The sizes only build the config, which loadImage requires to be non-null but does not
        // pass on.
        ImageConfig imageConfig = new ImageConfig(width, height);
        displayImageDeprecatedSized(url, imageView, imageConfig, defaultImageRes, errorImage);
    }

    /**
     * 兼容旧的逻辑
     * 
     * @param imageUrl
     * @param imageConfig
     * @param defaultImageId
     * @param errorImageId
     * @param requestCache
     * @param successListener
     * @param errorListener
     */
    private static void loadImage(final String imageUrl, final RecycleImageView imageView,
            ImageConfig imageConfig, int defaultImageId, int errorImageId, RequestCache requestCache,
            SuccessListener successListener, ErrorListener errorListener) {
        // A null config makes the call do nothing. errorImageId is not forwarded;
        // loadUrlWithPlaceholder reuses the placeholder id as the error id.
        if (imageView != null && imageConfig != null) {
            // sLoadOrigin picks between the Glide path scaled by the default multiplier and the
            // cache-first path at original size.
            if (!sLoadOrigin) {
                loadUrlWithPlaceholder(imageView, imageUrl, defaultImageId);
            } else {
                displayCachedOrPlaceholder(imageView, imageUrl, defaultImageId);
            }
        }
    }

    /**
     * View tag holding only url and placeholder; only getImageBitmapData creates it.
     */
    public static class ImageTagData {
        private static final int INVALID_ID = -1;
        public String url;
        public int placeholderResId = INVALID_ID;

        private ImageTagData() {}
    }

    /**
     * Mutable description of one view load. It is stored on the view and reused; loadImageInner
     * reads it, and -1 marks unset ids and sizes.
     */
    public static class ImageRequestData {
        private static final int INVALID_ID = -1;
        private static final int INVALID_SIZE = -1;
        public String url;
        /**
         * Default decode scale: 0.85 in mode 0 and 1.0 otherwise, evaluated again by reset.
         */
        public float sizeMultiplier = AppConfig.getInstance().currentMode == 0 ? IMAGE_SIZE_MULTIPLIER_DEFAULT : 1.0f;
        public int placeholderResId = INVALID_ID;
        public int errorResId = INVALID_ID;
        public int overrideWidth = INVALID_SIZE;
        public int overrideHeight = INVALID_SIZE;
        public boolean circleCrop = false;
        public boolean roundedCorners = false;
        public ImageLoadListener listener;
        public boolean skipMemoryCache = false;
        public boolean diskCacheNone = false;
        public Drawable placeholder;
        public Drawable errorDrawable;
        public BaseBitmapTransformation[] transformations;

        private ImageRequestData() {}

        /**
         * Restores every option except url; callers write the url themselves.
         */
        public void reset() {
            placeholderResId = INVALID_ID;
            errorResId = INVALID_ID;
            sizeMultiplier = AppConfig.getInstance().currentMode == 0 ? IMAGE_SIZE_MULTIPLIER_DEFAULT : 1.0f;
            overrideWidth = INVALID_SIZE;
            overrideHeight = INVALID_SIZE;
            circleCrop = false;
            roundedCorners = false;
            listener = null;
            placeholder = null;
            errorDrawable = null;
            transformations = null;
            skipMemoryCache = false;
            diskCacheNone = false;
        }
    }

    /**
     * Fluent builder over a fresh ImageRequestData. The setters change that object, and into()
     * hands the same object to loadImageData, after which it stays on the view.
     */
    public static class ImageRequestBuilder {
        private RecycleImageView mView;
        private ImageRequestData mData;

        private ImageRequestBuilder() {}

        public static ImageRequestBuilder createBuilder(RecycleImageView view, String url) {
            return new ImageRequestBuilder(view, url);
        }

        public static ImageRequestBuilder createBuilderWithPlaceholder(RecycleImageView view, String url, int placeholderResId) {
            return new ImageRequestBuilder(view, url, placeholderResId);
        }

        ImageRequestBuilder(RecycleImageView view, String url) {
            this(view, url, ImageRequestData.INVALID_ID);
        }

        ImageRequestBuilder(RecycleImageView view, String url, int placeholderResId) {
            mView = view;
            mData = new ImageRequestData();
            mData.url = url;
            mData.placeholderResId = placeholderResId;
        }

        /**
         * Replaces both the view and the data object; later setters change the given object in
         * place.
         */
        public ImageRequestBuilder setData(RecycleImageView view, ImageRequestData data) {
            mView = view;
            mData = data;
            return this;
        }

        public ImageRequestBuilder errorResId(int errorResId) {
            mData.errorResId = errorResId;
            return this;
        }

        public ImageRequestBuilder placeholder(Drawable placeholder) {
            mData.placeholder = placeholder;
            return this;
        }

        public ImageRequestBuilder errorDrawable(Drawable errorDrawable) {
            mData.errorDrawable = errorDrawable;
            return this;
        }

        public ImageRequestBuilder override(int width, int height) {
            // An invalid pair leaves any earlier override unchanged, so override(0, 100) does
            // nothing; only debuggable builds log it.
            if (isValidDimensions(width, height)) {
                mData.overrideWidth = width;
                mData.overrideHeight = height;
            } else if (AppConfig.getInstance().isDebuggable()) {
                LogFacade.info(TAG, "override:Width and height must be > 0");
            }
            return this;
        }

        public ImageRequestBuilder sizeMultiplier(float sizeMultiplier) {
            mData.sizeMultiplier = sizeMultiplier;
            return this;
        }

        public ImageRequestBuilder circleCrop(boolean circlePic) {
            mData.circleCrop = circlePic;
            return this;
        }

        public ImageRequestBuilder transform(BaseBitmapTransformation... transformations) {
            if (transformations != null && transformations.length > 0) {
                // The array is copied, so later changes to the caller's array do not reach the
                // request; null or empty clears the transformations.
                mData.transformations = new BaseBitmapTransformation[transformations.length];
                for (int i = 0; i < transformations.length; i++) {
                    mData.transformations[i] = transformations[i];
                }
            } else {
                mData.transformations = null;
            }
            return this;
        }

        public ImageRequestBuilder roundedCorners(boolean needRoundedCorners) {
            mData.roundedCorners = needRoundedCorners;
            return this;
        }

        public ImageRequestBuilder skipMemoryCache(boolean skip) {
            mData.skipMemoryCache = skip;
            return this;
        }

        public ImageRequestBuilder diskCacheNone(boolean diskCacheNone) {
            mData.diskCacheNone = diskCacheNone;
            return this;
        }

        public ImageRequestBuilder listener(ImageLoadListener listener) {
            mData.listener = listener;
            return this;
        }

        /**
         * When called off the main thread, the load runs later through postMainIdle.
         */
        public void into() {
            loadImageData(mView, mData);
        }
    }

    /**
     * Callbacks for view loads. Both run from Glide's request listener, before Glide updates the
     * view.
     */
    public static interface ImageLoadListener {

        void onException(Exception e);

        void onResourceReady(Object resource, boolean isFromMemoryCache);
    }

    /**
     * Callbacks for bitmap loads. onLoadFailed may receive null when the listener saw no
     * exception.
     */
    public static interface BitmapLoadCallback {

        void onLoadFailed(Exception e);

        void onBitmapLoaded(Bitmap bitmap);
    }
}
