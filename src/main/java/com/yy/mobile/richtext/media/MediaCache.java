/*
 * Holds one process-wide disk cache for media requests and a directory for voice files, both
 * resolved from names passed to init. init must run before getCache or ensureVoiceDir give usable
 * values.
 */
package com.yy.mobile.richtext.media;

import com.yy.mobile.config.AppConfig;
import com.yy.mobile.http.RequestCache;
import com.yy.mobile.http.DiskBasedCache;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;

public class MediaCache {
    protected static MediaCache instance;

    protected RequestCache cache;
    protected File voiceDir;

    protected MediaCache() {
    }

    /**
     * The single instance is created lazily, and synchronized makes concurrent first calls share
     * one object.
     */
    public static synchronized MediaCache getInstance() {
        if (instance == null) {
            instance = new MediaCache();
        }
        return instance;
    }

    public void init(String cacheDir, String voiceDir) {
        File dir = DiskBasedCache.getCacheDir(AppConfig.getInstance().getContext(), cacheDir);
        LogFacade.info(this, "Init Image Filter, cache = %s", dir);

        cache = new DiskBasedCache(dir, Integer.MAX_VALUE, 1.0f);
        cache.initialize();

        this.voiceDir = DiskBasedCache.getCacheDir(AppConfig.getInstance().getContext(), voiceDir);
    }

    public RequestCache getCache() {
        return cache;
    }

    public File ensureVoiceDir() {
        // exists() is checked first, so mkdirs is tried only when the directory is missing. null
        // is returned when creation fails, so callers must check the result.
        if (voiceDir.exists() || voiceDir.mkdirs()) {
            return voiceDir;
        } else {
            LogFacade.error(this, "create voice cache dir failed");
            return null;
        }
    }
}
