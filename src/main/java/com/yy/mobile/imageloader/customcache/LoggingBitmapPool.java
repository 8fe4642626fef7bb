package com.yy.mobile.imageloader.customcache;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.yy.mobile.util.log.LogFacade;

/**
 * Glide's bitmap pool of the given size that logs when it is cleared or trimmed.
 */
public class LoggingBitmapPool extends LruBitmapPool {
    private static final String TAG = "LoggingBitmapPool";

    public LoggingBitmapPool(int maxSize) {
        super(maxSize);
    }

    @Override
    public void clearMemory() {
        LogFacade.info(TAG, "clearMemory, pool size:" + getMaxSize());
        super.clearMemory();
    }

    @Override
    public void trimMemory(int level) {
        LogFacade.info(TAG, "trimMemory level:" + level + ", pool max size:" + getMaxSize());
        super.trimMemory(level);
    }
}
