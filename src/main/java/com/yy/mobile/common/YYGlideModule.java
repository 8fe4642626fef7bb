/*
 * Configures Glide as it builds: sets the view tag id once, then shares ImageLoader's bitmap pool
 * and memory cache and adds a 40 MiB internal-storage disk cache; registerComponents adds nothing.
 */
package com.yy.mobile.common;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.target.ViewTarget;
import com.duowan.mobile.R;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.util.log.Logger;

public class YYGlideModule implements GlideModule{

    /**
     * Set after the first attempt even if setTagId threw, so it is never retried.
     */
    private static boolean sHasSetTagId = false;
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        if (!sHasSetTagId) {
            int id = R.id.yyglide_target_id;
            try {
                ViewTarget.setTagId(id);
            } catch (Exception e) {
                Logger.error("YYGlideModule", e);
            }
            sHasSetTagId = true;
        }
        builder.setBitmapPool(ImageLoader.getBitmapPool());
        builder.setMemoryCache(ImageLoader.getMemoryCache());
        // 40 * 1024 * 1024 = 41,943,040 bytes.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 40 * 1024 * 1024));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
