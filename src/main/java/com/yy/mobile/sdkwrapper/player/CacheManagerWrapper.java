/*
 * Enum singleton that hands each call unchanged to the player SDK's static CacheManager methods.
 */
package com.yy.mobile.sdkwrapper.player;

import android.content.Context;

import com.zalsaza.playersdk.manager.CacheManager;

public enum CacheManagerWrapper {
    INSTANCE;

    public void deleteCache(Context context) {
        CacheManager.deleteCache(context);
    }

    public String getCacheFileByURL(Context context, String url) {
        return CacheManager.getCacheFileByURL(context, url);
    }

    public long getCacheFileSize() {
        return CacheManager.getCacheFileSize();
    }
}
