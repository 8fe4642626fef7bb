package com.yy.mobile.image;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

import com.yy.mobile.util.log.LogFacade;

/**
 * The image loader's own memory cache of decoded pictures, by key (url, or url with size),
 * bounded by bytes: an eighth of the app's memory class.
 */
public class YyImageCache {
    private static final String TAG = "YyImageCache";
    private final LruCache<String, BitmapDrawable> mCache;

    public YyImageCache(Context context) {
        int maxBytes = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8);
        mCache = new LruCache<String, BitmapDrawable>(maxBytes) {
            @Override
            protected int sizeOf(String key, BitmapDrawable value) {
                return value.getBitmap() == null ? 1 : Math.max(1, value.getBitmap().getByteCount());
            }
        };
    }

    public void put(String key, BitmapDrawable drawable) {
        if (key != null && drawable != null) {
            mCache.put(key, drawable);
        }
    }

    public BitmapDrawable get(String key) {
        return key == null ? null : mCache.get(key);
    }

    public void remove(String key) {
        if (key != null) {
            mCache.remove(key);
        }
    }

    public void clearMemory() {
        mCache.evictAll();
    }

    /** Under memory pressure: keeps half of what is cached. */
    public void trimMemory() {
        LogFacade.info(TAG, "trimMemory size:" + mCache.size());
        mCache.trimToSize(mCache.size() / 2);
    }
}
