/*
 * Wraps Glide image loading behind static methods, so callers pass only a context, a URL, a target
 * view and drawable resources. The shorter overloads funnel into the six-argument loadImage. It
 * returns silently on a null context or view. It sends URLs ending in .gif to an animated-GIF
 * request that caches the source data on disk, and any other URL to a static request scaled by a
 * size multiplier with no transformation. Both paths normalize the URL first. The memory methods
 * act on Glide's instance for the context held by AppEnvironment, and do nothing when that context
 * is null.
 */
package com.yy.mobile.ui.home.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yy.mobile.config.AppEnvironment;
import com.yy.mobile.http.httpsparser.UrlNormalizer;
import com.yy.mobile.util.CollectionUtils;

/**
 * 这个类解耦Glide的使用
 */

public class GlideImageManager {

    public static void loadImage(Context context, String url, ImageView imageView, int defaultDrawable) {
        // Uses the same drawable for placeholder and error, and a multiplier of 1.0f, which loads
        // at full size.
        loadImage(context, url, imageView, defaultDrawable, defaultDrawable, 1.0f);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int defaultDrawable, float multiThumb) {
        // Same drawable for placeholder and error, with a caller-chosen size multiplier.
        loadImage(context, url, imageView, defaultDrawable, defaultDrawable, multiThumb);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int defaultDrawable, int errorDrawable, float multiThumb) {
        if (context == null || imageView == null) {
            return;
        }
        // Only the static path uses multiThumb; GIFs ignore it.
        if (isGifUrl(url)) {
            loadImageAsGif(context, url, imageView, defaultDrawable, errorDrawable);
        } else {
            // sizeMultiplier scales the loaded size, so 0.5f loads at half the target's size.
            // dontTransform skips Glide's scale-type transformations.
            Glide.with(context).load(UrlNormalizer.normalize(url))
                    .apply(new RequestOptions().placeholder(defaultDrawable).sizeMultiplier(multiThumb)
                    .error(errorDrawable)
                    .dontTransform())
                    .into(imageView);
        }

    }

    private static void loadImageAsGif(Context context, String url, ImageView imageView, int defaultDrawable, int errorDrawable) {
        // DiskCacheStrategy.DATA keeps the original downloaded bytes on disk rather than decoded
        // frames.
        Glide.with(context).asGif().load(UrlNormalizer.normalize(url))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(defaultDrawable)
                .error(errorDrawable))
                .into(imageView);
    }

    private static boolean isGifUrl(String url) {
        // endsWith is case-sensitive, so a URL ending in .GIF, or one with a query string after
        // .gif, takes the static path.
        return !CollectionUtils.isEmpty(url) && url.endsWith(".gif");
    }

    public static void clearMemory() {
        // Without a context Glide cannot be reached, so the call is skipped.
        if (AppEnvironment.getInstance().getContext() != null) {
            Glide.get(AppEnvironment.getInstance().getContext()).clearMemory();
        }
    }

    public static void trimMemory(int memoryLevel) {
        if (AppEnvironment.getInstance().getContext() != null) {
            Glide.get(AppEnvironment.getInstance().getContext()).trimMemory(memoryLevel);
        }
    }

}
