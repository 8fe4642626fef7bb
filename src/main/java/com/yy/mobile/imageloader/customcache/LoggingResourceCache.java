package com.yy.mobile.imageloader.customcache;

import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.yy.mobile.util.log.LogFacade;

/**
 * Glide's memory cache of decoded resources, of the given size, that logs when it is trimmed.
 */
public class LoggingResourceCache extends LruResourceCache {
    private static final String TAG = "LoggingResourceCache";

    public LoggingResourceCache(int size) {
        super(size);
    }

    @Override
    public void trimMemory(int level) {
        LogFacade.info(TAG, "trimMemory level:" + level + ", cache size:" + getCurrentSize());
        super.trimMemory(level);
    }
}
