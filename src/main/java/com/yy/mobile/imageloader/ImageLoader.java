/*
 * Static entry points that load images with Glide. Most of the view-targeted methods are aliases
 * that funnel into intoUrl or loadResource. Those build RequestOptions through options and hand
 * them to into. The callback variants drive Glide targets directly and report through the two
 * callback classes. A static LRU of up to 32 BitmapDrawables, keyed by url plus an optional size,
 * is filled and read only through the cache methods. The url-kind helpers test the lowercased path
 * with its query removed.
 */
package com.yy.mobile.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.yy.mobile.image.ImageConfig;

import java.util.Locale;

/**
 * The image loads of the ym screens, over Glide: a url (or file path, or resource) into an
 * ImageView with a placeholder shown while loading and an error image on failure (0 = none),
 * sized by the ImageConfig/ImageOptions given. load/loadImage with a callback deliver the bitmap
 * instead. Drawables the screens make from loaded bitmaps are kept in a small memory cache by url
 * and size (cacheDrawable/putCache, read by loadDrawable/loadCachedDrawable).
 */
public final class ImageLoader {

    /**
     * This LruCache keeps the default size of one per entry, so it holds at most 32 drawables
     * whatever their bitmap sizes. It is static and shared by all callers.
     */
    private static final LruCache<String, BitmapDrawable> sDrawableCache = new LruCache<>(32);

    private ImageLoader() {
    }

    /** Told the bitmap of a load by url (onSuccess, or onLoadSuccess) or its failure. */
    public abstract static class ImageLoadCallback {
        public void onSuccess(Bitmap bitmap) {
            // The default onSuccess forwards to onLoadSuccess, so a subclass may override either
            // one. Overriding onSuccess without calling super skips onLoadSuccess.
            onLoadSuccess(bitmap);
        }

        public void onLoadSuccess(Bitmap bitmap) {
        }

        public void onFailure(Exception e) {
        }
    }

    /** Told the result of a load into a view (onSuccess/onLoadSucceed) or its failure. */
    public abstract static class ImageLoadCallback2 {
        public void onSuccess(Object result, boolean isInMemoryCache) {
            // loadImageWithCallback always passes false for isInMemoryCache, so a receiver cannot
            // tell whether a result came from a cache.
            onLoadSucceed(result, isInMemoryCache);
        }

        public void onLoadSucceed(Object response, boolean fromCache) {
        }

        public void onFailure(Exception e) {
            // As with success, overriding onFailure without calling super skips onLoadFailed.
            onLoadFailed(e);
        }

        public void onLoadFailed(Exception e) {
        }
    }

    // ---- url into view

    private static RequestOptions options(ImageConfig config, int placeholder, int error) {
        RequestOptions options = new RequestOptions();
        // A resource id of 0 means "none" for both the placeholder and the error image.
        if (placeholder != 0) {
            options = options.placeholder(placeholder);
        }
        if (error != 0) {
            options = options.error(error);
        }
        // The size overrides Glide only when both sides are positive. For example, a 200x0 size
        // leaves Glide to size the image from the view.
        if (config != null && config.getSize() != null
                && config.getSize().getWidth() > 0 && config.getSize().getHeight() > 0) {
            options = options.override(config.getSize().getWidth(), config.getSize().getHeight());
        }
        return options;
    }

    private static void into(Object model, ImageView view, RequestOptions options) {
        if (view == null) {
            return;
        }
        // Loading into the view replaces any earlier Glide request on that same view.
        Glide.with(view.getContext()).load(model).apply(options).into(view);
    }

