/*
 * Configures Glide at startup by shrinking its default in-memory caches and, when external storage
 * offers a cache directory, placing the disk cache there. Glide calls applyOptions once before it
 * builds its singleton, so these sizes fix the caches for the whole process.
 */
package com.duowan.makefriends.framework.image;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.duowan.makefriends.framework.dir.AppDir;
import com.duowan.makefriends.framework.slog.SLog;

import java.io.File;

public class CustomGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context)
                .build();

        int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();

        // The casts truncate. A default memory cache of 10,000,000 bytes gives 3,000,000 here, and
        // a bitmap pool of 8,000,001 bytes gives 4,000,000.
        int myMemoryCacheSize = (int) (0.3 * defaultMemoryCacheSize);
        int myBitmapPoolSize = (int) (0.5 * defaultBitmapPoolSize);

        builder.setMemoryCache(new LruResourceCache(myMemoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool( myBitmapPoolSize));


        File externalCacheDirectory = AppDir.INSTANCE.getExternalCacheDirectory();

        // With no external cache directory, the builder keeps Glide's default disk cache.
        if (externalCacheDirectory!= null) {
            // Joins the directory's string form with the separator and "images", so images get
            // their own subfolder of the external cache.
            File cacheDir = new File(externalCacheDirectory + File.separator + "images");
            // 50 MB disk cache in the "images" sub directory
            builder.setDiskCache(new DiskLruCacheFactory(cacheDir.getAbsolutePath(), 1024 * 1024 * 50));
            SLog.info("CustomGlideModule", "setDiskCache %s", externalCacheDirectory);
        }
        SLog.info("CustomGlideModule", "myMemoryCacheSize :%d,myBitmapPoolSize:%d", myMemoryCacheSize, myBitmapPoolSize);

    }
}