    private static void intoUrl(String url, ImageView view, ImageConfig config, int placeholder, int error) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            // Clearing the view first stops an earlier request's late result from overwriting the
            // placeholder. Without a placeholder, the view keeps whatever the clear leaves.
            Glide.with(view.getContext()).clear(view);
            if (placeholder != 0) {
                view.setImageResource(placeholder);
            }
            return;
        }
        into(url, view, options(config, placeholder, error));
    }

    public static void displayImage(ImageView view, String url, int defaultRes) {
        // The default resource serves as both the placeholder and the error image.
        intoUrl(url, view, null, defaultRes, defaultRes);
    }

    public static void displayImage(String url, ImageView view, ImageConfig config, int defaultRes) {
        intoUrl(url, view, config, defaultRes, defaultRes);
    }

    public static void displayImage(String url, ImageView view, ImageConfig config, int defaultRes, int errorRes) {
        intoUrl(url, view, config, defaultRes, errorRes);
    }

    public static void display(String url, ImageView view, ImageConfig config, int defaultRes, int errorRes) {
        intoUrl(url, view, config, defaultRes, errorRes);
    }

    public static void loadImage(ImageView view, String url) {
        // Both ids are 0, so no placeholder or error image is shown.
        intoUrl(url, view, null, 0, 0);
    }

    public static void loadImage(ImageView view, String url, int defaultRes) {
        intoUrl(url, view, null, defaultRes, defaultRes);
    }

    public static void loadImage(String url, ImageView view, ImageConfig config, int defaultRes) {
        intoUrl(url, view, config, defaultRes, defaultRes);
    }

    public static void loadImage(String url, ImageView view, ImageConfig config, int defaultRes, int errorRes) {
        intoUrl(url, view, config, defaultRes, errorRes);
    }

    public static void loadImageWithOptions(String url, ImageView view, ImageConfig config, int defaultRes) {
        intoUrl(url, view, config, defaultRes, defaultRes);
    }

    public static void loadUrlImage(ImageView view, String url, int defaultRes) {
        intoUrl(url, view, null, defaultRes, defaultRes);
    }

    public static void loadPortrait(ImageView view, String url, int defaultRes) {
        intoUrl(url, view, null, defaultRes, defaultRes);
    }

    public static void loadLocalImage(ImageView view, String path, int defaultRes) {
        intoUrl(path, view, null, defaultRes, defaultRes);
    }

    public static void loadCircleImage(ImageView view, String url, int defaultRes) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            // With an empty url, the default resource itself is loaded and circle-cropped, so the
            // fallback has the same shape as a loaded picture.
            into(defaultRes, view, RequestOptions.circleCropTransform());
            return;
        }
        into(url, view, options(null, defaultRes, defaultRes).circleCrop());
    }

    public static void loadImageWithDrawable(ImageView view, String url, Drawable placeholder) {
        if (view == null) {
            return;
        }
        // Unlike intoUrl, there is no empty-url branch here. The url goes to Glide as it is, with
        // one drawable used as both placeholder and error.
        into(url, view, new RequestOptions().placeholder(placeholder).error(placeholder));
    }

    // ---- resources

    public static void loadImage(int resId, ImageView view, ImageConfig config) {
        loadResource(resId, view, config);
    }

    public static void loadResource(int resId, ImageView view, ImageConfig config) {
        // A resource id of 0 is ignored and leaves the view unchanged.
        if (view != null && resId != 0) {
            // Resources get no placeholder or error image, only the optional size override.
            into(resId, view, options(config, 0, 0));
        }
    }

    public static void loadResource(ImageView view, int resId) {
        loadResource(resId, view, null);
    }

    public static void loadResImage(ImageView view, int resId) {
        loadResource(resId, view, null);
    }

    public static void loadImageResource(int resId, ImageView view, ImageConfig config) {
        loadResource(resId, view, config);
    }

    public static void displayResource(int resId, ImageView view, ImageConfig config) {
        loadResource(resId, view, config);
    }

    public static void setImageResource(int resId, ImageView view, ImageConfig config) {
        loadResource(resId, view, config);
    }

    // ---- with callbacks

    public static void load(Context context, String url, final ImageLoadCallback callback) {
        loadImage(context, url, callback);
    }

    public static void loadImage(Context context, String url, final ImageLoadCallback callback) {
        // A missing context or url fails at once on the caller's thread, before any Glide call.
        if (context == null || TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onFailure(new IllegalArgumentException("no context or url"));
            }
            return;
        }
        // The no-argument SimpleTarget asks for the original size, so the delivered bitmap is not
        // scaled to any view.
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onSuccess(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callback != null) {
                    // Glide's failure cause is not passed on; the callback gets a generic
                    // exception instead.
                    callback.onFailure(new Exception("image load failed"));
                }
            }
        });
    }

    public static void loadWithCallback(final ImageView view, String url, int defaultRes, int errorRes,
                                        final ImageLoadCallback2 callback) {
        loadImageWithCallback(view, url, defaultRes, errorRes, callback);
    }

    public static void loadImageWithCallback(final ImageView view, String url, int defaultRes, int errorRes,
                                             final ImageLoadCallback2 callback) {
        if (view == null) {
            return;
        }
        // No ImageConfig is used here, and getSize below reports the original size, so no size
        // override applies to this request.
        RequestBuilder<Drawable> request = Glide.with(view.getContext()).load(url).apply(options(null, defaultRes, errorRes));
        request.into(new ViewTarget<ImageView, Drawable>(view) {
            @Override
            public void getSize(SizeReadyCallback cb) {
                // Reporting the original size means Glide neither waits for the view's layout nor
                // scales the image to the view.
                cb.onSizeReady(SIZE_ORIGINAL, SIZE_ORIGINAL);
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                if (placeholder != null) {
                    // This target is a plain ViewTarget rather than an ImageViewTarget, so the
                    // placeholder is set on the view by hand.
                    view.setImageDrawable(placeholder);
                }
            }

            @Override
            public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setImageDrawable(resource);
                if (callback != null) {
                    // The second argument is always false, whether or not the result came from a
                    // cache.
                    callback.onSuccess(resource, false);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // errorDrawable is null when errorRes is 0, and then the view keeps the
                // placeholder.
                if (errorDrawable != null) {
                    view.setImageDrawable(errorDrawable);
                }
                if (callback != null) {
                    callback.onFailure(new Exception("image load failed"));
                }
            }
        });
    }

    // ---- drawable cache

    private static String cacheKey(String url, ImageConfig config) {
        if (config == null || config.getSize() == null) {
            // Without a config or size, the key is the bare url. A sized entry and an unsized
            // entry for the same url are therefore kept apart.
            return url;
        }
        return url + "#" + config.getSize().getWidth() + "x" + config.getSize().getHeight();
    }

    public static void cacheDrawable(String url, BitmapDrawable drawable) {
        cacheDrawable(url, drawable, null);
    }

    public static void cacheDrawable(String url, BitmapDrawable drawable, ImageConfig config) {
        // An empty url or null drawable is ignored silently. An existing entry with the same key
        // is replaced.
        if (!TextUtils.isEmpty(url) && drawable != null) {
            sDrawableCache.put(cacheKey(url, config), drawable);
        }
    }

    public static void putCache(String url, BitmapDrawable drawable, ImageConfig config) {
        cacheDrawable(url, drawable, config);
    }

    public static BitmapDrawable loadDrawable(String url, ImageConfig config) {
        return loadCachedDrawable(url, config);
    }

    public static BitmapDrawable loadCachedDrawable(String url, ImageConfig config) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // A lookup hits only when the size matches the one used to cache the drawable; otherwise
        // it returns null.
        return sDrawableCache.get(cacheKey(url, config));
    }

    // ---- url kinds

    private static String path(String url) {
        if (url == null) {
            // A null url gives an empty path, so every type check returns false for it.
            return "";
        }
        String p = url;
        // Cutting off the query makes, for example, "x.GIF?w=100" become "x.gif", which then
        // matches.
        int q = p.indexOf('?');
        if (q >= 0) {
            p = p.substring(0, q);
        }
        // Locale.US avoids locale-specific lowercasing, such as the Turkish dotless i, which could
        // break extension matching.
        return p.toLowerCase(Locale.US);
    }

    public static boolean isGif(String url) {
        return path(url).endsWith(".gif");
    }

    public static boolean isGifUrl(String url) {
        return isGif(url);
    }

    public static boolean isJpg(String url) {
        String p = path(url);
        return p.endsWith(".jpg") || p.endsWith(".jpeg");
    }

    public static boolean isJpgUrl(String url) {
        return isJpg(url);
    }

    public static boolean isLocalImage(String url) {
        return url != null && (url.startsWith("/") || url.startsWith("file://"));
    }
}
